/*
 * Fills MoreAppFragment's four bound view fields by id when ButterKnife.bind runs in its
 * onCreateView, throwing if a view is missing or of another type; unbind clears them again.
 */
package com.jaltenor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jaltenor.R;

public class MoreAppFragment_ViewBinding implements Unbinder {
  private MoreAppFragment target;

  @UiThread
  public MoreAppFragment_ViewBinding(MoreAppFragment target, View source) {
    this.target = target;

    // The fragment uses these fields right after binding, in the banner setup and setListView, so
    // each lookup has to succeed first.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.adViewContainer = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
