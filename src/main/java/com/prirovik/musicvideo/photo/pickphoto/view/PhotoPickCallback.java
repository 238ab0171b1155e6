/*
 * Receives the photo list that PickPhotoPresenter forwards whenever its loader's data changes.
 */
package com.prirovik.musicvideo.photo.pickphoto.view;

import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;

import java.util.List;

public interface PhotoPickCallback {

    void onPhotosPicked(List<Photo> photos);

}
