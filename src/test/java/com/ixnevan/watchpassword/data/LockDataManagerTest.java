/*
 * Checks that a CharacterData stored through LockDataManager reads back field by field after
 * TestSupport.resetProcess. It also checks that nothing is read before a store.
 */
package com.ixnevan.watchpassword.data;

import android.app.Application;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LockDataManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storedCharacterComesBackInANewProcess() throws Exception {
        // Before any store the read gives null, not an empty object.
        assertNull(LockDataManager.getInstance(app).getCharacterData());
        LockDataManager.getInstance(app).putCharacterData(new CharacterData(R.drawable.myphoto03, 2,
                new CharacterFailData(R.drawable.myphoto03, 2, R.raw.xylophone, ""), "/sdcard/photo.png", "My photo"));

        TestSupport.resetProcess();
        CharacterData data = LockDataManager.getInstance(app).getCharacterData();
        // The same drawable id is passed to both CharacterData and its fail data; only the outer
        // fields are compared.
        assertEquals(R.drawable.myphoto03, data.getDefaultImageId());
        assertEquals(2, data.getType());
        assertEquals("/sdcard/photo.png", data.getDefaultImagePath());
        assertEquals("My photo", data.getImageName());
        // No balloon was given, and the read-back value is null rather than an empty object.
        assertNull(data.getBalloon());
    }
}
