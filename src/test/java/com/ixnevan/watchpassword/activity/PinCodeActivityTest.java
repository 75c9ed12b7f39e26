/*
 * Robolectric tests that press PinCodeActivity's digit buttons and check what it shows and stores.
 * They cover the two-entry confirmation, the one-second reset after a mismatch, the circle images
 * and delete keys, and the chain from gallery to PIN intro to PIN screen to lock screen. setUp
 * calls TestSupport.resetProcess and then builds a fresh activity, so each test starts from a new
 * PinCodeActivity. The helpers press, typed and circleFilled all work on that shared activity
 * field.
 */
package com.ixnevan.watchpassword.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.TestSupport;
import com.ixnevan.watchpassword.data.LockDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinCodeActivityTest {
    /**
     * Indexed by digit value, so DIGITS[c - '0'] is the button for character c; for example '7' -
     * '0' = 7 gives seven_button.
     */
    private static final int[] DIGITS = {R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button,
            R.id.four_button, R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button, R.id.nine_button};

    private Application app;
    private PinCodeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
    }

    /**
     * Clicks one button per character in order. Any non-digit character gives an index outside
     * 0..9 and throws ArrayIndexOutOfBoundsException; for example 'a' - '0' = 49.
     */
    private void press(String pin) {
        for (char digit : pin.toCharArray()) {
            activity.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    private String typed() {
        return ((TextView) activity.findViewById(R.id.edit_text_pincode)).getText().toString();
    }

    /**
     * Uses the Robolectric shadow to compare the drawable's source resource with pincode_circle2,
     * so any other image counts as unfilled.
     */
    private boolean circleFilled(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.pincode_circle2;
    }

    @Test
    public void twoEqualEntriesStoreThePin() {
        // Four digits complete an entry: the field is cleared and the prompt switches to the retry
        // text.
        press("1234");
        assertEquals("", typed());
        assertEquals(app.getString(R.string.passcode_retry_pincode),
                ((TextView) activity.findViewById(R.id.activity_login_access_code)).getText().toString());
        press("1234");
        // A matching second entry is stored as the pass code and closes the screen.
        assertEquals("1234", LockDataManager.getInstance(app).getPassCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDifferentSecondEntryShowsTheErrorAndClearsAfterASecond() {
        press("1234");
        press("1235");
        TextView message = activity.findViewById(R.id.activity_login_access_code);
        assertEquals(app.getString(R.string.passcode_wrong_pincode), message.getText().toString());
        // While the mismatch message is showing, a further digit is ignored and the wrong entry
        // stays visible.
        press("6");
        assertEquals("1235", typed());

        // Advancing the main looper by one second runs the delayed reset, which clears the entry,
        // restores the retry prompt and empties the circles, without storing anything or
        // finishing.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", typed());
        assertEquals(app.getString(R.string.passcode_retry_pincode), message.getText().toString());
        assertFalse(circleFilled(R.id.imageview_circle1));
        // An empty string is what getPassCode gives here when no PIN has been stored.
        assertEquals("", LockDataManager.getInstance(app).getPassCode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void circlesFollowTheLengthAndDeleteKeysShortenIt() {
        // Two digits fill circles one and two only; the delete key then empties circle two again.
        press("98");
        assertTrue(circleFilled(R.id.imageview_circle2));
        assertFalse(circleFilled(R.id.imageview_circle3));
        activity.findViewById(R.id.delete_button).performClick();
        assertEquals("9", typed());
        assertFalse(circleFilled(R.id.imageview_circle2));
        press("76");
        // After "9" plus "76" the entry is "976", and delete-all clears every digit at once.
        activity.findViewById(R.id.delete_all_button).performClick();
        assertEquals("", typed());
        assertFalse(circleFilled(R.id.imageview_circle1));
    }

    @Test
    public void storedPinLeadsFromTheIntroToTheLockScreen() {
        LockDataManager.getInstance(app).putIntro(true);
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class).setup();
        // Drops the activities started while the gallery was set up, so the next
        // getNextStartedActivity returns the one the click starts.
        shadowOf(app).clearNextStartedActivities();
        RecyclerView recycler = gallery.get().findViewById(R.id.recycler);
        // The click starts the pattern screen, and that intent is fed back to the gallery as
        // RESULT_OK.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        // The pattern screen returns OK: the gallery opens the PIN intro.
        shadowOf(gallery.get()).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(PinCodeIntroActivity.class.getName(), intro.getComponent().getClassName());

        PinCodeIntroActivity introActivity = Robolectric.buildActivity(PinCodeIntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.btnPinCodeStart).performClick();
        Intent pin = shadowOf(app).getNextStartedActivity();
        assertEquals(PinCodeActivity.class.getName(), pin.getComponent().getClassName());
        // Backing out of the PIN screen without a PIN keeps the intro open.
        shadowOf(introActivity).receiveResult(pin, Activity.RESULT_CANCELED, null);
        // A cancelled PIN screen with no stored PIN leaves the intro running.
        assertFalse(introActivity.isFinishing());
        LockDataManager.getInstance(app).putPassCode("1234");
        // Once a PIN is stored, even a RESULT_CANCELED makes the intro finish with RESULT_OK. The
        // intro therefore goes by the stored PIN, not by the result code.
        shadowOf(introActivity).receiveResult(pin, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, shadowOf(introActivity).getResultCode());
        assertTrue(introActivity.isFinishing());

        // An OK from the intro makes the gallery start LockScreenActivity and finish itself.
        shadowOf(gallery.get()).receiveResult(intro, Activity.RESULT_OK, null);
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.get().isFinishing());
    }
}
