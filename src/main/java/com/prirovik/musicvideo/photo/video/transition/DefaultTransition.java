/*
 * Builds a transition in which dst and src each get a 2000 ms translate inside one BaseFilter,
 * both using the same random unit direction. Afterwards dst is held for 500 ms.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.musicvideo.R;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.BaseFilter;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.SequenceNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.HoldNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;

public class DefaultTransition extends Transition {

    @Override
    public int getIconRes() {
        return R.mipmap.photo_edit_video_transition_default;
    }

    @Override
    public int getTitleRes() {
        return R.string.photo_edit_video_transition_default;
    }

    @Override
    public BitmapNode buildAnimation(SceneItem src, SceneItem dst) {
        SequenceNode seq = new SequenceNode();

        float x = 0;
        float y = 0;
        // The direction here is a unit value rather than the 60 used elsewhere. The first flip
        // picks x or y and the second makes it negative, giving one of (1,0), (-1,0), (0,1) or
        // (0,-1).
        int random = (int) (Math.random() * 2);
        if (random == 0) {
            x = 1f;
        } else {
            y = 1f;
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
        MatrixNode node = null;

        BaseFilter filter = new BaseFilter();

        // DST space.
        node = new MatrixNode(dst);
        // dst gets (x, y) as its first pair and (0, 0) as its last pair. Below, src gets (0, 0)
        // first and (-x, -y) last, so with x = 1 the values run 1 to 0 for dst and 0 to -1 for
        // src.
        node.setTranslate(x, y, 0f, 0f);
        node.setDuration(2000);
        filter.add(node);

        // SRC space.
        node = new MatrixNode(src);
        node.setTranslate(0f, 0f, -x, -y);
        node.setDuration(2000);
        filter.add(node);
        seq.add(filter);

        // Hold node.
        HoldNode hn = new HoldNode(dst);
        hn.setDuration(500);
        seq.add(hn);

        return seq;
    }
}
