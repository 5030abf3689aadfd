/*
 * Looks up each view that StatusListActivity marks with @BindView inside a root view and assigns
 * it to the matching field. unbind clears those fields again. The one-argument constructor uses
 * the activity's window decor view as the root, and the binding keeps the target only until unbind
 * runs.
 */
package com.jaltenor.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.R;

public class StatusListActivity_ViewBinding implements Unbinder {
  private StatusListActivity target;

  @UiThread
  public StatusListActivity_ViewBinding(StatusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusListActivity_ViewBinding(StatusListActivity target, View source) {
    this.target = target;

    // Each lookup is by id with a description string naming the field, and the result is typed to
    // the field's class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  /**
   * Clears the activity's view fields and forgets the target, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.progressBar = null;
    target.txt_message = null;
    target.adView = null;
  }
}
