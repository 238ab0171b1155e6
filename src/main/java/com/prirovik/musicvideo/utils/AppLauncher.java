package com.prirovik.musicvideo.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;

public class AppLauncher {

    /**
     * Hands the saved video to the media scanner so that gallery apps see it.
     */
    public static void notifyVideoSaved(Activity activity, String path) {
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }
}
