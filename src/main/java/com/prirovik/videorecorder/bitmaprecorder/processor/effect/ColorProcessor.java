/*
 * Produces a ColorNode from one int color and reads nothing from the provider. build does not pass
 * the processor's own duration to the node.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.canvas.ColorNode;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

public class ColorProcessor extends Processor {
    public void setColor(int color) {
        this.color = color;
    }

    int color;

    @Override
    public BitmapNode build(TemplateProvider provider) {
        return new ColorNode(color);
    }
}
