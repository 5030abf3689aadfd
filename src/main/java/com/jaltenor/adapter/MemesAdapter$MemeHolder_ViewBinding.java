/*
 * Binds the four views of a meme row for ButterKnife and clears them again: the constructor finds
 * each view by id in the row and casts it to the field's type, and unbind sets each field back to
 * null.
 */
package com.jaltenor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.varunest.sparkbutton.SparkButton;
import com.jaltenor.R;

public class MemesAdapter$MemeHolder_ViewBinding implements Unbinder {
  private MemesAdapter.MemeHolder target;

  @UiThread
  public MemesAdapter$MemeHolder_ViewBinding(MemesAdapter.MemeHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, with the quoted field name in the
    // message, so the row layout must keep all four ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", SparkButton.class);
    target.img_save = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'img_save'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemesAdapter.MemeHolder target = this.target;
    // A second unbind throws; target is cleared before the fields, so the second call finds it
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.img_like = null;
    target.img_save = null;
    target.img_share = null;
  }
}
