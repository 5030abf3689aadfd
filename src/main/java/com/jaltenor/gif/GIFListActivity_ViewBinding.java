/*
 * Assigns GIFListActivity's four annotated view fields from a root view and clears them on unbind.
 * The one-argument constructor uses the activity window's decor view as that root.
 */
package com.jaltenor.gif;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenor.R;

public class GIFListActivity_ViewBinding implements Unbinder {
  private GIFListActivity target;

  @UiThread
  public GIFListActivity_ViewBinding(GIFListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GIFListActivity_ViewBinding(GIFListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so all four fields
    // are non-null once the constructor returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GIFListActivity target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.recyclerView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.txt_message = null;
  }
}
