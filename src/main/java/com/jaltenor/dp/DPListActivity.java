/*
 * Shows a two-column grid of media items for one category passed in the launching Intent under
 * "data", and opens ShowDpActivity for a tapped item. onCreate binds the views, reads the category
 * while setting up the toolbar, then builds the grid. Building the grid starts the first fetch and
 * registers the pull-to-refresh and load-more listeners. All three fetch paths send the same
 * action, device id, category type and category id to the media endpoint, and all write into the
 * one list the adapter displays. Refresh and load-more also share the page counter: refresh resets
 * it and load-more advances it.
 */
package com.jaltenor.dp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.BaseActivity;
import com.jaltenor.R;
import com.jaltenor.adapter.DPListAdapter;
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

public class DPListActivity extends BaseActivity {
    /**
     * Passed to the adapter when the adapter is built and never reassigned; every fetch changes it
     * in place and then calls notifyDataSetChanged.
     */
    private List<MediaDataItem> list = new ArrayList<>();
    private DPListAdapter adapter;
    /**
     * Filled from the Intent in setUpToolbar; the fetches and the click handler all read it, so
     * setUpToolbar must run before setUpRecyclerView.
     */
    private CategorieDataItem item;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        // Binding must come before any view field is used, because the fields below are unassigned
        // until this call.
        ButterKnife.bind(this);
        adView.setVisibility(View.GONE);
        // Stores the banner in the inherited adsView field while it stays hidden.
        adsView = adView;
        txt_message.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Order matters: setUpToolbar fills item, which setUpRecyclerView and its first fetch
        // read.
        setUpToolbar();
        setUpRecyclerView();

    }

    private void setUpToolbar() {
        // The launching Intent must carry a CategorieDataItem under "data"; without it item is
        // null and the next line throws.
        item = (CategorieDataItem) getIntent().getSerializableExtra("data");
        setSupportActionBar(toolbar);
        setTitle(item.getCategoryName());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back button.
                onBackPressed();

            }
        });
    }

    private void setUpRecyclerView() {
        // Two columns with vertical scrolling, not reversed; stackFromEnd false keeps the first
        // item at the top.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        manager.setStackFromEnd(false);
        adapter = new DPListAdapter(this, list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // pos indexes into list; the extras give ShowDpActivity the tapped item plus the
        // category's name, type and id.
        adapter.setOnClickLikeListener(new DPListAdapter.OnClickLikeListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getApplicationContext(), ShowDpActivity.class);
                intent.putExtra("data", list.get(pos));
                intent.putExtra("title", item.getCategoryName());
                intent.putExtra("cateType", item.getCategoryType());
                intent.putExtra("cateId", item.getId());
                startActivity(intent);
            }
        });

        // Starts the initial load, then registers the refresh and load-more listeners.
        getMedia();
        loadMore();
    }

    /**
     * Initial load: shows the spinner, sends no page parameter and appends whatever comes back.
     */
    private void getMedia() {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        // enqueue runs the request in the background and calls back later, so the spinner stays
        // visible until one of the two callbacks hides it.
        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();
                    // Status 1 appends the returned items and hides the message; status 0 shows
                    // the not-found text; any other status leaves the list and message as they
                    // are.
                    if (status == 1) {
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        txt_message.setVisibility(View.GONE);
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
                // A failed request shows the same not-found text as an empty result.
                Helper.printUrlError(call, t);
                progressBar.setVisibility(View.GONE);
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
            }
        });
    }


    /**
     * Pull-to-refresh resets page to 0 and requests that page explicitly. On status 1 the list is
     * replaced rather than appended, so a refresh does not duplicate items. On status 0 or an
     * unsuccessful response the old items stay and a toast is shown.
     */
    private void getMediaRefresh() {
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
                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        list.clear();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else if (status == 0) {
                        Toast.makeText(DPListActivity.this, "Not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Helper.d("Response is false");
                    Toast.makeText(DPListActivity.this, "Not found", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, so the refresh indicator stops whatever the status.
                offLoading();
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                Toast.makeText(DPListActivity.this, "Not refresh", Toast.LENGTH_SHORT).show();
                offLoading();
            }
        });
    }

    /**
     * Load-more advances page before building the request. For example, after a refresh page is 0,
     * so this asks for page "1". If that page comes back with status 0, page drops back to 0 and
     * the next scroll asks for page 1 again.
     */
    private void getMediaLoad() {
        page += 1;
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
                // Stops the indicator before any branch, so it ends on every path through this
                // callback.
                offLoading();
                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else if (status == 0) {
                        // Undoes the advance because the page held nothing, keeping page equal to
                        // the last page actually loaded.
                        page -= 1;

                    }
                } else {
                    Helper.d("Response is false");
                    page -= 1;
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                offLoading();
                // Same rollback on a network failure, so the next load-more retries the same page.
                page -= 1;
            }
        });

    }

    /**
     * Stops both indicators, so one helper serves the refresh and the load-more callbacks.
     */
    private void offLoading() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    private void loadMore() {
        // Pulling down triggers getMediaRefresh; reaching the end of the list triggers
        // getMediaLoad.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so this activity's views use the library's
        // custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
