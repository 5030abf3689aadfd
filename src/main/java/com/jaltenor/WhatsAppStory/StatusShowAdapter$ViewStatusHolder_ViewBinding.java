/*
 * Fills a ViewStatusHolder's image, card and play-icon fields from its row view, and nulls them
 * again on unbind.
 */
package com.jaltenor.WhatsAppStory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenor.R;
import com.jaltenor.utility.WrapContentDraweeView;

public class StatusShowAdapter$ViewStatusHolder_ViewBinding implements Unbinder {
  private StatusShowAdapter.ViewStatusHolder target;

  @UiThread
  public StatusShowAdapter$ViewStatusHolder_ViewBinding(StatusShowAdapter.ViewStatusHolder target,
      View source) {
    this.target = target;

    // The view under this ID must be a WrapContentDraweeView; a missing ID or another view class
    // makes the lookup throw with the field name in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", WrapContentDraweeView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusShowAdapter.ViewStatusHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws here instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cardView = null;
    target.img_play = null;
  }
}
