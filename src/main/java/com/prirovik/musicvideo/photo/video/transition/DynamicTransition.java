/*
 * Builds a transition that puts two nodes in one BaseFilter, each running 2000 ms. dst gets a
 * random 60-unit offset along one axis, and src gets a WipeNode in one of eight random directions.
 * dst is then held for 500 ms.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.musicvideo.R;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.BaseFilter;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.SequenceNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.HoldNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.WipeNode;

public class DynamicTransition extends Transition {

    @Override
    public int getIconRes() {
        return R.mipmap.photo_edit_video_transition_dynamic;
    }

    @Override
    public int getTitleRes() {
        return R.string.photo_edit_video_transition_dynamic;
    }

    @Override
    public BitmapNode buildAnimation(SceneItem src, SceneItem dst) {
        SequenceNode seq = new SequenceNode();

        // Sub sequence: IN and OUT.
        int random = (int) (Math.random() * 2);
        // The first flip picks the axis and the second flip negates it. The offset is therefore
        // one of (60,0), (-60,0), (0,60) or (0,-60); for example, flips 0 then 0 give x = -60.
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
        BaseFilter filter = new BaseFilter();
        MatrixNode node = new MatrixNode(dst);
        // Only the first pair is nonzero, so the offset is given for dst alone, and its duration
        // matches the wipe below.
        node.setOffset(x, y, 0, 0);
        node.setDuration(2000);
        filter.add(node);

        WipeNode wipeNode = new WipeNode(src);
        // (int) (Math.random() * 8) is always 0 to 7, so every value maps to one of the eight
        // directions and the default branch is never taken. For example, 5 selects CenterToTop.
        int wipeDirection = (int) (Math.random() * 8);
        switch (wipeDirection) {
            case 0:
                wipeNode.setDirection(WipeNode.WipeDirection.Left);
                break;
            case 1:
                wipeNode.setDirection(WipeNode.WipeDirection.Top);
                break;
            case 2:
                wipeNode.setDirection(WipeNode.WipeDirection.LeftTop);
                break;
            case 3:
                wipeNode.setDirection(WipeNode.WipeDirection.RightTop);
                break;
            case 4:
                wipeNode.setDirection(WipeNode.WipeDirection.CenterToLeft);
                break;
            case 5:
                wipeNode.setDirection(WipeNode.WipeDirection.CenterToTop);
                break;
            case 6:
                wipeNode.setDirection(WipeNode.WipeDirection.CenterToLeftTop);
                break;
            case 7:
                wipeNode.setDirection(WipeNode.WipeDirection.CenterToRightTop);
                break;
            default:
                break;
        }
        // src is wiped out, its shown share going from 1 to 0 over the same 2000 ms as the dst
        // offset node, so both finish together before the 500 ms hold of dst.
        wipeNode.setRange(1f, 0f);
        wipeNode.setDuration(2000);

        // Both nodes sit in the same filter, so the dst offset and the src wipe belong to one step
        // of the sequence, ahead of the hold.
        filter.add(wipeNode);

        seq.add(filter);

        // Hold node.
        HoldNode hn = new HoldNode(dst);
        hn.setDuration(500);
        seq.add(hn);

        return seq;
    }
}
