/*
 * Adds duration, artist and album to an Audio; the music picker builds one with duration 0 and an
 * empty artist and album.
 */
package com.prirovik.music.beans;

/**
 * An Audio of a file on the device.
 */
public class LocalAudio extends Audio {

    private long duration;

    private String artist;

    private String album;

    public LocalAudio(String path, String title, long duration, String artist, String album) {
        super(path, title);
        this.duration = duration;
        this.artist = artist;
        this.album = album;
    }
}
