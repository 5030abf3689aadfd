/*
 * Shows a full-screen, swipeable pager of saved status items, opening at the index passed in the
 * intent. Each page is built on demand by the InitItem callback. Items flagged as images get an
 * ImageView loaded from the local file path, and all others get a player view prepared through
 * setUpPlayer. Each video page's player is kept in players until its page is removed, which
 * releases it; the lifecycle methods forward to every player kept. The most recently prepared
 * one is also kept in mExoPlayerHelper, whose state is saved.
 * Opened from the recent list (from=recent), it offers a save of the page on screen.
 */
package com.jaltenor.WhatsAppStory;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jaltenor.BaseActivity;
import com.jaltenor.R;
import com.jaltenor.utility.Helper;
import com.jaltenor.utility.StatusState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.alexandroid.utils.exoplayerhelper.ExoPlayerHelper;
import net.alexandroid.utils.exoplayerhelper.ExoPlayerListener;
import net.alexandroid.utils.exoplayerhelper.ExoThumbListener;

public class PaginationActivity extends BaseActivity {
    @BindView(R.id.ultra_viewpager)
    ViewPager viewpager;
    private List<StatusState> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that setUpPlayer can pass it to each player builder. It is null on a fresh
        // start.
        this.savedInstanceState = savedInstanceState;
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pagination);
        ButterKnife.bind(this);

        Intent in = getIntent();
        // The sender must put a List of StatusState under "data" and the start index under "pos".
        // The index defaults to 0 when absent.
        list = (List<StatusState>) in.getSerializableExtra("data");
        int position = in.getIntExtra("pos", 0);
        final PagerUltraPagerAdapter pagerUltraPagerAdapter = new PagerUltraPagerAdapter(getApplicationContext(), list);
        viewpager.offsetLeftAndRight(0);
        viewpager.offsetTopAndBottom(0);
        viewpager.setAdapter(pagerUltraPagerAdapter);
        // This runs after setAdapter, so ViewPager can clamp the index to the page count. For
        // example, with 5 items and pos 7, page 4 is shown.
        viewpager.setCurrentItem(position);

        // The callback must be in place before the pager builds its first page, because
        // instantiateItem calls it unguarded.
        pagerUltraPagerAdapter.setInitItem(new PagerUltraPagerAdapter.InitItem() {
            @Override
            public RelativeLayout init(ViewGroup container, int position) {
                RelativeLayout pageView;

                // isHasImage picks the page type: true inflates item_pager with an ImageView, and
                // false inflates item_pager_video with a player view.
                if (list.get(position).isHasImage()) {
                    Helper.d("Image");
                    // Inflated with no parent, so the page is attached to the container explicitly
                    // further down.
                    pageView = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager, null);
                    ImageView imageView = pageView.findViewById(R.id.image);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageURI(Uri.fromFile(
                            new File(list.get(position).getUrl())
                    ));
                } else {
                    Helper.d("video");
                    pageView = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_video, null);
                    SimpleExoPlayerView simpleExoPlayerView = pageView.findViewById(R.id.simpleExoPlayerView);
                    simpleExoPlayerView.setVisibility(View.VISIBLE);
                    // Each call replaces mExoPlayerHelper. The field therefore refers to the
                    // latest video page built, which need not be the page on screen when
                    // neighbouring pages are built ahead of time; players keeps each page's own.
                    setUpPlayer(simpleExoPlayerView, list.get(position).getUrl());
                    players.put(pageView, mExoPlayerHelper);
                }
                // The page is attached here because the adapter only returns what this callback
                // gives it.
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void remove(ViewGroup container, int position, Object object) {
                Helper.d("REMOVE");
                // The object is the RelativeLayout returned by init, so the cast holds.
                RelativeLayout pageView = (RelativeLayout) object;
                container.removeView(pageView);
                // A destroyed video page's own player is released with it.
                ExoPlayerHelper helper = players.remove(pageView);
                if (helper != null) {
                    helper.onActivityDestroy();
                }
            }
        });


        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if ("recent".equals(in.getStringExtra("from"))) {
            View txtSave = findViewById(R.id.txt_save);
            txtSave.setVisibility(View.VISIBLE);
            txtSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveStory(list.get(viewpager.getCurrentItem()));
                }
            });
        }
    }

    /**
     * Copies the story into the saved-stories folder; one saved before is reported, not copied.
     */
    private void saveStory(StatusState item) {
        final boolean[] saved = {true};
        SaveImageFromStory saveImageFromStory = new SaveImageFromStory();
        saveImageFromStory.checkDownloadFile(new SaveImageFromStory.DownloadFile() {
            @Override
            public void alreadyDownload() {
                saved[0] = false;
                Toast.makeText(PaginationActivity.this, R.string.str_already_download, Toast.LENGTH_SHORT).show();
            }
        });
        try {
            saveImageFromStory.saveStory(item);
            if (saved[0]) {
                Toast.makeText(this, R.string.str_download_message, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.str_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    private Bundle savedInstanceState;
    private ExoPlayerHelper mExoPlayerHelper;
    private Map<Object, ExoPlayerHelper> players = new HashMap<>();

    /**
     * Builds and prepares a player for one local file with no autoplay, no repeat, controls
     * visible, a progress bar in colorPrimaryDark, and a thumbnail taken from the video itself.
     * The result is stored in mExoPlayerHelper, replacing any earlier helper.
     */
    private void setUpPlayer(SimpleExoPlayerView simpleExoPlayerView, final String url) {
        Helper.d("setUpPlayer");

        mExoPlayerHelper = new ExoPlayerHelper.Builder(this, simpleExoPlayerView)
                .addMuteButton(false, false)
                .setUiControllersVisibility(true)
                .setRepeatModeOn(false)
                .setAutoPlayOn(false)
                .setVideoUrls(url)
                .setExoPlayerEventsListener(new ExoPlayerListener() {
                    @Override
                    public boolean onPlayBtnTap() {
                        return false;
                    }

                    @Override
                    public boolean onPauseBtnTap() {
                        return false;
                    }

                    @Override
                    public void onFullScreenBtnTap() {

                    }

                    @Override
                    public void onVideoTapped() {

                    }

                    @Override
                    public void onMuteStateChanged(boolean b) {

                    }

                    @Override
                    public void onPlayerError(String err) {
                        // Player errors are only logged, and the page is left as it is.
                        Log.e("TAG_", "Error:-> " + err);
                    }

                    @Override
                    public void releaseExoPlayerCalled() {

                    }

                    @Override
                    public void createExoPlayerCalled(boolean b) {

                    }

                    @Override
                    public void onTracksChanged(int i, int i1, boolean b) {

                    }

                    @Override
                    public void onLoadingStatusChanged(boolean b, long l, int i) {

                    }

                    @Override
                    public void onPlayerStateIdle(int i) {

                    }

                    @Override
                    public void onPlayerBuffering(int i) {

                    }

                    @Override
                    public void onPlayerStateEnded(int i) {

                    }

                    @Override
                    public void onPlayerPlaying(int i) {

                    }

                    @Override
                    public void onPlayerPaused(int i) {

                    }

                    @Override
                    public void onVideoResumeDataLoaded(int i, long l, boolean b) {

                    }
                })
                .addSavedInstanceState(savedInstanceState)
                .setThumbImageViewEnabled(new ExoThumbListener() {
                    @Override
                    public void onThumbImageViewReady(ImageView imageView) {
                            // ThumbnailUtils.createVideoThumbnail returns null when the file
                            // cannot be decoded, in which case the image view gets no bitmap.
                            imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(new File(url).getAbsolutePath(),
                                    MediaStore.Images.Thumbnails.MINI_KIND));
                    }
                })
                .addProgressBarWithColor(getResources().getColor(R.color.colorPrimaryDark))
                .setMuteBtnVisible()
                .createAndPrepare();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the current helper's state is saved. The null check covers the case where no video
        // page has been built.
        if (mExoPlayerHelper != null) {
            mExoPlayerHelper.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle method calls the superclass first and then forwards to every page's
        // player, which keeps them in step with the activity.
        for (ExoPlayerHelper helper : players.values()) {
            helper.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ExoPlayerHelper helper : players.values()) {
            helper.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ExoPlayerHelper helper : players.values()) {
            helper.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ExoPlayerHelper helper : players.values()) {
            helper.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ExoPlayerHelper helper : players.values()) {
            helper.onActivityDestroy();
        }
    }
}
