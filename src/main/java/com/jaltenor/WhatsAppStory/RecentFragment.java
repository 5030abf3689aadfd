/*
 * Lists status files found by WhatsAppStory in a two-column staggered grid and, on a tap, opens
 * PaginationActivity at that item with the whole list. The view is inflated and bound in
 * onCreateView, and onViewCreated then sets up the banner and the grid, so the bound fields
 * already exist when they are used. An empty list shows the not-found message in place of items.
 */
package com.jaltenor.WhatsAppStory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.jaltenor.home.BaseFragment;
import com.jaltenor.utility.StatusState;
import com.jaltenor.utility.WhatsAppStory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.adView)
    AdView adView;

    private StatusShowAdapter adapter;
    private List<StatusState> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stored in the view field inherited from the base class. attachToRoot is false because
        // the fragment manager adds the view to the container itself.
        view = inflater.inflate(R.layout.fragment_recent, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fbBanner(adViewContainer);
        setUpRecyclerView();

    }

    void setUpRecyclerView() {
        WhatsAppStory story = new WhatsAppStory();
        // The text is always set, but the message is made visible only when the list is empty.
        txt_message.setText(getResources().getString(R.string.str_no_found));
        recyclerView.setHasFixedSize(true);
        list = story.getFiles();
        adapter = new StatusShowAdapter(list, getActivity());
        // Two columns laid out vertically. GAP_HANDLING_NONE stops the manager from moving items
        // between columns to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        if (list.size() == 0) {
            txt_message.setVisibility(View.VISIBLE);
        } else {
            txt_message.setVisibility(View.GONE);
        }

        adapter.setGotoPager(new StatusShowAdapter.GotoPager() {
            @Override
            public void go(int pos) {
                Intent in = new Intent(getActivity(), PaginationActivity.class);
                // The list is sent whole as a Serializable extra, so its runtime class must be
                // serializable. Together with "pos" and "from" set to "recent", this tells the
                // receiver which item to open and where the request came from.
                in.putExtra("data", (Serializable) list);
                in.putExtra("pos", pos);
                in.putExtra("from", "recent");
                startActivity(in);
            }
        });
    }
}
