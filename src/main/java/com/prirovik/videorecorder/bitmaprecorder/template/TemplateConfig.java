package com.prirovik.videorecorder.bitmaprecorder.template;

import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;

import java.util.ArrayList;
import java.util.List;

/**
 * aggregate template related instance A config file of index.json
 *
 */
public class TemplateConfig {
    String name;
    String label;

    String path;
    int count;

    /**
     * startIndex is the minimum number of templates; endIndex closes the leading layer range and
     * is capped at the template count.
     */
    int startIndex;
    int endIndex;
    /**
     * interval is the number of tail items kept for transition layers; duration is the item length
     * of each overlay window.
     */
    int interval;
    int duration;

    /**
     * Getters return these lists themselves, so later adds are visible to earlier callers.
     */
    List<Processor> layers = new ArrayList<Processor>();
    List<Processor> overlayLayers = new ArrayList<Processor>();
    List<Processor> transitionLayers = new ArrayList<Processor>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addOverlay(Processor filter) {
        overlayLayers.add(filter);
    }

    public void addLayer(Processor filter) {
        layers.add(filter);
    }

    public void addTransition(Processor filter) {
        transitionLayers.add(filter);
    }

    public List<Processor> getLayers() {
        return layers;
    }

    public List<Processor> getOverlayLayers() {
        return overlayLayers;
    }

    public List<Processor> getTransitionLayers() {
        return transitionLayers;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
