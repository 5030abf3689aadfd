/*
 * Shows a category's media items in a two-column staggered grid, fetched from the server and paged
 * with pull-to-refresh and load-more. The category arrives as the "data" intent extra and feeds
 * every request. The shared list backs the adapter: each response appends to it, or replaces it on
 * refresh, and then the adapter is notified. The inherited page counter ties the two gestures
 * together: refresh resets it to 0, and load-more advances it and steps it back when a page fails.
 * Tapping an item opens FullVideoPlayerActivity with that item and its category.
 */
package com.jaltenor.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.BaseActivity;
import com.jaltenor.FullVideoPlayerActivity;
import com.jaltenor.R;
import com.jaltenor.adapter.FullVideoAdapter;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.pojo.media.MediaResponse;
import com.jaltenor.utility.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Relies on its superclass for the page counter used by refresh and load-more, and for the adsView
 * field that onCreate fills.
 */
public class FullScreenVideoActivity extends BaseActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null until then, so no code
     * may touch them earlier.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_message)
    TextView txt_message;
    //ads view
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;

    private FullVideoAdapter adapter;
    /**
     * Given to the adapter once in setUpRecyclerView. Fetches only mutate this instance and never
     * reassign it, and click handlers index into it by adapter position.
     */
    private List<MediaDataItem> list = new ArrayList<>();
    /**
     * The category read from the "data" extra in setUpToolbar. Every request and the click handler
     * dereference it, so the activity needs that extra.
     */
    private CategorieDataItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);

        // Both start hidden. getMedia reveals the progress bar, and responses reveal the message
        // when needed.
        txt_message.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // The banner stays hidden here; only its reference is handed to the inherited adsView
        // field.
        adView.setVisibility(View.GONE);
        adsView = adView;

        // setUpToolbar must run first because it sets item, which the first fetch in
        // setUpRecyclerView reads.
        setUpToolbar();
        setUpRecyclerView();
    }

    /*For set up toolbar*/
    private void setUpToolbar() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        item = (CategorieDataItem) intent.getSerializableExtra("data");

        setSupportActionBar(toolbar);
        setTitle(title);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /*For Set up recycler view*/
    private void setUpRecyclerView() {
        adapter = new FullVideoAdapter(this, list);

        // Two columns with vertical scrolling. The staggered layout lets cells of different
        // heights pack without aligning rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new FullVideoAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getApplicationContext(), FullVideoPlayerActivity.class);
                intent.putExtra("data", list.get(position));
                intent.putExtra("cateType", item.getCategoryType());
                intent.putExtra("cateId", item.getId());
                intent.putExtra("from", "list");
                startActivity(intent);
            }
        });

        // Both gestures are enabled, and loadMore registers the listener that answers them.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        //listener for load more
        loadMore();

        // When the device is offline at creation, only the no-internet message appears and no
        // first fetch runs; a pull to refresh tries again.
        if (!Helper.isOnline(getApplicationContext())) {
            txt_message.setVisibility(View.VISIBLE);
            txt_message.setText(getResources().getString(R.string.no_internet));
        } else {
            txt_message.setVisibility(View.GONE);
            getMedia();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //for get media from server
    private void getMedia() {
        progressBar.setVisibility(View.VISIBLE);

        // The first-page request carries no page parameter, unlike refresh and load-more.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                // Stops any refresh or load-more indicator, whichever gesture may be active.
                offLoading();
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    List<MediaDataItem> dataItemList = response.body().getData();
                    int status = response.body().getStatus();
                    // Status 1 carries data. Status 0 shows the not-found message and leaves the
                    // list as it is, and any other value changes nothing.
                    if (status == 1) {

                        //insert an ad item at position 9
                        for (int i = 0; i < dataItemList.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                dataItemList.add(i, item);
                            }
                        }

                        // Appends, so the result adds to whatever the list already holds.
                        list.addAll(dataItemList);
                        adapter.notifyDataSetChanged();
                    } else if (status == 0) {
                        txt_message.setVisibility(View.VISIBLE);
                        txt_message.setText(getResources().getString(R.string.str_no_found));
                    }

                } else {
                    // An unsuccessful response only logs, because the progress bar and indicators
                    // were already cleared above.
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                progressBar.setVisibility(View.GONE);
                offLoading();
            }
        });
    }

    //for refresh media from server
    private void getMediaRefresh() {
        // Resetting to 0 makes the next load-more request ask for page 1.
        page = 0;
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        map.put("page", page + "");
        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                offLoading();

                if (response.isSuccessful()) {
                    List<MediaDataItem> dataItemList = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        // The list is cleared only once a status-1 response arrives, so a failed
                        // or empty refresh keeps the current items on screen.
                        txt_message.setVisibility(View.GONE);
                        list.clear();

                        //insert an ad item at position 9
                        for (int i = 0; i < dataItemList.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                dataItemList.add(i, item);
                            }
                        }

                        list.addAll(dataItemList);
                        adapter.notifyDataSetChanged();
                    } else if (status == 0) {
                        txt_message.setVisibility(View.VISIBLE);
                        txt_message.setText(getResources().getString(R.string.str_no_found));
                    }

                } else {
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                offLoading();
                // A network failure during refresh shows the not-found message.
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
                Helper.printUrlError(call, t);
            }
        });
    }

    //for load from server
    private void getMediaLoad() {
        // Advanced before the request so the new number is sent. The rollback paths below return
        // it so the next scroll asks for the same page again. Example: page 2 sends 3, and on
        // failure page returns to 2.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        map.put("page", page + "");
        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                offLoading();

                if (response.isSuccessful()) {
                    List<MediaDataItem> dataItemList = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {

                        //insert an ad item at position 9
                        for (int i = 0; i < dataItemList.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                dataItemList.add(i, item);
                            }
                        }

                        txt_message.setVisibility(View.GONE);
                        list.addAll(dataItemList);
                        adapter.notifyDataSetChanged();
                    } else if (status == 0) {
                        // Only status 0 undoes the increment; other status values keep the
                        // advanced page.
                        page--;
                    }

                } else {
                    page--;
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                page--;
                offLoading();
            }
        });
    }

    //off refresh and load
    private void offLoading() {
        // One helper serves both paths, so it ends both the load-more and refresh states whichever
        // gesture started the request.
        xRecyclerView.loadMoreComplete();
        xRecyclerView.refreshComplete();
    }

    // load more
    private void loadMore() {
        // Pulling down reloads page 0 and replaces the list. Reaching the end fetches the next
        // page and appends it.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getMediaRefresh();
            }

            @Override
            public void onLoadMore() {
                getMediaLoad();
            }
        });
    }

}
