/*
 * Shows category items as tappable cards, each with a remote-loaded image and a name. Each holder
 * binds its views through ButterKnife and gets a placeholder and a progress drawable once, when it
 * is created. onBindViewHolder then sets the image URI and the title, and wires a pressed-scale
 * click that hands the row index to the registered OnClickListener.
 */
package com.jaltenor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.jaltenor.R;
import com.jaltenor.pojo.cate.CategorieDataItem;

import java.util.List;

public class DPCategoryAdapter extends RecyclerView.Adapter
{

    private Activity activity;
    private List<CategorieDataItem> list;
    /**
     * Null until setOnClickListener is called; taps before that are ignored.
     */
    private OnClickListener onClickListener;

    public DPCategoryAdapter(Activity activity, List<CategorieDataItem> list)
    {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dp_category, parent, false);
        return new DPHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {

        DPHolder dpHolder = (DPHolder) holder;
        CategorieDataItem item = list.get(position);
        // Passing the string URI starts the Fresco load, and the placeholder set in the holder
        // shows until the image arrives.
        dpHolder.image.setImageURI(item.getCategoryImage());

        dpHolder.txt_title.setText(item.getCategoryName());
        dpHolder.txt_title.setVisibility(View.VISIBLE);

        // The card scales down by 10 dp while pressed. The listener reports the index from bind
        // time, and callers look the item up in the same list with it.
        PushDownAnim.setPushDownAnimTo(dpHolder.cardView).setScale(PushDownAnim.MODE_STATIC_DP, 10f).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onClickListener != null)
                {
                    onClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class DPHolder extends RecyclerView.ViewHolder
    {


        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.rl_click)
        RelativeLayout rl_click;

        /**
         * Although the constructor is private, as an inner class it reads the outer adapter's
         * activity, which must be non-null before any row is created.
         */
        private DPHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Building the hierarchy here rather than in onBindViewHolder sets it once per view,
            // not again each time the view is recycled.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setPlaceholderImage(R.drawable.drawable_place_holder)
                    .setProgressBarImage(R.drawable.progress)
                    .build();
            image.setHierarchy(hierarchy);
        }
    }

    public interface OnClickListener
    {
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }
}
