/*
 * Assigns a MediaHolder's image, share and delete views from its row view, and clears them on
 * unbind.
 */
package com.jaltenor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenor.R;
import com.jaltenor.utility.WrapContentDraweeView;

public class DownloadedMediaAdapter$MediaHolder_ViewBinding implements Unbinder {
  private DownloadedMediaAdapter.MediaHolder target;

  @UiThread
  public DownloadedMediaAdapter$MediaHolder_ViewBinding(DownloadedMediaAdapter.MediaHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is missing or the view is not of the
    // requested class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", WrapContentDraweeView.class);
    target.txt_share = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txt_share'", TextView.class);
    target.txt_delete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txt_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedMediaAdapter.MediaHolder target = this.target;
    // Nulling target first means any later unbind call throws here instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txt_share = null;
    target.txt_delete = null;
  }
}
