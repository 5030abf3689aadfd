/*
 * Stand-in for ExoPlayerHelper's event listener (net.alexandroid.utils.exoplayerhelper), which no
 * registry serves. The methods are those that VideoPlayerActivity and PaginationActivity
 * implement; ExoPlayerHelper (the stand-in) says which of them it calls and when.
 */
package net.alexandroid.utils.exoplayerhelper;

public interface ExoPlayerListener {
    boolean onPlayBtnTap();

    boolean onPauseBtnTap();

    void onFullScreenBtnTap();

    void onVideoTapped();

    void onMuteStateChanged(boolean isMuted);

    void onPlayerError(String errorString);

    void createExoPlayerCalled(boolean isToPrepare);

    void releaseExoPlayerCalled();

    void onTracksChanged(int currentWindowIndex, int playerId, boolean loadingBtnVisible);

    void onLoadingStatusChanged(boolean isLoading, long bufferedPosition, int playerId);

    void onPlayerStateIdle(int playerId);

    void onPlayerBuffering(int playerId);

    void onPlayerStateEnded(int playerId);

    void onPlayerPlaying(int playerId);

    void onPlayerPaused(int playerId);

    void onVideoResumeDataLoaded(int videoIndex, long videoTimeStamp, boolean isAutoPlay);
}
