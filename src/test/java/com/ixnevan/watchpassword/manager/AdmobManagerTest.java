/*
 * Tests AdmobManager's interstitial gating. In this build, InterstitialAd answers a load by
 * posting to the main looper, so the looper must be idled before an ad counts as loaded.
 * showInterstitialAd shows only when the stored open date string is older than getAdBlockingTime
 * minutes. A show stores a new date, and "0" stands for never shown.
 */
package com.ixnevan.watchpassword.manager;

import android.app.Application;

import com.ixnevan.watchpassword.TestSupport;
import com.ixnevan.watchpassword.data.LockDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdmobManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void interstitialShowsAtMostOncePerBlockingTime() {
        AdmobManager ads = AdmobManager.getInstance();
        ads.init(app);
        // Runs the posted load callback; without it isInterstitialAd would still be false.
        shadowOf(app.getMainLooper()).idle();
        assertTrue(ads.isInterstitialAd());
        assertEquals("0", LockDataManager.getInstance(app).getAdsOpenDate());

        // Never shown before: it shows, and the open time is stored.
        ads.showInterstitialAd();
        // Showing replaces "0" with the open time and uses up the loaded ad.
        assertNotEquals("0", LockDataManager.getInstance(app).getAdsOpenDate());
        assertFalse(ads.isInterstitialAd());
        shadowOf(app.getMainLooper()).idle();

        // Within the blocking time the next one stays unshown.
        ads.showInterstitialAd();
        // Blocked by the fresh open time, the ad is not shown and so stays loaded.
        assertTrue(ads.isInterstitialAd());

        // Backdates the open time by the blocking time plus one minute (minutes × 60000 ms); for
        // example, a 30-minute block gives a date 31 minutes ago. The format must be the one the
        // manager parses, in the default time zone.
        long past = System.currentTimeMillis() - (LockDataManager.getInstance(app).getAdBlockingTime() + 1) * 60000L;
        LockDataManager.getInstance(app).setAdsOpenDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(past)));
        ads.showInterstitialAd();
        assertFalse(ads.isInterstitialAd());
    }
}
