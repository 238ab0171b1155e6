/*
 * Plays the inherited pipeline frame by frame on the inherited handler, with no encoding. start
 * resets the state and posts the first step. Each step draws one frame into the result bitmap,
 * hands that bitmap to the attached view and reposts itself after one frame interval. pause
 * removes the pending step and resume posts it again. The listener hears onStarted when playing
 * starts and onFinished(true) once the frame index passes the pipeline's frame count.
 */
package com.prirovik.videorecorder.bitmaprecorder.mock;

import android.graphics.Bitmap;

import com.prirovik.videorecorder.bitmaprecorder.BitmapRecorder;

/**
 * The on-screen preview: plays the pipeline's frames into the result bitmap on the main thread at
 * the frame rate and shows each in the attached MockRecorderView. Nothing is encoded.
 */
public class MockRecorder extends BitmapRecorder {
    private MockRecorderView view;
    private int frameIndex;
    private boolean paused;
    /**
     * Kept as one instance so that every removeCallbacks call can cancel the step that is pending.
     */
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            showNextFrame();
        }
    };

    public MockRecorder(Bitmap result, int fps, int bitRate) {
        super("", result, fps, bitRate);
    }

    void setView(MockRecorderView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Drops a step left over from an earlier run, so a restart does not run two chains of
        // steps at once.
        handler.removeCallbacks(nextFrame);
        frameIndex = 0;
        paused = false;
        recording = true;
        listener.onStarted();
        handler.post(nextFrame);
    }

    private void showNextFrame() {
        if (frameIndex >= pipeline.getFrameCount()) {
            recording = false;
            listener.onFinished(true);
            return;
        }
        pipeline.drawFrame(frameIndex++);
        prepareResume();
        // Integer division: at 30 fps the delay is 33 ms rather than 33.3, so playback runs
        // slightly fast.
        handler.postDelayed(nextFrame, 1000 / frameRate);
    }

    /**
     * Holds the current frame.
     */
    public void pause() {
        paused = true;
        handler.removeCallbacks(nextFrame);
    }

    /**
     * Goes on from the held frame.
     */
    public void resume() {
        if (recording && paused) {
            paused = false;
            handler.post(nextFrame);
        }
    }

    /**
     * Shows this recorder's latest frame in the view again.
     */
    public void prepareResume() {
        if (view != null) {
            view.showFrame(result);
        }
    }

    /**
     * Ends playing; the listener hears nothing more. Both callers pass true.
     */
    public void stop(boolean cancel) {
        handler.removeCallbacks(nextFrame);
        recording = false;
    }
}
