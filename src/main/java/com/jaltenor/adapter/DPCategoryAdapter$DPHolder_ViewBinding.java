/*
 * Looks up a DPHolder's click area, card, image and title views in its row view, assigns them to
 * its fields, and nulls them again on unbind.
 */
package com.jaltenor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltenor.R;

public class DPCategoryAdapter$DPHolder_ViewBinding implements Unbinder {
  private DPCategoryAdapter.DPHolder target;

  @UiThread
  public DPCategoryAdapter$DPHolder_ViewBinding(DPCategoryAdapter.DPHolder target, View source) {
    this.target = target;

    // A missing ID or a view of another class makes this throw with the quoted field name, so the
    // row layout must supply all four views.
    target.rl_click = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DPCategoryAdapter.DPHolder target = this.target;
    // The first unbind clears the reference stored by the constructor, so a second call finds
    // target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_click = null;
    target.cardView = null;
    target.image = null;
    target.txt_title = null;
  }
}
