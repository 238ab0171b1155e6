/*
 * Provides a transition whose icon and title resource ids are both 0. Its animation is only src
 * fading from alpha 1 to 0 over 500 ms, with dst unused and no hold.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;

public class PlainTransition extends Transition {
    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public BitmapNode buildAnimation(SceneItem src, SceneItem dst) {
        MatrixNode node = new MatrixNode(src);
        node.setDuration(500);
        node.setAlpha(1f, 0f);
        return node;
    }
}
