/*
 * Decides whether to ask for an update from three remote config values: a required flag, a version
 * string and a store link. Callers build it with with(context), attach a listener through
 * onUpdateNeeded, then call check(). check() fetches nothing itself and reads the values active in
 * the shared FirebaseRemoteConfig instance. The link reaches the listener only when the flag is
 * set and the remote version differs from the installed versionName, so a version either older or
 * newer triggers it.
 */
package com.ixnevan.watchpassword.other;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Asks the listener to update when remote config requires an update and names a version other
 * than the installed one.
 */
public class ForceUpdateChecker {
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker(context);
    }

    private ForceUpdateChecker(Context context) {
        this.context = context;
    }

    public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            // Plain string inequality, so "1.0" against "1.0.0" counts as different, and a null
            // listener skips the callback without error.
            if (!currentVersion.equals(getAppVersion()) && onUpdateNeededListener != null) {
                onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_UPDATE_URL));
            }
        }
    }

    private String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty version, which then differs from any non-empty
            // remote version.
            return "";
        }
    }
}
