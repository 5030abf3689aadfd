/*
 * Binds the three views of a more-apps row for ButterKnife and clears them again: the constructor
 * finds each view by id in the row and casts it to the field's type, and unbind sets each field
 * back to null.
 */
package com.jaltenor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltenor.R;

public class MoreAppAdapter$AppHolder_ViewBinding implements Unbinder {
  private MoreAppAdapter.AppHolder target;

  @UiThread
  public MoreAppAdapter$AppHolder_ViewBinding(MoreAppAdapter.AppHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type.
    target.ll_app = Utils.findRequiredViewAsType(source, R.id.ll_app, "field 'll_app'", LinearLayout.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", SimpleDraweeView.class);
    target.txt_app_name = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txt_app_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppAdapter.AppHolder target = this.target;
    // Unbinding twice throws, since the first call clears target before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_app = null;
    target.img_icon = null;
    target.txt_app_name = null;
  }
}
