/*
 * Finds the child whose span holds the time by subtracting the durations of the children before
 * it. It prepares that child against the child's own duration and draws only that child.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.composite;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its children one after another; its duration is theirs added up.
 */
public class SequenceNode extends BitmapNode {
    private final List<BitmapNode> children = new ArrayList<>();
    private BitmapNode current;

    public void add(BitmapNode node) {
        children.add(node);
    }

    @Override
    public int getDuration() {
        int duration = 0;
        for (BitmapNode child : children) {
            duration += child.getDuration();
        }
        return duration;
    }

    /**
     * The last child holds its end once the time is past all of them.
     */
    @Override
    public boolean prepareFrame(int time, int duration) {
        current = null;
        for (BitmapNode child : children) {
            current = child;
            // With children of 2000 and 3000 ms, time 2500 skips the first child and leaves 500 ms
            // into the second.
            if (time < child.getDuration()) {
                break;
            }
            time -= child.getDuration();
        }
        // An empty sequence draws nothing. The duration argument is unused because each child is
        // timed by its own duration.
        return current != null && current.prepareFrame(time, current.getDuration());
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null) {
            current.draw(canvas);
        }
    }
}
