/*
 * startProgress runs on the thread that called merge, before the background work begins. When
 * success is false, the video still holds its original recording path.
 */
package com.prirovik.musicvideo.preview.callback;

import com.prirovik.musicvideo.api.beans.MyVideo;

/**
 * Hears from MergeController: startProgress when a merge begins, onExportFinished on the main
 * thread when it ends.
 */
public interface PreviewCallback {
    void startProgress();

    void onExportFinished(boolean success, MyVideo video);
}
