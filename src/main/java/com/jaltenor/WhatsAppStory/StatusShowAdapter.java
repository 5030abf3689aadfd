/*
 * Shows StatusState entries as cards that load each entry's local file through a file URI, and
 * marks entries not flagged as images with a play icon. Holders bind their views through
 * ButterKnife. onBindViewHolder fills a row and wires a pressed-scale click on the card that
 * passes the row index to a GotoPager when one is set. The list is kept by reference, so whoever
 * changes it must notify the adapter. AsyTask is a separate helper that builds video thumbnails
 * off the main thread.
 */
package com.jaltenor.WhatsAppStory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thekhaeng.pushdownanim.PushDownAnim;
import com.jaltenor.R;
import com.jaltenor.utility.StatusState;
import com.jaltenor.utility.WrapContentDraweeView;

import java.io.File;
import java.util.List;

public class StatusShowAdapter extends RecyclerView.Adapter
{

    private Activity activity;
    private List<StatusState> list;
    /**
     * Receives the row index when a card is tapped; it stays null until setGotoPager is called,
     * and taps do nothing until then.
     */
    private GotoPager gotoPager;
    private OnClickItem onClickItem;

    public StatusShowAdapter(List<StatusState> list, Activity activity)
    {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_status_show, viewGroup, false);
        return new ViewStatusHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position)
    {
        ViewStatusHolder holder = (ViewStatusHolder) viewHolder;

        // Both branches load the same file URI and differ only in the play icon. Every bind sets
        // its visibility, so a recycled row never keeps the previous row's icon state.
        if (list.get(position).isHasImage())
        {
            holder.imageView.setImageURI(Uri.fromFile(new File(list.get(position).getUrl())));
            holder.img_play.setVisibility(View.GONE);

        } else
        {
            holder.imageView.setImageURI(Uri.fromFile(new File(list.get(position).getUrl())));
            holder.img_play.setVisibility(View.VISIBLE);


        }

        // The card shrinks by 10 dp while pressed. The listener captures position at bind time, so
        // it reports the index the row had when it was last bound.
        PushDownAnim.setPushDownAnimTo(holder.cardView).setScale(PushDownAnim.MODE_STATIC_DP, 10f).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (gotoPager != null)
                {
                    gotoPager.go(position);
                }
            }
        });


    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }


    public class ViewStatusHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.imageView)
        WrapContentDraweeView imageView;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.img_play)
        ImageView img_play;

        public ViewStatusHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnClickItem
    {
        void share(int position);

        void download(int position);
    }

    public void onClickItem(OnClickItem onClickItem)
    {
        this.onClickItem = onClickItem;
    }

    public interface GotoPager
    {
        void go(int position);
    }

    public void setGotoPager(GotoPager gotoPager)
    {
        this.gotoPager = gotoPager;
    }

    /**
     * Builds a video thumbnail from a file path in the background and sets it on the main thread.
     * Only the first ImageView passed to execute is used.
     */
    public class AsyTask extends AsyncTask<ImageView, String, Bitmap>
    {
        String url;
        private ImageView imageView;

        public AsyTask(String url)
        {

            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(ImageView... imageViews)
        {
            // MINI_KIND requests a small frame. The call returns null if the file cannot be
            // decoded as a video, and that null still reaches setImageBitmap.
            Bitmap bitmap =
                    ThumbnailUtils.createVideoThumbnail(new File(url).getAbsolutePath(),
                            MediaStore.Video.Thumbnails.MINI_KIND);

            // The view is kept in a field because onPostExecute runs later on the main thread and
            // has no other way to reach it. Calling execute with no arguments fails at this index.
            imageView = imageViews[0];

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            imageView.setImageBitmap(bitmap);
        }
    }
}
