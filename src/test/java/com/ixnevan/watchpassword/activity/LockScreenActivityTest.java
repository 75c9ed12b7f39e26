/*
 * Checks the lock screen against a saved two-point pattern, and the screen-off path through
 * ScreenService. Patterns are stored as JSON arrays of pixel coordinates, and each tap reaches the
 * lock view as a single ACTION_DOWN event.
 */
package com.ixnevan.watchpassword.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.TestSupport;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.system.ScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    /**
     * Two positions in order: (100, 100) then (200, 300).
     */
    private static final String PATTERN = "[{\"x\":100,\"y\":100},{\"x\":200,\"y\":300}]";

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void onlyTheSavedPatternUnlocks() {
        LockDataManager.getInstance(app).putPattern(PATTERN);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();

        // The same points in reversed order fail, because positions are compared index by index.
        TestSupport.touch(lock.findViewById(R.id.lockView), 200, 300);
        TestSupport.touch(lock.findViewById(R.id.lockView), 100, 100);
        lock.findViewById(R.id.btnSubmit).performClick();
        assertFalse(lock.isFinishing());
        assertEquals(app.getString(R.string.lock_pattern_wrong), ((TextView) lock.findViewById(R.id.tvText)).getText().toString());

        // Back does not dismiss the lock screen.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        // (105, 98) lies about 5.4 px from (100, 100), since 5² + 2² = 29, well inside the 40 dp
        // radius, so the pattern matches and the screen finishes.
        TestSupport.touch(lock.findViewById(R.id.lockView), 105, 98);
        TestSupport.touch(lock.findViewById(R.id.lockView), 200, 300);
        lock.findViewById(R.id.btnSubmit).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void screenOffShowsTheLockScreenOnceAPatternIsSaved() {
        // Before a pattern exists, the screen-off broadcast starts nothing; after putPattern, the
        // same broadcast starts LockScreenActivity.
        ServiceController<ScreenService> service = Robolectric.buildService(ScreenService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(app.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        LockDataManager.getInstance(app).putPattern(PATTERN);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Destroying the service unregisters its receiver, so it does not outlive the test.
        service.destroy();
    }
}
