/*
 * Binds the activity's one ViewPager field to the view with id ultra_viewpager and sets it back to
 * null on unbind. The content view must be set before construction, because the default
 * constructor searches the decor view. A second unbind throws IllegalStateException.
 */
package com.jaltenor.WhatsAppStory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenor.R;

public class PaginationActivity_ViewBinding implements Unbinder {
  private PaginationActivity target;

  @UiThread
  public PaginationActivity_ViewBinding(PaginationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaginationActivity_ViewBinding(PaginationActivity target, View source) {
    this.target = target;

    // The field name viewpager differs from the id ultra_viewpager. The error text for a missing
    // or mistyped view names the field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaginationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
