/*
 * Checks the two settings stores, MySharedPreference and MySharepre, which read and write strings
 * keyed by string resource ids. Each key has its own default, and some keys have none and give
 * null. Writes through either class end up in the one file named by
 * MySharedPreference.SHARED_PREFERENCE_KEY.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.example.aanibrothers_pc5.myname.Service.MySharedPreference;
import com.example.aanibrothers_pc5.myname.Service.MySharepre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachKeyHasItsOwnDefault() {
        assertEquals("My Name", MySharedPreference.getValue(app, R.string.namewallpaer));
        assertEquals("Rotate", MySharedPreference.getValue(app, R.string.animation_selected_key));
        assertEquals("5", MySharedPreference.getValue(app, R.string.nameCountKey));
        assertEquals("34", MySharepre.getValue(app, R.string.fontSizeKey1));
        assertEquals("default", MySharepre.getValue(app, R.string.fontTypeKey1));
        // These keys have no default, so getValue returns null rather than a string.
        assertNull(MySharedPreference.getValue(app, R.string.backgroundImageKey));
        assertNull(MySharepre.getValue(app, R.string.second_name));
    }

    @Test
    public void valuesAreKeptPerKeyInOneSharedFile() {
        // A value set through MySharepre reads back through MySharedPreference, which shows that
        // both classes use the same file. The app_name write must not be stored, so the file holds
        // three entries, not four.
        MySharedPreference.setValue(app, R.string.fontSizeKey, "40");
        MySharepre.setValue(app, R.string.fontSizeKey1, "50");
        MySharepre.setValue(app, R.string.animation_selected_key, "Zoom");
        MySharedPreference.setValue(app, R.string.app_name, "ignored");

        assertEquals("40", MySharedPreference.getValue(app, R.string.fontSizeKey));
        assertEquals("50", MySharepre.getValue(app, R.string.fontSizeKey1));
        assertEquals("Zoom", MySharedPreference.getValue(app, R.string.animation_selected_key));
        assertEquals(3, app.getSharedPreferences(MySharedPreference.SHARED_PREFERENCE_KEY, 0).getAll().size());
    }
}
