/*
 * Wires a VideoListAdapter.ListHolder to the image and caption views of one row, and nulls both
 * fields on unbind.
 */
package com.jaltenor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltenor.R;

/**
 * Binds the two views of a related-video row (adapter_video_list).
 */
public class VideoListAdapter$ListHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ListHolder target;

  @UiThread
  public VideoListAdapter$ListHolder_ViewBinding(VideoListAdapter.ListHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is of another class; the message names
    // the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txt_video_caption = Utils.findRequiredViewAsType(source, R.id.txt_video_caption, "field 'txt_video_caption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ListHolder target = this.target;
    // Only one unbind is allowed; target is cleared before the fields, so a repeat call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txt_video_caption = null;
  }
}
