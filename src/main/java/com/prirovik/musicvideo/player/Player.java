/*
 * Wraps one MediaPlayer. The constructor sets the data source and starts an asynchronous prepare.
 * onPrepared sets the prepared flag and tells the listener. start, resume and pause all check that
 * flag first, and release clears it, so calls made before preparing or after releasing do nothing.
 */
package com.prirovik.musicvideo.player;

import android.media.MediaPlayer;

/**
 * Plays one sound file. It starts preparing when made; until it is prepared, playback calls do
 * nothing.
 */
public class Player implements MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer = new MediaPlayer();

    private PlayerListener listener;

    /**
     * Set only in onPrepared and cleared in release; every playback call checks it first.
     */
    private boolean prepared;

    public Player(String path) {
        mediaPlayer.setOnPreparedListener(this);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // An unreadable file leaves the player unprepared.
        }
    }

    public void setListener(PlayerListener listener) {
        // onPrepared tells only a listener that is already set, so one set after preparing has
        // finished never hears it.
        this.listener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /**
     * Plays from the beginning.
     */
    public void start() {
        if (prepared) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    public void resume() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        // isPlaying is checked so that pausing a stopped or finished player is skipped.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        // The flag is cleared before releasing, so later start, resume or pause calls skip the
        // released MediaPlayer.
        prepared = false;
        mediaPlayer.release();
    }
}
