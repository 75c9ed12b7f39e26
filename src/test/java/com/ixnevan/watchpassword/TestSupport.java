package com.ixnevan.watchpassword;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixnevan.watchpassword.activity.GalleryActivity;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.manager.AdmobManager;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields between tests of one sandbox: each test starts the app's
 * singletons afresh, as a new process would.
 */
public class TestSupport {

    public static void resetProcess() throws Exception {
        clear(LockDataManager.class, "mInstance");
        clear(AdmobManager.class, "mInstance");
        clear(FirebaseRemoteConfig.class, "sInstance");
        clear(GalleryActivity.class, "bp");
        System.clearProperty("firebase.remoteconfig.fetch");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A finger put down at (x, y) of the view. */
    public static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }
}
