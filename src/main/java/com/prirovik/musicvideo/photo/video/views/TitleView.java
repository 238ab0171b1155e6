package com.prirovik.musicvideo.photo.video.views;

/**
 * Implementors show or hide the music title and tell the play button's visibility.
 */
public interface TitleView {

    void setTitle(String title);

    void hideTitle();

    int getPlayButtonVisibility();
}
