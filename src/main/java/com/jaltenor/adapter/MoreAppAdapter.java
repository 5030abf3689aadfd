/*
 * Shows one row per MoreAppsItem, its icon loaded through Fresco next to its name, from rows
 * inflated from adapter_more_app. The adapter opens a tapped item's link itself through the
 * Activity it was given, so the caller sets no listener. Each holder builds its placeholder
 * hierarchy once; each bind sets the icon, the name and a new click handler.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltenor.R;
import com.jaltenor.pojo.MoreAppsItem;

import java.util.List;

/**
 * Icon and name of each app from Ads_Apps.json; a tap opens the app's link with ACTION_VIEW.
 */
public class MoreAppAdapter extends RecyclerView.Adapter {
    /**
     * Starts the link activity and gives each holder the resources for its hierarchy.
     */
    private Activity activity;
    private List<MoreAppsItem> list;

    public MoreAppAdapter(Activity activity, List<MoreAppsItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more_app, parent, false);
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the click handler can capture this row's item; each bind installs a new
        // handler, so a recycled row opens its new item's link.
        final MoreAppsItem item = list.get(position);
        AppHolder appHolder = (AppHolder) holder;

        appHolder.img_icon.setImageURI(item.getAppIcon());
        appHolder.txt_app_name.setText(item.getAppName());
        appHolder.ll_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link string is parsed as is; if no installed app handles the uri,
                // startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AppHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_app)
        LinearLayout ll_app;
        @BindView(R.id.img_icon)
        SimpleDraweeView img_icon;
        @BindView(R.id.txt_app_name)
        TextView txt_app_name;

        public AppHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Placeholder only, with no progress image.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setPlaceholderImage(R.drawable.drawable_place_holder)
                    .build();
            img_icon.setHierarchy(hierarchy);
        }
    }
}
