/*
 * Drives GalleryActivity through Robolectric to check its first-run redirect, the grid of nine
 * clocks, the permission dialogs, photo dimming, the ad gates before a clock opens, the remove-ads
 * purchase and the forced update. Every test starts from reset singletons, then usually stores the
 * intro flag so the gallery does not redirect. Results are read from what the app leaves behind:
 * started activities and services, the latest dialog and toast, and values in LockDataManager.
 */
package com.ixnevan.watchpassword.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.TestSupport;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.manager.AdmobManager;
import com.ixnevan.watchpassword.other.CustomDialog;
import com.ixnevan.watchpassword.system.ScreenService;
import com.ixnevan.watchpassword.tutorial.TutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed 360 by 800 dp screen keeps the grid layout, and therefore which positions item() can
 * find a holder for, the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GalleryActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before the application is used, so that LockDataManager, AdmobManager, remote
        // config and GalleryActivity.bp are created afresh for this test.
        TestSupport.resetProcess();
        app = RuntimeEnvironment.getApplication();
    }

    private GalleryActivity startGallery() {
        // setup() drives create, start and resume; idling the main looper then runs work posted
        // during them, such as dialogs and redirects.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(app.getMainLooper()).idle();
        return gallery;
    }

    private static View item(GalleryActivity gallery, int position) {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Only laid-out positions have a holder; for a position with none,
        // findViewHolderForAdapterPosition returns null and this line throws a
        // NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstRunShowsTutorialThenGallery() {
        GalleryActivity first = startGallery();
        // Without the intro flag the gallery finishes at once and queues the tutorial.
        assertTrue(first.isFinishing());
        Intent tutorial = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        TutorialActivity tutorialActivity = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        tutorialActivity.findViewById(R.id.btnTutorialStart).performClick();
        assertTrue(LockDataManager.getInstance(app).getIntro());
        assertTrue(tutorialActivity.isFinishing());
        assertEquals(GalleryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A later start goes straight to the gallery and asks for the overlay permission.
        GalleryActivity later = startGallery();
        assertFalse(later.isFinishing());
        // Once the flag is stored, no redirect is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.main_permission_overlay_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void galleryShowsNineItemsAndStartsTheService() throws Exception {
        LockDataManager.getInstance(app).putIntro(true);
        GalleryActivity gallery = startGallery();

        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Nine items in three columns with one decoration. Item 0 is labelled with the first
        // clock's name and item 8 with the gallery_free_myitem string.
        assertEquals(9, recycler.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(1, recycler.getItemDecorationCount());
        assertEquals("clock1", ((TextView) item(gallery, 0).findViewById(R.id.gallText)).getText().toString());
        assertEquals(app.getString(R.string.gallery_free_myitem), ((TextView) item(gallery, 8).findViewById(R.id.gallText)).getText().toString());
        ImageView image = item(gallery, 8).findViewById(R.id.image);
        // Polls up to 50 times, 100 ms apart, about five seconds in all, because the drawable
        // arrives asynchronously. Each pass idles the looper to deliver it.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(app.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        // Starting the gallery also starts ScreenService.
        assertEquals(ScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        AlertDialog overlay = (AlertDialog) ShadowDialog.getLatestDialog();
        // The overlay dialog's positive button leads to the system screen that grants drawing over
        // other apps.
        overlay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPermissionsShowTheRationaleOnceOverlayIsAllowed() {
        LockDataManager.getInstance(app).putIntro(true);
        // Allowing overlays skips the overlay dialog. The rationale flag for GET_ACCOUNTS is what
        // this test relies on to bring up the permission explanation dialog.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
        startGallery();

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.main_permission_m_title),
                ((TextView) rationale.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Declining the explanation ends with the permission-denied toast.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(app.getString(R.string.main_permission_m_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoButtonsDimTheItemsAndOpenThePhotoApp() {
        LockDataManager.getInstance(app).putIntro(true);
        GalleryActivity gallery = startGallery();

        gallery.findViewById(R.id.btnChangePhoto).performClick();
        shadowOf(app.getMainLooper()).idle();
        // After one press item 0 is dimmed while item 8 stays undimmed, and a second press undims
        // item 0 again.
        assertEquals(View.VISIBLE, item(gallery, 0).findViewById(R.id.imageWH).getVisibility());
        assertEquals(View.INVISIBLE, item(gallery, 8).findViewById(R.id.imageWH).getVisibility());
        // Item 8 bound into a holder that last showed a dimmed item is shown undimmed.
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // The holder is built outside the recycler, so the state of its views comes only from the
        // two binds below.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(recycler, 0);
        adapter.bindViewHolder(recycled, 0);
        adapter.bindViewHolder(recycled, 8);
        assertEquals(View.INVISIBLE, recycled.itemView.findViewById(R.id.imageWH).getVisibility());
        gallery.findViewById(R.id.btnChangePhoto).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, item(gallery, 0).findViewById(R.id.imageWH).getVisibility());

        // Clears earlier starts so that the next one read is the one started by this button.
        shadowOf(app).clearNextStartedActivities();
        // The second photo button opens a store page for a separate app through its market link.
        gallery.findViewById(R.id.btnPhotoChange).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.pro409.phototouchpass_sp", market.getDataString());
    }

    @Test
    public void choosingAClockStoresItAndOpensItsPatternScreen() {
        LockDataManager.getInstance(app).putIntro(true);
        GalleryActivity gallery = startGallery();
        // Discards starts from setup so that assertOpensClock reads only the intent caused by each
        // click.
        shadowOf(app).clearNextStartedActivities();

        item(gallery, 0).findViewById(R.id.image).performClick();
        // Item 0 opens directly, and its character data is stored as the chosen clock.
        assertOpensClock(0);
        assertEquals("clock1", LockDataManager.getInstance(app).getCharacterData().getImageName());

        // Items 1 to 5 show the loaded "open" interstitial first; closing it opens the clock.
        item(gallery, 3).findViewById(R.id.image).performClick();
        // No interstitial may still be open once the clock screen has been started.
        assertFalse(AdmobManager.getInstance().isInterstitialAdOpen());
        assertOpensClock(3);

        // Items 6 and 7 open after a watched rewarded video, and only toast while none is loaded.
        item(gallery, 6).findViewById(R.id.image).performClick();
        assertOpensClock(6);
        item(gallery, 7).findViewById(R.id.image).performClick();
        assertEquals(app.getString(R.string.main_ad_loading), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the ad-blocking flag stored, item 7 opens without a rewarded video.
        LockDataManager.getInstance(app).putAdBlocking(true);
        item(gallery, 7).findViewById(R.id.image).performClick();
        assertOpensClock(7);
    }

    /**
     * Each opened clock must carry its position both as the clock_number extra and as the stored
     * clock number. getNextStartedActivity consumes the intent it returns, so each call checks a
     * new start.
     */
    private void assertOpensClock(int position) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("clock_number", -1));
        assertEquals(position, LockDataManager.getInstance(app).getClockNumber());
    }

    @Test
    public void removeAdsNeedsANetworkAndStaysUnpaidWithoutPlay() {
        LockDataManager.getInstance(app).putIntro(true);
        LockDataManager.getInstance(app).putAdBlocking(true);
        // The controller is kept so the same activity can later be paused, stopped and restarted.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        // Nothing is bought, so the stored flag is brought in line on create and on restart.
        assertFalse(LockDataManager.getInstance(app).getAdBlocking());
        LockDataManager.getInstance(app).putAdBlocking(true);
        controller.pause().stop().restart();
        assertFalse(LockDataManager.getInstance(app).getAdBlocking());

        // A purchase result that Play did not sign grants nothing.
        Intent forged = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + GalleryActivity.PRODUCT_ADBLOCKING + "\",\"purchaseState\":0}")
                .putExtra("INAPP_DATA_SIGNATURE", "unsigned");
        // The extras copy a successful result for PRODUCT_ADBLOCKING, with response code 0, so the
        // signature is the one part that does not hold.
        GalleryActivity.bp.handleActivityResult(32459, Activity.RESULT_OK, forged);
        assertFalse(LockDataManager.getInstance(app).getAdBlocking());

        // With no active network, pressing the remove-ads button shows the no-connection toast
        // checked below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.get().findViewById(R.id.btnAdblocking).performClick();
        assertEquals("인터넷 연결이 되지 않았습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requiredUpdateShowsTheDialogWhichOpensTheStore() throws Exception {
        // A remote version of 2.0 differs from the installed one, so the second start shows the
        // custom update dialog.
        GalleryActivity gallery = startWithRemoteConfig("2.0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);

        shadowOf(app).clearNextStartedActivities();
        // The update button opens the URL from config and finishes the gallery.
        dialog.findViewById(R.id.btnUpdate).performClick();
        shadowOf(app.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixnevan.watchpassword.new", store.getDataString());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void noUpdateDialogWhenTheInstalledVersionIsCurrent() throws Exception {
        // A remote version of 1.0 matches the installed versionName, so no update dialog appears.
        startWithRemoteConfig("1.0");
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    /** The first start fetches and activates the config; the second start checks it. */
    private GalleryActivity startWithRemoteConfig(String currentVersion) throws Exception {
        // Writes the remote values to a temporary JSON file and points the
        // firebase.remoteconfig.fetch property at it as the source of fetched values. resetProcess
        // clears the property before the next test.
        File fetched = File.createTempFile("remote_config", ".json");
        fetched.deleteOnExit();
        Files.write(fetched.toPath(), ("{\"force_update_required\":true,\"force_update_current_version\":\"" + currentVersion
                + "\",\"force_update_store_url\":\"market://details?id=com.ixnevan.watchpassword.new\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.fetch", fetched.getPath());
        LockDataManager.getInstance(app).putIntro(true);
        startGallery();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return startGallery();
    }
}
