/*
 * Carries a video's file path between screens. After a successful export, MergeController replaces
 * the recording's path with the saved file's path.
 */
package com.prirovik.musicvideo.api.beans;

import java.io.Serializable;

public class MyVideo implements Serializable {

    private String videoFilePath;

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }
}
