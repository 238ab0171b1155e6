/*
 * prepareFrame sets the filter's own progress and prepares every child with its own duration or
 * the filter's. It also remembers which children reported something to draw. draw then paints only
 * those, in the order they were added. The shown list is rebuilt on every prepareFrame call, so
 * draw always reflects the last prepared frame.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.composite;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its children at the same time, drawn in the order added (the first at the bottom). Its
 * duration is the longest child's unless set; a child without a duration takes the filter's.
 */
public class BaseFilter extends BitmapNode {
    private final List<BitmapNode> children = new ArrayList<>();
    private final List<BitmapNode> shown = new ArrayList<>();

    public void add(BitmapNode node) {
        children.add(node);
    }

    @Override
    public int getDuration() {
        // An explicit positive duration wins. Otherwise the longest child's duration is used, or 0
        // with no children.
        int duration = super.getDuration();
        if (duration > 0) {
            return duration;
        }
        for (BitmapNode child : children) {
            duration = Math.max(duration, child.getDuration());
        }
        return duration;
    }

    @Override
    public boolean prepareFrame(int time, int duration) {
        // Sets this filter's progress, which subclasses such as TimedFilter read in draw.
        super.prepareFrame(time, duration);
        shown.clear();
        for (BitmapNode child : children) {
            int childDuration = child.getDuration() > 0 ? child.getDuration() : duration;
            if (child.prepareFrame(time, childDuration)) {
                shown.add(child);
            }
        }
        // False when no child draws, which tells a parent there is nothing to draw for this frame.
        return !shown.isEmpty();
    }

    @Override
    public void draw(Canvas canvas) {
        for (BitmapNode child : shown) {
            child.draw(canvas);
        }
    }
}
