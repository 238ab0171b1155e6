/*
 * Base for an animated overlay. It carries the scene's name and template directory, a SceneLoader
 * set after construction, and a result bitmap from the recorder, while subclasses supply the image
 * for each moment. Callers move a scene with setFrameTime and then read getImage for that moment.
 */
package com.prirovik.videorecorder.bitmaprecorder.template.scene;

import android.graphics.Bitmap;

/**
 * An animated overlay of a template, drawn over the photos of a TemplateFilter. Its images live
 * in its directory of the template zip and are decoded through its SceneLoader.
 */
public abstract class Scene {
    private final String name;
    private final String directory;
    /**
     * Stays null until setSceneLoader is called; subclasses reach it through getSceneLoader to
     * decode their images.
     */
    private SceneLoader sceneLoader;
    private Bitmap previousResult;

    protected Scene(String name, String directory) {
        this.name = name;
        this.directory = directory;
    }

    public String getName() {
        return name;
    }

    public String getDirectory() {
        return directory;
    }

    public SceneLoader getSceneLoader() {
        return sceneLoader;
    }

    public void setSceneLoader(SceneLoader sceneLoader) {
        this.sceneLoader = sceneLoader;
    }

    /**
     * Keeps the recorder's result bitmap that the scene is drawn into.
     */
    public void setPreviousResult(Bitmap previousResult) {
        this.previousResult = previousResult;
    }

    /**
     * Moves the scene to time ms into its filter.
     */
    public abstract void setFrameTime(int time);

    /**
     * The image for the current time, or null.
     */
    public abstract Bitmap getImage();
}
