package com.prirovik.musicvideo.photo.video.views;

/**
 * Implementors supply a title, a refresh hook and the currently selected index.
 */
public interface TitleView {

    void setTitle(String title);

    void refresh();

    int getSelectedIndex();
}
