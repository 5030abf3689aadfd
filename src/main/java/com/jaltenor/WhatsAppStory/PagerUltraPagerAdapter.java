/*
 * Adapts a list of StatusState items to a ViewPager and hands the building and removal of each
 * page to an InitItem callback supplied by the caller. The list size sets the page count, and the
 * object returned for a page is its view, which isViewFromObject matches by identity.
 */
package com.jaltenor.WhatsAppStory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaltenor.utility.StatusState;

import java.util.List;

public class PagerUltraPagerAdapter extends PagerAdapter {

    private Context context;
    private List<StatusState> list;

    public PagerUltraPagerAdapter(Context context, List<StatusState> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default result is POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
        // page views rather than rebuilding them.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // initItem is used here without a null check, so setInitItem must be called before the
        // pager creates its first page. destroyItem does tolerate a missing callback.
        return initItem.init(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       if (initItem != null) {
            initItem.remove(container, position, object);
        }
    }

    private InitItem initItem;

    public void setInitItem(InitItem initItem) {
        this.initItem = initItem;
    }

    /**
     * The implementer must add the returned layout to the container in init and remove the same
     * object in remove.
     */
    public interface InitItem {
        RelativeLayout init(ViewGroup container, int position);

        void remove(ViewGroup container, int position, Object object);
    }

}
