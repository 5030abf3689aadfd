/*
 * Lists local media files; each row shows the file as an image with share and delete actions.
 * Holders bind their views through ButterKnife and set a progress drawable once. onBindViewHolder
 * loads the file by URI and sends taps on either action, with the row index, to the ItemProgress
 * callback. The adapter never edits the list itself, so after a delete the callback must change
 * the list and notify the adapter.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.jaltenor.R;
import com.jaltenor.utility.WrapContentDraweeView;

import java.io.File;
import java.util.List;

public class DownloadedMediaAdapter extends RecyclerView.Adapter
{


    private Activity activity;
    private List<File> list;
    /**
     * Shared by both action buttons; while it is null, taps on share and delete do nothing.
     */
    private ItemProgress itemProgress;


    public DownloadedMediaAdapter(Activity activity, List<File> list)
    {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_download_media, parent, false);
        return new MediaHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {

        MediaHolder mediaHolder = (MediaHolder) holder;

        Log.d("TAG_", list.get(position).getAbsolutePath());

        mediaHolder.image.setImageURI(Uri.fromFile(new File(list.get(position).getAbsolutePath())));

        // The index passed is the one from the last bind. The callback uses it against the same
        // list, so rows must be rebound after that list changes.
        mediaHolder.txt_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemProgress != null)
                {
                    itemProgress.delete(position);
                }
            }
        });

        mediaHolder.txt_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemProgress != null)
                {
                    itemProgress.share(position);
                }
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class MediaHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.txt_delete)
        TextView txt_delete;
        @BindView(R.id.txt_share)
        TextView txt_share;
        @BindView(R.id.image)
        WrapContentDraweeView image;

        public MediaHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // Only a progress drawable is set, with no placeholder, and it is applied once per
            // holder rather than on every bind.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setProgressBarImage(R.drawable.progress)
                    .build();

            image.setHierarchy(hierarchy);
        }
    }

    public interface ItemProgress
    {
        void delete(int pos);

        void share(int pos);
    }

    public void setItemProgress(ItemProgress itemProgress)
    {
        this.itemProgress = itemProgress;
    }
}
