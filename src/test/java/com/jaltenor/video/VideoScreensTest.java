/*
 * Robolectric tests of the video screens against the media server that RetroClient reaches. They
 * cover the category list with its ad rows, paging and refresh, the player with its view and
 * download reports, the thumbnail load, search, the full-screen grid, load-more after a failed
 * load, and counter formatting. Each test starts a screen with startList or playerIntent, waits
 * for asynchronous results with waitFor, then forces layout so rows can be read and clicked. fetch
 * calls the same API directly to read the counters the server holds, so the player's reports can
 * be seen arriving.
 */
package com.jaltenor.video;

import static com.jaltenor.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenor.FullVideoPlayerActivity;
import com.jaltenor.R;
import com.jaltenor.TestHost;
import com.jaltenor.VideoActivity;
import com.jaltenor.VideoPlayerActivity;
import com.jaltenor.VideoSearchActivity;
import com.jaltenor.fullscreen.FullScreenVideoActivity;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    @Before
    public void setUp() {
        TestHost.setUp();
    }

    @Test
    public void videoListShowsAdRowPagesRefreshesAndOpensPlayer() {
        VideoActivity activity = startList(VideoActivity.class, "21", "2");
        XRecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page shows 11 items. The row at position 9 has no caption view, which marks it
        // as the ad row.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 11);
        layout(list);
        assertEquals("Sweet love song", rowText(list, 0, R.id.txt_video_caption));
        assertNull(list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.txt_video_caption));

        // The second page brings the count to 22, with another captionless row at 20, so each page
        // adds ten videos and one ad row.
        list.loadMore();
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 22);
        layout(list);
        assertNull(list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.txt_video_caption));
        // Refresh drops the extra page and reloads the first, back to 11 items.
        list.refresh();
        waitFor("refresh", () -> !list.isRefreshing());
        assertEquals(11, list.getAdapter().getItemCount());

        layout(list);
        // Tapping the video row at position 0 must start VideoPlayerActivity with source "list"
        // and the item whose id is 201.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("list", started.getStringExtra("from"));
        assertEquals("201", ((MediaDataItem) started.getSerializableExtra("data")).getId());
    }

    @Test
    public void playerShowsItemReportsViewAndDownloadsOnce() {
        // The counters are read before the screen opens, so the reports can be checked as exactly
        // one more than these values.
        MediaDataItem item = fetch("21").get(0);
        int views = Integer.parseInt(item.getViewCounter());
        int downloads = Integer.parseInt(item.getDownloadCounter());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, playerIntent(item)).setup().get();
        assertEquals("Sweet love song", text(player, R.id.txt_video_caption));
        assertEquals(item.getViewCounter(), text(player, R.id.txt_video_counter));
        assertEquals(item.getDownloadCounter(), text(player, R.id.txt_video_download));
        RecyclerView related = player.findViewById(R.id.recyclerView);
        // The player must load a related list of six items and report one view to the server.
        waitFor("related list", () -> related.getAdapter().getItemCount() == 6);
        waitFor("view report", () -> Integer.parseInt(fetch("21").get(0).getViewCounter()) == views + 1);

        ImageView download = player.findViewById(R.id.img_download);
        // The first tap saves video_201.mp4 under Video-VideoStatusForYou, shows the success
        // message and swaps the icon to the downloaded drawable. The second tap only shows the
        // already-downloaded message.
        download.performClick();
        String saved = player.getString(R.string.str_download_message);
        waitFor("download", () -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Video Status/Video-VideoStatusForYou/video_201.mp4").isFile());
        assertEquals(R.drawable.ic_downloaded, shadowOf(download.getDrawable()).getCreatedFromResId());
        download.performClick();
        assertEquals(player.getString(R.string.str_already_download), ShadowToast.getTextOfLatestToast());
        // The server's download counter must reach one more than the value read at the start.
        waitFor("download report", () -> Integer.parseInt(fetch("21").get(0).getDownloadCounter()) == downloads + 1);
    }

    @Test
    public void playerFetchesTheThumbnailOffTheMainThread() throws IOException {
        MediaDataItem item = fetch("21").get(0);
        String thumbUrl = item.getFileUrlThumb();
        // the thumbnail is held back until the screen is up, then sent on to the stand-in's file
        CountDownLatch hold = new CountDownLatch(1);
        // A local HTTP server on a free port holds each request on the latch for up to five
        // seconds, then answers with a 302 to the real thumbnail URL.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            try {
                hold.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.getResponseHeaders().add("Location", thumbUrl);
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        slow.start();
        try {
            // With the item pointing at the held server, the thumbnail cannot arrive before the
            // latch opens.
            item.setFileUrlThumb("http://127.0.0.1:" + slow.getAddress().getPort() + "/thumb");
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, playerIntent(item)).setup().get();
            ImageView thumb = (ImageView) ((ViewGroup) player.findViewById(R.id.exoPlayerView1)).getChildAt(0);
            // setup() has already returned while the request is held, so building the screen did
            // not wait for the thumbnail, and the image view is still empty.
            assertNull(thumb.getDrawable());
            // Opening the latch lets the redirect complete, so the thumbnail must then appear.
            hold.countDown();
            waitFor("thumbnail", () -> thumb.getDrawable() != null);
        } finally {
            // Stopped in finally with no delay, so the port is freed even when an assertion fails.
            slow.stop(0);
        }
    }

    @Test
    public void searchListsPagesShowsNotFoundAndOpensPlayer() {
        VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_video_search_bar).getActionView();
        XRecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView message = activity.findViewById(R.id.txt_message);

        // An empty query must start no search, so the progress bar stays hidden.
        search.setQuery("", true);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        search.setQuery("zzzz", true);
        String notFound = activity.getString(R.string.str_no_found);
        waitFor("not found", () -> message.isShown() && notFound.equals(message.getText().toString()));
        // "love" gives ten results per page, and load-more adds a second page of ten.
        search.setQuery("love", true);
        waitFor("results", () -> list.getAdapter().getItemCount() == 10);
        list.loadMore();
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 20);
        // another query replaces the results, and the next one pages again from its start
        search.setQuery("funny", true);
        waitFor("other results", () -> list.getAdapter().getItemCount() == 6);
        search.setQuery("love", true);
        waitFor("results again", () -> list.getAdapter().getItemCount() == 10);
        list.loadMore();
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 20);

        layout(list);
        // Rows opened from search must start the player with source "search".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("search", started.getStringExtra("from"));
    }

    @Test
    public void fullScreenGridOpensFullVideoPlayer() {
        // Category 61 of type 6 shows five items in a staggered grid. Tapping the first item's
        // image opens FullVideoPlayerActivity, which is then built from that same intent to check
        // its caption.
        FullScreenVideoActivity activity = startList(FullScreenVideoActivity.class, "61", "6");
        XRecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor("grid", () -> grid.getAdapter().getItemCount() == 5);
        assertTrue(grid.getLayoutManager() instanceof StaggeredGridLayoutManager);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        FullVideoPlayerActivity player = Robolectric.buildActivity(FullVideoPlayerActivity.class, started).setup().get();
        assertEquals("Sweet romantic full", text(player, R.id.txt_video_caption));
    }

    @Test
    public void loadMoreAsksTheSamePageAgainAfterAFailedOrEmptyLoad() {
        VideoActivity activity = startList(VideoActivity.class, "21", "2");
        XRecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 11);
        // media.server is pointed at a local address for one load-more, which must add nothing.
        // The old value is restored in finally so later loads reach the server again.
        String server = System.getProperty("media.server");
        System.setProperty("media.server", "http://127.0.0.1:9");
        try {
            loadMore(list);
        } finally {
            System.setProperty("media.server", server);
        }
        // The failed load must not skip a page: the next load still fetches the second page (22
        // items), and the one after brings 5 more, for 27.
        assertEquals(11, list.getAdapter().getItemCount());
        loadMore(list);
        assertEquals(22, list.getAdapter().getItemCount());
        loadMore(list);
        assertEquals(27, list.getAdapter().getItemCount());
        // This load comes back empty, and the log is cleared after it. The next load must again
        // leave 27 items and log a request for page=3, so an empty load is retried for the same
        // page and not the one after.
        loadMore(list);
        ShadowLog.clear();
        loadMore(list);
        assertEquals(27, list.getAdapter().getItemCount());
        assertTrue(ShadowLog.getLogsForTag("VideoStatus").stream().anyMatch(l -> l.msg.contains("page=3")));
    }

    @Test
    public void countsFromOneThousandAreShownInThousands() {
        VideoActivity activity = startList(VideoActivity.class, "21", "2");
        XRecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 11);
        layout(list);
        // Row 3's count of 999 is shown as it is, while row 4's count is shown as 1k, and the
        // player shows row 4's count as 1k too.
        assertEquals("999", rowText(list, 3, R.id.txt_visibility_count));
        assertEquals("1k", rowText(list, 4, R.id.txt_visibility_count));
        MediaDataItem thousand = fetch("21").get(4);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, playerIntent(thousand)).setup().get();
        assertEquals("1k", text(player, R.id.txt_video_counter));
    }

    /**
     * Builds a category with the given id and type, passes it as "data" with a fixed title, and
     * runs the screen through setup() to the resumed state.
     */
    private static <T extends Activity> T startList(Class<T> type, String categoryId, String categoryType) {
        CategorieDataItem category = new CategorieDataItem();
        category.setId(categoryId);
        category.setCategoryType(categoryType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("data", category).putExtra("title", "Videos");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the player as the category list does: category type 2, category id 21 and source
     * "list".
     */
    private static Intent playerIntent(MediaDataItem item) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("data", item).putExtra("cateType", "2").putExtra("cateId", "21").putExtra("from", "list");
    }

    /** A video category's first page, through the app's own API call. */
    private static List<MediaDataItem> fetch(String categoryId) {
        // The same parameters as a category's first-page request, with the test device id and
        // category type 2.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", TestHost.DEVICE_ID);
        map.put("categoryType", "2");
        map.put("categoryId", categoryId);
        try {
            return RetroClient.getApi(RuntimeEnvironment.getApplication()).media(map).execute().body().getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void loadMore(XRecyclerView list) {
        // XRecyclerView must accept the request; the wait then ends once loading stops, whether
        // the load failed, came back empty or added rows.
        assertTrue(list.loadMore());
        waitFor("load-more", () -> !list.isLoadingMore());
    }

    /** Lays every row out at once. */
    private static void layout(RecyclerView list) {
        // The 20000-pixel height lets rows far down the list, such as position 20, get view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
