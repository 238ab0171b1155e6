package com.prirovik.musicvideo.preferences;

import android.content.Context;

import d.a.a.b.b_2;
import d.a.a.b.c_2;
import d.a.a.b.d_2;
import d.a.a.b.f;
import d.a.a.b.g;

public final class AppPreferences extends f {
    public AppPreferences(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        super(context.getSharedPreferences("MusicVideoPreference", 0));
    }

    /**
     * The key names below are stored data; renaming one loses the value already saved under the
     * old name.
     */
    public g getServerAddress() {
        return this.a("serverAddress", "http://prod.api.example/");
    }

    public b_2 isFaceFront() {
        return this.a("isFaceFront", true);
    }

    public b_2 isEditVideoMusicClicked() {
        return this.a("editVideoMusicClicked", false);
    }

    public b_2 isAutoShowShare() {
        return this.a("autoShowShare", false);
    }

    public b_2 isAppFirstOpened() {
        return this.a("isAppFirstOpened", true);
    }

    public b_2 isPickUpClicked() {
        return this.a("isPickUpClicked", false);
    }

    public b_2 isDeleteClicked() {
        return this.a("isDeleteClicked", false);
    }

    public b_2 isRatingShowed() {
        return this.a("isRatingShowed", false);
    }

    public c_2 getTemplateVersion() {
        return this.a("templateVersion", 0);
    }

    /**
     * The 0L literal picks the long overload; a plain 0 would pick the int one.
     */
    public d_2 getOpenAppCount() {
        return this.a("openAppCount", 0L);
    }

    public b_2 isUnlockEffect() {
        return this.a("unlockEffect", false);
    }
}
