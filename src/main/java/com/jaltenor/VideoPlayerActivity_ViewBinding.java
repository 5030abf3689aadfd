/*
 * Connects the player screen's thirteen views to fields of VideoPlayerActivity by id, and releases
 * them on unbind. The binding holds the activity only between construction and unbind. After
 * unbind the activity's view fields are null and must not be used.
 */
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

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is not found or the view is not of the given
    // class; the quoted string names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.txt_video_download = Utils.findRequiredViewAsType(source, R.id.txt_video_download, "field 'txt_video_download'", TextView.class);
    target.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    target.img_up = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'img_up'", ImageView.class);
    target.img_facebook = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'img_facebook'", ImageView.class);
    target.img_insta = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'img_insta'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    // The layout id exoPlayerView1 feeds the field exoPlayerView; the names differ, so renaming
    // either side must be matched here.
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView1, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    // The container must be a LinearLayoutCompat in the layout, or the lookup throws.
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", LinearLayoutCompat.class);
    target.txt_video_caption = Utils.findRequiredViewAsType(source, R.id.txt_video_caption, "field 'txt_video_caption'", TextView.class);
    target.txt_video_counter = Utils.findRequiredViewAsType(source, R.id.txt_video_counter, "field 'txt_video_counter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the activity.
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
    target.exoPlayerView = null;
    target.native_ad_container = null;
    target.txt_video_caption = null;
    target.txt_video_counter = null;
  }
}
