/*
 * Stand-in for ExoPlayer's old SimpleExoPlayerView (com.google.android.exoplayer2.ui), which the
 * served ExoPlayer no longer has. No video is rendered: it is a plain layout into which the
 * ExoPlayerHelper stand-in puts its thumbnail ImageView, and which holds the helper's player while
 * it exists (null before it is created and once it is released), as the real view holds its player.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SimpleExoPlayerView extends FrameLayout {

    private Object player;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Object getPlayer() {
        return player;
    }

    public void setPlayer(Object player) {
        this.player = player;
    }
}
