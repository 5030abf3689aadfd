/*
 * Binds the seven views of a status row for ButterKnife and clears them again: the constructor
 * finds each view by id in the row and casts it to the field's type, and unbind sets each field
 * back to null. StatusHolder calls ButterKnife.bind on itself, which is how this class gets used.
 */
package com.jaltenor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.varunest.sparkbutton.SparkButton;
import com.jaltenor.R;

public class StatusListAdapter$StatusHolder_ViewBinding implements Unbinder {
  private StatusListAdapter.StatusHolder target;

  @UiThread
  public StatusListAdapter$StatusHolder_ViewBinding(StatusListAdapter.StatusHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the row layout must keep all seven ids.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", SparkButton.class);
    target.img_copy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'img_copy'", ImageView.class);
    target.img_save = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'img_save'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusListAdapter.StatusHolder target = this.target;
    // Calling unbind twice throws; target is nulled before the fields, so the second call finds it
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.image = null;
    target.txt_status = null;
    target.img_like = null;
    target.img_copy = null;
    target.img_save = null;
    target.img_share = null;
  }
}
