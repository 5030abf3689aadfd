/*
 * Lists the media items of the category passed in the launching intent under "data", fetches them
 * from the server page by page, and lets each row be liked, copied, saved or shared as an image.
 * The initial load, pull-to-refresh and load-more all send the same request and process the reply
 * the same way. Each inserts one ad placeholder at index 9, flags items whose PNG is already in
 * the download folder, appends the rows to list with matching false flags in booleanList, and then
 * notifies the adapter. Refresh resets the page counter and load-more advances it. Save and share
 * draw the tapped row's FrameLayout into a bitmap, write it as fileName.png under external
 * storage, and then show a toast or open a share chooser.
 */
package com.jaltenor.status;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.varunest.sparkbutton.SparkButton;
import com.jaltenor.BaseActivity;
import com.jaltenor.R;
import com.jaltenor.adapter.StatusListAdapter;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.ServerResponse;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.pojo.media.MediaResponse;
import com.jaltenor.utility.DownloadHelper;
import com.jaltenor.utility.DownloadedMedia;
import com.jaltenor.utility.Helper;
import com.jaltenor.utility.ShareIteam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StatusListActivity extends BaseActivity {

    /**
     * Rows shown by the adapter, mixing server items and ad placeholders; it is mutated only on
     * the main thread inside Retrofit callbacks, and each mutation is followed by
     * notifyDataSetChanged.
     */
    private List<MediaDataItem> list = new ArrayList<>();
    /**
     * Per-row like state read and flipped by the like listener by row index; every batch of rows
     * adds entries starting as false.
     */
    private List<Boolean> booleanList = new ArrayList<>();

    private StatusListAdapter adapter;
    private CategorieDataItem item;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Points at the download folder; its file listing decides which rows are flagged as already
     * downloaded.
     */
    private DownloadedMedia media;
    /**
     * Row index set by the save callback and later read by the permission result for request code
     * 100.
     */
    private int position = 0;
    /**
     * Base name, without extension, of the PNG written by shareAsImage; the save and share
     * callbacks set it before calling that method.
     */
    private String saveFileName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        ButterKnife.bind(this);

        // The ad starts hidden, and the view is handed to the inherited adsView field, which
        // decides whether it is shown later.
        adView.setVisibility(View.GONE);
        adsView = adView;

        media = new DownloadedMedia("Status-Video-VideoStatusForYou");

        setUpToolbar();
        setUpRecyclerView();

        txt_message.setVisibility(View.GONE);
    }

    private void setUpToolbar() {
        // The category must arrive as a Serializable extra under "data"; its name, type and id
        // drive the title and every request below.
        item = (CategorieDataItem) getIntent().getSerializableExtra("data");

        setSupportActionBar(toolbar);
        setTitle(item.getCategoryName());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void setUpRecyclerView() {

        // A grid with a span of 1 lays out one row per line, like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        adapter = new StatusListAdapter(this, list, booleanList);

        // setHasFixedSize is declared before the adapter and layout manager are attached; the
        // view's size does not depend on adapter content.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Toggles the heart for a row and reports the new state. For example, a row whose flag is
        // false becomes true with the on icon and sends isLike=1, and tapping again sends
        // isLike=0.
        adapter.setOnClickLikeListener(new StatusListAdapter.OnClickLikeListener() {
            @Override
            public void onClick(int position, SparkButton button) {
                button.playAnimation();
                Helper.d("has : " + booleanList.get(position));
                boolean has = booleanList.get(position);
                int val = 1;
                if (has) {
                    val = 0;
                    button.setChecked(false);
                    button.setInactiveImage(R.drawable.ic_heart_off);
                    booleanList.set(position, false);
                } else {
                    val = 1;
                    button.setChecked(true);
                    button.setActiveImage(R.drawable.ic_heart_on);
                    booleanList.set(position, true);
                }
                // The new value is stored on the item before like() reads getIsLike, so the
                // request carries the state just chosen.
                MediaDataItem item1 = list.get(position);
                item1.setIsLike(val);
                like(item1);
            }
        });

        adapter.copyText(new StatusListAdapter.CopyText() {
            @Override
            public void copyText(int position, TextView textView) {
                // Copies the caption as it is currently displayed, not a value from the data item,
                // and uses an empty clip label.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", textView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(StatusListActivity.this, "Copy text", Toast.LENGTH_SHORT).show();
            }
        });

        adapter.saveImage(new StatusListAdapter.SaveImage() {
            @Override
            public void save(int po, final SimpleDraweeView draweeView, final FrameLayout layout, final TextView text, final ImageView imageView) {
                // The file name and position are stored in fields because shareAsImage and the
                // permission handler read them instead of taking them as parameters.
                saveFileName = list.get(po).getFileName();
                position = po;

                // Below API 23 the permission is granted at install time, so saving proceeds at
                // once. On newer devices, a missing write grant only triggers request code 101 and
                // nothing is saved on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        imageView.setEnabled(false);
                        imageView.setImageResource(R.drawable.ic_downloaded);
                        shareAsImage(text.getText().toString(), layout, draweeView, false);
                    }
                } else {
                    imageView.setEnabled(false);
                    imageView.setImageResource(R.drawable.ic_downloaded);
                    shareAsImage(text.getText().toString(), layout, draweeView, false);
                }
            }
        });


        adapter.shareImage(new StatusListAdapter.ShareImage() {
            @Override
            public void share(int po, FrameLayout layout, SimpleDraweeView imageView, TextView caption, ImageView shareImg) {
                // Sharing reuses the save path: the row's image is written under its file name
                // first, and the file is then offered to a chooser.
                saveFileName = list.get(po).getFileName();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        shareImg.setImageResource(R.drawable.ic_downloaded);
                        shareAsImage(caption.getText().toString(), layout, imageView, true);
                    }
                } else {
                    shareAsImage(caption.getText().toString(), layout, imageView, true);
                }
            }
        });
        // The first page loads right away; the pull and load-more listeners are attached
        // afterwards.
        getMedia();
        loadmore();
    }

    /**
     * Connects the pull-to-refresh gesture to getMediaRefresh and reaching the list end to
     * getMediaLoad.
     */
    private void loadmore() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getMediaRefresh();
            }

            @Override
            public void onLoadMore() {
                getMediaLoad();
            }
        });
    }

    /**
     * Loads the first batch with no page parameter and shows the progress bar until a reply or
     * failure arrives.
     */
    private void getMedia() {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("action", "getMediaFile");
        stringMap.put("deviceId", Helper.androidId(getApplicationContext()));
        stringMap.put("categoryType", item.getCategoryType());
        stringMap.put("categoryId", item.getId());

        // The call is enqueued, so the callbacks below run later on the main thread and may touch
        // the views directly.
        Call<MediaResponse> call = RetroClient.getApi(getApplicationContext()).media(stringMap);
        call.enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Only status 1 changes the list; any other status leaves the rows and the
                    // message as they are.
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();
                    List<Boolean> flags = new ArrayList<>();
                    if (status == 1) {
                        // The loop starts from the server's list and grows it in place. At i == 9
                        // an ad item is inserted and the loop moves on. The server item that was
                        // at 9 shifts to 10 and is checked on the next pass, and the loop bound
                        // rises by one. Since i equals 9 only once, at most one ad is added per
                        // batch, and only when the batch has at least ten items.
                        for (int i = 0; i < data.size(); i++) {
                            // an ad slot is inserted at position 9
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                data.add(i, item);
                                continue;
                            }

                            // An item counts as downloaded when a file in the folder is named
                            // exactly its fileName plus ".png". For example, fileName "abc"
                            // matches "abc.png" but not "abc.jpg".
                            File[] medias = media.getFilesList();
                            if (medias != null)
                                for (int j = 0; j < medias.length; j++) {
                                    String str = medias[j].getName();

                                    if (str != null) {
                                        String name = data.get(i).getFileName() + ".png";
                                        Log.e("TAG_", "fileName " + str);
                                        if (name.equals(str)) {
                                            MediaDataItem item = data.get(i);
                                            item.setHasDownload(true);
                                            data.set(i, item);
                                        }
                                    } else {
                                        Toast.makeText(StatusListActivity.this, "NULL", Toast.LENGTH_SHORT).show();
                                    }
                                }

                        }

                        // New rows are appended, so a first load after an earlier one adds to what
                        // is already shown.
                        list.addAll(data);
                        txt_message.setVisibility(View.GONE);
                        // The false flags count every row in list, not just the new batch.
                        for (int i = 0; i < list.size(); i++) {
                            flags.add(i, false);
                        }
                        booleanList.addAll(flags);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only a non-2xx HTTP reply shows the not-found message; a network failure
                    // below hides it instead.
                    txt_message.setVisibility(View.VISIBLE);
                    txt_message.setText(getResources().getString(R.string.str_no_found));
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                progressBar.setVisibility(View.GONE);
                txt_message.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Reloads from page 0. The current rows are cleared only once a status-1 reply arrives, so a
     * failed refresh keeps the old list on screen.
     */
    private void getMediaRefresh() {
        // The inherited paging counter is reset here so that later load-more calls continue from
        // page 1.
        page = 0;

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("action", "getMediaFile");
        stringMap.put("deviceId", Helper.androidId(getApplicationContext()));
        stringMap.put("categoryType", item.getCategoryType());
        stringMap.put("categoryId", item.getId());
        stringMap.put("page", page + "");

        Call<MediaResponse> call = RetroClient.getApi(getApplicationContext()).media(stringMap);
        call.enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                offLoading();

                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();

                    List<Boolean> flags = new ArrayList<>();
                    if (status == 1) {
                        // Both lists are cleared together so that row indices and like flags stay
                        // aligned before the fresh batch is added.
                        list.clear();
                        booleanList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                data.add(i, item);
                                continue;
                            }

                            File[] medias = media.getFilesList();
                            if (medias != null)
                                for (int j = 0; j < medias.length; j++) {
                                    String str = medias[j].getName();

                                    if (str != null) {
                                        String name = data.get(i).getFileName() + ".png";
                                        if (name.equals(str)) {
                                            MediaDataItem item = data.get(i);
                                            item.setHasDownload(true);
                                            data.set(i, item);
                                        }
                                    } else {
                                        Toast.makeText(StatusListActivity.this, "NULL", Toast.LENGTH_SHORT).show();
                                    }
                                }

                        }

                        list.addAll(data);
                        txt_message.setVisibility(View.GONE);
                        for (int i = 0; i < list.size(); i++) {
                            flags.add(i, false);
                        }
                        booleanList.addAll(flags);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                offLoading();
                Helper.printUrlError(call, t);
            }
        });
    }

    /**
     * Fetches the next page and appends it to the current rows.
     */
    private void getMediaLoad() {
        // The counter is advanced before sending. Each non-success path below decrements it, so
        // the same page is requested again next time: for example, page 2 becomes 3, the call
        // fails, and the counter returns to 2.
        page += 1;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("action", "getMediaFile");
        stringMap.put("deviceId", Helper.androidId(getApplicationContext()));
        stringMap.put("categoryType", item.getCategoryType());
        stringMap.put("categoryId", item.getId());
        stringMap.put("page", page + "");

        Call<MediaResponse> call = RetroClient.getApi(getApplicationContext()).media(stringMap);
        call.enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {
                Helper.printUrl(call);
                offLoading();

                if (response.isSuccessful()) {
                    List<MediaDataItem> data = response.body().getData();
                    int status = response.body().getStatus();

                    List<Boolean> flags = new ArrayList<>();
                    if (status == 1) {
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 9) {
                                MediaDataItem item = new MediaDataItem();
                                item.setAds(1);
                                data.add(i, item);
                                continue;
                            }

                            File[] medias = media.getFilesList();
                            if (medias != null)
                                for (int j = 0; j < medias.length; j++) {
                                    String str = medias[j].getName();
                                    if (str != null) {
                                        String name = data.get(i).getFileName() + ".png";
                                        if (name.equals(str)) {
                                            MediaDataItem item = data.get(i);
                                            item.setHasDownload(true);
                                            data.set(i, item);
                                        }
                                    } else {
                                        Helper.d("NU:L:");
                                    }
                                }

                        }

                        // Load-more leaves txt_message alone, unlike the other loaders. Only the new
                        // rows get flags.
                        list.addAll(data);
                        for (int i = 0; i < data.size(); i++) {
                            flags.add(i, false);
                        }
                        booleanList.addAll(flags);
                        adapter.notifyDataSetChanged();

                    } else {
                        // A status other than 1 means no rows for this page, so the counter rolls
                        // back.
                        page -= 1;
                    }
                } else {
                    page -= 1;
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {
                Helper.printUrlError(call, t);
                offLoading();
                // The progress bar and message are reset as well, although load-more never showed
                // them.
                page -= 1;
                progressBar.setVisibility(View.GONE);
                txt_message.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sends the like or unlike for one item. The result is only logged, so the heart on screen
     * keeps the state chosen locally whatever the server replies.
     */
    public void like(MediaDataItem item) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "mediaLike");
        // The item's isLike, its id, the activity's category type and the device id are sent as
        // strings.
        map.put("isLike", item.getIsLike() + "");
        map.put("mediaId", item.getId() + "");
        map.put("categoryType", this.item.getCategoryType() + "");
        map.put("deviceId", Helper.androidId(getApplicationContext()) + "");

        Call<ServerResponse> call = RetroClient.getApi(this).like(map);
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                Helper.printUrl(call);
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMessage();

                    if (status == 1) {
                        Helper.d("Message : " + msg);
                    } else {
                        Helper.d("Message : " + msg);
                    }

                } else {
                    Helper.d("Response is false");
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Starts a download of the row's file into the same folder name that DownloadedMedia scans.
     */
    private void downloadInit(int position) {
        String dirName = "Status-Video-VideoStatusForYou";
        String url = list.get(position).getFileUrl();
        String fileName = list.get(position).getFileName();

        DownloadHelper helper = new DownloadHelper(url, dirName, fileName, this);
        helper.startDownload();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The request code tells which prompt answered. Code 100 starts the download for the
        // stored position when the first permission is granted.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadInit(position);
                }
                break;

            case 101:

                // Code 101 comes from the save and share taps. Its result acts on nothing, so the
                // user taps again once access is granted.

                break;

        }
    }

    private String url = "";


    private void shareImage(final int position) {
        ShareIteam shareIteam = new ShareIteam(list.get(position).getFileUrl(), "Status-Video-VideoStatusForYou", list.get(position).getFileName(), this);
        shareIteam.startDownload();
        shareIteam.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
            @Override
            public void success(String dirs) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    builder.detectFileUriExposure();
                }
                StrictMode.setVmPolicy(builder.build());

                // url remembers the shared file so that onDestroy can delete it.
                url = dirs + "/" + list.get(position).getFileName();

                Helper.d("File url " + url);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(url)));
                startActivity(Intent.createChooser(share, "Share Image"));
            }

            @Override
            public void fail() {
                Toast.makeText(StatusListActivity.this, "Try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does the same download as shareImage but only records the resulting path in url, which
     * onDestroy later deletes.
     */
    private void saveAsImage(final int position) {
        ShareIteam shareIteam = new ShareIteam(list.get(position).getFileUrl(), "Status-Video-VideoStatusForYou", list.get(position).getFileName(), this);
        shareIteam.startDownload();
        shareIteam.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
            @Override
            public void success(String dirs) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    builder.detectFileUriExposure();
                }
                StrictMode.setVmPolicy(builder.build());

                url = dirs + "/" + list.get(position).getFileName();
            }

            @Override
            public void fail() {
                Toast.makeText(StatusListActivity.this, "Try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Deletes the last file recorded in url when the screen is destroyed. url stays empty unless a
     * ShareIteam download succeeded, and only the latest path is kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (url != null && !url.equals(""))
            Helper.delete(url);
    }

    /**
     * Wraps the base context so the Calligraphy library can apply its fonts to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Renders the given row frame to a PNG and saves it, or saves and shares it, as described by
     * isShare[0]. At least one flag must be passed because isShare[0] is read unguarded. The text
     * and draweeView parameters are not used.
     */
    private void shareAsImage(String text, FrameLayout layout, SimpleDraweeView draweeView, boolean... isShare) {
        Bitmap bitmap = loadBitmapFromView(layout);


        File folder;
        // Both branches name the same folder under external storage, so the flag only changes what
        // happens after the write.
        if (isShare[0]) {
            folder = new File(Environment.getExternalStorageDirectory(), "Video Status/Status-Video-VideoStatusForYou");
        } else {
            folder = new File(Environment.getExternalStorageDirectory(), "Video Status/Status-Video-VideoStatusForYou");
        }

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The target path is built from saveFileName, which the caller set from the tapped row.
        String path = folder.getAbsolutePath() + "/" + saveFileName + ".png";
        try {
            // The write is refused if the canonical target does not sit under the folder; a name
            // such as "../x" would resolve outside it and lead to the error toast.
            if (!isInsideDirectory(folder, new File(path))) {
                throw new IOException("Invalid file name");
            }
            FileOutputStream outputStream = new FileOutputStream(new File(path));

            // PNG is lossless, so the quality argument of 99 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 99, outputStream);


            if (isShare[0]) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    builder.detectFileUriExposure();
                }
                StrictMode.setVmPolicy(builder.build());

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(share, "Share Image"));
            } else {
                Toast.makeText(this, "Save status successfully", Toast.LENGTH_SHORT).show();
            }


            outputStream.close();
            outputStream.flush();
        } catch (IOException e) {
            // Any I/O error, including the rejected-path case, is shown to the user with its
            // message and printed to the log.
            Toast.makeText(this, "Error:-> " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Checks containment by comparing canonical paths, which resolves ".." and symbolic links.
     * Adding the separator makes a sibling such as "/a/bc" fail against the base "/a/b".
     */
    private static boolean isInsideDirectory(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Draws the whole frame into a bitmap and logs the frame's size and child count first.
     */
    public Bitmap loadBitmapFromView(FrameLayout v) {
        String value = "Width:-> " + v.getWidth() + " Height:-> " + v.getHeight() + " ChildCount:-> " + v.getChildCount();
        Helper.d("Value :-> " + value);

        // the bitmap is sized after the first TextView child
        TextView text = null;
        for (int i = 0; i < v.getChildCount(); i++) {
            View view = v.getChildAt(i);
            if (view instanceof TextView) {
                text = (TextView) view;
                break;
            }
        }


        // Because the bitmap takes the text child's size while the whole frame is drawn, any part
        // of the frame beyond that width and height is clipped.
        Bitmap returnedBitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);


        String val = (v.getLeft() + v.getTop() + v.getRight() + v.getBottom()) + "";

        Helper.d("value -1 " + val);
        // The layout is re-applied with the frame's current bounds, so draw() uses its present
        // position and size without measuring again.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return returnedBitmap;
    }


    /**
     * Calls both completion methods so that whichever indicator, refresh or load-more, started the
     * request is stopped.
     */
    private void offLoading() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

}
