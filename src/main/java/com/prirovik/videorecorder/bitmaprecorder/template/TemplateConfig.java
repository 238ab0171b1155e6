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
    String backgroundSound;

    String icon;
    int iconDpi;

    /**
     * minImageCount is the minimum number of photos; startImageCount closes the leading layer range
     * and is capped at the photo count.
     */
    int minImageCount;
    int startImageCount;
    /**
     * endImageCount is the number of tail items kept for transition layers; middleImageCount is the
     * item length of each overlay window.
     */
    int endImageCount;
    int middleImageCount;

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

    public int getMiddleImageCount() {
        return middleImageCount;
    }

    public void setMiddleImageCount(int middleImageCount) {
        this.middleImageCount = middleImageCount;
    }

    public int getEndImageCount() {
        return endImageCount;
    }

    public void setEndImageCount(int endImageCount) {
        this.endImageCount = endImageCount;
    }

    public int getMinImageCount() {
        return minImageCount;
    }

    public void setMinImageCount(int minImageCount) {
        this.minImageCount = minImageCount;
    }

    public int getStartImageCount() {
        return startImageCount;
    }

    public void setStartImageCount(int startImageCount) {
        this.startImageCount = startImageCount;
    }

    public String getBackgroundSound() {
        return backgroundSound;
    }

    public void setBackgroundSound(String backgroundSound) {
        this.backgroundSound = backgroundSound;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconDpi(int iconDpi) {
        this.iconDpi = iconDpi;
    }
}
