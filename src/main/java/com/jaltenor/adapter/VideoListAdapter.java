/*
 * Shows a list of MediaDataItem as rows of a single holder type, loading each thumbnail into a
 * drawee view and setting its caption. Each bind installs a new click handler that reads click
 * when the tap happens, so setClick may be called before or after binding. The list reference is
 * shared with the caller, who must notify the adapter after changing it.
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

import java.util.List;

/**
 * The player's horizontal strip of related videos: thumbnail and caption; a tap reports the
 * bind-time position to Click.
 */
public class VideoListAdapter extends RecyclerView.Adapter {
    private List<MediaDataItem> list;
    private Activity activity;
    private Click click;

    public VideoListAdapter(Activity activity, List<MediaDataItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_list, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ListHolder listHolder = (ListHolder) holder;
        MediaDataItem item = list.get(position);

        // Prefers the thumbnail URL and uses the full image URL when the thumbnail URL is null.
        String thumb = item.getFileUrlThumb() != null ? item.getFileUrlThumb() : item.getFileUrlImg();
        listHolder.image.setImageURI(thumb);
        listHolder.txt_video_caption.setText(item.getVideoCaption());

        listHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // position is the final parameter captured at bind time, not read again from
                    // the holder, so it can be out of date if items shift without a rebind.
                    click.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.txt_video_caption)
        TextView txt_video_caption;

        /**
         * The placeholder and progress hierarchy is built once for each holder, using the
         * adapter's activity for resources.
         */
        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setPlaceholderImage(R.drawable.drawable_place_holder)
                    .setProgressBarImage(R.drawable.progress)
                    .build();
            image.setHierarchy(hierarchy);
        }
    }

    public interface Click {
        void onClick(int position);
    }

    /**
     * Passing null stops tap reports.
     */
    public void setClick(Click click) {
        this.click = click;
    }
}
