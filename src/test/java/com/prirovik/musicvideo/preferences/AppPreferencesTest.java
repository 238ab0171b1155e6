/*
 * Checks through Robolectric that AppPreferences starts from its defaults, writes each value into
 * the private SharedPreferences file "MusicVideoPreference" under the expected key, and that a
 * second instance reads back what the first one stored.
 */
package com.prirovik.musicvideo.preferences;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void valuesAreKeptUnderTheirKeys() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(context);
        // A fresh Robolectric application has no stored preferences, so these show the defaults:
        // first-opened is true and template version is 0.
        assertEquals(true, preferences.isAppFirstOpened().get());
        assertEquals(0, (int) preferences.getTemplateVersion().get());

        preferences.isEditVideoMusicClicked().put(true);
        preferences.getTemplateVersion().put(2);
        preferences.getOpenAppCount().put(7L);
        preferences.getServerAddress().put("http://localhost/");

        // Reading the raw store pins both the file name and the key strings, so renaming a key in
        // AppPreferences fails this test.
        SharedPreferences stored = context.getSharedPreferences("MusicVideoPreference", Context.MODE_PRIVATE);
        assertEquals(true, stored.getBoolean("editVideoMusicClicked", false));
        assertEquals(2, stored.getInt("templateVersion", 0));
        assertEquals(7L, stored.getLong("openAppCount", 0));
        // A new instance proves the address was persisted, not held only in the first object.
        assertEquals("http://localhost/", new AppPreferences(context).getServerAddress().get());
    }
}
