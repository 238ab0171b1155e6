/*
 * Builds a transition that passes a randomly offset dst and the src scene to a FenceFilter with
 * the fixed count 6 and a random slide direction. The filter runs for 2000 ms, and afterwards dst
 * is held for 500 ms.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.musicvideo.R;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.FenceFilter;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.SequenceNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.HoldNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.SlideNode;

public class FenceTransition extends Transition {
    @Override
    public int getIconRes() {
        return R.mipmap.photo_edit_video_transition_fence;
    }

    @Override
    public int getTitleRes() {
        return R.string.photo_edit_video_transition_fence;
    }

    @Override
    public BitmapNode buildAnimation(SceneItem src, SceneItem dst) {
        SequenceNode seq = new SequenceNode();

        // The first flip chooses x or y to receive 60, and the second flip negates it, so the
        // offset is one of four axis-aligned values; for example, flips 0 then 1 keep x = 60.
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

        // The offset dst node goes in as the first argument and src as the second. The fence runs
        // 2000 ms with the shown share of src going from 1 to 0.
        FenceFilter filter = new FenceFilter(node, src, 6);
        filter.setRange(1f, 0f);
        filter.setDuration(2000);

        // Try to random slide direction.
        random = (int) (Math.random() * 4);
        // (int) (Math.random() * 4) is always 0 to 3, so a direction is always set and the default
        // branch is never reached. For example, 3 selects ToBottom.
        switch (random) {
            case 0:
                filter.setDirection(SlideNode.SlideDirection.ToLeft);
                break;
            case 1:
                filter.setDirection(SlideNode.SlideDirection.ToTop);
                break;
            case 2:
                filter.setDirection(SlideNode.SlideDirection.ToRight);
                break;
            case 3:
                filter.setDirection(SlideNode.SlideDirection.ToBottom);
                break;
            default:
                break;
        }
        seq.add(filter);

        // Hold node.
        HoldNode hn = new HoldNode(dst);
        hn.setDuration(500);
        seq.add(hn);

        return seq;
    }
}
