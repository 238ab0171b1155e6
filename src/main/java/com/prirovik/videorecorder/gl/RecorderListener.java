/*
 * Three callbacks through which a recorder reports that it started, each frame against the total
 * count, and whether it succeeded.
 */
package com.prirovik.videorecorder.gl;

/**
 * Hears a recorder's progress; recorders call it on the main thread.
 */
public interface RecorderListener {
    void onStarted();

    void onProgress(int frameIndex, int totalFrameCount);

    void onFinished(boolean success);
}
