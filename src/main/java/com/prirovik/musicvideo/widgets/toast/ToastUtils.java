/*
 * Shows a short toast through the application context saved by MusicVideoApplication, so callers
 * need no Activity.
 */
package com.prirovik.musicvideo.widgets.toast;

import android.widget.Toast;

import com.prirovik.musicvideo.MusicVideoApplication;

public class ToastUtils {

    public static void show(int stringRes) {
        Toast.makeText(MusicVideoApplication.getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }
}
