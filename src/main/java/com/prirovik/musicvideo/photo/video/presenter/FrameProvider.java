/*
 * Builds a list of BitmapNode frames from photos, either with one given transition for every frame
 * or with a transition chosen per frame. It exposes the last built list and builds a single
 * preview node for a transition.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.transition.Transition;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

import java.util.List;

public interface FrameProvider {

    List<BitmapNode> getFrames();

    BitmapNode createPreviewFrame(Transition transition, List<Photo> photos);

    void buildFramesFromPhotos(List<Photo> photos);

    void buildFramesWithTransition(Transition transition, List<Photo> photos);

}
