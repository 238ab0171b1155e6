/*
 * Drives a square photo slideshow: a MockRecorder plays frames from PhotoFrameProvider as an
 * on-screen preview, and export writes the same frames plus a closing still to a file through
 * BitmapRecorder. Each preview start builds a fresh RecorderPipeline from the provider's current
 * frames, so setTransition and onTemplateChanged rebuild the frames and then restart. Export
 * pauses the preview and reports recording as 0–80% of the progress bar when audio is selected. It
 * then hands the file and the selected audio to MergeController, which receives this presenter as
 * its callback, so startProgress and onExportFinished carry the merge phase. The play button's
 * visibility doubles as the paused state that togglePreview reads.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.prirovik.music.beans.Audio;
import com.prirovik.music.beans.LocalAudio;
import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.api.beans.MyVideo;
import com.prirovik.musicvideo.utils.AppLauncher;
import com.prirovik.musicvideo.utils.AsyncExecutor;
import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.event.PhotoVideoEvent;
import com.prirovik.musicvideo.photo.video.files.FileUtils;
import com.prirovik.musicvideo.photo.video.theme.ThemeItem;
import com.prirovik.musicvideo.photo.video.transition.PlainTransition;
import com.prirovik.musicvideo.photo.video.transition.Transition;
import com.prirovik.musicvideo.photo.video.transition.TransitionFactory;
import com.prirovik.musicvideo.photo.video.views.PhotoVideoActivity;
import com.prirovik.musicvideo.photo.video.views.PhotoVideoView;
import com.prirovik.musicvideo.photo.video.views.TitleView;
import com.prirovik.musicvideo.preview.PreviewActivity;
import com.prirovik.musicvideo.preview.merge.MergeController;
import com.prirovik.musicvideo.preview.callback.PreviewCallback;
import com.prirovik.musicvideo.widgets.toast.ToastUtils;
import com.prirovik.videorecorder.bitmaprecorder.BitmapRecorder;
import com.prirovik.videorecorder.bitmaprecorder.RecorderPipeline;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorder;
import com.prirovik.videorecorder.gl.RecorderListener;
import com.prirovik.zenutilis.log.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoVideoPresenter implements VideoView, TitleView, PreviewCallback {

    /**
     * Export recorder. It is null until the first export, and while it is recording a new export
     * is refused.
     */
    private BitmapRecorder recorder;
    /**
     * Preview recorder, created once in initRecorder and reused by every preview start, pause and
     * stop.
     */
    private MockRecorder mockRecorder;
    /**
     * Target file of the current export: assigned before the recorder starts and read again when
     * it finishes.
     */
    private String outputPath;
    private FrameProvider frameProvider;
    private MusicView musicPresenter;
    private MergeController mergeController;
    private List<Photo> photos;
    /**
     * Set by startProgress and read by the scheduleProgress timer to estimate merge progress from
     * elapsed time.
     */
    private long startTime;
    private int progressStep;
    private PhotoVideoActivity activity;
    private PhotoVideoView view;
    private int photoSize;
    /**
     * Frame count of the latest export, from which startProgress derives progressStep.
     */
    private int totalFrames;

    public PhotoVideoPresenter(PhotoVideoActivity activity, int photoSize, List<Photo> photos) {
        this.activity = activity;
        // The activity is both the host and the PhotoVideoView, so view and activity refer to one
        // object.
        this.view = activity;
        this.photoSize = photoSize;
        this.photos = photos;
        initRecorder();
    }

    private void initRecorder() {
        frameProvider = new PhotoFrameProvider(photos);
        musicPresenter = new MusicPresenter(this);
        // The bundled Custom.mp4 becomes the default audio. If copying it fails, null is selected,
        // which turns off the 80% scaling in updateProgress and makes startProgress do nothing.
        musicPresenter.setSelectedAudio(copyTemplateAudio("Custom.mp4"));
        mergeController = new MergeController(this);

        Bitmap bitmap = Bitmap.createBitmap(photoSize, photoSize, Bitmap.Config.ARGB_8888);
        // The preview bitmap is photoSize on each side; e.g. 360 gives 1,296,000 (360 × 360 × 10)
        // as the last argument.
        mockRecorder = new MockRecorder(bitmap, 60, photoSize * photoSize * 10);
        mockRecorder.setListener(new RecorderListener() {
            @Override
            public void onProgress(int frameIndex, int totalFrameCount) {

            }

            @Override
            public void onStarted() {
                view.setPlayButtonVisibility(View.GONE);
            }

            @Override
            public void onFinished(boolean success) {
                // When playback ends, the play button returns and the music pauses so sound and
                // picture stop together; a failed run also shows the activity's error.
                view.setPlayButtonVisibility(View.VISIBLE);
                musicPresenter.onPause();
                if (!success) {
                    activity.showError(null);
                }
            }
        });
        view.getRecorderView().setRecorder(mockRecorder);
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title hides the name but keeps its space (INVISIBLE); hideTitle uses GONE
        // instead.
        if (TextUtils.isEmpty(title)) {
            view.setMusicNameVisibility(View.INVISIBLE);
        } else {
            view.setMusicNameVisibility(View.VISIBLE);
            view.setMusicName(title);
        }
    }

    @Override
    public void hideTitle() {
        view.setMusicNameVisibility(View.GONE);
    }

    @Override
    public void startPreview() {
        startRecording();
    }

    private void startRecording() {
        // Stopping first keeps a single pipeline driving the preview recorder; the new pipeline is
        // then linked to the recorder in both directions.
        stopRecording();
        RecorderPipeline pipeline = new RecorderPipeline();
        pipeline.setRecorder(mockRecorder);
        mockRecorder.setPipeline(pipeline);
        // Frames are fetched from the frame provider on each start, so a changed transition or
        // template shows on the next start.
        pipeline.addNodes(frameProvider.getFrames());
        mockRecorder.start();
        musicPresenter.onStart();
    }

    private void stopRecording() {
        // stop is called only on a running recorder, so a fresh or already stopped preview is left
        // alone.
        if (!mockRecorder.isRecording()) {
            return;
        }
        mockRecorder.stop(true);
    }

    @Override
    public int getPlayButtonVisibility() {
        return view.getPlayButtonVisibility();
    }

    @Override
    public void export(final int size) {
        if (recorder != null) {
            if (recorder.isRecording()) {
                return;
            }
        }
        // The preview and its music are paused so that only the export runs.
        pauseRecording();
        outputPath = FileUtils.createOutputPath();

        // size is the side of the output frame in pixels; e.g. 480 gives a 480×480 bitmap and
        // 2,304,000 as the last argument.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        recorder = new BitmapRecorder(outputPath, bitmap, 30, size * size * 10);
        recorder.setListener(new RecorderListener() {
            @Override
            public void onProgress(int frameIndex, int totalFrameCount) {
                updateProgress(frameIndex, totalFrameCount);
            }

            @Override
            public void onStarted() {
                // A dialog that is already showing is dismissed and shown anew, and only while the
                // activity is not finishing.
                if (view.getProgressDialog() != null && view.getProgressDialog().isShowing() && !activity.isFinishing()) {
                    view.dismissProgress();
                }
                view.showProgress();
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    MyVideo myVideo = new MyVideo();
                    myVideo.setVideoFilePath(outputPath);
                    // The silent recording is merged with the selected audio, which is null if the
                    // template audio could not be copied.
                    mergeController.merge(musicPresenter.getSelectedAudio(), myVideo);
                } else {
                    ToastUtils.show(R.string.photo_photo_video_record_failure);
                    if (view.getProgressDialog() != null && view.getProgressDialog().isShowing() && !activity.isFinishing()) {
                        view.dismissProgress();
                    }
                }
            }
        });
        RecorderPipeline pipeline = new RecorderPipeline();
        pipeline.setRecorder(recorder);
        recorder.setPipeline(pipeline);
        pipeline.addNodes(frameProvider.getFrames());
        // A frame of the first photo with a PlainTransition is appended as the closing frame.
        BitmapNode lastFrame = buildLastFrame();
        pipeline.addNode(lastFrame);
        // totalFrames is saved for startProgress, which sizes the merge estimate from it.
        totalFrames = pipeline.getFrameCount() + lastFrame.getFrameCount();
        recorder.start();
    }

    private void updateProgress(int frameIndex, int totalFrameCount) {
        // Percent of frames recorded, clamped to 100. For example, frame 45 of 90 gives 50, shown
        // as 40 when audio is selected, which leaves 80–100 for the merge.
        int progress = (int) ((float) frameIndex / totalFrameCount * 100);
        if (progress > 100) {
            progress = 100;
        }
        if (musicPresenter.getSelectedAudio() != null) {
            progress = (int) (progress * 0.8F);
        }
        if (view.getProgressDialog() != null && view.getProgressDialog().isShowing() && !activity.isFinishing()) {
            view.updateProgress(progress);
        }
    }

    private BitmapNode buildLastFrame() {
        PlainTransition transition = new PlainTransition();
        List<Photo> photos = new ArrayList<Photo>();
        photos.add(view.getPhoto(0));
        return frameProvider.createPreviewFrame(transition, photos);
    }

    @Override
    public void pausePreview() {
        pauseRecording();
    }

    @Override
    public void setTransition(int transition) {
        Transition tran = TransitionFactory.createTransition(transition);
        // TransitionFactory maps the int to a transition; frames for all photos are rebuilt with
        // it before the restart.
        frameProvider.buildFramesWithTransition(tran, photos);
        startRecording();
    }

    @Override
    public void onTemplateChanged(ThemeItem themeItem) {
        // Frames are rebuilt from the photo list alone; themeItem is not read here.
        frameProvider.buildFramesFromPhotos(photos);
        startRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // musicPresenter handles the result first, so an audio picked there is already selected
        // when request code 1 is checked.
        musicPresenter.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                resumeAfterPick();
                break;
        }
    }

    private void resumeAfterPick() {
        if (musicPresenter.getSelectedAudio() != null) {
            startRecording();
            musicPresenter.onStart();
        }
    }

    @Override
    public void togglePreview() {
        // A visible play button means the preview is paused, so the tap resumes it; otherwise the
        // tap pauses it.
        if (view.getPlayButtonVisibility() == View.VISIBLE) {
            resumeRecording();
        } else {
            pauseRecording();
        }
    }

    private void resumeRecording() {
        view.setPlayButtonVisibility(View.GONE);
        // A paused run continues after prepareResume; a finished or stopped run restarts with a
        // new pipeline.
        if (mockRecorder.isRecording()) {
            mockRecorder.prepareResume();
            mockRecorder.resume();
        } else {
            startRecording();
        }
        musicPresenter.onStart();
    }

    private void pauseRecording() {
        view.setPlayButtonVisibility(View.VISIBLE);
        mockRecorder.pause();
        musicPresenter.onPause();
    }

    @Override
    public void startProgress() {
        if (musicPresenter.getSelectedAudio() != null) {
            // progressStep is a tenth of the frame count; e.g. 3000 frames give 300.
            progressStep = (int) (totalFrames * 0.1F);
            startTime = System.currentTimeMillis();
            scheduleProgress();
        }
    }

    // The merge phase fills the last 20% of the progress bar.
    private void scheduleProgress() {
        AsyncExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Elapsed milliseconds divided by progressStep map onto 80–100. With a step of
                // 300, 150 ms gives 10 + 80 = 90, and 100 is reached once the elapsed time equals
                // the step.
                int progress = (int) ((float) (System.currentTimeMillis() - startTime) / progressStep * 100.0F * 0.2F) + 80;
                if (progress > 100) {
                    progress = 100;
                }
                if (view.getProgressDialog() != null && view.getProgressDialog().isShowing() && !activity.isFinishing()) {
                    view.updateProgress(progress);
                }
                // The timer re-posts every 100 ms only while the progress is below 100 and the
                // dialog is showing, so dismissing the dialog ends the loop.
                if (progress < 100) {
                    if (view.getProgressDialog() != null && view.getProgressDialog().isShowing()) {
                        scheduleProgress();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onExportFinished(boolean success, MyVideo myVideo) {
        if (view.getProgressDialog() != null && view.getProgressDialog().isShowing() && !activity.isFinishing()) {
            view.dismissProgress();
        }
        if (success) {
            // On success the file is announced as saved, the preview screen opens with a source
            // tag, and a PhotoVideoEvent is posted.
            AppLauncher.notifyVideoSaved(activity, myVideo.getVideoFilePath());
            PreviewActivity.start(activity, myVideo, "FROM_PHOTO_VIDEO");
            new PhotoVideoEvent().post();
        } else {
            ToastUtils.show(R.string.photo_edit_video_merge_failure);
        }
    }

    @Override
    public void onDestroy() {
        // The preview stops before the music player is released.
        stopRecording();
        musicPresenter.release();
    }

    private Audio copyTemplateAudio(String name) {
        // The asset is copied into external cache only once; later calls reuse the existing file.
        // Without a copy there is no sound, and the video is saved alone.
        File file = new File(activity.getExternalCacheDir(), name);
        if (!file.exists()) {
            try {
                FileUtils.copyAsset("templates/" + name, file, activity.getAssets());
            } catch (IOException e) {
                ErrorLogger.log(e);
                return null;
            }
        }
        // The audio carries only the file path; its other fields are empty or zero.
        return new LocalAudio(file.getAbsolutePath(), "", 0, "", "");
    }
}
