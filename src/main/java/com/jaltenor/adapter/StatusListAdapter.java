/*
 * Lists text statuses and ad rows in one RecyclerView, the row type coming from each item's
 * getAds() flag. A status row binds its background image, its quote text, its like state read from
 * booleanList, and its saved state, then wires four controls. Each control has its own listener,
 * set through setOnClickLikeListener, copyText, saveImage and shareImage, and passes the holder's
 * current position with the row views the caller needs; a control whose listener is unset does
 * nothing.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.varunest.sparkbutton.SparkButton;
import com.jaltenor.R;
import com.jaltenor.pojo.media.MediaDataItem;

import java.util.List;

/**
 * Text statuses over a background image, with like, copy, save and share controls that hand the
 * row's views to the listeners. Rows with getAds() == 1 get the ad row, as in FullVideoAdapter.
 * The like state of each row is read from booleanList, which the activity owns and keeps aligned.
 */
public class StatusListAdapter extends RecyclerView.Adapter {
    /**
     * Type codes shared by getItemViewType and onCreateViewHolder.
     */
    private final int VIEW_ADS = 1;
    private final int VIEW_STATUS = 2;
    /**
     * Inflates ad rows and gives each status holder the resources for its hierarchy.
     */
    private Activity activity;
    private List<MediaDataItem> list;
    /**
     * One flag per row, read by position; a position with no entry counts as not liked.
     */
    private List<Boolean> booleanList;
    private OnClickLikeListener onClickLikeListener;
    private CopyText copyText;
    private SaveImage saveImage;
    private ShareImage shareImage;

    public StatusListAdapter(Activity activity, List<MediaDataItem> list, List<Boolean> booleanList) {
        this.activity = activity;
        this.list = list;
        this.booleanList = booleanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every other type gets a status row.
        if (viewType == VIEW_ADS) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_ads, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_status_list, parent, false);
            return new StatusHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows bind nothing, and returning before the cast keeps an AdHolder from being cast to
        // StatusHolder.
        if (list.get(position).getAds() == 1) {
            return;
        }
        final StatusHolder statusHolder = (StatusHolder) holder;
        MediaDataItem item = list.get(position);

        statusHolder.image.setImageURI(item.getFileUrlImg());
        statusHolder.txt_status.setText(item.getQuotesDescription());

        // With four flags, positions 0 to 3 read them and position 4 reads false, without indexing
        // out of range.
        boolean liked = position < booleanList.size() && booleanList.get(position);
        // Set on each bind, before setChecked, so the button shows the matching heart.
        statusHolder.img_like.setActiveImage(R.drawable.ic_heart_on);
        statusHolder.img_like.setInactiveImage(R.drawable.ic_heart_off);
        statusHolder.img_like.setChecked(liked);

        // A status already saved as PNG shows the downloaded mark, and its save control is off,
        // as the activity leaves it after a save.
        statusHolder.img_save.setImageResource(item.isHasDownload() ? R.drawable.ic_downloaded : R.drawable.ic_save);
        // Set both ways on every bind, so a recycled row showing an unsaved status has saving
        // turned back on.
        statusHolder.img_save.setEnabled(!item.isHasDownload());

        // Listeners read the holder's current position, so a recycled holder reports its new row.
        statusHolder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLikeListener != null) {
                    // The like button itself is passed so the listener can change its checked
                    // state.
                    onClickLikeListener.onClick(statusHolder.getAdapterPosition(), statusHolder.img_like);
                }
            }
        });
        statusHolder.img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (copyText != null) {
                    // The text view is handed over, so the listener reads the quote from the view
                    // rather than from the list.
                    copyText.copyText(statusHolder.getAdapterPosition(), statusHolder.txt_status);
                }
            }
        });
        statusHolder.img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveImage != null) {
                    // The image, its frame, the text and the save icon are passed together so the
                    // caller can render the row and then update the save control.
                    saveImage.save(statusHolder.getAdapterPosition(), statusHolder.image, statusHolder.frameLayout,
                            statusHolder.txt_status, statusHolder.img_save);
                }
            }
        });
        // Sharing writes the same PNG as saving, so the save control is the one given to mark.
        statusHolder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareImage != null) {
                    shareImage.share(statusHolder.getAdapterPosition(), statusHolder.frameLayout, statusHolder.image,
                            statusHolder.txt_status, statusHolder.img_save);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Same test as onBindViewHolder, so each row's type matches how it is bound.
        return list.get(position).getAds() == 1 ? VIEW_ADS : VIEW_STATUS;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class StatusHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frameLayout)
        FrameLayout frameLayout;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.img_like)
        SparkButton img_like;
        @BindView(R.id.img_copy)
        ImageView img_copy;
        @BindView(R.id.img_save)
        ImageView img_save;
        @BindView(R.id.img_share)
        ImageView img_share;

        public StatusHolder(View itemView) {
            super(itemView);
            // ButterKnife fills all seven fields before image is given its hierarchy.
            ButterKnife.bind(this, itemView);

            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setPlaceholderImage(R.drawable.drawable_place_holder)
                    .setProgressBarImage(R.drawable.progress)
                    .build();
            image.setHierarchy(hierarchy);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no views; the ad layout is shown as inflated.
         */
        public AdHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickLikeListener {
        void onClick(int position, SparkButton button);
    }

    public interface CopyText {
        void copyText(int position, TextView textView);
    }

    public interface SaveImage {
        /**
         * The image comes before the frame here, while ShareImage takes the frame first;
         * implementations must follow each order.
         */
        void save(int position, SimpleDraweeView draweeView, FrameLayout layout, TextView text, ImageView imageView);
    }

    public interface ShareImage {
        /**
         * The frame comes first, then the image, then the text and the save icon.
         */
        void share(int position, FrameLayout layout, SimpleDraweeView imageView, TextView caption, ImageView shareImg);
    }

    public void setOnClickLikeListener(OnClickLikeListener onClickLikeListener) {
        this.onClickLikeListener = onClickLikeListener;
    }

    /**
     * Stores the copy listener; passing null makes the copy control do nothing.
     */
    public void copyText(CopyText copyText) {
        this.copyText = copyText;
    }

    public void saveImage(SaveImage saveImage) {
        this.saveImage = saveImage;
    }

    public void shareImage(ShareImage shareImage) {
        this.shareImage = shareImage;
    }
}
