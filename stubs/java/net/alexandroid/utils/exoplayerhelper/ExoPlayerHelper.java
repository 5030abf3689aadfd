/*
 * Stand-in for ExoPlayerHelper (net.alexandroid.utils.exoplayerhelper), which no registry serves.
 * Written from this project's callers only (VideoPlayerActivity, PaginationActivity). No video is
 * decoded or drawn: the helper keeps a player state and reports it to the ExoPlayerListener.
 *
 * - createAndPrepare(): puts an ImageView filling the SimpleExoPlayerView and hands it to the
 *   ExoThumbListener (if one was set), then reports createExoPlayerCalled(prepared), where
 *   prepared means a video URL was given.
 * - onActivityStart(): after a stop released the player, creates it again (createExoPlayerCalled).
 * - onActivityResume(): with autoplay on and a prepared player that is not playing: plays,
 *   reporting onPlayerPlaying(playerId).
 * - onActivityPause() and playerPause(): a playing player pauses, reporting onPlayerPaused.
 * - onActivityStop(): pauses as above, then releases the player (releaseExoPlayerCalled).
 * - onActivityDestroy(): releases the player if it is still there.
 * - getDuration(): DURATION_MS (a fixed 30 s, since nothing is decoded) while a prepared player
 *   exists, otherwise 0.
 * While its player exists, the helper is the player that its SimpleExoPlayerView holds.
 * The playerId is a number given to each helper in the order they are built, starting at 0.
 * The controls, mute button, progress bar, repeat and live-stream settings are accepted and not
 * used; nothing is kept in the saved state.
 */
package net.alexandroid.utils.exoplayerhelper;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class ExoPlayerHelper {

    /** The duration reported for a prepared video; nothing is decoded, so it is not measured. */
    public static final long DURATION_MS = 30_000L;

    private static int nextPlayerId;

    private final int playerId;
    private final Context context;
    private final SimpleExoPlayerView view;
    private final String[] videoUrls;
    private final boolean autoPlay;
    private final ExoPlayerListener listener;
    private final ExoThumbListener thumbListener;

    private boolean created;
    private boolean playing;

    private ExoPlayerHelper(Builder builder) {
        synchronized (ExoPlayerHelper.class) {
            this.playerId = nextPlayerId++;
        }
        this.context = builder.context;
        this.view = builder.view;
        this.videoUrls = builder.videoUrls;
        this.autoPlay = builder.autoPlay;
        this.listener = builder.listener;
        this.thumbListener = builder.thumbListener;
    }

    private boolean prepared() {
        return videoUrls != null && videoUrls.length > 0 && videoUrls[0] != null
                && !videoUrls[0].isEmpty();
    }

    private void createAndPrepare() {
        if (thumbListener != null) {
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.addView(thumb, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            thumbListener.onThumbImageViewReady(thumb);
        }
        createPlayer();
    }

    private void createPlayer() {
        created = true;
        playing = false;
        view.setPlayer(this);
        if (listener != null) {
            listener.createExoPlayerCalled(prepared());
        }
    }

    private void releasePlayer() {
        created = false;
        playing = false;
        view.setPlayer(null);
        if (listener != null) {
            listener.releaseExoPlayerCalled();
        }
    }

    public long getDuration() {
        return created && prepared() ? DURATION_MS : 0L;
    }

    public void playerPause() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onPlayerPaused(playerId);
            }
        }
    }

    public void onActivityStart() {
        if (!created) {
            createPlayer();
        }
    }

    public void onActivityResume() {
        if (created && autoPlay && prepared() && !playing) {
            playing = true;
            if (listener != null) {
                listener.onPlayerPlaying(playerId);
            }
        }
    }

    public void onActivityPause() {
        playerPause();
    }

    public void onActivityStop() {
        playerPause();
        if (created) {
            releasePlayer();
        }
    }

    public void onActivityDestroy() {
        if (created) {
            releasePlayer();
        }
    }

    /** Nothing to keep: there is no playback position. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public static class Builder {
        private final Context context;
        private final SimpleExoPlayerView view;
        private String[] videoUrls;
        private boolean autoPlay;
        private ExoPlayerListener listener;
        private ExoThumbListener thumbListener;

        public Builder(Context context, SimpleExoPlayerView view) {
            this.context = context;
            this.view = view;
        }

        public Builder setVideoUrls(String... urls) {
            this.videoUrls = urls;
            return this;
        }

        public Builder setAutoPlayOn(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setExoPlayerEventsListener(ExoPlayerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setThumbImageViewEnabled(ExoThumbListener thumbListener) {
            this.thumbListener = thumbListener;
            return this;
        }

        /** Accepted and not used: nothing is kept in the saved state. */
        public Builder addSavedInstanceState(Bundle savedInstanceState) {
            return this;
        }

        /** Accepted and not used: no controls are drawn. */
        public Builder addMuteButton(boolean isMuted, boolean isMuteButtonVisible) {
            return this;
        }

        /** Accepted and not used: no controls are drawn. */
        public Builder setMuteBtnVisible() {
            return this;
        }

        /** Accepted and not used: no controls are drawn. */
        public Builder setUiControllersVisibility(boolean visible) {
            return this;
        }

        /** Accepted and not used: no progress bar is drawn. */
        public Builder addProgressBarWithColor(int color) {
            return this;
        }

        /** Accepted and not used: playback never reaches an end to repeat from. */
        public Builder setRepeatModeOn(boolean repeat) {
            return this;
        }

        /** Accepted and not used. */
        public Builder enableLiveStreamSupport() {
            return this;
        }

        public ExoPlayerHelper createAndPrepare() {
            ExoPlayerHelper helper = new ExoPlayerHelper(this);
            helper.createAndPrepare();
            return helper;
        }
    }
}
