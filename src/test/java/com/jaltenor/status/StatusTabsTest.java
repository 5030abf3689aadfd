/*
 * Tests the memes and more-apps tabs and the status sub-category screen. show hosts a tab in a
 * plain FragmentActivity the way the pager would: added with commitNow, then marked visible, which
 * is when the memes tab starts loading. The static row helper lays the list out at its own size on
 * each wait step until the row's holder exists. StatusListActivityTest also uses row.
 */
package com.jaltenor.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenor.R;
import com.jaltenor.TestHost;
import com.jaltenor.home.MemesFragment;
import com.jaltenor.home.MoreAppFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.varunest.sparkbutton.SparkButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The memes and more-apps tabs (hosted as the pager would: added, then made visible) and the sub-category screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StatusTabsTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        TestHost.setUp();
    }

    /**
     * Each call builds a new host activity and stores it in host, so getNextStartedActivity reads
     * the activity that holds this tab.
     */
    private XRecyclerView show(Fragment tab) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment's view exists after commitNow, but the memes tab loads page 0 only once it
        // is marked visible here.
        tab.setUserVisibleHint(true);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** The row's holder after a layout pass of the list at its size (the clock stands still, so no frame comes by itself). */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measuring and laying out inside the condition repeats the pass on each wait step, so a
        // row whose data arrives late still gets a holder.
        TestHost.waitFor("row " + position, () -> {
            list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void memesTabLoadsPageZeroWhenVisibleAndPages() {
        XRecyclerView list = show(new MemesFragment());
        // page 0 of category 5: ten memes and the ad row at index 9
        TestHost.waitFor("memes page 0", () -> list.getAdapter().getItemCount() == 11);
        SparkButton like = row(list, 0).itemView.findViewById(R.id.img_like);
        like.performClick();
        assertTrue(like.isChecked());

        // a load-more answered with an error ends, and the next one asks the same page again
        String server = System.getProperty("media.server");
        // Appending "/gone" to the server address makes the load-more fail, and the finally block
        // restores the address even if the wait times out.
        System.setProperty("media.server", server + "/gone");
        try {
            assertTrue(list.loadMore());
            TestHost.waitFor("failed load-more", () -> !list.isLoadingMore());
        } finally {
            System.setProperty("media.server", server);
        }
        // The failed attempt did not advance the page: this load-more gets page 1 with memes 511
        // and 512, giving 11 + 2 = 13 rows.
        assertTrue(list.loadMore());
        // page 1: memes 511 and 512
        TestHost.waitFor("memes page 1", () -> list.getAdapter().getItemCount() == 13);
        // the like made on page 0 is still shown
        assertTrue(((SparkButton) row(list, 0).itemView.findViewById(R.id.img_like)).isChecked());
    }

    @Test
    public void moreAppsTabListsTheAppsAndOpensALink() {
        XRecyclerView list = show(new MoreAppFragment());
        // Four rows means the whole more-apps list arrived from the server.
        TestHost.waitFor("more apps", () -> list.getAdapter().getItemCount() == 4);
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Photo Frames", ((TextView) first.itemView.findViewById(R.id.txt_app_name)).getText().toString());

        first.itemView.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A tap on an app row opens its store link with ACTION_VIEW, so the intent's data must be
        // exactly that URL.
        assertEquals(Uri.parse("https://play.example/store/apps/details?id=com.example.one"), open.getData());
    }

    @Test
    public void subCategoryScreenShowsSixImages() {
        StatusSubCateActivity screen = Robolectric.buildActivity(StatusSubCateActivity.class).setup().get();
        XRecyclerView list = screen.findViewById(R.id.recyclerView);
        // The count is checked right after setup with no wait, so the six images must already be
        // in the adapter when the screen is created.
        assertEquals(6, list.getAdapter().getItemCount());
        ImageView first = row(list, 0).itemView.findViewById(R.id.imageView);
        assertEquals(R.drawable.ic_breakup, shadowOf(first.getDrawable()).getCreatedFromResId());
    }
}
