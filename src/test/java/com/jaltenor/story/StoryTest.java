/*
 * Robolectric tests of the story screens. Each test writes files into a status folder or a saved
 * folder under external storage, then drives the recent and saved list fragments, the paging
 * screen or the two file listers, and checks item counts, view visibility, started intents, copied
 * files and toasts. setUp resolves both folders and creates only the status folder. The write
 * helpers create any folder they write into. host attaches a fragment to an activity and layout
 * forces its RecyclerView to lay out, so view holders exist to click and read.
 */
package com.jaltenor.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jaltenor.BaseActivity;
import com.jaltenor.R;
import com.jaltenor.TestHost;
import com.jaltenor.WhatsAppStory.PaginationActivity;
import com.jaltenor.WhatsAppStory.RecentFragment;
import com.jaltenor.WhatsAppStory.StatusDownloadedFragment;
import com.jaltenor.utility.StatusState;
import com.jaltenor.utility.WhatsAppStory;
import com.jaltenor.utility.WhatsAppStoryDownloaded;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoryTest {

    /**
     * Folder that the recent tab and WhatsAppStory list from; setUp creates it before each test.
     */
    private File statuses;
    /**
     * Folder that the pager's save copies into and WhatsAppStoryDownloaded lists. setUp does not
     * create it, so the saved tab starts empty until a write or a save makes it.
     */
    private File saved;

    @Before
    public void setUp() {
        TestHost.setUp();
        File root = Environment.getExternalStorageDirectory();
        statuses = new File(root, "WhatsApp/Media/.Statuses");
        saved = new File(root, "Video Status/WhatsApp Story-Video-VideoStatusForYou");
        // Only statuses is created here; saved stays absent so the saved tab's empty state can be
        // checked.
        statuses.mkdirs();
    }

    /** A 1x1 PNG: the pager's image page decodes its file. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /**
     * Writes size zero bytes; a size of 0 gives an empty file, which both listers drop (see
     * emptyFilesAreSkipped).
     */
    private static File write(File dir, String name, int size) throws IOException {
        return write(dir, name, new byte[size]);
    }

    /**
     * Creates dir if needed, then writes data to dir/name, truncating any file already there, and
     * returns that file.
     */
    private static File write(File dir, String name, byte[] data) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /**
     * commitNow makes the fragment's view exist on return; the fragment's layout must hold
     * R.id.recyclerView, which comes back laid out.
     */
    private static RecyclerView host(Fragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return layout((RecyclerView) fragment.getView().findViewById(R.id.recyclerView));
    }

    private static RecyclerView layout(RecyclerView rv) {
        // Runs pending main-looper tasks first, so posted list updates land before the measure.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 720x1280 measure and layout make the RecyclerView bind its visible rows;
        // without it findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    @Test
    public void recentTabShowsStoriesAndOpensPagerAtTappedItem() throws IOException {
        // Three files are written, but c.jpg is empty, so the adapter must hold two rows and the
        // empty-list message must be hidden.
        write(statuses, "a.jpg", 100);
        write(statuses, "b.mp4", 200);
        write(statuses, "c.jpg", 0);
        RecentFragment fragment = new RecentFragment();
        RecyclerView rv = host(fragment);

        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.txt_message).getVisibility());
        // Each tap must start PaginationActivity with the tapped position, source "recent" and the
        // whole list. The play icon must show exactly when the intent's item at that position is
        // b.mp4.
        for (int i = 0; i < 2; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            boolean video = ((View) row.findViewById(R.id.img_play)).getVisibility() == View.VISIBLE;
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // tap.
            Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
            assertEquals(PaginationActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra("pos", -1));
            assertEquals("recent", started.getStringExtra("from"));
            StatusState item = ((List<StatusState>) started.getSerializableExtra("data")).get(i);
            assertEquals(item.getUrl().endsWith("b.mp4"), video);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy graphics can't decode an image page's file
    public void pagerSavesTheStoryOnScreenOnce() throws IOException {
        ArrayList<StatusState> list = new ArrayList<>();
        list.add(new StatusState(write(statuses, "a.png", PNG).getAbsolutePath(), true));
        list.add(new StatusState(write(statuses, "b.mp4", 3000).getAbsolutePath(), false));
        // pos 1 opens the pager on the video page, so the save acts on b.mp4 and not on the image.
        Intent in = new Intent().putExtra("data", list).putExtra("pos", 1).putExtra("from", "recent");
        PaginationActivity activity = Robolectric.buildActivity(PaginationActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.ultra_viewpager);
        assertEquals(1, pager.getCurrentItem());
        View save = activity.findViewById(R.id.txt_save);
        assertEquals(View.VISIBLE, save.getVisibility());

        // The first save copies the 3000-byte video into saved, keeping its name, and reports
        // success.
        save.performClick();
        File copy = new File(saved, "b.mp4");
        assertEquals(3000, copy.length());
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());

        // A second save leaves the copy's length unchanged, reports it as already downloaded, and
        // adds no file: saved still holds one.
        save.performClick();
        assertEquals(3000, copy.length());
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.listFiles().length);
    }

    @Test
    public void pagerReleasesEachVideoPagePlayerWithItsPageOrTheScreen() throws IOException {
        ArrayList<StatusState> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four video pages of 10 bytes each; no position is passed, so the pager starts at
            // page 0.
            list.add(new StatusState(write(statuses, "v" + i + ".mp4", 10).getAbsolutePath(), false));
        }
        ActivityController<PaginationActivity> screen = Robolectric.buildActivity(PaginationActivity.class,
                new Intent().putExtra("data", list)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.get().findViewById(R.id.ultra_viewpager);
        // The assertion expects two attached pages at the start, each with a player view.
        List<SimpleExoPlayerView> first = playerViews(pager);
        assertEquals(2, first.size());

        // Jumping to the last page without smooth scrolling drops the first pages. Their views
        // must lose their players, and both pages now held must have one.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (SimpleExoPlayerView view : first) {
            assertNull(view.getPlayer());
        }
        List<SimpleExoPlayerView> shown = playerViews(pager);
        assertEquals(2, shown.size());
        for (SimpleExoPlayerView view : shown) {
            assertNotNull(view.getPlayer());
        }

        // Taking the screen down through pause, stop and destroy must also detach the players from
        // the pages still shown.
        screen.pause().stop().destroy();
        for (SimpleExoPlayerView view : shown) {
            assertNull(view.getPlayer());
        }
    }

    /**
     * Collects the player view of each page attached to the pager, in child order; every page in
     * this test is a video, so each has one.
     */
    private static List<SimpleExoPlayerView> playerViews(ViewPager pager) {
        List<SimpleExoPlayerView> views = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            views.add((SimpleExoPlayerView) pager.getChildAt(i).findViewById(R.id.simpleExoPlayerView));
        }
        return views;
    }

    @Test
    public void savedTabListsAfterRefreshDeletesAndShares() throws Exception {
        StatusDownloadedFragment fragment = new StatusDownloadedFragment();
        RecyclerView rv = host(fragment);
        View message = fragment.getView().findViewById(R.id.txt_message);
        // The saved folder does not exist yet, so the list is empty and the empty-list message is
        // shown.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, message.getVisibility());

        File file = write(saved, "s.jpg", 100);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its refresh listener in a private field, so the test reads it
        // by reflection and calls it as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Laid out again so the new row's holder exists for the clicks below.
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, message.getVisibility());

        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.txt_share).performClick();
        Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete must remove the file from disk and the row from the adapter, and bring the
        // empty-list message back.
        row.findViewById(R.id.txt_delete).performClick();
        assertFalse(file.exists());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    @Test
    public void imageNamesAsTheListersDecide() throws IOException {
        // Six names probe letter case and double extensions. The expectations below mark .png,
        // .JPEG and .gif as images, and .Jpg and .mp4 as not. t.png.mp4 is marked as an image, so
        // the listers do not decide by the last extension alone.
        for (String name : new String[]{"p.png", "q.JPEG", "r.Jpg", "s.mp4", "t.png.mp4", "u.gif"}) {
            write(statuses, name, 10);
        }
        Map<String, Boolean> images = new HashMap<>();
        for (StatusState s : new WhatsAppStory().getFiles()) {
            // Keyed by file name, so the order getFiles returns does not matter.
            images.put(new File(s.getUrl()).getName(), s.isHasImage());
        }
        assertEquals(6, images.size());
        assertTrue(images.get("p.png"));
        assertTrue(images.get("q.JPEG"));
        assertFalse(images.get("r.Jpg"));
        assertFalse(images.get("s.mp4"));
        assertTrue(images.get("t.png.mp4"));
        assertTrue(images.get("u.gif"));
    }

    @Test
    public void emptyFilesAreSkipped() throws IOException {
        // Empty files are dropped by both listers: the recent one sees only the empty e.jpg and
        // returns nothing, and the saved one keeps only the 10-byte f.mp4.
        write(statuses, "e.jpg", 0);
        write(saved, "e.mp4", 0);
        write(saved, "f.mp4", 10);
        assertEquals(0, new WhatsAppStory().getFiles().size());
        assertEquals(1, new WhatsAppStoryDownloaded().getFiles().size());
    }
}
