/*
 * Lists media items as video cards mixed with ad rows, and picks the row kind from each item's
 * getAds flag. getItemViewType and onCreateViewHolder choose the layout. onBindViewHolder fills
 * only video rows: thumbnail, caption, view and download counts, and a tap on the image that
 * reports the row index to the registered listener. The counters arrive as strings and are parsed
 * as longs, so they must hold digits.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltenor.R;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.utility.Helper;

import java.util.List;

/**
 * Mixes ad rows (getAds() == 1) with video rows. getItemViewType returns VIEW_AD for ads and 2
 * for videos, so every other type gets a VideoHolder.
 */
public class FullVideoAdapter extends RecyclerView.Adapter {
    private final int VIEW_AD = 1;
    private final int VIEW_PROG = 0;
    private List<MediaDataItem> list;
    private Activity activity;
    /**
     * Optional; image taps are ignored while it is null.
     */
    private onClickListener onClickListener;

    public FullVideoAdapter(Activity activity, List<MediaDataItem> list) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_AD) {
            // Ad rows inflate with the activity as context and get an AdHolder, which has no
            // fields to fill.
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_ads, parent, false);
            return new AdHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_full_video, parent, false);
            return new VideoHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Ad rows need no binding
        if (list.get(position).getAds() != 1) {
            // The cast relies on getItemViewType having returned 2 for this same item, which gave
            // the row a VideoHolder.
            VideoHolder videoHolder = (VideoHolder) holder;

            Helper.d("Position : " + position);

            videoHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }
                }
            });

            MediaDataItem item = list.get(position);

            // A new hierarchy is built and set on every bind, replacing the one from the holder
            // constructor; this one has no placeholder.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setProgressBarImage(R.drawable.progress)
                    .build();

            videoHolder.image.setHierarchy(hierarchy);
            videoHolder.image.setImageURI(item.getFileUrlImg());
            videoHolder.txt_video_caption.setText(item.getVideoCaption());

            // parseLong throws NumberFormatException if a counter is empty or not a plain integer,
            // and the bind fails with it.
            long viewCount = Long.parseLong(item.getViewCounter());
            long downloadCount = Long.parseLong(item.getDownloadCounter());
            // Integer division truncates, so 1500 shows as 1k and 2999 as 2k, while 999 is shown
            // as its original string.
            if (viewCount >= 1000) {
                videoHolder.txt_visibility_count.setText(viewCount / 1000 + "k");
            } else {
                videoHolder.txt_visibility_count.setText(item.getViewCounter());
            }

            if (downloadCount >= 1000) {
                videoHolder.txt_download_counter.setText(downloadCount / 1000 + "k");
            } else {
                videoHolder.txt_download_counter.setText(item.getDownloadCounter());
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The base result is discarded; the type depends only on the item's ads flag.
        super.getItemViewType(position);
        if (list.get(position).getAds() == 1) {
            return VIEW_AD;
        } else {
            // Any item whose flag is not 1, including 0, gets type 2 and so a video row.
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.txt_visibility_count)
        TextView txt_visibility_count;
        @BindView(R.id.txt_file_size)
        TextView txt_file_size;
        @BindView(R.id.txt_video_caption)
        TextView txt_video_caption;
        @BindView(R.id.txt_download_counter)
        TextView txt_download_counter;


        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setPlaceholderImage(R.drawable.drawable_place_holder)
                    .setProgressBarImage(R.drawable.progress)
                    .build();
            image.setHierarchy(hierarchy);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        public AdHolder(View itemView) {
            super(itemView);
            // ButterKnife finds no annotated fields here; the holder only carries the ad layout.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface onClickListener {
        void onClick(int position);

    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
