/*
 * Builds a transition in which dst and src each get a 2000 ms MatrixNode inside one BaseFilter.
 * Only src is translated, in one of four random axis directions, and afterwards dst is held for
 * 500 ms.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.musicvideo.R;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.BaseFilter;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.SequenceNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.HoldNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;

public class SlideTransition extends Transition {
    @Override
    public int getIconRes() {
        return R.mipmap.photo_edit_video_transition_slide;
    }

    @Override
    public int getTitleRes() {
        return R.string.photo_edit_video_transition_slide;
    }

    @Override
    public BitmapNode buildAnimation(SceneItem src, SceneItem dst) {
        SequenceNode seq = new SequenceNode();

        BaseFilter filter = new BaseFilter();

        // DST space.
        MatrixNode node = new MatrixNode(dst);
        // dst gets a duration but no translate or offset, so only the src node below carries
        // movement.
        node.setDuration(2000);
        filter.add(node);

        // SRC space.
        node = new MatrixNode(src);
        node.setDuration(2000);
        int random = (int) (Math.random() * 4);
        // The random value is always 0 to 3, and each value sets a unit last pair with (0,0) as
        // the first. 0 gives (-1,0), 1 gives (0,-1), 2 gives (1,0) and 3 gives (0,1), so the
        // default branch is never reached.
        switch (random) {
            case 0:
                node.setTranslate(0f, 0f, -1f, 0f);
                break;
            case 1:
                node.setTranslate(0f, 0f, 0f, -1f);
                break;
            case 2:
                node.setTranslate(0f, 0f, 1f, 0f);
                break;
            case 3:
                node.setTranslate(0f, 0f, 0f, 1f);
                break;
            default:
                break;
        }
        filter.add(node);

        seq.add(filter);

        // Hold node.
        HoldNode hn = new HoldNode(dst);
        hn.setDuration(500);
        seq.add(hn);

        return seq;
    }
}
