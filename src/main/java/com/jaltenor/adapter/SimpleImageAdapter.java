/*
 * Shows one thumbnail per MediaDataItem, loaded through Fresco into cells inflated from
 * adapter_simple_image. Each holder builds its placeholder hierarchy once, and each bind sets the
 * image url and a new click handler. Taps go to the Click set with setClick; while none is set,
 * taps are ignored.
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
 * The horizontal strip of related items: a thumbnail per item. A tap reports the bind-time
 * position to Click.
 */
public class SimpleImageAdapter extends RecyclerView.Adapter {

    /**
     * Used only for resources when a holder builds its hierarchy.
     */
    private Activity activity;
    private List<MediaDataItem> list;
    private Click click;

    public SimpleImageAdapter(Activity activity, List<MediaDataItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_simple_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // The thumbnail url is loaded, not the full image url.
        imageHolder.image.setImageURI(list.get(position).getFileUrlThumb());
        // position is fixed when the row is bound and changes only when this row is bound again.
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onClick(position);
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

        /**
         * The image view is found with findViewById, not ButterKnife, and its hierarchy has a
         * placeholder but no progress image.
         */
        private ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setPlaceholderImage(R.drawable.drawable_place_holder)
                    .build();
            image.setHierarchy(hierarchy);
        }
    }

    public interface Click {
        void onClick(int position);
    }

    /**
     * Can be set or replaced at any time; each click reads the field at that moment.
     */
    public void setClick(Click click) {
        this.click = click;
    }
}
