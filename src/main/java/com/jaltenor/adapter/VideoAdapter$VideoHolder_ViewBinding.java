/*
 * Wires a VideoAdapter.VideoHolder to the views of one inflated row and releases them later. The
 * constructor looks up each id inside source and stores the view in the holder's field; unbind
 * nulls those fields and may run only once.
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
 * Binds the four views of a video row (adapter_video).
 */
public class VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoHolder target;

  @UiThread
  public VideoAdapter$VideoHolder_ViewBinding(VideoAdapter.VideoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the field in the message, so a layout that drops or retypes a view fails
    // here when the holder is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txt_video_caption = Utils.findRequiredViewAsType(source, R.id.txt_video_caption, "field 'txt_video_caption'", TextView.class);
    target.txt_visibility_count = Utils.findRequiredViewAsType(source, R.id.txt_visibility_count, "field 'txt_visibility_count'", TextView.class);
    target.txt_download_counter = Utils.findRequiredViewAsType(source, R.id.txt_download_counter, "field 'txt_download_counter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.VideoHolder target = this.target;
    // Clearing this.target before the fields is what makes a second unbind reach this check and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txt_video_caption = null;
    target.txt_visibility_count = null;
    target.txt_download_counter = null;
  }
}
