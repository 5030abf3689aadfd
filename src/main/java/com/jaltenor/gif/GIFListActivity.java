/*
 * Lists a category's GIF media in a two-column grid and opens ShowDpActivity for a tapped item.
 * The category comes from the "data" intent extra: its name becomes the title, and its type and id
 * go into every request. setUpRecyclerView starts the first fetch through getMedia, which shows
 * the progress bar and appends the response to the shared list behind the adapter. getMedias and
 * getMediaLoad send the same request without hiding the progress bar, and getMediaLoad also sends
 * the inherited page counter, which it steps back when a page fails.
 */
package com.jaltenor.gif;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltenor.BaseActivity;
import com.jaltenor.R;
import com.jaltenor.adapter.GIFListAdapter;
import com.jaltenor.dp.ShowDpActivity;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.pojo.media.MediaResponse;
import com.jaltenor.utility.GridSpacingItemDecoration;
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
 * Unlike FullScreenVideoActivity, no placeholder items are inserted and no banner view is bound.
 */
public class GIFListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_message)
    TextView txt_message;

    private GIFListAdapter adapter;
    /**
     * Given to the adapter once. Fetches append to this same instance, and the click handler
     * indexes it by position.
     */
    private List<MediaDataItem> list = new ArrayList<>();
    /**
     * Set in setUpToolbar before any fetch. The title, the requests and the clicks all dereference
     * it, so the "data" extra must be present.
     */
    private CategorieDataItem item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        ButterKnife.bind(this);

        // Both start hidden; getMedia reveals the progress bar for the first load.
        txt_message.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        setUpToolbar();
        setUpRecyclerView();
    }

    /*For set up toolbar*/
    private void setUpToolbar() {
        item = (CategorieDataItem) getIntent().getSerializableExtra("data");
        setSupportActionBar(toolbar);
        // The title is the category name itself, not a separate "title" extra.
        setTitle(item.getCategoryName());

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /*For set up recycler view*/
    private void setUpRecyclerView() {

        // Two vertical columns in normal, non-reversed order.
        GridLayoutManager grid = new GridLayoutManager(GIFListActivity.this, 2,
                GridLayoutManager.VERTICAL, false);

        adapter = new GIFListAdapter(GIFListActivity.this, list);
        recyclerView.setHasFixedSize(true);
        int spanCount = 2;
        int spacing = 20;
        boolean includeEdge = true;
        // Adds 20 spacing between the two columns and, because includeEdge is true, along the
        // outer edges too.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(grid);
        adapter.setOnClickLikeListener(new GIFListAdapter.OnClickLikeListener() {
            @Override
            public void onClick(int position) {
                // Forwards the tapped item with the category name as title, plus the category's
                // type and id.
                Intent intent = new Intent(getApplicationContext(), ShowDpActivity.class);
                intent.putExtra("data", list.get(position));
                intent.putExtra("title", item.getCategoryName());
                intent.putExtra("cateType", item.getCategoryType());
                intent.putExtra("cateId", item.getId());
                startActivity(intent);
            }
        });

        // Only the first page is requested here, with no page parameter.
        getMedia();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //for get media from server
    private void getMedia() {
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                // Hidden as soon as any response arrives, before success is checked.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();
                    // Status 1 appends and hides the message, and status 0 shows not-found. Any
                    // other value leaves the screen unchanged.
                    if (status == 1) {
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        txt_message.setVisibility(View.GONE);
                    } else if (status == 0) {
                        txt_message.setVisibility(View.VISIBLE);
                        txt_message.setText(getResources().getString(R.string.str_no_found));
                    }
                } else {
                    // An unsuccessful response only logs, so the grid stays as it was.
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                progressBar.setVisibility(View.GONE);
                // On a network failure, the not-found text is shown after the progress bar is
                // hidden.
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
            }
        });
    }

    //for get media from server
    private void getMedias() {
        // Sends the same unpaged request as getMedia and appends status-1 data. Every other
        // outcome shows a short "Not refresh" toast: status 0, an unsuccessful response or a
        // network failure.
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", item.getCategoryType());
        map.put("categoryId", item.getId());
        RetroClient.getApi(getApplicationContext()).media(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);

                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        // Appends rather than replacing, so the items already in list stay.
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else if (status == 0) {
                        Toast.makeText(GIFListActivity.this, "Not refresh", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GIFListActivity.this, "Not refresh", Toast.LENGTH_SHORT).show();
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                Toast.makeText(GIFListActivity.this, "Not refresh", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //for load from server
    private void getMediaLoad() {
        // Advanced before sending so the new number goes out, and any outcome other than status 1
        // steps it back. Example: page 0 sends page 1. On status 0 it returns to 0, so the next
        // call asks for 1 again.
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

                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any status other than 1 rolls back here, not just 0 as in
                        // FullScreenVideoActivity.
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
            }
        });
    }
}
