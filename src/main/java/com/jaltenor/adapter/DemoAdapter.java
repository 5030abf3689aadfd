/*
 * Shows a fixed set of six drawable images, one per row, each in an ImageView found with plain
 * findViewById. The constructor fills the list, and nothing here changes it afterwards, so
 * getItemCount always returns six.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltenor.R;

import java.util.ArrayList;
import java.util.List;

public class DemoAdapter extends RecyclerView.Adapter
{

    private Activity activity;
    private List<Integer> list = new ArrayList<>();

    public DemoAdapter()
    {
        // Insertion order is display order: position 0 shows ic_breakup and position 5 shows
        // ic_comedy.
        list.add(R.drawable.ic_breakup);
        list.add(R.drawable.ic_sad);
        list.add(R.drawable.ic_attitude);
        list.add(R.drawable.ic_trending);
        list.add(R.drawable.ic_english);
        list.add(R.drawable.ic_comedy);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_demo, parent, false);
        return new VideoView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only returns VideoView holders.
        VideoView videoView= (VideoView) holder;

        videoView.imageView.setImageResource(list.get(position));
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class VideoView extends RecyclerView.ViewHolder
    {
        ImageView imageView;


        private VideoView(View itemView)
        {
            super(itemView);

            // The view is looked up once per holder, so each bind only has to set the resource.
            imageView=itemView.findViewById(R.id.imageView);
        }
    }


}
