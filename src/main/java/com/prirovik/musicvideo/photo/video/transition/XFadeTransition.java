/*
 * Builds a cross-fade in which, inside one BaseFilter, dst gets a random 60-unit offset along one
 * axis while src fades from alpha 1 to 0. Both run for 2000 ms, and then dst is held for 500 ms.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.musicvideo.R;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.BaseFilter;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.SequenceNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.HoldNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;

public class XFadeTransition extends Transition {

    @Override
    public int getIconRes() {
        return R.mipmap.photo_edit_video_transition_x_fade;
    }

    @Override
    public int getTitleRes() {
        return R.string.photo_edit_video_transition_x_fade;
    }

    @Override
    public BitmapNode buildAnimation(SceneItem src, SceneItem dst) {
        SequenceNode seq = new SequenceNode();

        int random = (int) (Math.random() * 2);
        int x = 0;
        int y = 0;
        int scale = 60;
        if (random == 0) {
            x = scale;
        } else {
            y = scale;
        }
        // Plus direction.
        random = (int) (Math.random() * 2);
        // When the second flip is 0, whichever axis holds 60 becomes -60. The four outcomes are
        // (60,0), (-60,0), (0,60) and (0,-60); for example, flips 1 then 1 keep y = 60.
        if (random == 0) {
            if (x > 0) {
                x = -x;
            }
            if (y > 0) {
                y = -y;
            }
        }
        BaseFilter filter = new BaseFilter();

        // DST space.
        MatrixNode node = new MatrixNode(dst);
        node.setOffset(x, y, 0, 0);
        node.setDuration(2000);
        filter.add(node);

        // SRC space.
        node = new MatrixNode(src);
        // Only src gets the alpha change; dst has no alpha set here, so the fade comes from src
        // alone over the same 2000 ms as the dst offset.
        node.setAlpha(1f, 0f);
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
