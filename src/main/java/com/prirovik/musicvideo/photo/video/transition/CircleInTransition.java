/*
 * Builds a transition in which dst is shifted by a random 60-unit offset along one axis and
 * wrapped with src in a TimedFilter. The filter's alpha goes from 1 to 0 over 2000 ms, and after
 * it dst is held for 500 ms.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.musicvideo.R;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.SequenceNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.TimedFilter;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.HoldNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;

public class CircleInTransition extends Transition {

    @Override
    public int getIconRes() {
        return R.mipmap.photo_edit_video_transition_circle_in;
    }

    @Override
    public int getTitleRes() {
        return R.string.photo_edit_video_transition_circle_in;
    }

    @Override
    public BitmapNode buildAnimation(SceneItem src, SceneItem dst) {
        SequenceNode seq = new SequenceNode();

        // Two coin flips pick the offset: the first chooses the axis and the second negates it.
        // That gives one of (60,0), (-60,0), (0,60) or (0,-60); for example, flips 1 then 0 give y
        // = 60, then y = -60.
        int random = (int) (Math.random() * 2);
        int x = 0;
        int y = 0;
        int scale = 60;
        if (random == 0) {
            x = scale;
        } else {
            y = scale;
        }
        random = (int) (Math.random() * 2);
        if (random == 0) {
            if (x > 0) {
                x = -x;
            }
            if (y > 0) {
                y = -y;
            }
        }

        MatrixNode node = new MatrixNode(dst);
        node.setOffset(x, y, 0, 0);
        TimedFilter filter = new TimedFilter(node, src);
        filter.setDuration(2000);
        filter.setAlpha(1f, 0f);
        // The filter is added to the sequence before the hold, so it comes first.
        seq.add(filter);

        // Hold node.
        HoldNode hn = new HoldNode(dst);
        hn.setDuration(500);
        seq.add(hn);

        return seq;
    }
}
