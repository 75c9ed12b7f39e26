/*
 * Walks LockSettingActivity through setting a pattern: a first entry, a confirming second entry,
 * and a retry after a mismatch. setUp stores clock3's character data and opens the screen for
 * clock number 2. Each test taps positions into the lock view, then presses the one submit button,
 * whose label and role change with the step. The screen's texts and LockDataManager's stored
 * pattern show the outcome.
 */
package com.ixnevan.watchpassword.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.TestSupport;
import com.ixnevan.watchpassword.custom.LockCoordinate;
import com.ixnevan.watchpassword.custom.LockSettingView;
import com.ixnevan.watchpassword.data.CharacterData;
import com.ixnevan.watchpassword.data.CharacterFailData;
import com.ixnevan.watchpassword.data.LockDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockSettingActivityTest {
    private Application app;
    private LockSettingActivity activity;
    private LockSettingView lockView;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        app = RuntimeEnvironment.getApplication();
        // The character data is stored before the activity is built, so it is already there when
        // the screen is created.
        LockDataManager.getInstance(app).putCharacterData(new CharacterData(R.drawable.watch_i03_00, 22,
                new CharacterFailData(R.drawable.watch_i02_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        Intent intent = new Intent(app, LockSettingActivity.class).putExtra("is_clock", "true").putExtra("clock_number", 2);
        activity = Robolectric.buildActivity(LockSettingActivity.class, intent).setup().get();
        lockView = activity.findViewById(R.id.lockView);
    }

    /**
     * Takes x, y pairs; an odd count would read past the end of the array and throw.
     */
    private void enter(float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            TestSupport.touch(lockView, xy[i], xy[i + 1]);
        }
    }

    private void submit() {
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void matchingSecondEntrySavesThePatternAndFinishes() throws Exception {
        enter(100, 100, 200, 300);
        submit();
        assertEquals(app.getString(R.string.setting_pattern_try), text(R.id.tvText));
        // An accepted first entry clears the view for the second.
        assertEquals(0, lockView.getCoordArraySize());

        // A finger lands a little off the first entry.
        enter(110, 95, 190, 310);
        // Offsets of (10, -5) and (-10, 10) give distances of about 11.2 and 14.1 px, inside the
        // 40 dp radius, which is 40 px at the default density of 1.
        submit();
        assertEquals(app.getString(R.string.setting_pattern_success), text(R.id.tvText));
        ArrayList<LockCoordinate> saved = LockSettingView.JsonTextToArray(LockDataManager.getInstance(app).getPattern());
        assertEquals(2, saved.size());
        // The saved x of 190 shows that the second entry, not the first, is what gets stored.
        assertEquals(190f, saved.get(1).getX(), 0f);

        assertEquals(app.getString(R.string.setting_button_finish), text(R.id.btnSubmit));
        // After success the submit button becomes a finish button, which returns RESULT_OK.
        submit();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerThanTwoOrAFifthPositionIsRefused() {
        enter(100, 100);
        submit();
        // One position is refused, and the message names the minimum of 2.
        assertEquals(String.format(app.getString(R.string.setting_pattern_fail_min), 2), text(R.id.tvTextSub));

        enter(150, 150, 200, 200, 250, 250, 300, 300);
        // The view holds at most four positions, and the maximum message shows 4.
        assertEquals(4, lockView.getCoordArraySize());
        assertEquals(String.format(app.getString(R.string.setting_pattern_fail_max), 4), text(R.id.tvTextSub));
    }

    @Test
    public void mismatchOffersARetryThatStartsOver() {
        enter(100, 100, 200, 300);
        submit();
        enter(200, 300, 100, 100);
        submit();
        // The reversed order fails the index-by-index comparison and turns the button into a retry
        // button.
        assertEquals(app.getString(R.string.setting_pattern_fail_diff_sub), text(R.id.tvText));
        assertEquals(app.getString(R.string.setting_button_text_retry), text(R.id.btnSubmit));
        enter(50, 50);
        // Tapping alone does not clear the view in this state: the count stays at 2 until retry is
        // pressed.
        assertEquals(2, lockView.getCoordArraySize());

        submit();
        assertEquals(0, lockView.getCoordArraySize());
        enter(60, 60, 250, 250);
        submit();
        // The entry after retry counts as a new first entry, so nothing is saved yet and the
        // stored pattern stays empty.
        assertEquals(app.getString(R.string.setting_pattern_try), text(R.id.tvText));
        assertFalse(activity.isFinishing());
        assertEquals("", LockDataManager.getInstance(app).getPattern());
    }
}
