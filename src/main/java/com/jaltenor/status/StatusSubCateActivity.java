/*
 * Opens a screen whose layout holds an XRecyclerView, binds it with ButterKnife, and prepares it
 * as a vertical list. onCreate must set the content view and bind before setUpListView runs,
 * because that method uses the bound recyclerView.
 */
package com.jaltenor.status;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.BaseActivity;
import com.jaltenor.R;
import com.jaltenor.adapter.DemoAdapter;

public class StatusSubCateActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;


    private DemoAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_sub_cate);
        ButterKnife.bind(this);

        setUpListView();
    }

    private void setUpListView() {
        adapter = new DemoAdapter();
        // A LinearLayoutManager created with only a context lays rows out vertically.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

}
