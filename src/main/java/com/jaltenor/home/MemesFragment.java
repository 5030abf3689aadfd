/*
 * Each of the three request methods builds the same query map, differing only in the page it
 * sends. Each also runs the response through one shared step: insert a single ad row, and flag
 * items whose file already exists in the local download folder, before filling list and
 * booleanList. Those two lists stay index-aligned, because the adapter and like() read a row's
 * item and its like state by the same position. Refresh replaces both lists and resets page to 0,
 * while load-more appends and steps page back when a page adds nothing. Save and share record the
 * tapped position in a field so the permission result can resume the action after the dialog.
 */
package com.jaltenor.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.varunest.sparkbutton.SparkButton;
import com.jaltenor.R;
import com.jaltenor.adapter.MemesAdapter;
import com.jaltenor.network.API;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.pojo.media.MediaResponse;
import com.jaltenor.utility.DownloadHelper;
import com.jaltenor.utility.DownloadedMedia;
import com.jaltenor.utility.Helper;
import com.jaltenor.utility.ShareIteam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feed of memes for category type API.MEMES and category id 5. Loads page 0 the first time the
 * tab becomes visible, and supports pull to refresh and paging. Implements the adapter's save, share and like callbacks.
 */
public class MemesFragment extends BaseFragment implements MemesAdapter.OnClickListener {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_message)
    TextView txt_message;

    private MemesAdapter adapter;
    /**
     * Rows shown by the adapter, which is given this same list object in setUpRecyclerView. The
     * loaders therefore clear and fill it in place and then notify the adapter, rather than
     * assigning a new list.
     */
    private List<MediaDataItem> list = new ArrayList<>();
    /**
     * Like state per row, index-aligned with list: each load adds one false per added row, ad rows
     * included, and like() toggles the entry at the tapped position.
     */
    private List<Boolean> booleanList = new ArrayList<>();
    /**
     * Lists the files in the meme download folder; the loaders compare each item's file name
     * against that listing to set hasDownload.
     */
    private DownloadedMedia media;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    /**
     * Row index from the last save or share tap, kept so onRequestPermissionsResult can finish
     * that action once the user answers the dialog.
     */
    private int position;

    /**
     * Path of the last file handed to the share chooser, set in shareImage's success callback.
     */
    private String url = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load runs only when the tab turns visible and the inherited callApi flag is
        // still 0; both callbacks of getMedia set it to 1, so later visits keep the rows already
        // shown.
        if (isVisibleToUser) {
            if (callApi == 0) {
                getMedia();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_memes, container, false);
        ButterKnife.bind(this, view);

        // Uses the same folder name that downloadInit and shareImage pass to DownloadHelper and
        // ShareIteam, so the download check in the loaders looks where those helpers are pointed.
        media = new DownloadedMedia("Memes-Video-VideoStatusForYou");
        fbBanner(adViewContainer);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up before the progress bar and message are hidden; the first request is
        // started from setUserVisibleHint, not from here.
        setUpRecyclerView();
        progressBar.setVisibility(View.GONE);
        txt_message.setVisibility(View.GONE);
    }

    private void setUpRecyclerView() {
        new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        adapter = new MemesAdapter(getActivity(), list, booleanList);


        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Routes save, share and like taps in rows to the methods of this fragment.
        adapter.setListener(MemesFragment.this);

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // The refresh and load-more listener is installed only when Helper.isOnline reports a
        // connection; offline, the list is hidden, the no-internet text is set, and no loading
        // listener is attached.
        if (!Helper.isOnline(getActivity())) {
            recyclerView.setVisibility(View.GONE);
            txt_message.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txt_message.setText(getActivity().getResources().getString(R.string.str_no_internet));
        } else {
            txt_message.setVisibility(View.GONE);
            loadMore();
        }
    }


    /*************************
     * On Resume
     ***************************/
    @Override
    public void onResume() {
        super.onResume();
        txt_message.setVisibility(View.GONE);
    }

    /*************************
     * Save Image
     ***************************/
    @Override
    public void save(int position) {
        // The position is stored before any permission request, because the request completes
        // asynchronously and the result callback receives only the request code and grant results.
        this.position = position;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The dialog is shown only when both storage permissions are denied; if either one is
            // granted, the download starts at once. Request code 100 routes the answer back to
            // downloadInit.
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                downloadInit(position);
            }
        } else {
            downloadInit(position);
        }
    }

    /*************************
     * share Image
     ***************************/
    @Override
    public void share(int position) {

        this.position = position;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same check as save, but with request code 200, so a grant resumes shareImage instead
            // of a download.
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);

            } else {
                shareImage(position);
            }
        } else {
            shareImage(position);
        }


    }

    /********
     * Like Image
     *********/
    @Override
    public void like(int likePosition, SparkButton likeButton) {
        // Flips the row's like state. A true entry turns the heart off and sets isLike to 0;
        // anything else turns it on and sets isLike to 1. The item in list is changed in place and
        // then sent through Helper.like with the memes category type. For example, a freshly
        // loaded row holds false, so its first tap stores true and isLike 1.
        MediaDataItem item = list.get(likePosition);
        likeButton.playAnimation();
        if (booleanList.get(likePosition).equals(true)) {
            likeButton.setChecked(false);
            likeButton.setInactiveImage(R.drawable.ic_heart_off);
            booleanList.set(likePosition, false);
            item.setIsLike(0);
        } else {
            likeButton.setChecked(true);
            likeButton.setActiveImage(R.drawable.ic_heart_on);
            booleanList.set(likePosition, true);
            item.setIsLike(1);
        }

        Helper.like(item, String.valueOf(API.MEMES), getActivity());


    }

    /********************
     * ON LoadMore Apply
     ************************/
    private void loadMore() {
        // Only hooks the pull and end-of-list gestures to requests; it loads nothing itself. Both
        // request methods call offLoading in their callbacks, so whichever spinner is running
        // stops.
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

    /*********************
     * CALL MEDIA API
     * ***********************/
    private void getMedia() {
        // Initial load: shows the progress bar and requests page 0 directly, leaving the inherited
        // page counter untouched.
        txt_message.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getActivity()));
        map.put("categoryType", String.valueOf(API.MEMES));
        map.put("categoryId", String.valueOf(5));
        map.put("page", String.valueOf(0));


        // Retrofit's enqueue runs the request off the main thread and delivers both callbacks on
        // it, which is what lets them update the views.
        Call<MediaResponse> call = RetroClient.getApi(getActivity()).media(map);
        call.enqueue(new Callback<MediaResponse>() {

            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                progressBar.setVisibility(View.GONE);
                txt_message.setVisibility(View.GONE);
                callApi = 1;
                offLoading();
                if (response.isSuccessful()) {

                    List<MediaDataItem> mediaItemsList = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {

                        // Walks the page while it grows. At i == 9 an ad item is inserted, so the
                        // item that was at 9 moves to 10 and is checked on the next pass. A page
                        // of 20 items becomes 21 rows with the ad at index 9; a page of 9 or fewer
                        // items gets no ad. Every other index is compared by file name against the
                        // folder listing, setting hasDownload on a match.
                        for (int i = 0; i < mediaItemsList.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                mediaItemsList.add(i, item);
                            } else {
                                // The listing is read again for each item; a null listing leaves
                                // the item unchanged.
                                File[] files = media.getFilesList();
                                if (files != null) {
                                    for (int j = 0; j < files.length; j++) {
                                        String fileName = files[j].getName();
                                        // A match needs exactly the same name, case included,
                                        // since String.equals is used.
                                        if (mediaItemsList.get(i).getFileName().equals(fileName)) {
                                            MediaDataItem mediaDataItem = mediaItemsList.get(i);
                                            mediaDataItem.setHasDownload(true);
                                            mediaItemsList.set(i, mediaDataItem);
                                        }
                                    }

                                }
                            }
                        }

                        // The initial load replaces any rows rather than appending, and
                        // booleanList is rebuilt at the new size so both lists stay aligned.
                        list.clear();
                        booleanList.clear();

                        list.addAll(mediaItemsList);
                        // One false per row, the ad row included: a 21-row page gets 21 flags.
                        List<Boolean> flags = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            flags.add(i, false);
                        }
                        booleanList.addAll(flags);
                        adapter.notifyDataSetChanged();
                        txt_message.setVisibility(View.GONE);

                    } else if (status == 0) {
                        txt_message.setVisibility(View.VISIBLE);
                        txt_message.setText(getResources().getString(R.string.str_no_found));
                    }

                } else {
                    Helper.d("Response is false");
                    txt_message.setVisibility(View.VISIBLE);
                    txt_message.setText(getResources().getString(R.string.str_no_found));
                }

            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                // A failed first load still counts as done, so later tab visits do not retry it.
                callApi = 1;
                progressBar.setVisibility(View.GONE);
                offLoading();
                t.fillInStackTrace();
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
            }
        });

    }

    /******************
     * Refresh media from the first page
     *****************************/
    private void getMediaRefresh() {
        // Pull to refresh resets the shared page counter to 0, so the next load-more asks for page
        // 1. It then refetches page 0 without the progress bar; offLoading ends the pull
        // animation.
        page = 0;
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getActivity()));
        map.put("categoryType", String.valueOf(API.MEMES));
        map.put("categoryId", String.valueOf(5));
        map.put("page", String.valueOf(page));

        Call<MediaResponse> call = RetroClient.getApi(getActivity()).media(map);
        call.enqueue(new Callback<MediaResponse>() {

            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                offLoading();
                if (response.isSuccessful()) {

                    List<MediaDataItem> mediaItemsList = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {
                        txt_message.setVisibility(View.GONE);
                        // Rows are cleared only once a status 1 answer arrives, so a failed or
                        // empty refresh keeps the old rows on screen.
                        list.clear();
                        booleanList.clear();

                        // Same ad insertion and download marking as in getMedia.
                        for (int i = 0; i < mediaItemsList.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                mediaItemsList.add(i, item);
                            } else {
                                File[] files = media.getFilesList();
                                if (files != null) {
                                    for (int j = 0; j < files.length; j++) {
                                        String fileName = files[j].getName();
                                        if (mediaItemsList.get(i).getFileName().equals(fileName)) {
                                            MediaDataItem mediaDataItem = mediaItemsList.get(i);
                                            mediaDataItem.setHasDownload(true);
                                            mediaItemsList.set(i, mediaDataItem);
                                        }
                                    }

                                }
                            }
                        }

                        list.addAll(mediaItemsList);
                        List<Boolean> flags = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            flags.add(i, false);
                        }
                        booleanList.addAll(flags);
                        adapter.notifyDataSetChanged();
                        txt_message.setVisibility(View.GONE);


                    } else if (status == 0) {
                        txt_message.setVisibility(View.VISIBLE);
                        txt_message.setText(getResources().getString(R.string.str_no_found));
                    }

                } else {
                    Helper.d("Response is false");

                    txt_message.setVisibility(View.VISIBLE);
                    txt_message.setText(getResources().getString(R.string.str_no_found));
                }

            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                t.fillInStackTrace();
                offLoading();
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
            }
        });


    }

    /************************************
     * Load the next page of media
     *********************************/
    private void getMediaLoad() {
        // Advances the page before the request so the query asks for the next one; status 0, an
        // unsuccessful response and a failure each step it back. For example, page 2 becomes 3,
        // the call fails, page returns to 2, and the next scroll asks for 3 again.
        page = page + 1;
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaFile");
        map.put("deviceId", Helper.androidId(getActivity()));
        map.put("categoryType", String.valueOf(API.MEMES));
        map.put("categoryId", String.valueOf(5));
        map.put("page", String.valueOf(page));


        Call<MediaResponse> call = RetroClient.getApi(getActivity()).media(map);
        call.enqueue(new Callback<MediaResponse>() {

            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);

                if (response.isSuccessful()) {

                    List<MediaDataItem> mediaItemsList = response.body().getData();
                    int status = response.body().getStatus();
                    if (status == 1) {

                        // The ad position is counted within each page, so every page of ten or
                        // more items carries its own ad row at the old list size plus 9. With a
                        // first page of 21 rows, the second page's ad lands at index 30.
                        for (int i = 0; i < mediaItemsList.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                mediaItemsList.add(i, item);
                            } else {
                                File[] files = media.getFilesList();
                                if (files != null) {
                                    for (int j = 0; j < files.length; j++) {
                                        String fileName = files[j].getName();
                                        if (mediaItemsList.get(i).getFileName().equals(fileName)) {
                                            MediaDataItem mediaDataItem = mediaItemsList.get(i);
                                            mediaDataItem.setHasDownload(true);
                                            mediaItemsList.set(i, mediaDataItem);
                                        }
                                    }

                                }
                            }
                        }

                        // Only the new rows get like states, false; those toggled on earlier pages
                        // stay.
                        list.addAll(mediaItemsList);
                        List<Boolean> flags = new ArrayList<>();
                        for (int i = 0; i < mediaItemsList.size(); i++) {
                            flags.add(i, false);
                        }
                        booleanList.addAll(flags);
                        adapter.notifyDataSetChanged();
                        txt_message.setVisibility(View.GONE);

                    } else if (status == 0) {
                        // Status 0 leaves the rows unchanged; only the page counter is stepped
                        // back.
                        page = page - 1;
                    }
                    // Every successful response, whatever its status, hides the message and ends
                    // the footer spinner.
                    txt_message.setVisibility(View.GONE);
                    offLoading();
                } else {
                    page = page - 1;
                    Helper.d("Response is false");
                    offLoading();
                }

            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                t.fillInStackTrace();
                offLoading();
                page = page - 1;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the action chosen by the request code, using the position saved by save or
        // share. Only the first grant result, read storage in the requested order, is checked. An
        // empty array, as when the request is interrupted, does nothing.
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadInit(position);
                }
                return;
            }

            case 200: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage(position);
                }
                return;
            }


        }
    }

    private void downloadInit(int position) {
        // Hands the row's URL and file name to DownloadHelper, together with the folder the
        // loaders check for downloads.
        DownloadHelper helper = new DownloadHelper(list.get(position).getFileUrl(), "Memes-Video-VideoStatusForYou",
                list.get(position).getFileName(),
                getActivity());
        helper.startDownload();

    }

    private void shareImage(int position) {
        // Starts the ShareIteam download and then registers the callback. Success receives a
        // folder path and opens a chooser; fail shows a toast.
        ShareIteam helper = new ShareIteam(list.get(position).getFileUrl(), "Memes-Video-VideoStatusForYou",
                list.get(position).getFileName(),
                getActivity());

        helper.startDownload();


        helper.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
            @Override
            public void success(String imagePath) {

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    builder.detectFileUriExposure();
                }
                StrictMode.setVmPolicy(builder.build());


                // Joins the folder path from the callback and the row's file name: a folder P and
                // a name n.jpg give P/n.jpg.
                url = imagePath + "/" + list.get(position).getFileName();
                Helper.d("File url " + url);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(url)));
                startActivity(Intent.createChooser(share, "Share Image"));

            }

            @Override
            public void fail() {

                Toast.makeText(getActivity(), "Try again", Toast.LENGTH_SHORT).show();

            }


        });
    }

    private void offLoading() {
        // Ends both the load-more footer and the pull header, so any callback can call this
        // without knowing which gesture started the request.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }
}
