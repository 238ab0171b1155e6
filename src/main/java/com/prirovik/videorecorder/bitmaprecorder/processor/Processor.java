/*
 * Base for template effect steps: keeps a duration in a package-visible field and turns itself
 * into a BitmapNode through build.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

public abstract class Processor {
    int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public abstract BitmapNode build(TemplateProvider provider);
}
