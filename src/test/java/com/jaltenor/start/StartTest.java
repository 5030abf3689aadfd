/*
 * Starts MainActivity and follows the first path a user takes. The test checks that all nine tabs
 * exist with the DP categories first, then waits for the three DP categories to arrive. It taps
 * the first card and checks the DP list intent it starts. Finally it checks that device
 * registration is stored in SharePref and that the search menu item opens VideoSearchActivity.
 */
package com.jaltenor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltenor.MainActivity;
import com.jaltenor.R;
import com.jaltenor.TestHost;
import com.jaltenor.VideoSearchActivity;
import com.jaltenor.dp.DPListActivity;
import com.jaltenor.home.CategoryFragment;
import com.jaltenor.network.API;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.utility.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {

    @Test
    public void startShowsDpCategoriesAndATapOpensTheDpList() {
        TestHost.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Every tab is created at once, the DP categories first.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // Nine fragments right after setup shows that the tabs are built up front, not as the user
        // swipes to them.
        assertEquals(9, tabs.size());
        CategoryFragment dp = (CategoryFragment) tabs.get(0);
        // The first tab must be a CategoryFragment whose argument is the DP category type, or the
        // cast and this check fail.
        assertEquals(API.DP, dp.getArguments().getInt("categoryType"));

        final RecyclerView grid = dp.getView().findViewById(R.id.recyclerView);
        // Categories arrive asynchronously, so the test idles the looper until all three DP
        // categories are in the adapter.
        TestHost.waitFor("DP categories", () -> grid.getAdapter().getItemCount() == 3);
        // No frames run by themselves here, so the grid is measured and laid out by hand before
        // view holders exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1200);
        View card = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Love", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());

        card.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(DPListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", ((CategorieDataItem) list.getSerializableExtra("data")).getId());
        assertEquals("Love", list.getStringExtra("title"));

        // The device was registered, and that is remembered so later starts send nothing.
        TestHost.waitFor("registration", () -> SharePref.getBoolean(activity, "registered"));

        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        assertEquals(VideoSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
