/*
 * Builds a SlideNode from one template bitmap and the count value, and gives it this processor's
 * duration and from/to range. It maps the direction string to a SlideDirection and finishes with
 * the inherited configureNode.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.SlideNode;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

public class FenceProcessor extends BitmapProcessor {
    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFrom(float from) {
        this.from = from;
    }

    public void setTo(float to) {
        this.to = to;
    }

    public void setCount(int count) {
        this.count = count;
    }

    String direction;
    float from;
    float to;
    /**
     * Passed unchanged to the SlideNode constructor; the parser requires it.
     */
    int count;

    @Override
    public BitmapNode build(TemplateProvider provider) {
        SlideNode node = new SlideNode(getBitmap(provider), count);
        node.setDuration(getDuration());
        node.setRange(from, to);
        // Only toLeft, toRight, toTop and toBottom are accepted, matched exactly. Any other string
        // throws before configureNode is called.
        if (direction.equals("toLeft")) {
            node.setDirection(SlideNode.SlideDirection.ToLeft);
        } else if (direction.equals("toRight")) {
            node.setDirection(SlideNode.SlideDirection.ToRight);
        } else if (direction.equals("toTop")) {
            node.setDirection(SlideNode.SlideDirection.ToTop);
        } else if (direction.equals("toBottom")) {
            node.setDirection(SlideNode.SlideDirection.ToBottom);
        } else {
            throw new RuntimeException("direction error.");
        }
        configureNode(node, provider);
        return node;
    }
}
