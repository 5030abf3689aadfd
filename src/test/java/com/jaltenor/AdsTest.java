/*
 * Checks that ad requests on the DP list and DP show screens leave nothing visible. It opens
 * DPListActivity for category 11 and ShowDpActivity for item 101, then advances the main looper's
 * clock past the delayed banner request. Finally it asserts that the banner view is GONE and the
 * native ad container has no children.
 */
package com.jaltenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.jaltenor.dp.DPListActivity;
import com.jaltenor.dp.ShowDpActivity;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.media.MediaDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The screens' banners and native ads run through the ad stand-ins; none shows. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerAndNativeAdsRunAndNothingShows() {
        // Must run before either activity is built, so that the screens find the server address,
        // the device id and the storage permissions.
        TestHost.setUp();
        CategorieDataItem category = new CategorieDataItem();
        category.setId("11");
        category.setCategoryType("1");
        category.setCategoryName("Love");
        DPListActivity list = Robolectric.buildActivity(DPListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DPListActivity.class).putExtra("data", category))
                .setup().get();

        MediaDataItem item = new MediaDataItem();
        item.setId("101");
        item.setFileName("dp_101.jpg");
        // The file URL points at the local media server, so the show screen's image request never
        // leaves the machine.
        item.setFileUrl(TestHost.server().baseUrl() + "/media/dp_101.jpg");
        ShowDpActivity show = Robolectric.buildActivity(ShowDpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowDpActivity.class)
                        .putExtra("data", item).putExtra("cateType", "1").putExtra("cateId", "11"))
                .setup().get();

        // BaseActivity asks for the banner a second after creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Two seconds of looper time cover the one-second banner delay, so a GONE banner here
        // means the request ran and still nothing was shown.
        assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
        assertEquals(0, ((LinearLayoutCompat) show.findViewById(R.id.native_ad_container)).getChildCount());
    }
}
