/*
 * Connects a PhotoLoader to a PhotoPickCallback. The constructor creates the loader and registers
 * the presenter as its listener. refresh and clear go straight to the loader. Each data change
 * hands the loader's current photo list to the callback, while load start and finish events are
 * ignored.
 */
package com.prirovik.musicvideo.photo.pickphoto.presenter;

import android.content.Context;

import com.prirovik.musicvideo.data.loader.DataLoader;
import com.prirovik.musicvideo.photo.pickphoto.loader.PhotoLoader;
import com.prirovik.musicvideo.photo.pickphoto.view.PhotoPickCallback;

public class PickPhotoPresenter implements DataLoader.Listener {

    private PhotoPickCallback callback;

    private PhotoLoader photoLoader;

    public PickPhotoPresenter(Context context, PhotoPickCallback callback) {
        this.callback = callback;
        photoLoader = new PhotoLoader(context);
        photoLoader.addListener(this);
    }

    public void refresh() {
        photoLoader.refresh();
    }

    public void clear() {
        photoLoader.clear();
    }

    @Override
    public void onLoadStarted(DataLoader loader) {

    }

    @Override
    public void onLoadFinished(DataLoader loader) {

    }

    @Override
    public void onDataChanged(DataLoader loader) {
        callback.onPhotosPicked(photoLoader.getData());
    }

}
