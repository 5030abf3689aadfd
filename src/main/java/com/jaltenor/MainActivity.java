/*
 * The launcher: a toolbar with a search action and a pager of tabs, one category tab per media
 * type first, then memes, recent and saved stories, and more apps. Every tab's view is created at
 * once (the offscreen limit covers all tabs), because MemesFragment and MoreAppFragment load from
 * setUserVisibleHint and touch their views there. On the first start the device is registered with
 * the server, and SharePref remembers that so later starts don't send it again.
 */
package com.jaltenor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.jaltenor.WhatsAppStory.RecentFragment;
import com.jaltenor.WhatsAppStory.StatusDownloadedFragment;
import com.jaltenor.home.CategoryFragment;
import com.jaltenor.home.MemesFragment;
import com.jaltenor.home.MoreAppFragment;
import com.jaltenor.network.API;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.ServerResponse;
import com.jaltenor.utility.Helper;
import com.jaltenor.utility.SharePref;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity {

    /** SharePref key: true once the server has accepted this device's registration. */
    private static final String REGISTERED = "registered";

    /** Tab titles, in pager order. */
    private static final int[] TITLES = {R.string.start_tab_dp, R.string.start_tab_video,
            R.string.start_tab_gif, R.string.start_tab_status, R.string.start_tab_full_video,
            R.string.start_tab_memes, R.string.start_tab_recent, R.string.start_tab_saved,
            R.string.start_tab_more_apps};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));

        registerDevice();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, VideoSearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sends the device id once; a status-1 answer is remembered, anything else retries next start. */
    private void registerDevice() {
        if (SharePref.getBoolean(this, REGISTERED)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("action", "userRegistration");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        RetroClient.getApi(getApplicationContext()).userRegistration(map).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                Helper.printUrl(call);
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    SharePref.putBoolean(getApplicationContext(), REGISTERED, true);
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return CategoryFragment.newInstance(API.DP);
                case 1: return CategoryFragment.newInstance(API.VIDEO);
                case 2: return CategoryFragment.newInstance(API.GIF);
                case 3: return CategoryFragment.newInstance(API.STATUS);
                case 4: return CategoryFragment.newInstance(API.FULLSCREEN_VIDEO);
                case 5: return new MemesFragment();
                case 6: return new RecentFragment();
                case 7: return new StatusDownloadedFragment();
                default: return new MoreAppFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }
    }
}
