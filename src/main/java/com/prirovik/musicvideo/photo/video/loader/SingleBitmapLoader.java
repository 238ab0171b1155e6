package com.prirovik.musicvideo.photo.video.loader;

import com.prirovik.musicvideo.MusicVideoApplication;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.source.AssetTemplateProvider;

public class SingleBitmapLoader extends AssetTemplateProvider {

	/**
	 * maxPixels is passed through unchanged, and the context always comes from the application
	 * rather than from the caller.
	 */
	public SingleBitmapLoader(int maxPixels) {
		super( MusicVideoApplication.getContext(), maxPixels );
	}

	public SceneItem load(String filePath) {
		return loadItem(filePath);
	}

}
