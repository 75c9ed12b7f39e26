/*
 * Tests ClockView under native graphics, so drawing onto a Bitmap produces real pixels. For each
 * of the eight skins it draws once and checks that the face colour and the second-hand colour
 * appear in the result. A second test counts invalidate calls, checking that a running clock
 * redraws on a half-second timer that onStop ends.
 */
package com.ixnevan.watchpassword.custom;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.TestSupport;
import com.ixnevan.watchpassword.data.LockDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockViewTest {
    /**
     * FACES and SECOND_HANDS are parallel: index n belongs to clock number n. The loop is bounded
     * by FACES.length, so both arrays need the same length.
     */
    private static final int[] FACES = {R.drawable.watch_i01_01, R.drawable.watch_i02_01, R.drawable.watch_i03_01,
            R.drawable.watch_i04_01, R.drawable.watch_i05_01, R.drawable.watch_i06_01, R.drawable.watch_i07_01, R.drawable.watch_i08_01};
    private static final int[] SECOND_HANDS = {R.drawable.watch_i01_04, R.drawable.watch_i02_04, R.drawable.watch_i03_04,
            R.drawable.watch_i04_04, R.drawable.watch_i05_04, R.drawable.watch_i06_04, R.drawable.watch_i07_04, R.drawable.watch_i08_04};

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachSkinDrawsItsFaceAndHands() {
        for (int skin = 0; skin < FACES.length; skin++) {
            LockDataManager.getInstance(activity).setClockNumber(skin);
            ClockView clock = new ClockView(activity);
            // The bitmap is sized to the decor view, and onDraw is called directly on a clock that
            // is never laid out or attached.
            Bitmap screen = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(),
                    activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
            clock.onDraw(new Canvas(screen));
            // The match is exact ARGB equality, so the sampled colour has to survive drawing
            // unchanged by scaling or blending.
            assertTrue("face of skin " + skin, contains(screen, colorOf(FACES[skin])));
            assertTrue("second hand of skin " + skin, contains(screen, colorOf(SECOND_HANDS[skin])));
            // Stops each clock's timer so it does not keep posting while the next skin is drawn.
            clock.onStop();
        }
    }

    @Test
    public void runningClockAsksForARedrawEveryHalfSecond() {
        final int[] draws = {0};
        // Overrides invalidate to count redraw requests while still passing them on.
        ClockView clock = new ClockView(activity) {
            @Override
            public void invalidate() {
                draws[0]++;
                super.invalidate();
            }
        };
        // The first 100 ms lets start-up posts run before the baseline is taken.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        int before = draws[0];
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The window runs from 100 to 1700 ms. If ticks fall on multiples of 500 ms, they land at
        // 500, 1000 and 1500, which is three calls.
        assertTrue(draws[0] - before == 3);

        clock.onStop();
        // This 600 ms lets a tick that was already posted before onStop run first, so the later
        // 1600 ms must add none.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(600));
        int stopped = draws[0];
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(draws[0] == stopped);
    }

    /** The colour of the drawable's solid shape. */
    private int colorOf(int drawable) {
        // Scans rows top to bottom and returns the first fully opaque pixel; a fully transparent
        // image throws NotFoundException.
        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), drawable);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (Color.alpha(image.getPixel(x, y)) == 255) {
                    return image.getPixel(x, y);
                }
            }
        }
        throw new Resources.NotFoundException("no opaque pixel");
    }

    /**
     * Full scan for an exact pixel match; a bitmap with no pixels gives false.
     */
    private static boolean contains(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
