/*
 * Connects scenes to the zip template engine by passing each image request, unchanged, to the
 * engine it was built with.
 */
package com.prirovik.videorecorder.bitmaprecorder.template.scene;

import android.graphics.Bitmap;

import com.prirovik.videorecorder.bitmaprecorder.template.ZipTemplateEngine;

/**
 * The SceneLoader handed to scenes: decodes their images from the engine's zip.
 */
public class ZipSceneContext implements SceneLoader {
    private final ZipTemplateEngine engine;

    public ZipSceneContext(ZipTemplateEngine engine) {
        this.engine = engine;
    }

    @Override
    public Bitmap decodeSceneImage(Scene scene, int index) {
        // Nothing is cached or checked here; the engine's answer, null included, is returned as
        // is.
        return engine.decodeSceneImage(scene, index);
    }
}
