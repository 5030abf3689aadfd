/*
 * Lets the user type a search query in the toolbar and lists matching videos, with load-more
 * fetching further pages. Submitting a non-empty query stores it in searchKey and sends a page 0
 * request, whose results replace the list. Scrolling to the end calls load, which advances the page
 * counter and appends the next page of the same searchKey to the shared list that the adapter
 * draws from, and tapping a row opens the player with that item.
 */
package com.jaltenor;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.adapter.VideoAdapter;
import com.jaltenor.network.API;
import com.jaltenor.network.RetroClient;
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

public class VideoSearchActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.txt_message)
    TextView txt_message;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SearchView search;

    private VideoAdapter adapter;
    private List<MediaDataItem> list = new ArrayList<>();
    /**
     * Holds the last submitted query and starts empty; both search and load read it, so load-more
     * always pages the most recent submission.
     */
    private String searchKey = "";

    private Resources resources;

    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;

    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search);
        ButterKnife.bind(this);
        // Cached once so the response callbacks can look up strings without calling getResources
        // each time.
        resources = getResources();


        txt_message.setText(resources.getString(R.string.str_search));
        progressBar.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);

        // The banner goes to the inherited adsView field and the container to the inherited
        // fbBanner; the banner itself starts hidden.
        adsView = adView;
        fbBanner(adViewContainer);

        setUpToolbar();
        setListView();
        // The views are bound first, then come the toolbar, the list and the paging listener. The
        // SearchView itself is only created later, in onCreateOptionsMenu.
        loadmore();
    }

    // Sets up the search result list
    private void setListView() {

        recyclerView.setHasFixedSize(true);
        // Pull-to-refresh is off, so the empty onRefresh below is never reached by a gesture and
        // only load-more pages.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter(this, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new VideoAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the player with "from" set to "search" and a fixed title; unlike the
                // category list, no category type or id is sent.
                Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
                intent.putExtra("title", "Video");
                intent.putExtra("from", "search");
                intent.putExtra("data", list.get(position));
                startActivity(intent);

            }
        });
    }

    private void loadmore() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                load();
            }
        });
    }

    private void setUpToolbar() {

        toolbar.setTitle(getResources().getString(R.string.str_search));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.video_search_menu, menu);

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

        // The action view of menu item menu_video_search_bar is expected to be a SearchView; the
        // cast fails otherwise.
        search = (SearchView) menu.findItem(R.id.menu_video_search_bar).getActionView();

        // Connects the view to this activity's searchable configuration, obtained from
        // SearchManager.
        search.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Expanded at once so the field is open for typing, and given unlimited width so it can
        // span the toolbar.
        search.setIconified(false);
        search.setMaxWidth(Integer.MAX_VALUE);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                searchKey = text;
                // Empty submissions are ignored; both checks reject only the empty string.
                if (!(searchKey.equals("")) && searchKey.length() > 0) {
                    search();
                }
                // Returning false leaves the SearchView free to run its default submit action as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers nothing; a request is sent only on submit.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        item.getItemId();


        // Every item is reported as handled, whatever its id.
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void search() {
        txt_message.setVisibility(View.GONE);
        // Hides any earlier message and shows the spinner for the length of the request.
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "searchVideo");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", String.valueOf(API.VIDEO));
        map.put("searchText", searchKey);
        // A new query starts at page 0, and load-more pages on from there.
        page = 0;
        map.put("page", String.valueOf(0));


        RetroClient.getApi(getApplicationContext()).search(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);

                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    MediaResponse mediaResponse = response.body();
                    if (mediaResponse.getStatus() == 1) {
                        txt_message.setVisibility(View.GONE);
                        // The new query's results replace those of the one before.
                        list.clear();
                        list.addAll(mediaResponse.getData());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        String message = resources.getString(R.string.str_no_found);
                        // With nothing on screen, the no-results text takes the list's place. When
                        // results are already shown, a toast reports it instead, so the results
                        // stay visible.
                        if (list.size() == 0) {
                            txt_message.setVisibility(View.VISIBLE);
                            txt_message.setText(message);

                        } else {
                            Toast.makeText(VideoSearchActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);

                progressBar.setVisibility(View.GONE);

                String message = resources.getString(R.string.str_no_found);
                if (list.size() == 0) {
                    txt_message.setVisibility(View.VISIBLE);
                    txt_message.setText(message);
                } else {
                    Toast.makeText(VideoSearchActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * The load-more page counter; a new search resets it, it is raised before each load and a
     * failed load steps it back.
     */
    private int page = 0;

    private void load() {
        page++;

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "searchVideo");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", String.valueOf(API.VIDEO));
        map.put("searchText", searchKey);
        map.put("page", String.valueOf(page));

        RetroClient.getApi(getApplicationContext()).search(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {

                // The load-more indicator is ended first, so it stops on every response, including
                // unsuccessful ones.
                recyclerView.loadMoreComplete();

                Helper.printUrl(call);

                if (response.isSuccessful()) {
                    MediaResponse mediaResponse = response.body();
                    // Only status 1 adds rows; any other status leaves the list unchanged without
                    // a message.
                    if (mediaResponse.getStatus() == 1) {
                        list.addAll(mediaResponse.getData());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                // Failure stops the indicator and steps the page back, so the next load asks again.
                recyclerView.loadMoreComplete();
                page--;

            }
        });

    }
}
