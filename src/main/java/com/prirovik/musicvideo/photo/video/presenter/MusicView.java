/*
 * The contract MusicPresenter implements, so a screen can forward its activity results and
 * lifecycle calls and read or replace the chosen Audio.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import android.content.Intent;

import com.prirovik.music.beans.Audio;

public interface MusicView {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onResume();

    void onPause();

    void release();

    Audio getSelectedAudio();

    void setSelectedAudio(Audio audio);

}
