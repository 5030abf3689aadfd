/*
 * Drives the DP and GIF screens against the local media server: list paging and refresh, opening
 * the show screen, the like state, the related strip, saving, and a failed first load. Each test
 * starts its screen through start with an intent from category or show, then waits with
 * TestHost.waitFor for network results to reach the main thread. The helpers params, media, like
 * and serverLike call the server synchronously through RetroClient with the same device id the app
 * sends. That lets a test set server state before a screen opens and read it back afterwards.
 */
package com.jaltenor.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltenor.R;
import com.jaltenor.TestHost;
import com.jaltenor.gif.GIFListActivity;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.utility.Helper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.varunest.sparkbutton.SparkButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DpScreensTest {

    private Context app;
    /**
     * The DP screens save here under the media file name, and the save tests look for files in
     * this folder.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Video Status/DP-Video-VideoStatusForYou");

    @Before
    public void setUp() {
        // Runs before each test so that every activity starts with the server, device id and
        // storage permissions in place.
        TestHost.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void dpListPagesRefreshesAndOpensTheShowScreen() {
        Activity activity = start(DPListActivity.class, category("11", "1", "Love"));
        XRecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The counts show the paging: the first page holds 10, a load-more adds 2 for 12, and a
        // refresh goes back to 10, so refresh replaces the list rather than appending.
        TestHost.waitFor("first page", () -> grid.getAdapter().getItemCount() == 10);
        assertTrue(grid.loadMore());
        TestHost.waitFor("second page", () -> grid.getAdapter().getItemCount() == 12);
        assertTrue(grid.refresh());
        TestHost.waitFor("refreshed first page", () -> grid.getAdapter().getItemCount() == 10);

        Intent show = tapFirst(activity, grid);
        assertEquals(ShowDpActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("101", ((MediaDataItem) show.getSerializableExtra("data")).getId());
        assertEquals("11", show.getStringExtra("cateId"));
    }

    @Test
    public void showDpLoadsImageLikeStateRelatedStripAndSaves() throws IOException {
        // The item is fetched first and liked on the server afterwards. A checked button then
        // proves the screen read the like state from the server, not from the item's own flag.
        MediaDataItem item = media("11", 1); // 102, not liked when fetched
        like("102", 1);
        Activity activity = start(ShowDpActivity.class, show(item));
        SparkButton like = activity.findViewById(R.id.img_like);
        TestHost.waitFor("like state from the server", like::isChecked);
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        TestHost.waitFor("related strip", () -> strip.getAdapter().getItemCount() == 6);
        SimpleDraweeView image = activity.findViewById(R.id.image);
        // Compares the request of the image's controller with one built from the item's file URL,
        // showing the main image was loaded from that URL.
        assertTrue(((PipelineDraweeController) image.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(item.getFileUrl()).build()));

        activity.findViewById(R.id.img_save).performClick();
        File saved = new File(folder, "dp_102.jpg");
        // Saving runs asynchronously, so the test waits until the file under the item's name has
        // content rather than checking once.
        TestHost.waitFor("saved file", () -> saved.length() > 0);
    }

    @Test
    public void likeToggledTwiceSendsOneThenZero() throws IOException {
        Activity activity = start(ShowDpActivity.class, show(media("11", 2))); // 103
        SparkButton like = activity.findViewById(R.id.img_like);
        // Tapping before the first like state arrives could be overwritten by it, so the test
        // waits for the button to be drawn first.
        TestHost.waitFor("first like state", () -> like.getDrawable() != null);
        like.performClick();
        assertTrue(like.isChecked());
        // Each check calls getLike on the server, so the wait ends only once the tap's request has
        // been stored: 1 after the first tap, 0 after the second.
        TestHost.waitFor("liked on the server", () -> serverLike("103") == 1);
        like.performClick();
        assertFalse(like.isChecked());
        TestHost.waitFor("unliked on the server", () -> serverLike("103") == 0);
    }

    @Test
    public void alreadySavedFileIsNotFetchedAgain() throws IOException {
        File local = new File(folder, "dp_104.jpg");
        folder.mkdirs();
        // The file exists with known content before the screen opens, so the assertions below can
        // show save neither downloaded nor overwrote it.
        Files.write(local.toPath(), "local".getBytes(StandardCharsets.UTF_8));
        Activity activity = start(ShowDpActivity.class, show(media("11", 3)));

        activity.findViewById(R.id.img_save).performClick();
        // An existing file ends in the "already downloaded" toast with no dialog, and its "local"
        // content is still there.
        assertEquals(app.getString(R.string.str_already_download), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("local", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void gifListOpensTheShowScreen() {
        Activity activity = start(GIFListActivity.class, category("31", "3", "Funny"));
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // GIF category 31 has five items on the server, so this count shows the whole first load
        // arrived.
        TestHost.waitFor("GIFs", () -> grid.getAdapter().getItemCount() == 5);

        Intent show = tapFirst(activity, grid);
        assertEquals(ShowDpActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("301", ((MediaDataItem) show.getSerializableExtra("data")).getId());
        // The category type "3" given to the GIF list is passed on to the show screen as cateType.
        assertEquals("3", show.getStringExtra("cateType"));
    }

    @Test
    public void gifListTellsOfAFailedFirstLoad() {
        String server = System.getProperty("media.server");
        // The app takes the server address from this property, so pointing it elsewhere makes the
        // first load fail.
        System.setProperty("media.server", "http://127.0.0.1:9");
        try {
            Activity activity = start(GIFListActivity.class, category("31", "3", "Funny"));
            TextView message = activity.findViewById(R.id.txt_message);
            TestHost.waitFor("no progress", () -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, message.getVisibility());
            assertEquals(activity.getString(R.string.str_no_found), message.getText().toString());
        } finally {
            // System properties outlive the test, so the address is put back even when an
            // assertion fails, or later tests would fail as well.
            System.setProperty("media.server", server);
        }
    }

    private Activity start(Class<? extends Activity> screen, Intent intent) {
        // The intents built below carry no component, so setClass fills it and one helper serves
        // every screen.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    private static Intent category(String id, String type, String name) {
        CategorieDataItem item = new CategorieDataItem();
        item.setId(id);
        item.setCategoryType(type);
        item.setCategoryName(name);
        return new Intent().putExtra("data", item).putExtra("title", name);
    }

    private static Intent show(MediaDataItem item) {
        return new Intent().putExtra("data", item).putExtra("title", "Love")
                .putExtra("cateType", "1").putExtra("cateId", "11");
    }

    private static Intent tapFirst(Activity activity, RecyclerView grid) {
        // A RecyclerView makes no view holders until it is measured and laid out, and here nothing
        // drives frames, so the test lays out the grid at 720 by 1200 px itself.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1200);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Returns the intent the click started, as recorded by Robolectric, or null when the click
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Map<String, String> params(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        // Uses the same device id the app sends, so likes set or read here are the same records
        // the screens see.
        map.put("deviceId", Helper.androidId(app));
        map.put("categoryType", "1");
        return map;
    }

    private MediaDataItem media(String categoryId, int index) throws IOException {
        Map<String, String> map = params("getMediaFile");
        map.put("categoryId", categoryId);
        // execute runs the request on the test thread, so the item is ready before any screen
        // starts, and index picks one entry of the server's list.
        return RetroClient.getApi(app).media(map).execute().body().getData().get(index);
    }

    private void like(String mediaId, int isLike) throws IOException {
        Map<String, String> map = params("mediaLike");
        map.put("mediaId", mediaId);
        map.put("isLike", isLike + "");
        RetroClient.getApi(app).like(map).execute();
    }

    private int serverLike(String mediaId) {
        Map<String, String> map = params("getLike");
        map.put("mediaId", mediaId);
        try {
            // getStatus carries the like flag, 1 or 0 in these tests, and the IOException becomes
            // an AssertionError so this can run inside a waitFor lambda.
            return RetroClient.getApi(app).getLike(map).execute().body().getStatus();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
