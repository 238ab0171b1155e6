/*
 * Shifts its single child later by delay ms. prepareFrame decides whether the child is due and
 * remembers the answer for draw.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.group;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * Nothing for delay ms, then its one child; its duration is the delay plus the child's.
 */
public class DelayNode extends BitmapNode {
    private final int delay;
    private BitmapNode child;
    private boolean shown;

    public DelayNode(int delay) {
        this.delay = delay;
    }

    public void add(BitmapNode node) {
        child = node;
    }

    @Override
    public int getDuration() {
        return child == null ? delay : delay + child.getDuration();
    }

    @Override
    public boolean prepareFrame(int time, int duration) {
        // Before the delay ends, or with no child, nothing is drawn.
        shown = child != null && time >= delay;
        if (shown) {
            // Child time counts from the end of the delay: a delay of 500 and a time of 800 give
            // the child 300 ms. A child without its own duration gets what is left of the given
            // duration.
            int childDuration = child.getDuration() > 0 ? child.getDuration() : duration - delay;
            shown = child.prepareFrame(time - delay, childDuration);
        }
        return shown;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shown) {
            child.draw(canvas);
        }
    }
}
