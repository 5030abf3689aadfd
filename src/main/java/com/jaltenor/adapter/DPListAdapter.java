/*
 * Shows a grid of thumbnails, one per MediaDataItem, loaded through Fresco into cells inflated
 * from adapter_grid_image. Each holder builds its placeholder and progress hierarchy once, and
 * each bind sets the image url and a new click handler. Taps go to the listener set with
 * setOnClickLikeListener; GIFListAdapter reuses all of this unchanged.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltenor.R;
import com.jaltenor.pojo.media.MediaDataItem;

import java.util.List;

/**
 * Grid cells of a DP (or GIF) category: each item's thumbnail through Fresco. A tap on a cell
 * reports the bind-time position to OnClickLikeListener.
 */
public class DPListAdapter extends RecyclerView.Adapter {

    /**
     * Used only for its resources when each holder builds its drawee hierarchy.
     */
    private Activity activity;
    /**
     * Its size is the item count, and onBindViewHolder reads the item at the bound position.
     */
    private List<MediaDataItem> list;
    private OnClickLikeListener onClickLikeListener;

    public DPListAdapter(Activity activity, List<MediaDataItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // Fresco loads the thumbnail url; until it arrives the holder's placeholder is shown.
        imageHolder.image.setImageURI(list.get(position).getFileUrlThumb());
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onClickLikeListener != null) {
                    onClickLikeListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        private ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            // Built once per holder rather than per bind, so a recycled cell keeps its hierarchy.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setPlaceholderImage(R.drawable.drawable_place_holder)
                    .setProgressBarImage(R.drawable.progress)
                    .build();
            image.setHierarchy(hierarchy);
        }
    }

    public interface OnClickLikeListener {
        void onClick(int position);
    }

    /**
     * Can be set after the adapter is attached; each click reads the field at that moment.
     */
    public void setOnClickLikeListener(OnClickLikeListener onClickLikeListener) {
        this.onClickLikeListener = onClickLikeListener;
    }
}
