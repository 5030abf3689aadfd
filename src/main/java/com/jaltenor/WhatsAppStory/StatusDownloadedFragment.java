/*
 * Lists the saved story files in a two-column staggered grid and keeps two parallel lists, the
 * File objects the adapter shows and the StatusState entries behind them, in step through reload,
 * delete and share. onViewCreated hands the adapter the list field, and loadFiles and delete then
 * change that list in place and notify the adapter. The adapter calls back into delete and share
 * with a row position, which indexes both lists at once.
 */
package com.jaltenor.WhatsAppStory;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jaltenor.R;
import com.jaltenor.adapter.DownloadedMediaAdapter;
import com.jaltenor.home.BaseFragment;
import com.jaltenor.utility.Helper;
import com.jaltenor.utility.StatusState;
import com.jaltenor.utility.WhatsAppStoryDownloaded;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved stories (the folder WhatsAppStoryDownloaded reads) in a two-column grid, each with
 * delete and share. Pull to refresh lists the folder again; an empty folder shows the not-found
 * message.
 */
public class StatusDownloadedFragment extends BaseFragment implements DownloadedMediaAdapter.ItemProgress {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Created in onViewCreated; loadFiles and delete both call it, so neither may run before it
     * exists.
     */
    private DownloadedMediaAdapter adapter;
    /**
     * The saved files and their entries (which tell images from videos), kept index-aligned.
     */
    private List<File> list = new ArrayList<>();
    private List<StatusState> stories = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_status_downloaded, container, false);
        // Fills every @BindView field from this layout; a missing id makes the bind fail.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fbBanner(adViewContainer);
        txt_message.setText(getResources().getString(R.string.str_no_found));
        // The adapter gets the list field itself; later clear, add and remove calls on it show up
        // once the adapter is notified.
        adapter = new DownloadedMediaAdapter(getActivity(), list);
        adapter.setItemProgress(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getFiles returns its result directly, so the listing is complete when loadFiles
                // returns and the spinner can be stopped on the next line.
                loadFiles();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // First listing; it must come after the adapter is created because loadFiles notifies it.
        loadFiles();
    }

    private void loadFiles() {
        // Both lists are cleared and refilled together so they stay index-aligned, with one File
        // per entry built from the entry's url as a path; three entries give indices 0 to 2 in
        // both lists.
        stories.clear();
        list.clear();
        stories.addAll(new WhatsAppStoryDownloaded().getFiles());
        for (StatusState story : stories) {
            list.add(new File(story.getUrl()));
        }
        // A full rebind, so the positions the rows captured stay in step after a delete.
        adapter.notifyDataSetChanged();
        // The message shows only when no file was found, and is hidden again once files exist.
        txt_message.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void delete(int pos) {
        // Deletes the file on disk, then drops index pos from both lists so the rest still line
        // up; deleting pos 1 of three moves the former index 2 to index 1 in both.
        Helper.delete(list.get(pos).getAbsolutePath());
        list.remove(pos);
        stories.remove(pos);
        adapter.notifyDataSetChanged();
        txt_message.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void share(int pos) {
        // As the other share actions do: lets a file:// uri leave the app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        StrictMode.setVmPolicy(builder.build());

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(stories.get(pos).isHasImage() ? "image/*" : "video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(list.get(pos)));
        startActivity(Intent.createChooser(share, "Share"));
    }
}
