/*
 * Wraps one private SharedPreferences file named "lock_data" behind a lazily created singleton,
 * with typed getters and setters per key. Each setter opens its own editor and calls apply, so
 * getters see the value at once while the disk write happens in the background. Getters fall back
 * to fixed defaults for keys never written. The character is kept as a JSON string built by
 * CharacterData.toJson and read back with CharacterData.fromJson.
 */
package com.ixnevan.watchpassword.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide store of the lock settings. Every value is kept in SharedPreferences, so it
 * outlives the process.
 */
public class LockDataManager {
    private static LockDataManager mInstance = null;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static LockDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LockDataManager.class) {
                if (mInstance == null) {
                    // Keeps only the application context, so an activity passed by the first
                    // caller is not retained. Later calls ignore their context argument.
                    mInstance = new LockDataManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private final SharedPreferences mPref;

    private LockDataManager(Context context) {
        // MODE_PRIVATE limits the file to this app.
        mPref = context.getSharedPreferences("lock_data", Context.MODE_PRIVATE);
    }

    public void setIsSetBackground(boolean isSetBackground) {
        // apply updates the in-memory value immediately and writes to disk asynchronously, without
        // reporting a failure.
        mPref.edit().putBoolean("is_set_background", isSetBackground).apply();
    }

    public boolean getIntro() {
        return mPref.getBoolean("intro", false);
    }

    public void putIntro(boolean intro) {
        mPref.edit().putBoolean("intro", intro).apply();
    }

    public int getClockNumber() {
        // 0 until a clock number has been stored.
        return mPref.getInt("clock_number", 0);
    }

    public void setClockNumber(int clockNumber) {
        mPref.edit().putInt("clock_number", clockNumber).apply();
    }

    public boolean getAdBlocking() {
        return mPref.getBoolean("ad_blocking", false);
    }

    public void putAdBlocking(boolean adBlocking) {
        mPref.edit().putBoolean("ad_blocking", adBlocking).apply();
    }

    public boolean getTestMode() {
        return mPref.getBoolean("test_mode", false);
    }

    /**
     * Returns null until a character has been stored.
     */
    public CharacterData getCharacterData() {
        try {
            // The empty default, or a stored object missing any field, throws JSONException and
            // yields null.
            return CharacterData.fromJson(new JSONObject(mPref.getString("character_data", "")));
        } catch (JSONException e) {
            return null;
        }
    }

    public void putCharacterData(CharacterData data) {
        // A null data throws NullPointerException here, before anything is written.
        mPref.edit().putString("character_data", data.toJson().toString()).apply();
    }

    /**
     * The pattern as LockSettingView.ArrayToJsonText writes it; "" while none is saved.
     */
    public String getPattern() {
        return mPref.getString("pattern", "");
    }

    public void putPattern(String pattern) {
        mPref.edit().putString("pattern", pattern).apply();
    }

    public void putFailCount(int failCount) {
        mPref.edit().putInt("fail_count", failCount).apply();
    }

    public void putFailTime(long failTime) {
        mPref.edit().putLong("fail_time", failTime).apply();
    }

    public void putMyPhoto0(boolean isSet) {
        mPref.edit().putBoolean("my_photo0", isSet).apply();
    }

    public void putMyPhoto1(boolean isSet) {
        mPref.edit().putBoolean("my_photo1", isSet).apply();
    }

    public void putMyPhoto2(boolean isSet) {
        mPref.edit().putBoolean("my_photo2", isSet).apply();
    }

    public void putMyPhoto3(boolean isSet) {
        mPref.edit().putBoolean("my_photo3", isSet).apply();
    }

    public void putMyPhoto4(boolean isSet) {
        mPref.edit().putBoolean("my_photo4", isSet).apply();
    }

    public void putMyPhoto5(boolean isSet) {
        mPref.edit().putBoolean("my_photo5", isSet).apply();
    }

    public void putMyPhoto6(boolean isSet) {
        mPref.edit().putBoolean("my_photo6", isSet).apply();
    }

    public void putMyPhoto7(boolean isSet) {
        mPref.edit().putBoolean("my_photo7", isSet).apply();
    }

    public boolean getRemoveAds() {
        return mPref.getBoolean("remove_ads_photo_item", false);
    }

    public void putRemoveAdsPhotoItem(boolean removeAds) {
        mPref.edit().putBoolean("remove_ads_photo_item", removeAds).apply();
    }

    /**
     * The PIN as PinCodeActivity stores it; "" while none is set.
     */
    public String getPassCode() {
        return mPref.getString("pass_code", "");
    }

    public void putPassCode(String passCode) {
        mPref.edit().putString("pass_code", passCode).apply();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of the last interstitial shown, or "0" when none has been shown.
     */
    public String getAdsOpenDate() {
        return mPref.getString("ads_open_date", "0");
    }

    public void setAdsOpenDate(String date) {
        mPref.edit().putString("ads_open_date", date).apply();
    }

    /**
     * Minutes that must pass after an interstitial before the next one is shown.
     */
    public int getAdBlockingTime() {
        // 30 when the key was never written.
        return mPref.getInt("ad_blocking_time", 30);
    }
}
