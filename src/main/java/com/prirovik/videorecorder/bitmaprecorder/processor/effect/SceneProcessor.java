/*
 * Groups child nodes under a TemplateFilter tied to one Scene: each item is built in insertion
 * order and added to the filter. A node without a positive duration takes this processor's
 * duration, mirroring the parse-time fill-in for the processors themselves.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateFilter;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.Scene;

import java.util.ArrayList;
import java.util.List;

public class SceneProcessor extends Processor {
    List<Processor> items = new ArrayList<>();
    /**
     * May be null when the template names a scene that was never declared; it is handed to the
     * filter as is.
     */
    Scene scene;

    public void addItem(Processor processor) {
        items.add(processor);
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    @Override
    public BitmapNode build(TemplateProvider provider) {
        TemplateFilter result = new TemplateFilter();
        result.setScene(scene);
        for (Processor p : items) {
            BitmapNode node = p.build(provider);
            if (node.getDuration() <= 0) {
                node.setDuration(getDuration());
            }
            result.add(node);
        }
        return result;
    }
}
