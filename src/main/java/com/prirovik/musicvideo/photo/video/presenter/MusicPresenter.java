/*
 * Holds the chosen background Audio and a single Player for it, and shows the audio's title on a
 * TitleView. A new audio arrives either from the picker result with request code 1 or through
 * setSelectedAudio. Both paths release the old player before creating a new one, so at most one
 * player is held. The lifecycle methods pass start, resume and pause to that player and do nothing
 * while no player exists.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prirovik.music.beans.Audio;
import com.prirovik.musicvideo.photo.video.views.TitleView;
import com.prirovik.musicvideo.player.Player;
import com.prirovik.musicvideo.player.PlayerListener;

public class MusicPresenter implements MusicView {

    private TitleView view;

    private Player player;

    private Audio selectedAudio;

    public MusicPresenter(TitleView view) {
        this.view = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Request code 1 matches the code UnlockPresenter.unlock uses to start the music picker;
        // results for other codes are ignored.
        case 1:
            if (resultCode == Activity.RESULT_OK) {
                selectedAudio = (Audio) data.getSerializableExtra("MUSIC");
                if (selectedAudio != null) {
                    view.setTitle(selectedAudio.getTitle());
                    release();

                    // The picker result plays from the audio's download path, while
                    // setSelectedAudio plays from its audio file URI.
                    player = new Player(selectedAudio.getDownloadPath());
                    player.setListener(new PlayerListener() {
                        @Override
                        public void onPrepared() {
                            // Playback starts on prepare only while the play button is hidden,
                            // that is while the preview plays. Otherwise it waits for onStart.
                            if (view.getPlayButtonVisibility() == View.GONE) {
                                player.start();
                            }
                        }
                    });
                } else {
                    // A null audio hides the title and leaves any existing player in place.
                    view.hideTitle();
                }
            }
            break;
        }
    }

    @Override
    public void onStart() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onResume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            // Clearing the field makes later start, resume, pause and release calls do nothing
            // until a new audio is set.
            player = null;
        }
    }

    @Override
    public Audio getSelectedAudio() {
        return selectedAudio;
    }

    @Override
    public void setSelectedAudio(Audio audio) {
        // The audio is stored even when null, so getSelectedAudio then returns null, while the old
        // player is kept in that case.
        this.selectedAudio = audio;

        if (audio != null) {
            view.setTitle(audio.getTitle());
            release();

            player = new Player(audio.getAudioFile().getUri());
            player.setListener(new PlayerListener() {
                @Override
                public void onPrepared() {
                    if (view.getPlayButtonVisibility() == View.GONE) {
                        player.start();
                    }
                }
            });
        } else {
            view.hideTitle();
        }
    }
}
