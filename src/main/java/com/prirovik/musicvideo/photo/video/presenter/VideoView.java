package com.prirovik.musicvideo.photo.video.presenter;

import android.content.Intent;

import com.prirovik.musicvideo.photo.video.theme.ThemeItem;

public interface VideoView {

    void setVisibility(int i);

    void onTemplateChanged(ThemeItem selectedTheme);

    void refresh2();

    void hideProgress();

    void setSelectedIndex(int selectedIndex);

    void onStart();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
