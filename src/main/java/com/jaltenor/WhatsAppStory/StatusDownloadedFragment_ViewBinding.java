/*
 * Binds five views from a fragment's layout into the fields of a StatusDownloadedFragment and
 * later clears them. The constructor looks up each view by resource ID inside the given root view
 * and casts it to the field's type. unbind drops the target reference and nulls the same fields,
 * and it can succeed only once per binding.
 */
package com.jaltenor.WhatsAppStory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.jaltenor.R;

public class StatusDownloadedFragment_ViewBinding implements Unbinder {
  private StatusDownloadedFragment target;

  @UiThread
  public StatusDownloadedFragment_ViewBinding(StatusDownloadedFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing from source or the view
    // has another class, so the layout must hold all five views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusDownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.txt_message = null;
    target.adViewContainer = null;
    target.adView = null;
  }
}
