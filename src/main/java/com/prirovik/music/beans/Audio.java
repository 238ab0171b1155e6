/*
 * Pairs a title with an AudioFile built from the given path. getDownloadPath returns that file's
 * uri, which MergeController uses as the audio source when it muxes.
 */
package com.prirovik.music.beans;

import java.io.Serializable;

/**
 * A titled sound file; it travels between screens as a Serializable extra.
 */
public class Audio implements Serializable {

    private String title;

    /**
     * Built from the constructor's path and never replaced, so getDownloadPath always returns that
     * path.
     */
    private AudioFile audioFile;

    public Audio(String path, String title) {
        this.title = title;
        this.audioFile = new AudioFile(path);
    }

    public String getTitle() {
        return title;
    }

    /**
     * The path of the file to play.
     */
    public String getDownloadPath() {
        return audioFile.getUri();
    }

    public AudioFile getAudioFile() {
        return audioFile;
    }
}
