/*
 * Holds one path string that is set once in the constructor; Audio builds it and reads it back
 * through getUri.
 */
package com.prirovik.music.beans;

import java.io.Serializable;

/**
 * The file an Audio plays.
 */
public class AudioFile implements Serializable {

    private String uri;

    public AudioFile(String uri) {
        this.uri = uri;
    }

    /**
     * The file's path.
     */
    public String getUri() {
        return uri;
    }
}
