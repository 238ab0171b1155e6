package com.prirovik.videorecorder.bitmaprecorder.template;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.node.composite.BaseFilter;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.Scene;

/**
 * filter context contains source scene provider
 *
 */
public class TemplateFilter extends BaseFilter {

	Scene provider;

	public void setProvider(Scene provider) {
		this.provider = provider;
	}

	public Scene getProvider() {
		return provider;
	}

	/**
	 * The base frame is prepared first, then the scene follows the same frame time; the base
	 * result is returned unchanged.
	 */
	@Override
	public boolean prepareFrame(int time, int duration) {
		boolean r = super.prepareFrame(time, duration);
		// Without a scene, only the base filter advances.
		if (provider != null) {
			/* set provider frame time here */
			provider.setFrameTime(time);
		}
		return r;
	}

	/**
	 * Draws the scene's current image over what the children drew.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (provider != null) {
			drawBitmap(canvas, provider.getImage(), null);
		}
	}
}
