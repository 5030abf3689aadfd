package com.jaltenor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.MediaServer;

/**
 * What the phone and its user give the app, for the tests and the start: the media server
 * stand-in on 127.0.0.1 (its address handed to the app through the "media.server" property), a
 * device id, the storage permissions, and time for network results to reach the main thread.
 */
public final class TestHost {

    public static final String DEVICE_ID = "robolectric-device";

    private static MediaServer server;

    private TestHost() {
    }

    public static synchronized MediaServer server() {
        if (server == null) {
            server = MediaServer.start(0);
            System.setProperty("media.server", server.baseUrl());
        }
        return server;
    }

    /** Call before the app's screens start: server, device id and storage permissions. */
    public static void setUp() {
        // Retrofit hands its results to the main thread only on a phone's VM, which it tells by
        // this name; Robolectric stands in for the phone.
        System.setProperty("java.vm.name", "Dalvik");
        server();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted waiting for " + what);
            }
        }
    }
}
