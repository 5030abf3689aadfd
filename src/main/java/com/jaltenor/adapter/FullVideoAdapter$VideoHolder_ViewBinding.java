/*
 * Fills a VideoHolder's image and four text views from its row view by resource ID, and nulls all
 * five again on unbind.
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

public class FullVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private FullVideoAdapter.VideoHolder target;

  @UiThread
  public FullVideoAdapter$VideoHolder_ViewBinding(FullVideoAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Any missing ID or mismatched view class throws at construction with the field name, so every
    // video row layout must carry all five views.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txt_visibility_count = Utils.findRequiredViewAsType(source, R.id.txt_visibility_count, "field 'txt_visibility_count'", TextView.class);
    target.txt_file_size = Utils.findRequiredViewAsType(source, R.id.txt_file_size, "field 'txt_file_size'", TextView.class);
    target.txt_video_caption = Utils.findRequiredViewAsType(source, R.id.txt_video_caption, "field 'txt_video_caption'", TextView.class);
    target.txt_download_counter = Utils.findRequiredViewAsType(source, R.id.txt_download_counter, "field 'txt_download_counter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullVideoAdapter.VideoHolder target = this.target;
    // A second unbind throws because the first one cleared target; the fields are nulled only
    // after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txt_visibility_count = null;
    target.txt_file_size = null;
    target.txt_video_caption = null;
    target.txt_download_counter = null;
  }
}
