/*
 * Binds the XRecyclerView of a StatusSubCateActivity into its recyclerView field and nulls that
 * field on unbind, which may run only once.
 */
package com.jaltenor.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.R;

public class StatusSubCateActivity_ViewBinding implements Unbinder {
  private StatusSubCateActivity target;

  @UiThread
  public StatusSubCateActivity_ViewBinding(StatusSubCateActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusSubCateActivity_ViewBinding(StatusSubCateActivity target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is missing or is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusSubCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
