package com.jaltenor.adapter;

import android.app.Activity;

import com.jaltenor.pojo.media.MediaDataItem;

import java.util.List;

/**
 * Grid cells of a GIF category: the same cells and tap reports as the DP grid.
 */
public class GIFListAdapter extends DPListAdapter {

    public GIFListAdapter(Activity activity, List<MediaDataItem> list) {
        super(activity, list);
    }
}
