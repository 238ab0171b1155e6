/*
 * Marker subtype of SceneLoader that adds no methods of its own.
 */
package com.prirovik.videorecorder.bitmaprecorder.template;

import com.prirovik.videorecorder.bitmaprecorder.template.scene.SceneLoader;

public interface ExtendedSceneLoader extends SceneLoader {
}
