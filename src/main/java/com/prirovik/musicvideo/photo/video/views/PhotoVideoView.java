/*
 * Callbacks a presenter uses to reach the screen: the recorder view and photos, the music name and
 * play button, and the show, update and dismiss steps of the progress dialog.
 */
package com.prirovik.musicvideo.photo.video.views;

import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.widgets.RecordProgressDialog;
import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorderView;

public interface PhotoVideoView {
    MockRecorderView getRecorderView();

    void setMusicName(String name);

    int getPlayButtonVisibility();

    void setMusicNameVisibility(int visibility);

    void setPlayButtonVisibility(int visibility);

    void dismissProgress();

    void updateProgress(int progress);

    Photo getPhoto(int position);

    void showProgress();

    RecordProgressDialog getProgressDialog();

}
