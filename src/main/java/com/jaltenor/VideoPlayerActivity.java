/*
 * Plays one media item in a video view, shows its caption with its view and download counts
 * rounded, and lists related items in a horizontal strip fetched from the server. The launching
 * intent supplies the item and, unless it came from search, the category used for the related list
 * and for server reports. Share and download buttons first look for a local copy in the download
 * folder. If none exists they fetch the file, report a download to the server, and then hand a
 * file Uri to a chosen or fixed target app. The player helper is built in onCreate, every later
 * lifecycle callback forwards to it, and each playing event posts a view report.
 */
package com.jaltenor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jaltenor.adapter.VideoListAdapter;
import com.jaltenor.network.API;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.ServerResponse;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.pojo.media.MediaResponse;
import com.jaltenor.utility.DownloadHelper;
import com.jaltenor.utility.DownloadedMedia;
import com.jaltenor.utility.Helper;
import com.jaltenor.utility.ShareIteam;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.alexandroid.utils.exoplayerhelper.ExoPlayerHelper;
import net.alexandroid.utils.exoplayerhelper.ExoPlayerListener;
import net.alexandroid.utils.exoplayerhelper.ExoThumbListener;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as the player's event listener; only the playing and error events do any work, and the
 * remaining callbacks are left empty.
 */
public class VideoPlayerActivity extends BaseActivity implements ExoPlayerListener {
    @BindView(R.id.exoPlayerView1)
    SimpleExoPlayerView exoPlayerView;

    @BindView(R.id.txt_video_caption)
    TextView txt_video_caption;

    @BindView(R.id.txt_video_counter)
    TextView txt_video_counter;

    @BindView(R.id.txt_video_download)
    TextView txt_video_download;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.img_up)
    ImageView img_up;

    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.img_facebook)
    ImageView img_facebook;

    @BindView(R.id.img_download)
    ImageView img_download;

    @BindView(R.id.img_insta)
    ImageView img_insta;

    @BindView(R.id.txt_message)
    TextView txt_message;

    @BindView(R.id.native_ad_container)
    LinearLayoutCompat native_ad_container;

    /**
     * Created in setUpPlayer during onCreate; the lifecycle methods below dereference it, so it
     * must exist before onStart runs.
     */
    private ExoPlayerHelper mExoPlayerHelper;
    /**
     * Video address copied from the item in onCreate and handed to the player helper as its only
     * URL.
     */
    private String url;
    /**
     * Absolute path of the file most recently prepared for sharing, built as the reported folder
     * path plus "/" plus the item's file name.
     */
    private String shareUrl = "";
    /**
     * Request code sent with the share buttons' storage permission requests; the download button
     * sends 100, which onRequestPermissionsResult answers.
     */
    private static final int REQUEST_CODE = 1010;
    /**
     * Bound to the same folder name that every ShareIteam and DownloadHelper call here passes, so
     * getFile() lists exactly the files those downloads write.
     */
    private DownloadedMedia media = new DownloadedMedia("Video-VideoStatusForYou");
    /**
     * Backing list shared with the adapter; getRandomMedia changes it in place and then notifies
     * the adapter, so the field must keep pointing at this same instance.
     */
    private List<MediaDataItem> list = new ArrayList<>();
    /**
     * Kept so setUpPlayer can hand the restored state to the player helper after the activity is
     * recreated.
     */
    private Bundle savedInstanceState;
    private VideoListAdapter adapter;
    /**
     * These stay empty when the screen is launched from search; they are sent as-is in the
     * related-media and download requests and forwarded when another item is opened.
     */
    private String cateType = "", cateId = "", title = "";
    /**
     * Item being shown, read from the intent; it must be non-null, since nearly every method here
     * dereferences it.
     */
    private MediaDataItem item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);


        nativeAds(native_ad_container);
        this.savedInstanceState = savedInstanceState;
        txt_message.setVisibility(View.GONE);
        // The adapter receives the same list instance that getRandomMedia fills later, so no new
        // adapter is needed when results arrive.
        adapter = new VideoListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        // The "from" extra is required, because a missing extra gives null and this call throws.
        // Both branches read the item and title, but only non-search launches also carry the
        // category type and id.
        if (from.equals("search")) {
            item = (MediaDataItem) intent.getSerializableExtra("data");
            title = intent.getStringExtra("title");

        } else {
            item = (MediaDataItem) intent.getSerializableExtra("data");
            title = intent.getStringExtra("title");
            cateType = intent.getStringExtra("cateType");
            cateId = intent.getStringExtra("cateId");
        }


        url = item.getFileUrl();
        txt_video_caption.setText(item.getVideoCaption());
        // Set here with the raw count, then overwritten a few steps below by the rounded form.
        txt_video_counter.setText(item.getViewCounter());

        // Marks the item as downloaded when a file with the same name already exists in the
        // download folder. A null listing leaves the default icon.
        File[] files = getFile();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.equals(item.getFileName())) {
                    img_download.setImageResource(R.drawable.ic_downloaded);
                    break;
                }
            }
        }


        // Both counters arrive as strings and must parse as whole numbers; otherwise
        // NumberFormatException ends onCreate.
        long view_counter = Long.parseLong(item.getViewCounter());
        long download_counter = Long.parseLong(item.getDownloadCounter());

        // Counts from 1000 up are shown in thousands using integer division, so 1999 becomes "1k"
        // and 25400 becomes "25k". Smaller counts, such as 999, are shown unchanged.
        if (view_counter >= 1000) {
            txt_video_counter.setText(view_counter / 1000 + "k");
        } else {
            txt_video_counter.setText(item.getViewCounter());
        }

        if (download_counter >= 1000) {
            txt_video_download.setText(download_counter / 1000 + "k");
        } else {
            txt_video_download.setText(item.getDownloadCounter());
        }


        // Tapping a related item opens a fresh player for it with this screen's category and
        // title. Its "from" is set to "list", so the new screen also loads a related list. This
        // screen then finishes, so only one player stays on the back stack.
        adapter.setClick(new VideoListAdapter.Click() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
                intent.putExtra("cateType", cateType);
                intent.putExtra("data", list.get(position));
                intent.putExtra("cateId", cateId);
                intent.putExtra("title", title);
                intent.putExtra("from", "list");
                startActivity(intent);
                finish();
            }
        });

        // Shares to one fixed target package. On Android 6 and later, when the permission branch
        // is taken, the button only asks for permission and the user has to tap again. hasShare
        // deals with an existing local copy; otherwise the file is fetched for sharing and a
        // download is reported to the server.
        img_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkSelfPermission and requestPermissions exist only from Android 6, so this
                // block is guarded by the version test.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                        return;
                    }
                }

                // hasShare returns true when it found the local file and already tried the share,
                // so nothing is fetched in that case.
                if (hasShare("com.whatsapp")) {
                    return;
                }

                //Download for share
                final ShareIteam iteam = new ShareIteam(item.getFileUrl(), "Video-VideoStatusForYou", item.getFileName(), VideoPlayerActivity.this);
                iteam.startDownload();
                // Download for local data
                download();

                // On success the callback builds the full file path from the folder it receives
                // and the item's file name, then sends it straight to the target package, so a
                // missing app shows the not-found toast. On fail it shows a retry toast.
                iteam.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
                    @Override
                    @SuppressLint("NewApi")
                    public void success(String path) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        builder.detectFileUriExposure();
                        StrictMode.setVmPolicy(builder.build());
                        shareUrl = path + "/" + item.getFileName();

                        Helper.d("URL:-> " + shareUrl);

                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareUrl)));
                            shareIntent.setPackage("com.whatsapp");
                            VideoPlayerActivity.this.startActivity(shareIntent);
                        } catch (Exception e) {
                            Toast.makeText(VideoPlayerActivity.this, "What'sApp app is not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail() {
                        Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        // Same flow as the first share button, aimed at a different fixed package. Here the
        // download report is sent before the file fetch starts.
        img_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                        return;
                    }
                }
                if (hasShare("com.instagram.android")) {
                    return;
                }

                download();

                final ShareIteam iteam = new ShareIteam(item.getFileUrl(), "Video-VideoStatusForYou", item.getFileName(), VideoPlayerActivity.this);
                iteam.startDownload();
                iteam.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
                    @Override
                    @SuppressLint("NewApi")
                    public void success(String path) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        builder.detectFileUriExposure();
                        StrictMode.setVmPolicy(builder.build());
                        shareUrl = path + "/" + item.getFileName();
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareUrl)));
                            shareIntent.setPackage("com.instagram.android");
                            VideoPlayerActivity.this.startActivity(shareIntent);
                        } catch (Exception e) {
                            Toast.makeText(VideoPlayerActivity.this, "Instagram app is not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail() {
                        Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });
        // General share with no fixed package. A local copy is shared straight from the download
        // folder through a chooser, and the method returns early. Only when no copy exists is the
        // file fetched and the download reported, and the downloaded icon is set once the file
        // arrives.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                        return;
                    }
                }

                File[] files = getFile();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        if (name.equals(item.getFileName())) {
                            // The path is rebuilt from the folder returned by the media helper
                            // plus the listed name, which equals the item's file name at this
                            // point.
                            String localPath = media.getPath("Video-VideoStatusForYou").getAbsolutePath();
                            localPath = localPath + "/" + name;

                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            builder.detectFileUriExposure();
                            StrictMode.setVmPolicy(builder.build());
                            Helper.d("File url " + name);

                            final Intent shareIntent = new Intent(Intent.ACTION_SEND);

                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localPath)));
                            startActivity(Intent.createChooser(shareIntent, "Share Image"));
                            return;

                        }
                    }
                }

                download();
                final ShareIteam iteam = new ShareIteam(item.getFileUrl(), "Video-VideoStatusForYou", item.getFileName(), VideoPlayerActivity.this);
                iteam.startDownload();
                iteam.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
                    @Override
                    public void success(String path) {

                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        builder.detectFileUriExposure();
                        StrictMode.setVmPolicy(builder.build());

                        // The fetched file now sits in the download folder, so the icon is
                        // switched to match what the scan in onCreate would show on the next
                        // launch.
                        img_download.setImageResource(R.drawable.ic_downloaded);
                        shareUrl = path + "/" + item.getFileName();
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareUrl)));
                            VideoPlayerActivity.this.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                        } catch (Exception e) {
                            Toast.makeText(VideoPlayerActivity.this, "Try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void fail() {
                        Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });

        // Same flow as the other fixed-target share buttons. Success starts the share intent
        // directly without a chooser, so a missing app surfaces as an exception in the catch
        // block.
        img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                        return;
                    }
                }
                if (hasShare("com.facebook.katana")) {
                    return;
                }

                download();

                final ShareIteam iteam = new ShareIteam(item.getFileUrl(), "Video-VideoStatusForYou", item.getFileName(), VideoPlayerActivity.this);
                iteam.startDownload();
                iteam.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
                    @Override
                    @SuppressLint("NewApi")
                    public void success(String path) {
                        shareUrl = path + "/" + item.getFileName();
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        builder.detectFileUriExposure();
                        StrictMode.setVmPolicy(builder.build());
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareUrl)));
                            shareIntent.setPackage("com.facebook.katana");
                            VideoPlayerActivity.this.startActivity(shareIntent);
                        } catch (Exception e) {
                            Toast.makeText(VideoPlayerActivity.this, "Facebook app is not found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail() {
                        Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });

        // Saves the file without sharing it. Permission is checked first. If a local copy exists,
        // the button shows the already-downloaded message and stops, so an item already on disk is
        // not fetched again through this button.
        img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        return;
                    }
                }
                File[] files = getFile();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        if (name.equals(item.getFileName())) {
                            String message = getResources().getString(R.string.str_already_download);
                            Toast.makeText(VideoPlayerActivity.this, message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // Below Android 6, downloadInit runs directly. On later versions it runs unless
                // the permission request branch is taken, in which case it runs once access is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        return;
                    } else {
                        downloadInit();
                    }
                } else {
                    downloadInit();
                }
            }
        });


        // The player is set up on every launch. The related list is fetched only for non-search
        // launches; search launches just hide the spinner because no category is known.
        setUpPlayer();
        if (!from.equals("search")) {
            getRandomMedia();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the player helper with repeat, autoplay, visible controls, a mute button and a
     * progress bar in the dark primary color. It passes the saved state so playback can resume
     * after recreation. The thumbnail listener fills the helper's thumbnail view from the item's
     * thumbnail URL.
     */
    private void setUpPlayer() {
        mExoPlayerHelper = new ExoPlayerHelper.Builder(this, exoPlayerView).addMuteButton(false, false).setUiControllersVisibility(true).setRepeatModeOn(true).setAutoPlayOn(true).setVideoUrls(url).setExoPlayerEventsListener(this).addSavedInstanceState(savedInstanceState).setThumbImageViewEnabled(new ExoThumbListener() {

            @Override
            public void onThumbImageViewReady(final ImageView thumbImageView) {

                // The thumbnail is fetched and decoded on a thread of its own, so a slow network
                // does not hold up the screen, and the bitmap is set on the main thread. permitAll
                // lifts StrictMode thread checks. On a bad URL or a failed read, the stack trace is
                // printed and no bitmap is set.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try (InputStream in = new URL(item.getFileUrlThumb()).openConnection().getInputStream()) {
                            final Bitmap bitmap = BitmapFactory.decodeStream(in);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    thumbImageView.setImageBitmap(bitmap);
                                }
                            });
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }).enableLiveStreamSupport().addProgressBarWithColor(getResources().getColor(R.color.colorPrimaryDark)).setMuteBtnVisible().createAndPrepare();
    }


    /**
     * Runs whenever the helper reports playback. The duration is only logged, and each playing
     * event posts another view report through view().
     */
    @Override
    public void onPlayerPlaying(int playerId) {
        Helper.d("Duration " + mExoPlayerHelper.getDuration());
        long millis = mExoPlayerHelper.getDuration();
        // Splits milliseconds into whole hours, leftover minutes and leftover seconds. For
        // example, 3725000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
        // formatted as "01:02:05".
        String durationFormat = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        Helper.d("Duration " + durationFormat);
        view();
    }


    /**
     * A playback error pauses the player through the helper rather than tearing it down.
     */
    @Override
    public void onPlayerError(String s) {
        mExoPlayerHelper.onActivityPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each lifecycle step calls the superclass first and then forwards to the helper, so playback
     * starts, pauses, stops and is released together with the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mExoPlayerHelper.onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mExoPlayerHelper.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mExoPlayerHelper.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mExoPlayerHelper.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mExoPlayerHelper.onActivityDestroy();
    }


    @Override
    public void createExoPlayerCalled(boolean b) {

    }

    @Override
    public void releaseExoPlayerCalled() {

    }


    @Override
    public boolean onPlayBtnTap() {
        return false;
    }

    @Override
    public boolean onPauseBtnTap() {
        return false;
    }


    @Override
    public void onPlayerStateIdle(int playerId) {
            /* NOT USED BUT AVAILABLE */
    }


    @Override
    public void onPlayerPaused(int playerId) {
            /* NOT USED BUT AVAILABLE */
    }

    @Override
    public void onPlayerBuffering(int playerId) {
            /* NOT USED BUT AVAILABLE */
    }

    @Override
    public void onPlayerStateEnded(int playerId) {
            /* NOT USED BUT AVAILABLE */
    }


    @Override
    public void onMuteStateChanged(boolean v) {
            /* NOT USED BUT AVAILABLE */
    }


    @Override
    public void onFullScreenBtnTap() {
            /* NOT USED BUT AVAILABLE */
    }

    @Override
    public void onLoadingStatusChanged(boolean b, long timeActual, int playerId) {
            /* NOT USED BUT AVAILABLE */
    }

    @Override
    public void onVideoResumeDataLoaded(int videoIndex, long videoTimeStamp, boolean resizeModeInt) {
            /* NOT USED BUT AVAILABLE */
    }

    @Override
    public void onTracksChanged(int exoMediaIndex, int playerId, boolean loadingBtnVisible) {
            /* NOT USED BUT AVAILABLE */
    }

    @Override
    public void onVideoTapped() {
            /* NOT USED BUT AVAILABLE */
    }

    /**
     * Reports one view of the current item to the server, keyed by the device id, with a fixed
     * category type API.VIDEO and isView "1". The result is only logged.
     */
    private void view() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "mediaView");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("mediaId", item.getId());
        map.put("categoryType", String.valueOf(API.VIDEO));
        map.put("isView", "1");

        RetroClient.getApi(getApplicationContext()).view(map).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                Helper.printUrl(call);
                if (response.isSuccessful()) {
                    // body() is read only on a successful response, where it is expected to be
                    // non-null.
                    Helper.d("Status : " + response.body().getStatus() + " || Message " + response.body().getMessage());

                } else {
                    Helper.d("Response is false");
                }

            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
            }
        });
    }

    /**
     * Reports a download to the server, then saves the file into the download folder under the
     * item's file name, so later getFile() scans find it. On completion it shows the saved message
     * and switches the icon; on error it shows a retry message. The status listener is attached
     * before startDownload is called.
     */
    private void downloadInit() {
        download();
        DownloadHelper helper = new DownloadHelper(item.getFileUrl(), "Video-VideoStatusForYou", item.getFileName(), VideoPlayerActivity.this);
        helper.setDownloadStatus(new DownloadHelper.DownloadStatus() {
            @Override
            public void done() {
                String message = getResources().getString(R.string.str_download_message);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                img_download.setImageResource(R.drawable.ic_downloaded);
            }

            @Override
            public void error(ANError error) {
                String message = getResources().getString(R.string.str_try_again);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
        helper.startDownload();
    }

    /**
     * Only request code 100, the download button's, is handled; when its first result is granted,
     * the download starts. Other codes fall through and are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100: {
                // First permission granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    downloadInit();
                }
            }

            break;
        }

    }

    /**
     * Loads related media for this screen's category type and id. Status 1 replaces the list
     * contents. Any other status, and any network failure, shows the not-found message. A
     * non-successful HTTP response only hides the spinner.
     */
    private void getRandomMedia() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaRadom");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", cateType);
        map.put("categoryId", cateId);

        RetroClient.getApi(getApplicationContext()).getRandomMedia(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        List<MediaDataItem> data = response.body().getData();
                        // Clearing and then adding into the same list keeps the adapter's
                        // reference valid before it is notified.
                        list.clear();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        txt_message.setVisibility(View.VISIBLE);
                        txt_message.setText(getResources().getString(R.string.str_no_found));
                    }
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                progressBar.setVisibility(View.GONE);
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
            }
        });
    }

    /**
     * Wraps the base context so the font library applies its fonts to views inflated by this
     * activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Lists the files in the download folder, or null when the helper has no listing; every caller
     * here checks for null before looping.
     */
    private File[] getFile() {
        return media.getFilesList();
    }

    /**
     * Shares an existing local copy of the item directly to the given package. It returns true
     * when a file named like the item exists in the download folder, whether or not the share
     * could start. It returns false when there is no such file or no listing, which tells the
     * caller to fetch the file instead.
     */
    @SuppressLint("NewApi")
    public boolean hasShare(String appName) {
        final File[] files = getFile();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.equals(item.getFileName())) {
                    String localPath = media.getPath("Video-VideoStatusForYou").getAbsolutePath();
                    localPath = localPath + "/" + name;
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    builder.detectFileUriExposure();
                    StrictMode.setVmPolicy(builder.build());
                    Helper.d("File url " + name);
                    // The file was found locally, so the icon is set to downloaded here as well,
                    // in case the scan in onCreate ran before the file existed.
                    img_download.setImageResource(R.drawable.ic_downloaded);
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localPath)));
                        shareIntent.setPackage(appName);
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "App is not found", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }


    /**
     * Reports one download of the current item, with this screen's category type, to the server.
     * Every share and download path calls it before or around fetching, and the response is only
     * logged.
     */
    public void download() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "mediaDownload");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("mediaId", item.getId());
        map.put("downloadCounter", "1");
        map.put("categoryType", cateType);

        RetroClient.getApi(getApplicationContext()).mediaDownload(map).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                Helper.printUrl(call);

                if (response.isSuccessful()) {
                    response.body();
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
            }
        });

    }

    /**
     * Builds a Retrofit service for any base URL with a default OkHttp client and no converter
     * factory. Interface methods on the created service are therefore limited to types Retrofit
     * handles without a converter.
     */
    public <T> T createService(Class<T> serviceClass, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(new OkHttpClient.Builder().build());
        return builder.build().create(serviceClass);
    }

    private void getDownload() {

    }
}
