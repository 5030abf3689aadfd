/*
 * Shows the videos of one category in a scrolling list with pull-to-refresh and load-more paging,
 * and opens the player for a tapped video. onCreate binds the views, then reads the category and
 * title from the launching intent, then builds the list. The list setup fetches the first batch
 * and registers the paging listener, but only when the device is online. Three request methods
 * share the same list, adapter and page counter: the first fetch and load-more append, while a
 * refresh replaces the contents. Every batch of at least ten items gets an ad placeholder at index
 * 9 before it is added.
 */
package com.jaltenor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.adapter.VideoAdapter;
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

public class VideoActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.txt_message)
    TextView txt_message;


    private VideoAdapter adapter;
    /**
     * The adapter is given this instance, and every update mutates it in place rather than
     * reassigning the field, each time followed by notifyDataSetChanged.
     */
    private List<MediaDataItem> list = new ArrayList<>();

    /**
     * Category item passed in by the launching screen
     */
    private CategorieDataItem item;

    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;

    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // ButterKnife.bind must run after setContentView and before any view field is touched;
        // until then every @BindView field is null.
        ButterKnife.bind(this);

        txt_message.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);

        // The banner is handed to the inherited adsView field while still hidden (it was set GONE
        // just above).
        adsView = adView;
        // setUpToolbar must run before setUpRecyclerView because it fills item, which the first
        // request and the click handler both read.
        setUpToolbar();
        setUpRecyclerView();
    }


    private void setUpToolbar() {

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The launching intent must supply the category as a Serializable extra under "data"; item
        // is dereferenced when building every request map and on every tap.
        item = (CategorieDataItem) intent.getSerializableExtra("data");

        setSupportActionBar(toolbar);
        setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void setUpRecyclerView() {
        adapter = new VideoAdapter(this, list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new VideoAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the player with the tapped entry plus its category's type and id, marking
                // the origin as "list".
                Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
                intent.putExtra("data", list.get(position));
                intent.putExtra("cateType", item.getCategoryType());
                intent.putExtra("cateId", item.getId());
                intent.putExtra("from", "list");
                startActivity(intent);

            }
        });

        // Both gestures are enabled here and answered by the listener that loadMore registers, so
        // a screen opened offline retries with a pull to refresh.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        loadMore();

        // When offline, only the message is shown and no first request is sent.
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
        // Wraps the base context with Calligraphy so its font substitution applies to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void getMedia() {
        // The spinner is used for the first load only; refresh and load-more rely on the list's
        // own indicators.
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        // The first request sends no "page" entry, unlike refresh and load-more.
        map.put("categoryId", item.getId());


        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                // Resets both the refresh and the load-more indicators, since a gesture may
                // already be in flight when this first response lands.
                offLoading();
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    List<MediaDataItem> dataItemList = response.body().getData();
                    int status = response.body().getStatus();
                    // Status 1 means there is data to show, and status 0 means the category has no
                    // items; any other status changes nothing on screen.
                    if (status == 1) {
                        // Insert an ad placeholder at position 9
                        for (int i = 0; i < dataItemList.size(); i++) {
                            // The insert happens once, when the index reaches 9, so only batches
                            // with at least 10 items get a placeholder. The loop keeps running
                            // over the grown list, but i never equals 9 again. For example, 20
                            // items become 21, and the original items 9..19 move to 10..20.
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                // A placeholder is an otherwise empty MediaDataItem whose ads
                                // value is 1.
                                item.setAds(1);
                                dataItemList.add(i, item);
                            }
                        }

                        // Indices are counted per batch, so pages of 20 items put placeholders at
                        // list indices 9 and 30 after two appends.
                        list.addAll(dataItemList);
                        adapter.notifyDataSetChanged();
                        Helper.d("Size:-> " + list.size());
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
                Helper.printUrlError(call, t);
                progressBar.setVisibility(View.GONE);
                offLoading();
            }
        });
    }

    private void getMediaRefresh() {
        // Refresh restarts paging: page goes back to 0 before the request, so the next load-more
        // asks for page 1.
        page = 0;
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        map.put("page", "" + page);

        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                offLoading();
                if (response.isSuccessful()) {
                    List<MediaDataItem> dataItemList = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        // The list is cleared only when a status 1 response arrives, so a failed
                        // or empty refresh leaves the old items in place.
                        txt_message.setVisibility(View.GONE);
                        list.clear();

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
                // A failed refresh shows the no-results text while keeping whatever items the list
                // already holds.
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
                Helper.printUrlError(call, t);
            }
        });
    }

    private void getMediaLoad() {
        // page is advanced before the request is sent, and each failure path below steps it back
        // so the next load-more retries the same page. For example, if the page 2 request fails,
        // page returns to 1 and the next scroll asks for 2 again.
        page++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        map.put("page", "" + page);

        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                offLoading();
                if (response.isSuccessful()) {
                    List<MediaDataItem> dataItemList = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        for (int i = 0; i < dataItemList.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                dataItemList.add(i, item);
                            }
                        }

                        txt_message.setVisibility(View.GONE);
                        list.addAll(dataItemList);
                        Helper.d("Size -> " + list.size());
                        adapter.notifyDataSetChanged();
                    } else if (status == 0) {
                        // Status 0 rolls the counter back, so repeated scrolls at the end keep
                        // asking for that same page.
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


    /**
     * Ends both the load-more and the refresh indicator, so every callback can call it without
     * tracking which gesture started the request.
     */
    private void offLoading() {
        xRecyclerView.loadMoreComplete();
        xRecyclerView.refreshComplete();
    }

    /**
     * Only registers the paging callbacks and starts no request itself; refresh maps to
     * getMediaRefresh and scrolling to the end maps to getMediaLoad.
     */
    private void loadMore() {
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
