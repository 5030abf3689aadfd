/*
 * A home tab listing the categories of one media type in a two-column grid. A tap opens that
 * type's list screen with the category as extra "data" and its name as "title". An empty answer
 * or a failed request shows the not-found text.
 */
package com.jaltenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltenor.R;
import com.jaltenor.VideoActivity;
import com.jaltenor.adapter.DPCategoryAdapter;
import com.jaltenor.dp.DPListActivity;
import com.jaltenor.fullscreen.FullScreenVideoActivity;
import com.jaltenor.gif.GIFListActivity;
import com.jaltenor.network.API;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.cate.CategorieResponse;
import com.jaltenor.status.StatusListActivity;
import com.jaltenor.utility.Helper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The loaded categories live in a field that outlives the fragment's view, so a recreated view
 * reuses them without another request.
 */
public class CategoryFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the media type code and onCreateView reads it
     * back.
     */
    private static final String CATEGORY_TYPE = "categoryType";

    private int categoryType;
    private List<CategorieDataItem> list = new ArrayList<>();
    private DPCategoryAdapter adapter;
    private ProgressBar progressBar;
    private TextView txt_message;

    /**
     * The type code travels in the arguments bundle, so it is restored along with the fragment.
     */
    public static CategoryFragment newInstance(int categoryType) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt(CATEGORY_TYPE, categoryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);
        // getArguments() is null for an instance not made through newInstance, and this line then
        // throws.
        categoryType = getArguments().getInt(CATEGORY_TYPE);
        progressBar = view.findViewById(R.id.progressBar);
        txt_message = view.findViewById(R.id.txt_message);
        txt_message.setVisibility(View.GONE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter holds this same list instance, so filling list and calling
        // notifyDataSetChanged is all an update needs.
        adapter = new DPCategoryAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new DPCategoryAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes list directly; it matches only while list is unchanged since
                // the row was bound.
                CategorieDataItem item = list.get(position);
                Intent intent = new Intent(getActivity(), listScreen());
                intent.putExtra("data", item);
                intent.putExtra("title", item.getCategoryName());
                startActivity(intent);
            }
        });

        // A non-empty list means an earlier load succeeded. An empty answer or a failure leaves it
        // empty, so the next view creation requests again.
        if (list.isEmpty()) {
            getCategories();
        } else {
            progressBar.setVisibility(View.GONE);
        }
        return view;
    }

    /** The list screen of this tab's media type. */
    private Class<?> listScreen() {
        // Maps the type code to its list screen; a code matching none of the four cases opens
        // FullScreenVideoActivity.
        switch (categoryType) {
            case API.DP: return DPListActivity.class;
            case API.VIDEO: return VideoActivity.class;
            case API.GIF: return GIFListActivity.class;
            case API.STATUS: return StatusListActivity.class;
            default: return FullScreenVideoActivity.class;
        }
    }

    private void getCategories() {
        progressBar.setVisibility(View.VISIBLE);
        // The type code is sent as a decimal string; for example, a code of 3 goes out as "3".
        RetroClient.getApi(getActivity()).categories("getCategory",
                Helper.androidId(getActivity()), categoryType + "").enqueue(new Callback<CategorieResponse>() {
            @Override
            public void onResponse(Call<CategorieResponse> call, Response<CategorieResponse> response) {
                Helper.printUrl(call);
                // The answer can arrive after the fragment has been removed, and touching its
                // views then would fail, so the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                CategorieResponse body = response.body();
                // Success needs an HTTP 2xx, a parsed body, status 1 and a non-null data list;
                // anything else shows the not-found text and keeps the earlier list. A status 1
                // answer with an empty data array empties the grid without showing the text.
                if (response.isSuccessful() && body != null && body.getStatus() == 1 && body.getData() != null) {
                    // Cleared first so that a reload replaces the entries instead of appending
                    // duplicates.
                    list.clear();
                    list.addAll(body.getData());
                    adapter.notifyDataSetChanged();
                    txt_message.setVisibility(View.GONE);
                } else {
                    showNotFound();
                }
            }

            @Override
            public void onFailure(Call<CategorieResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                // Same guard as in onResponse: the views are touched only while the fragment is
                // added.
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    showNotFound();
                }
            }
        });
    }

    /**
     * Only the message changes; the grid keeps whatever it showed before.
     */
    private void showNotFound() {
        txt_message.setVisibility(View.VISIBLE);
        txt_message.setText(R.string.str_no_found);
    }
}
