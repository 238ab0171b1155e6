/*
 * Reports a stored boolean preference, isEditVideoMusicClicked, to a ProgressListener as 8 when it
 * is set and 0 otherwise. unlock sets the preference once and then always opens the music picker
 * for a result with request code 1. Creating the presenter also copies the bundled template assets
 * into the external cache when the stored template version calls for it.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import android.app.Activity;

import com.prirovik.musicvideo.MusicVideoApplication;
import com.prirovik.musicvideo.preferences.AppPreferences;
import com.prirovik.musicvideo.music.VideoMakerMusicActivity;
import com.prirovik.musicvideo.photo.video.files.FileUtils;
import com.prirovik.musicvideo.photo.video.views.ProgressListener;

import java.io.File;
import java.io.IOException;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;

public class UnlockPresenter implements ActivityHelper {

    private ProgressListener view;

    public UnlockPresenter(ProgressListener progressListener) {
        this.view = progressListener;
        // Runs on every construction, on the calling thread.
        copyTemplates();
    }

    @Override
    public void checkUnlock(Activity activity) {
        AppPreferences prefs = new AppPreferences(activity);
        if (prefs.isEditVideoMusicClicked().get()) {
            this.view.setProgress(8);
        } else {
            this.view.setProgress(0);
        }
    }

    @Override
    public void unlock(Activity activity) {
        AppPreferences pref = new AppPreferences(activity);
        BooleanPrefField prefsFlag = pref.isEditVideoMusicClicked();
        // The flag is written only on the first call. Later calls skip the write and the progress
        // update but still open the picker.
        if (!prefsFlag.get()) {
            prefsFlag.put(true);
            this.view.setProgress(8);
        }
        VideoMakerMusicActivity.startForResult(activity, 1);
    }

    // Copies the bundled templates to the external cache when the stored template version is not 2
    private void copyTemplates() {
        try {
            String[] assetsFiles = MusicVideoApplication.getContext().getAssets().list("templates");
            AppPreferences pref = new AppPreferences(MusicVideoApplication.getContext());

            if (pref.getTemplateVersion().get() != 2) {
                for (String assetsFile : assetsFiles) {
                    File outputFile = new File(MusicVideoApplication.getContext().getExternalCacheDir(), assetsFile);

                    if (outputFile.exists()) {
                        // Any existing copy is deleted first, so each file is written fresh.
                        outputFile.delete();
                    }
                    FileUtils.copyAsset("templates/" + assetsFile, outputFile, MusicVideoApplication.getContext().getAssets());
                }

                // The version is stored only after every file has been copied. An IOException from
                // the listing or from any copy skips this line, so the next construction tries
                // again.
                pref.getTemplateVersion().put(2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
