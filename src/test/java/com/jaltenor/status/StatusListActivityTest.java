/*
 * Tests StatusListActivity on category 41 of the local media server: the row count with its ad
 * row, like reporting, copying, saving as PNG, sharing, a refused file name, and a refresh's
 * effect on the like flag. start builds the screen and waits for the first rows, and row lays the
 * list out to reach a row's views. png gives the saved file's path, and likedOnServer asks the
 * server directly for a status's like. setUp must run before start so the screen has the server,
 * device id and permissions.
 */
package com.jaltenor.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenor.R;
import com.jaltenor.TestHost;
import com.jaltenor.network.RetroClient;
import com.jaltenor.pojo.cate.CategorieDataItem;
import com.jaltenor.pojo.media.MediaDataItem;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.varunest.sparkbutton.SparkButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** StatusListActivity on category 41 ("Love", statuses 401-425) of the media server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StatusListActivityTest {

    private StatusListActivity activity;
    private XRecyclerView list;

    @Before
    public void setUp() {
        // Grants both storage permissions, so a test needing a denied permission withdraws it
        // after start.
        TestHost.setUp();
    }

    private void start() {
        CategorieDataItem category = new CategorieDataItem();
        category.setId("41");
        category.setCategoryType("4");
        category.setCategoryName("Love");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusListActivity.class).putExtra("data", category);
        activity = Robolectric.buildActivity(StatusListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Only waits for the first rows; tests that need more settle them through row, which lays
        // the list out again.
        TestHost.waitFor("statuses", () -> list.getAdapter().getItemCount() > 0);
    }

    private View row(int position) {
        return StatusTabsTest.row(list, position).itemView;
    }

    private File png(String name) {
        // The name passed in keeps its own extension, so png("status_401.jpg") gives
        // ".../Status-Video-VideoStatusForYou/status_401.jpg.png".
        return new File(Environment.getExternalStorageDirectory(), "Video Status/Status-Video-VideoStatusForYou/" + name + ".png");
    }

    private static boolean likedOnServer(String mediaId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getLike");
        // TestHost.setUp stored DEVICE_ID as the Android id, so this matches the id the app
        // reports its likes under.
        map.put("deviceId", TestHost.DEVICE_ID);
        map.put("mediaId", mediaId);
        try {
            return RetroClient.getApi(RuntimeEnvironment.getApplication()).getLike(map).execute().body().getStatus() == 1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listsTheStatusesOfTheCategory() {
        start();
        // page 0: ten statuses and the ad row at index 9
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("You are my calm in every storm.", ((TextView) row(0).findViewById(R.id.txt_status)).getText().toString());
    }

    @Test
    public void likeTogglesAndReportsToTheServer() {
        start();
        SparkButton like = row(0).findViewById(R.id.img_like);
        like.performClick();
        assertTrue(like.isChecked());
        // The like is sent asynchronously, so the test polls the server until it reports 401 as
        // liked, and then as unliked.
        TestHost.waitFor("like of 401 reported", () -> likedOnServer("401"));
        like.performClick();
        assertFalse(like.isChecked());
        TestHost.waitFor("unlike of 401 reported", () -> !likedOnServer("401"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        start();
        String text = ((TextView) row(0).findViewById(R.id.txt_status)).getText().toString();
        row(0).findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void saveWritesThePngAndTheNextLoadMarksTheRow() {
        start();
        row(0).findViewById(R.id.img_save).performClick();
        assertEquals("Save status successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(png("status_401.jpg").length() > 0);

        // Finishing and starting a new screen forces a fresh load, which must find the saved PNG
        // and mark only that row.
        activity.finish();
        start();
        ImageView saved = row(0).findViewById(R.id.img_save);
        ImageView notSaved = row(1).findViewById(R.id.img_save);
        assertEquals(R.drawable.ic_downloaded, shadowOf(saved.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_save, shadowOf(notSaved.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveAsksForWriteAccessWhenOnlyReadIsGranted() {
        start();
        // Write access is withdrawn after start, so the screen opens normally and only the save on
        // row 2 meets the missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(2).findViewById(R.id.img_save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Row 2 is status 403, and no file for it may exist, since saving must wait for the
        // permission.
        assertFalse(png("status_403.jpg").exists());
    }

    @Test
    public void shareOffersThePng() {
        start();
        row(0).findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the same PNG path save uses, and the file must exist with content
        // when the chooser opens.
        assertEquals(Uri.fromFile(png("status_401.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(png("status_401.jpg").length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void saveRefusesAFileNameThatLeavesTheFolder() throws Exception {
        start();
        // Reaches the screen's private row list by reflection, to give row 0 a file name with
        // "../" segments.
        Field rows = StatusListActivity.class.getDeclaredField("list");
        rows.setAccessible(true);
        ((List<MediaDataItem>) rows.get(activity)).get(0).setFileName("../../escape");
        row(0).findViewById(R.id.img_save).performClick();
        assertEquals("Error:-> Invalid file name", ShadowToast.getTextOfLatestToast());
        // Checks both the error toast and that no PNG appeared two folders up, where the name
        // would have led.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.png").exists());
    }

    @Test
    public void aRefreshClearsTheLikeFlagOfARow() {
        start();
        SparkButton like = row(1).findViewById(R.id.img_like);
        like.performClick();
        assertTrue(like.isChecked());

        // The refresh runs over the network, so the test waits until the list stops refreshing
        // before looking at row 1 again.
        assertTrue(list.refresh());
        TestHost.waitFor("refresh", () -> !list.isRefreshing());
        like = row(1).findViewById(R.id.img_like);
        assertFalse(like.isChecked());
        // the flag, not the button, decides: the next tap likes again
        like.performClick();
        assertTrue(like.isChecked());
    }
}
