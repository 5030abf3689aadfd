package com.jaltenor;

/**
 * The video player under the name the full-screen video list opens. ButterKnife finds the
 * checked-in FullVideoPlayerActivity_ViewBinding by this class's name; it binds the same fields.
 */
public class FullVideoPlayerActivity extends VideoPlayerActivity {
}
