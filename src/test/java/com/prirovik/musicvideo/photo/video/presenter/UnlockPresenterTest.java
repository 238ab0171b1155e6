/*
 * Checks that UnlockPresenter copies the bundled templates into the external cache, and copies
 * them again only when the stored template version is older.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prirovik.musicvideo.preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UnlockPresenterTest {

    @Test
    public void bundledTemplatesAreCopiedOncePerTemplateVersion() {
        Context context = RuntimeEnvironment.getApplication();
        File summer = new File(context.getExternalCacheDir(), "Summer.zip");
        // Building the presenter copies all six files and stores version 2.
        new UnlockPresenter(progress -> { });
        for (String name : new String[] {"Custom.mp4", "Summer.zip", "Fashion.zip", "Colorful.zip", "Young.zip",
                "Magazine.zip"}) {
            assertTrue(name, new File(context.getExternalCacheDir(), name).length() > 0);
        }
        assertEquals(2, (int) new AppPreferences(context).getTemplateVersion().get());

        summer.delete();
        // The stored version is unchanged, so the deleted Summer.zip is not restored.
        new UnlockPresenter(progress -> { });
        assertFalse(summer.exists());

        new AppPreferences(context).getTemplateVersion().put(1);
        // Lowering the stored version to 1 makes the next presenter copy the files again.
        new UnlockPresenter(progress -> { });
        assertTrue(summer.exists());
    }
}
