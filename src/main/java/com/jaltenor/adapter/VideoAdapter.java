/*
 * Feeds a RecyclerView from a shared list of MediaDataItem, choosing for each position between an
 * empty ad row and a video row. getItemViewType and onBindViewHolder both test getAds() == 1, so
 * the holder that onCreateViewHolder made for a position matches the cast made when it is bound.
 * Taps on a video row go to the optional onClickListener with the position captured at bind time.
 * The list is stored by reference, so the caller changes it and then calls the adapter's notify
 * methods.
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
 * The video list rows (category list and search results): thumbnail, caption, view and download
 * counts. Rows whose getAds() is 1 are ad placeholders and get the ad row, as in FullVideoAdapter.
 */
public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * VIEW_AD as a video row.
     */
    private final int VIEW_AD = 1;
    private final int VIEW_VIDEO = 2;
    private List<MediaDataItem> list;
    private Activity activity;
    private onClickListener onClickListener;

    public VideoAdapter(Activity activity, List<MediaDataItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_AD) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_ads, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video, parent, false);
            return new VideoHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Ad rows need no binding
        if (list.get(position).getAds() == 1) {
            return;
        }
        // The cast holds because a non-ad position got VIEW_VIDEO from getItemViewType and
        // therefore a VideoHolder from onCreateViewHolder.
        VideoHolder videoHolder = (VideoHolder) holder;
        MediaDataItem item = list.get(position);

        // onClickListener is read when the tap happens, so setOnClickListener may be called after
        // rows are bound. position is the value captured at bind time and can be out of date if
        // items move without a rebind.
        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });

        // Falls back to the full image URL when the item has no thumbnail URL.
        String thumb = item.getFileUrlThumb() != null ? item.getFileUrlThumb() : item.getFileUrlImg();
        videoHolder.image.setImageURI(thumb);
        videoHolder.txt_video_caption.setText(item.getVideoCaption());

        // Thousands as "k" with integer division, as FullVideoAdapter does: 999 stays "999",
        // 1000 and 1999 show as "1k".
        long v = Long.parseLong(item.getViewCounter());
        // Both counters arrive as strings; Long.parseLong throws NumberFormatException on null,
        // empty or non-numeric text. For example, "2500" parses to 2500, and 2500 / 1000 shows as
        // "2k".
        long d = Long.parseLong(item.getDownloadCounter());
        if (v >= 1000) {
            videoHolder.txt_visibility_count.setText(v / 1000 + "k");
        } else {
            // Below 1000 the received string is shown as it came, not the parsed number.
            videoHolder.txt_visibility_count.setText(item.getViewCounter());
        }
        if (d >= 1000) {
            videoHolder.txt_download_counter.setText(d / 1000 + "k");
        } else {
            videoHolder.txt_download_counter.setText(item.getDownloadCounter());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this before onCreateViewHolder, and the value it returns picks the
        // holder type.
        return list.get(position).getAds() == 1 ? VIEW_AD : VIEW_VIDEO;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.txt_video_caption)
        TextView txt_video_caption;
        @BindView(R.id.txt_visibility_count)
        TextView txt_visibility_count;
        @BindView(R.id.txt_download_counter)
        TextView txt_download_counter;

        /**
         * The placeholder and progress drawables are set once for each holder, so recycled rows
         * keep them. The hierarchy takes its resources from the adapter's activity, which is why
         * the holder is an inner class.
         */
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
        }
    }

    /**
     * Receives the adapter position that was captured when the tapped video row was bound.
     */
    public interface onClickListener {
        void onClick(int position);
    }

    /**
     * Passing null removes the callback; taps are then ignored.
     */
    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
