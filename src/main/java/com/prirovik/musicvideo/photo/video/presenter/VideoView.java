/*
 * The contract for controlling the video screen: it takes transition and template choices, drives
 * preview playback and export, and receives teardown and activity results.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import android.content.Intent;

import com.prirovik.musicvideo.photo.video.theme.ThemeItem;

public interface VideoView {

    void setTransition(int transition);

    void onTemplateChanged(ThemeItem selectedTheme);

    void startPreview();

    void togglePreview();

    void export(int size);

    void pausePreview();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
