/*
 * start packs a MyVideo as the "VIDEO" Serializable extra, along with a "SOURCE" string. onCreate
 * reads the VIDEO extra back and starts playing its file path in the layout's VideoView straight
 * away.
 */
package com.prirovik.musicvideo.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.api.beans.MyVideo;
import com.prirovik.musicvideo.base.BaseAppCompatActivity;

/**
 * Plays a saved video after an export.
 */
public class PreviewActivity extends BaseAppCompatActivity {

    public static void start(Activity activity, MyVideo video, String source) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("VIDEO", video);
        intent.putExtra("SOURCE", source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // This cast matches start, which put a MyVideo under the same key.
        MyVideo video = (MyVideo) getIntent().getSerializableExtra("VIDEO");
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoPath(video.getVideoFilePath());
        videoView.start();
    }
}
