/*
 * Gives typed access to the app's private "MusicVideoPreference" shared preferences through the
 * AndroidAnnotations helper. Each getter returns a field wrapper bound to a fixed key and default,
 * and values are read or written through that wrapper. Stored values persist across launches.
 */
package com.prirovik.musicvideo.preferences;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {
    public AppPreferences(final Context context) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        super(context.getSharedPreferences("MusicVideoPreference", Context.MODE_PRIVATE));
    }

    public StringPrefField getServerAddress() {
        // This default address is used until another value is saved under "serverAddress".
        return this.stringField("serverAddress", "http://prod.api.example/");
    }

    public BooleanPrefField isFaceFront() {
        return this.booleanField("isFaceFront", true);
    }

    /**
     * Several keys differ from their getter names, such as "editVideoMusicClicked" here. Renaming
     * a key leaves the values already stored under the old key unread.
     */
    public BooleanPrefField isEditVideoMusicClicked() {
        return this.booleanField("editVideoMusicClicked", false);
    }

    public BooleanPrefField isAutoShowShare() {
        return this.booleanField("autoShowShare", false);
    }

    /**
     * Defaults to true, so a fresh install reads as first opened until something stores false.
     */
    public BooleanPrefField isAppFirstOpened() {
        return this.booleanField("isAppFirstOpened", true);
    }

    public BooleanPrefField isPickUpClicked() {
        return this.booleanField("isPickUpClicked", false);
    }

    public BooleanPrefField isDeleteClicked() {
        return this.booleanField("isDeleteClicked", false);
    }

    public BooleanPrefField isRatingShowed() {
        return this.booleanField("isRatingShowed", false);
    }

    public IntPrefField getTemplateVersion() {
        return this.intField("templateVersion", 0);
    }

    public LongPrefField getOpenAppCount() {
        return this.longField("openAppCount", 0L);
    }

    public BooleanPrefField isUnlockEffect() {
        return this.booleanField("unlockEffect", false);
    }
}
