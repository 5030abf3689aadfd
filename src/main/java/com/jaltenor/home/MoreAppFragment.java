/*
 * Shows a fixed list of other apps fetched from RetroMoreApp, with no pull to refresh or paging,
 * above banners loaded into adView and adViewContainer. The list and the visible progress bar are
 * set up while the view is created, but the request waits until setUserVisibleHint reports the tab
 * visible with callApi still 0. Either callback hides the progress bar and sets callApi to 1, so
 * later visits do not repeat the request. A success flag of "1" appends the apps to the list the
 * adapter shows.
 */
package com.jaltenor.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.R;
import com.jaltenor.adapter.MoreAppAdapter;
import com.jaltenor.network.RetroMoreApp;
import com.jaltenor.pojo.MoreAppResponse;
import com.jaltenor.pojo.MoreAppsItem;
import com.jaltenor.utility.BannerLoad;
import com.jaltenor.utility.Helper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreAppFragment extends BaseFragment {

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private MoreAppAdapter adapter;
    /**
     * Shared with the adapter; the success callback appends to it, so each app appears once only
     * because the request runs once.
     */
    private List<MoreAppsItem> list = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (callApi == 0) {
                moreApp();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_more_app, container, false);
        ButterKnife.bind(this, view);

        // Loads an ad into adView through BannerLoad and passes the container to the inherited
        // fbBanner.
        new BannerLoad(adView, getActivity()).getRequest();
        fbBanner(adViewContainer);
        setListView();
        // Stays visible until a callback from moreApp hides it, which can be well after creation,
        // since the request waits for the tab to become visible.
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    private void setListView() {

        adapter = new MoreAppAdapter(getActivity(), list);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


    }

    /*****************************
     * Call More App Api
     *************************/
    private void moreApp() {


        Call<MoreAppResponse> responseCall = RetroMoreApp.getApi(getActivity()).moreApp();

        responseCall.enqueue(new Callback<MoreAppResponse>() {
            @Override
            public void onResponse(Call<MoreAppResponse> call, Response<MoreAppResponse> response) {
                Helper.printUrl(call);
                progressBar.setVisibility(View.GONE);
                callApi = 1;
                // Only a success flag equal to the string "1" adds rows; any other flag, or an
                // unsuccessful response, leaves the list as it was, with the progress bar hidden
                // and no message.
                if (response.isSuccessful() && response != null) {
                    MoreAppResponse apps = response.body();
                    if (apps.getSuccess().equals("1")) {

                        list.addAll(apps.getMoreApps());
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<MoreAppResponse> call, Throwable t) {
                // A failure also sets callApi, so the list is not requested again on later visits.
                Helper.printUrlError(call, t);
                progressBar.setVisibility(View.GONE);
                callApi = 1;
            }
        });


    }
}
