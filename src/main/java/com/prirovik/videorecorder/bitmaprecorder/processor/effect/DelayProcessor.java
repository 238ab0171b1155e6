/*
 * Wraps a single child node in a DelayNode built from the delay value.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.group.DelayNode;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

public class DelayProcessor extends Processor {
    int delay;
    Processor child;

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setChild(Processor child) {
        this.child = child;
    }

    @Override
    public BitmapNode build(TemplateProvider provider) {
        DelayNode result = new DelayNode(delay);
        // Requires a child set through setChild; the parser sets one only when the items array is
        // non-empty.
        BitmapNode child = this.child.build(provider);
        // the child fills the time left after the delay
        if (getDuration() > 0 && child.getDuration() <= 0) {
            // Example: a duration of 3000 with a delay of 1000 gives a child without a duration
            // 2000. When this processor has no positive duration, the child's duration is left as
            // it is.
            child.setDuration(getDuration() - delay);
        }
        result.add(child);
        return result;
    }
}
