/*
 * A horizontal progress dialog with the exporting message, whose maximum of 100 means progress
 * values are read as percentages.
 */
package com.prirovik.musicvideo.photo.video.widgets;

import android.app.ProgressDialog;
import android.content.Context;

import com.prirovik.musicvideo.R;

/**
 * The progress of an export, from 0 to 100.
 */
public class RecordProgressDialog extends ProgressDialog {

    public RecordProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setMessage(context.getString(R.string.photo_edit_video_exporting));
    }
}
