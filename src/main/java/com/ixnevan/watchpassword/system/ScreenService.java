/*
 * Keeps a screen-off receiver registered for the life of the service. On each ACTION_SCREEN_OFF it
 * starts the lock screen only when the stored pattern is non-empty. Registration in onCreate and
 * unregistration in onDestroy must stay paired, or the receiver leaks or unregistering fails.
 */
package com.ixnevan.watchpassword.system;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.other.Utils;

/**
 * While it runs, shows the lock screen each time the screen turns off, once a pattern is saved.
 */
public class ScreenService extends Service {
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!LockDataManager.getInstance(context).getPattern().isEmpty()) {
                Utils.startLockScreen(context);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
