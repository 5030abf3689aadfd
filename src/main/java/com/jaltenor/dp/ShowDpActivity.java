/*
 * Shows one picture item passed in through the launching Intent, with like, save and share actions
 * and a horizontal strip of other items. onCreate binds the views and then calls setUpToolbar,
 * which reads the Intent extras into item, cateType, cateId and title. It also marks the save icon
 * when a matching local file exists, loads the image and asks the server for the like state. Only
 * after that does onListener attach the click handlers that read item. Save and share first look
 * for a local copy through media, and otherwise download through DownloadHelper or ShareIteam;
 * permission results come back through request codes 100 and 200.
 */
package com.jaltenor.dp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.varunest.sparkbutton.SparkButton;
import com.jaltenor.BaseActivity;
import com.jaltenor.R;
import com.jaltenor.adapter.SimpleImageAdapter;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.ServerResponse;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jaltenor.pojo.media.MediaResponse;
import com.jaltenor.utility.DownloadHelper;
import com.jaltenor.utility.DownloadedMedia;
import com.jaltenor.utility.Helper;
import com.jaltenor.utility.ShareIteam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShowDpActivity extends BaseActivity {

    /**
     * ButterKnife fields, filled by ShowDpActivity_ViewBinding during ButterKnife.bind in
     * onCreate; they are null before that call and after unbind.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.txt_message) TextView txt_message;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(R.id.img_share) ImageView img_share;
    @BindView(R.id.img_save) ImageView img_save;
    @BindView(R.id.img_like) SparkButton img_like;
    @BindView(R.id.native_ad_container)
    LinearLayoutCompat native_ad_container;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;

    /**
     * Request code for the early permission guards in the click listeners;
     * onRequestPermissionsResult only acts on 100 and 200, so a result for this code starts
     * nothing and the user taps the button again.
     */
    private static final int REQUEST_CODE = 1010;
    /**
     * Owns the download folder; its file list decides whether the current item counts as saved.
     * The same folder name is passed to DownloadHelper, ShareIteam and media.getPath, so all of
     * them must stay equal for the name lookups to match.
     */
    private DownloadedMedia media = new DownloadedMedia("DP-Video-VideoStatusForYou");

    private SimpleImageAdapter adapter;

    private String cateType = "";
    private String cateId = "";

    /**
     * Backing list handed to the adapter; getRandomMedia refills this same instance so the adapter
     * keeps seeing it.
     */
    List<MediaDataItem> list = new ArrayList<>();

    String title = "";

    /**
     * Current item, deserialized from the "data" extra in setUpToolbar; getLike, downloadInit,
     * shareImage and all click handlers dereference it.
     */
    private MediaDataItem item;

    /**
     * Last local file path built by shareImage's success callback: the folder path, "/", then the
     * file name.
     */
    private String url = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_db);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        nativeAds(native_ad_container);
        // Must run before onListener so item is set before any handler can read it, and before
        // setUpRecyclerview, whose getRandomMedia reads cateType and cateId.
        setUpToolbar();
        setUpRecyclerview();
        onListener();
    }

    private void onListener() {

        // Flips the like state locally first, so the heart changes at once. For example, isLike 1
        // becomes 0 and the heart turns off. It then reports the new value through Helper.like.
        img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img_like.playAnimation();
                img_like.pressOnTouch(true);


                if (item.getIsLike() == 1) {
                    item.setIsLike(0);
                    img_like.setChecked(false);
                    img_like.setInactiveImage(R.drawable.ic_heart_off);
                } else {
                    item.setIsLike(1);
                    img_like.setChecked(true);
                    img_like.setActiveImage(R.drawable.ic_heart_on);
                }

                Helper.like(item, cateType, getApplicationContext());

            }
        });

        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Early guard on API 23+: because of the &&, it fires only when both storage
                // permissions are denied; it then requests them and returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, REQUEST_CODE);
                        return ;
                    }
                }

                // A file whose name equals item's file name counts as already downloaded, so only
                // the icon and a message are shown and nothing is fetched again.
                File[] files = media.getFilesList();
                if (files != null){

                    for (File file: files){
                        if (file.getName().equals(item.getFileName())){
                            img_save.setImageResource(R.drawable.ic_downloaded);
                            String message = getResources().getString(R.string.str_already_download);
                            Toast.makeText(ShowDpActivity.this, message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                }

                // This second check uses request code 100, so a grant in
                // onRequestPermissionsResult continues straight into downloadInit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {


                        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};

                        requestPermissions(permissions, 100);

                    } else {

                        downloadInit();
                    }

                } else {

                    downloadInit();
                }



            }
        });

        // Shares the local copy when one exists; otherwise it falls through to shareImage, which
        // downloads first.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, REQUEST_CODE);
                        return;
                    }
                }

                File[] files = getFile();
                if (files != null){

                    for (File file :files){
                        String name = file.getName();
                        if (name.equals(item.getFileName())){

                            // Rebuilds the full path from the folder and the matched name, the
                            // same folder that getFilesList listed.
                            String localPath = media.getPath("DP-Video-VideoStatusForYou").getAbsolutePath()+"/"+name;
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                builder.detectFileUriExposure();
                            }

                            StrictMode.setVmPolicy(builder.build());

                            Helper.d("File url "+name);

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localPath)));
                            startActivity(Intent.createChooser(shareIntent, "Share Image"));
                            return;
                        }
                    }
                }

                // Same fallback pattern as save, but request code 200 sends a later grant on to
                // shareImage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

                    }
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

                        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permission, 200);

                    }else {

                        shareImage();
                    }

                }else {
                    shareImage();
                }
            }
        });


    }

    /**
     * Downloads item's file into the shared folder under item's file name. The status listener is
     * attached before startDownload, so it is in place for done(), which marks the save icon, or
     * error(), which shows the retry text.
     */
    private void downloadInit(){

        DownloadHelper helper = new DownloadHelper(item.getFileUrl(),
                "DP-Video-VideoStatusForYou", item.getFileName(), ShowDpActivity.this);

        helper.setDownloadStatus(new DownloadHelper.DownloadStatus() {
            @Override
            public void done() {
                String message = getResources().getString(R.string.str_download_message);
                Toast.makeText(ShowDpActivity.this, message, Toast.LENGTH_SHORT).show();
                img_save.setImageResource(R.drawable.ic_downloaded);

            }

            @Override
            public void error(ANError error) {
                String message = getResources().getString(R.string.str_try_again);
                Toast.makeText(ShowDpActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        helper.startDownload();


    }
    /**
     * Besides the toolbar, reads every launch extra and sets the first state of the save icon, the
     * image and the like button.
     */
    private void setUpToolbar(){

        Intent intent = getIntent();
        // The "data" extra has to hold a MediaDataItem; without it, item stays null and the
        // getFileName call below throws.
        item = (MediaDataItem)intent.getSerializableExtra("data");
        title = intent.getStringExtra("title");

        cateType = intent.getStringExtra("cateType");
        cateId = intent.getStringExtra("cateId");

        setSupportActionBar(toolbar);
        setTitle(title);

        // Sets the first state of the save icon from the files already on disk, using the same
        // name match as the save handler.
        File[] files = getFile();
        if (files != null){

            for (File file: files){
                if (file.getName().equals(item.getFileName())){
                    img_save.setImageResource(R.drawable.ic_downloaded);
                    break;
                }
            }

        }

        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Loads the remote image by URL into the drawee view.
        image.setImageURI(item.getFileUrl());

        // Runs last because it reads item and cateType, which are set above.
        getLike();

    }

    /**
     * Tapping an entry starts a new ShowDpActivity with the same category extras and the chosen
     * item. The call to finish() keeps these screens from stacking.
     */
    private void setUpRecyclerview(){
        txt_message.setVisibility(View.GONE);
        adapter = new SimpleImageAdapter(ShowDpActivity.this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ShowDpActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setClick(new SimpleImageAdapter.Click() {
            @Override
            public void onClick(int position) {

                Intent intent = new Intent(getApplicationContext(), ShowDpActivity.class);
                intent.putExtra("cateType", cateType);
                intent.putExtra("cateId", cateId);
                intent.putExtra("data", list.get(position));
                intent.putExtra("title", title);
                startActivity(intent);
                finish();
            }
        });

        // Hidden a second time after the adapter is set; the only code that shows it is
        // getRandomMedia.
        txt_message.setVisibility(View.GONE);
        getRandomMedia();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Asks the server whether this device liked item. Status 1 marks it liked and 0 unliked; any
     * other status, or a failure, leaves the value that came with the Intent.
     */
    private void getLike(){

        Map<String, String> map = new HashMap<>();
        map.put("action", "getLike");
        map.put("categoryType", cateType);
        map.put("mediaId", item.getId());
        map.put("deviceId", Helper.androidId(getApplicationContext()));

        RetroClient.getApi(getApplicationContext()).getLike(map).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

                Helper.printUrl(call);

                if (response.isSuccessful()){
                    ServerResponse result = response.body();
                    if (result.getStatus() == 1){

                        img_like.setChecked(true);
                        img_like.setActiveImage(R.drawable.ic_heart_on);
                        item.setIsLike(1);

                    }else if (result.getStatus() == 0){

                        item.setIsLike(0);
                        img_like.setChecked(false);
                        img_like.setInactiveImage(R.drawable.ic_heart_off);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches items for the same category type and id. When status is 1, it replaces the list
     * contents and refreshes the adapter. Any other status, or a failure, shows the not-found
     * message instead.
     */
    private void getRandomMedia(){

        Map<String, String> map = new HashMap<>();
        map.put("action", "getMediaRadom");
        map.put("deviceId", Helper.androidId(getApplicationContext()));
        map.put("categoryType", cateType);
        map.put("categoryId", cateId);

        RetroClient.getApi(getApplicationContext()).getRandomMedia(map).enqueue(new Callback<MediaResponse>() {
            @Override
            public void onResponse(Call<MediaResponse> call, Response<MediaResponse> response) {

                Helper.printUrl(call);

                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){

                        List<MediaDataItem> data = response.body().getData();

                        // Clearing and refilling, rather than assigning a new list, keeps the
                        // instance the adapter holds.
                        list.clear();
                        list.addAll(data);

                        adapter.notifyDataSetChanged();

                    }else {
                        txt_message.setVisibility(View.VISIBLE);
                        txt_message.setText(getResources().getString(R.string.str_no_found));
                    }
                }
            }

            @Override
            public void onFailure(Call<MediaResponse> call, Throwable t) {

                Helper.printUrlError(call, t);
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getResources().getString(R.string.str_no_found));
            }
        });
    }

    /**
     * Downloads item through ShareIteam, then shares it. success receives the folder path, from
     * which url is built; it also marks the save icon, since the file now exists on disk. fail
     * only shows a toast.
     */
    private void shareImage(){

        ShareIteam iteam = new ShareIteam(item.getFileUrl(),
                "DP-Video-VideoStatusForYou", item.getFileName(), this);
        iteam.startDownload();
        iteam.setPrepareCallBack(new ShareIteam.PrepareCallBack() {
            @Override
            public void success(String path) {

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    builder.detectFileUriExposure();
                }
                StrictMode.setVmPolicy(builder.build());
                img_save.setImageResource(R.drawable.ic_downloaded);

                url = path + "/" + item.getFileName();
                Helper.d("File url "+url);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(url)));
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }

            @Override
            public void fail() {
                Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Continues the action that asked for permission: 100 leads to downloadInit and 200 to
     * shareImage. Only grantResults[0], the read permission, is checked, and an empty array counts
     * as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadInit();
                }
                break;

            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                }
                break;


        }
    }

    /**
     * Same list as media.getFilesList(); callers treat null as "no local files".
     */
    private File[] getFile(){
        return media.getFilesList();
    }
}
