/*
 * Loads a list of image files through FileTemplateProvider, passing the application context and a
 * fixed 360 to the base constructor. createSource builds a plain ImageFileSource for each file
 * path the base class asks for.
 */
package com.prirovik.musicvideo.photo.video.loader;

import com.prirovik.musicvideo.MusicVideoApplication;
import com.prirovik.videorecorder.bitmaprecorder.source.ImageFileSource;
import com.prirovik.videorecorder.bitmaprecorder.source.ImageListener;
import com.prirovik.videorecorder.bitmaprecorder.template.FileTemplateProvider;

import java.util.List;

public class BitmapListLoader extends FileTemplateProvider {

	public BitmapListLoader(int maxPixels, List<String> filePaths, ImageListener imageListener) {
		// Every list gets the same fixed 360. maxPixels, filePaths and imageListener pass through
		// unchanged.
		super( MusicVideoApplication.getContext(), maxPixels, filePaths, 360, imageListener );
	}

	@Override
	protected ImageFileSource createSource(String filePath) {
		return new ImageFileSource(filePath);
	}

}
