package com.jaltenor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Wires views from a layout into a FullVideoPlayerActivity's fields by id, and clears them again
 * on unbind. The constructor holds the activity as target and fills each field with a required,
 * type-checked lookup. unbind() reverses this once: it drops the target and nulls every field.
 */
public class FullVideoPlayerActivity_ViewBinding implements Unbinder {
  private FullVideoPlayerActivity target;
  
  @UiThread
  public FullVideoPlayerActivity_ViewBinding(FullVideoPlayerActivity activity)
  {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public FullVideoPlayerActivity_ViewBinding(FullVideoPlayerActivity target, View view)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class. The
    // quoted field name is used in that error message.
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_message = Utils.findRequiredViewAsType(view, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.txt_video_download = Utils.findRequiredViewAsType(view, R.id.txt_video_download, "field 'txt_video_download'", TextView.class);
    target.img_download = Utils.findRequiredViewAsType(view, R.id.img_download, "field 'img_download'", ImageView.class);
    target.img_up = Utils.findRequiredViewAsType(view, R.id.img_up, "field 'img_up'", ImageView.class);
    target.img_facebook = Utils.findRequiredViewAsType(view, R.id.img_facebook, "field 'img_facebook'", ImageView.class);
    target.img_insta = Utils.findRequiredViewAsType(view, R.id.img_insta, "field 'img_insta'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(view, R.id.img_share, "field 'img_share'", ImageView.class);
    target.native_ad_container = Utils.findRequiredViewAsType(view, R.id.native_ad_container, "field 'native_ad_container'", LinearLayoutCompat.class);
    // The id exoPlayerView1 does not match the field name exoPlayerView. Both must stay as written
    // for the lookup to resolve.
    target.exoPlayerView = Utils.findRequiredViewAsType(view, R.id.exoPlayerView1, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.txt_video_caption = Utils.findRequiredViewAsType(view, R.id.txt_video_caption, "field 'txt_video_caption'", TextView.class);
    target.txt_video_counter = Utils.findRequiredViewAsType(view, R.id.txt_video_counter, "field 'txt_video_counter'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    FullVideoPlayerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this.target first marks the binding as released before the activity's fields are
    // nulled.
    this.target = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.txt_message = null;
    target.txt_video_download = null;
    target.img_download = null;
    target.img_up = null;
    target.img_facebook = null;
    target.img_insta = null;
    target.img_share = null;
    target.native_ad_container = null;
    target.exoPlayerView = null;
    target.txt_video_caption = null;
    target.txt_video_counter = null;
  }
}
