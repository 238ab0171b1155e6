/*
 * Plays and exports a slideshow defined by a zipped template. The template's ZipTemplateEngine
 * adds scenes to a RecorderPipeline and draws photos from a BitmapListLoader, which looks up
 * filters by name. onTemplateChanged loads the archive and any background sound, and it has to run
 * before startPreview or export, because both add scenes through the loaded engine. A MockRecorder
 * plays the preview and a BitmapRecorder writes the export to a file. After a successful
 * recording, MergeController, which receives this presenter as its callback, merges the selected
 * audio, calls startProgress and reports back through onExportFinished.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.prirovik.music.beans.LocalAudio;
import com.prirovik.musicvideo.FileStorage;
import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.api.beans.MyVideo;
import com.prirovik.musicvideo.utils.AppLauncher;
import com.prirovik.musicvideo.utils.AsyncExecutor;
import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.event.PhotoVideoEvent;
import com.prirovik.musicvideo.photo.video.files.FileUtils;
import com.prirovik.musicvideo.photo.video.loader.BitmapListLoader;
import com.prirovik.musicvideo.photo.video.theme.ThemeItem;
import com.prirovik.musicvideo.photo.video.views.PhotoVideoActivity;
import com.prirovik.musicvideo.photo.video.views.PhotoVideoView;
import com.prirovik.musicvideo.photo.video.views.TitleView;
import com.prirovik.musicvideo.preview.PreviewActivity;
import com.prirovik.musicvideo.preview.merge.MergeController;
import com.prirovik.musicvideo.preview.callback.PreviewCallback;
import com.prirovik.musicvideo.widgets.toast.ToastUtils;
import com.prirovik.videorecorder.bitmaprecorder.BitmapRecorder;
import com.prirovik.videorecorder.bitmaprecorder.RecorderPipeline;
import com.prirovik.videorecorder.bitmaprecorder.source.ImageListSource;
import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorder;
import com.prirovik.videorecorder.bitmaprecorder.template.FilterLookup;
import com.prirovik.videorecorder.bitmaprecorder.template.ZipTemplateEngine;
import com.prirovik.videorecorder.gl.RecorderListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;

public class TemplatePhotoVideoPresenter implements VideoView, TitleView, PreviewCallback {

    /**
     * Buffer factor by platform: 8 below API 23 and 16 from API 23 on. For example, photoSize 400
     * gives a preview buffer argument of 1,280,000 or 2,560,000.
     */
    private static final int BUFFER_MULTIPLIER = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? 8 : 16;
    private BitmapRecorder recorder;
    private MockRecorder mockRecorder;
    private MusicView musicPresenter;
    private MergeController mergeController;
    private BitmapListLoader photoProvider;
    private File zipFile;
    /**
     * Engine for the current template: null until onTemplateChanged, and closed when another
     * template replaces it.
     */
    private ZipTemplateEngine unzipper;
    /**
     * Folder under external cache that is passed to the engine whenever a template loads.
     */
    private File workDir;
    private String outputPath;
    private List<Photo> photos;
    private int progressStep;
    private int totalFrames;
    private long startTime;
    private PhotoVideoActivity activity;
    private PhotoVideoView view;
    private int photoSize;
    private boolean ready;
    /**
     * Maps filter names to GPUImage filters. Only the two names below match, any other name
     * returns null, and name must not be null.
     */
    private FilterLookup filterFactory = new FilterLookup() {
        @Override
        public GPUImageFilter findFilter(String name) {
            if (name.equals("GPUImageSobelEdgeDetection")) {
                return new GPUImageSobelEdgeDetection();
            } else if (name.equals("GPUImageSepiaFilter")) {
                return new GPUImageSepiaFilter();
            }
            return null;
        }
    };

    public TemplatePhotoVideoPresenter(PhotoVideoActivity activity, int photoSize, List<Photo> photos) {
        this.activity = activity;
        this.view = activity;
        this.photoSize = photoSize;
        this.photos = photos;
        initTemplate();
    }

    private void initTemplate() {
        musicPresenter = new MusicPresenter(this);
        mergeController = new MergeController(this);

        workDir = new File(activity.getExternalCacheDir(), "templateWork");
        // Created before any template load; mkdirs leaves an existing folder as it is.
        workDir.mkdirs();
        List<String> photoPaths = new ArrayList<>();
        // The paths keep the order of photos, and both the loader and its source receive them.
        for (Photo photo : photos) {
            photoPaths.add(photo.getPath());
        }

        Bitmap bitmap = Bitmap.createBitmap(photoSize, photoSize, Bitmap.Config.ARGB_8888);
        // The preview frame side is photoSize, and the buffer argument scales with
        // BUFFER_MULTIPLIER.
        mockRecorder = new MockRecorder(bitmap, 60, photoSize * photoSize * BUFFER_MULTIPLIER);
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
                // End of playback restores the play button and pauses the music; a failed run
                // shows no error here.
                view.setPlayButtonVisibility(View.VISIBLE);
                musicPresenter.onPause();
            }
        });
        view.getRecorderView().setRecorder(mockRecorder);
        // The loader reads photos through an ImageListSource sized 360 by 360 and gets
        // filterFactory as its filter source.
        photoProvider = new BitmapListLoader(2073600, photoPaths, new ImageListSource(photoPaths, 360, 360));
        photoProvider.setFilterSource(filterFactory);
        ready = true;
    }

    private void startRecording() {
        stopRecording();
        RecorderPipeline pipeline = new RecorderPipeline();
        pipeline.setRecorder(mockRecorder);
        mockRecorder.setPipeline(pipeline);
        addScenes(pipeline);
        // The recorder view is bound to the preview recorder again on each start.
        view.getRecorderView().setRecorder(mockRecorder);
        mockRecorder.start();
        musicPresenter.onStart();
    }

    private void addScenes(RecorderPipeline pipeline) {
        // The loaded template decides which scenes, and so which frames, the pipeline receives.
        unzipper.addScenes(pipeline, photoProvider);
    }

    @Override
    public void startPreview() {
        startRecording();
    }

    @Override
    public void onTemplateChanged(ThemeItem themeItem) {
        // The outgoing template's archive is closed; its scenes are replaced on the next start.
        if (unzipper != null) {
            unzipper.close();
        }
        // A new engine is created on every template change, even when the same theme is picked
        // again.
        unzipper = new ZipTemplateEngine();
        try {
            zipFile = getCacheFile(themeItem.getName() + ".zip");
            unzipper.load(zipFile.getAbsolutePath(), workDir.getAbsolutePath(), 360);

            String bgmPath = unzipper.getBackgroundSoundPath();
            // A template without background sound keeps the earlier audio selection.
            if (!TextUtils.isEmpty(bgmPath)) {
                LocalAudio audio = new LocalAudio(bgmPath, "", 0, "", "");
                musicPresenter.setSelectedAudio(audio);
            }
        } catch (IOException e) {
            // Copy or load errors are only printed; the selected audio stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void setTransition(int transition) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        musicPresenter.onActivityResult(requestCode, resultCode, data);
        // musicPresenter handles the result first, so an audio picked there already counts when
        // resumeAfterPick runs for request code 1.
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
        // A visible play button marks a paused preview: the tap resumes it, and otherwise it
        // pauses.
        if (view.getPlayButtonVisibility() == View.VISIBLE) {
            resumeRecording();
        } else {
            pauseRecording();
        }
    }

    @Override
    public void export(final int size) {
        // A new export is refused while the previous recorder is still running.
        if (recorder != null) {
            if (recorder.isRecording()) {
                return;
            }
        }
        // The preview and its music pause so that only the export runs.
        pauseRecording();
        outputPath = FileUtils.createOutputPath();

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // size is the side of the square output frame; e.g. 480 gives 2,304,000 as the last
        // argument.
        recorder = new BitmapRecorder(outputPath, bitmap, 30, size * size * 10);
        recorder.setListener(new RecorderListener() {
            @Override
            public void onProgress(int frameIndex, int totalFrameCount) {
                updateProgress(frameIndex, totalFrameCount);
            }

            @Override
            public void onStarted() {
                // Any dialog already showing is replaced, and only while the activity is not
                // finishing.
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
                    // The recording is merged with the selected audio, which may come from the
                    // template's background sound.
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
        addScenes(pipeline);
        // totalFrames counts the template's scenes alone and sizes the merge estimate in
        // startProgress.
        totalFrames = pipeline.getFrameCount();
        recorder.start();
    }

    @Override
    public void pausePreview() {
        pauseRecording();
    }

    @Override
    public void onDestroy() {
        stopRecording();
        musicPresenter.release();
    }

    @Override
    public void setTitle(String title) {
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
    public int getPlayButtonVisibility() {
        return view.getPlayButtonVisibility();
    }

    @Override
    public void startProgress() {
        if (musicPresenter.getSelectedAudio() != null) {
            // For example, 3000 frames give a step of 300, so the timed estimate reaches 100 after
            // 300 ms.
            progressStep = (int) (totalFrames * 0.1F);
            startTime = System.currentTimeMillis();
            scheduleProgress();
        }
    }

    @Override
    public void onExportFinished(boolean success, MyVideo myVideo) {
        if (view.getProgressDialog() != null && view.getProgressDialog().isShowing() && !activity.isFinishing()) {
            view.dismissProgress();
        }
        if (success) {
            AppLauncher.notifyVideoSaved(activity, myVideo.getVideoFilePath());
            PreviewActivity.start(activity, myVideo, "FROM_PHOTO_VIDEO");
            new PhotoVideoEvent().post();
            // The thumbnail is taken from the first photo's path, so photos must not be empty
            // here.
            FileStorage.saveThumbnail(photos.get(0).getPath(), myVideo.getVideoFilePath());
        } else {
            ToastUtils.show(R.string.photo_edit_video_merge_failure);
        }
    }

    private void stopRecording() {
        // Only a running preview is stopped; otherwise nothing happens.
        if (!mockRecorder.isRecording()) {
            return;
        }
        mockRecorder.stop(true);
    }

    private void resumeRecording() {
        view.setPlayButtonVisibility(View.GONE);
        // A paused run resumes where it left off; otherwise the preview starts over with a new
        // pipeline.
        if (mockRecorder.isRecording()) {
            mockRecorder.resume();
        } else {
            startRecording();
        }
        musicPresenter.onStart();
    }

    private void pauseRecording() {
        // Pausing always shows the play button and pauses the music, whether or not the preview
        // was running.
        view.setPlayButtonVisibility(View.VISIBLE);
        mockRecorder.pause();
        musicPresenter.onPause();
    }

    // The merge phase fills the last 20% of the progress bar.
    private void scheduleProgress() {
        AsyncExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, a step of 300 and 150 ms elapsed give 150 / 300 × 100 × 0.2 + 80 =
                // 90.
                int progress = (int) ((float) (System.currentTimeMillis() - startTime) / progressStep * 100.0F * 0.2F) + 80;
                if (progress > 100) {
                    progress = 100;
                }
                if (view.getProgressDialog() != null && view.getProgressDialog().isShowing() && !activity.isFinishing()) {
                    view.updateProgress(progress);
                }
                // The loop re-posts only below 100 and while the dialog shows, so dismissing the
                // dialog ends it.
                if (progress < 100) {
                    if (view.getProgressDialog() != null && view.getProgressDialog().isShowing()) {
                        scheduleProgress();
                    }
                }
            }
        }, 100);
    }

    private void updateProgress(int frameIndex, int totalFrameCount) {
        // For example, frame 30 of 120 gives 25, shown as 20 when audio is selected, which leaves
        // 80–100 for the merge.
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

    private File getCacheFile(String name) throws IOException {
        // The asset is copied from the templates folder once. An existing cached file is reused as
        // is.
        File file = new File(activity.getExternalCacheDir(), name);
        if (!file.exists()) {
            // A failed copy throws IOException, which onTemplateChanged catches and prints.
            FileUtils.copyAsset("templates/" + name, file, activity.getAssets());
        }
        return file;
    }

}
