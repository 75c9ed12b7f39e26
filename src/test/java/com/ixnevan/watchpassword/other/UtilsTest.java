/*
 * Checks Utils.coordinateArrayEqual: two patterns match only with equal length and each point no
 * farther than the 40 dp reach from its partner. The reach is converted to pixels with
 * Utils.convertPX.
 */
package com.ixnevan.watchpassword.other;

import android.app.Application;

import com.ixnevan.watchpassword.custom.LockCoordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Pairs consecutive floats into coordinates; a trailing odd value is dropped by the integer
     * division.
     */
    private static ArrayList<LockCoordinate> pattern(float... xy) {
        LockCoordinate[] coordinates = new LockCoordinate[xy.length / 2];
        for (int i = 0; i < coordinates.length; i++) {
            coordinates[i] = new LockCoordinate(xy[2 * i], xy[2 * i + 1]);
        }
        return new ArrayList<>(Arrays.asList(coordinates));
    }

    @Test
    public void patternsMatchWithEqualLengthAndEachPositionWithinReach() {
        Application app = RuntimeEnvironment.getApplication();
        // Pixels depend on the Robolectric screen density, so offsets are built from this value,
        // not from fixed numbers.
        float reach = Utils.convertPX(app, 40, "dp");
        ArrayList<LockCoordinate> first = pattern(100, 100, 200, 300);

        // One pixel inside the reach matches and one outside does not, bracketing the threshold. A
        // longer or shorter pattern fails even when its shared points agree.
        assertTrue(Utils.coordinateArrayEqual(app, first, pattern(100, 100 + reach - 1, 200, 300)));
        assertFalse(Utils.coordinateArrayEqual(app, first, pattern(100, 100 + reach + 1, 200, 300)));
        assertFalse(Utils.coordinateArrayEqual(app, first, pattern(100, 100, 200, 300, 300, 300)));
        assertFalse(Utils.coordinateArrayEqual(app, first, pattern(100, 100)));
    }
}
