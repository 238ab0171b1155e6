/*
 * Receives progress values through a single setProgress callback.
 */
package com.prirovik.musicvideo.photo.video.views;

public interface ProgressListener {
    void setProgress(int progress);
}
