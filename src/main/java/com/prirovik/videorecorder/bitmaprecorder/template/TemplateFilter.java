package com.prirovik.videorecorder.bitmaprecorder.template;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.node.composite.BaseFilter;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.Scene;

/**
 * filter context contains source scene
 *
 */
public class TemplateFilter extends BaseFilter {

	Scene scene;

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public Scene getScene() {
		return scene;
	}

	/**
	 * The base frame is prepared first, then the scene follows the same frame time; the base
	 * result is returned unchanged.
	 */
	@Override
	public boolean prepareFrame(int time, int duration) {
		boolean prepared = super.prepareFrame(time, duration);
		// Without a scene, only the base filter advances.
		if (scene != null) {
			/* set scene frame time here */
			scene.setFrameTime(time);
		}
		return prepared;
	}

	/**
	 * Draws the scene's current image over what the children drew.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (scene != null) {
			drawBitmap(canvas, scene.getImage(), null);
		}
	}
}
