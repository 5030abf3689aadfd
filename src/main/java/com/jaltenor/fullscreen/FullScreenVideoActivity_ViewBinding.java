/*
 * Connects FullScreenVideoActivity's annotated view fields to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one accepts any root view.
 */
package com.jaltenor.fullscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.R;

public class FullScreenVideoActivity_ViewBinding implements Unbinder {
  private FullScreenVideoActivity target;

  @UiThread
  public FullScreenVideoActivity_ViewBinding(FullScreenVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenVideoActivity_ViewBinding(FullScreenVideoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws instead of
    // leaving the field null.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenVideoActivity target = this.target;
    // unbind works once. A second call throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.xRecyclerView = null;
    target.toolbar = null;
    target.progressBar = null;
    target.txt_message = null;
    target.adView = null;
    target.adViewContainer = null;
  }
}
