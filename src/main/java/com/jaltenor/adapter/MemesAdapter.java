/*
 * Lists memes and ad rows in one RecyclerView, the row type coming from each item's getAds() flag.
 * A meme row binds its image, its like state read from booleanList by the same position, its save
 * icon and three controls. Each control forwards the holder's current adapter position to the one
 * listener set through setListener, and the like control also passes its own button so the caller
 * can change its state.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * Meme images with like, save and share controls reported to OnClickListener by row position.
 * Saved memes (isHasDownload) show the downloaded mark; rows with getAds() == 1 get the ad row.
 */
public class MemesAdapter extends RecyclerView.Adapter {
    /**
     * Type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_ADS = 1;
    private final int VIEW_MEME = 2;
    /**
     * Ad rows are inflated with it, and each meme holder takes its resources to build the drawee
     * hierarchy.
     */
    private Activity activity;
    private List<MediaDataItem> list;
    /**
     * Like flags by row position; the caller supplies and updates this list.
     */
    private List<Boolean> booleanList;
    private OnClickListener listener;

    public MemesAdapter(Activity activity, List<MediaDataItem> list, List<Boolean> booleanList) {
        this.activity = activity;
        this.list = list;
        this.booleanList = booleanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_ADS gets a meme row.
        if (viewType == VIEW_ADS) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_ads, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_memes, parent, false);
            return new MemeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows have nothing to bind, and returning here keeps an AdHolder from being cast to
        // MemeHolder.
        if (list.get(position).getAds() == 1) {
            return;
        }
        final MemeHolder memeHolder = (MemeHolder) holder;
        MediaDataItem item = list.get(position);

        memeHolder.image.setImageURI(item.getFileUrlImg());

        // A position past the end reads as not liked; with three flags, position 5 gives false
        // without indexing out of range.
        boolean liked = position < booleanList.size() && booleanList.get(position);
        // Set on every bind, before setChecked, so the button shows the matching heart.
        memeHolder.img_like.setActiveImage(R.drawable.ic_heart_on);
        memeHolder.img_like.setInactiveImage(R.drawable.ic_heart_off);
        memeHolder.img_like.setChecked(liked);

        // Only the icon reflects the saved state; the control itself stays clickable.
        memeHolder.img_save.setImageResource(item.isHasDownload() ? R.drawable.ic_downloaded : R.drawable.ic_save);

        // Each handler reads getAdapterPosition at click time, which is RecyclerView.NO_POSITION
        // while the row has no current position.
        memeHolder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.like(memeHolder.getAdapterPosition(), memeHolder.img_like);
                }
            }
        });
        memeHolder.img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.save(memeHolder.getAdapterPosition());
                }
            }
        });
        memeHolder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.share(memeHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Same test as onBindViewHolder, so a row's type and its binding agree.
        return list.get(position).getAds() == 1 ? VIEW_ADS : VIEW_MEME;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MemeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.img_like)
        SparkButton img_like;
        @BindView(R.id.img_save)
        ImageView img_save;
        @BindView(R.id.img_share)
        ImageView img_share;

        public MemeHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four @BindView fields before the hierarchy is set on image.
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

    public interface OnClickListener {
        void save(int position);

        void share(int position);

        /**
         * The row's own button is passed so the listener can set its checked state directly.
         */
        void like(int position, SparkButton likeButton);
    }

    /**
     * One listener serves all three controls; while it is null they do nothing.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
