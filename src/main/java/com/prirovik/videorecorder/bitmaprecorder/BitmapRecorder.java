/*
 * Records a video from bitmaps. start marks the recorder as recording, posts onStarted, then runs
 * record on a new thread. record asks the pipeline to draw each frame into the shared result
 * bitmap, turns its pixels into an RGB Picture and passes it to jcodec's SequenceEncoder. Progress
 * and the final success flag are posted through the main-looper handler. The listener and pipeline
 * must both be set before start, because neither is null-checked.
 */
package com.prirovik.videorecorder.bitmaprecorder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.prirovik.videorecorder.gl.RecorderListener;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;

/**
 * Draws every frame of its pipeline into the result bitmap on a background thread and encodes
 * them into an H.264 MP4 at outputPath. The listener hears about it on the main thread.
 */
public class BitmapRecorder {
    /**
     * Every listener call goes through this handler, so callbacks run on the main thread in the
     * order they were posted, with all onProgress calls before onFinished.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same bitmap the pipeline draws into; record reads it back after each drawFrame.
     */
    protected final Bitmap result;
    protected final int frameRate;
    protected RecorderListener listener;
    protected RecorderPipeline pipeline;
    /**
     * volatile because the worker thread writes it while other threads read it through
     * isRecording.
     */
    protected volatile boolean recording;
    private final String outputPath;

    /**
     * The encoder picks its own bit rate, so bitRate is not used.
     */
    public BitmapRecorder(String outputPath, Bitmap result, int fps, int bitRate) {
        this.outputPath = outputPath;
        this.result = result;
        this.frameRate = fps;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setPipeline(RecorderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public Bitmap getResultBitmap() {
        return result;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public boolean isRecording() {
        return recording;
    }

    public void start() {
        recording = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStarted();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = record();
                // This is cleared before onFinished is posted, so isRecording already reads false
                // when the listener hears the result.
                recording = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished(success);
                    }
                });
            }
        }).start();
    }

    private boolean record() {
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(new File(outputPath), frameRate);
            int width = result.getWidth();
            int height = result.getHeight();
            // The pixel buffer and the Picture are made once and overwritten every frame, so the
            // loop allocates nothing per frame.
            int[] pixels = new int[width * height];
            Picture picture = Picture.create(width, height, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            final int total = pipeline.getFrameCount();
            for (int i = 0; i < total; i++) {
                pipeline.drawFrame(i);
                // This copies the whole bitmap as packed ARGB ints, one per pixel, row by row.
                result.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int p = 0; p < pixels.length; p++) {
                    // Bits 16 to 23 are red, 8 to 15 green and 0 to 7 blue, and alpha is dropped.
                    // Each channel is shifted from 0 to 255 into the encoder's signed range: 255
                    // becomes 127 and 0 becomes -128.
                    rgb[3 * p] = (byte) (((pixels[p] >> 16) & 0xff) - 128);
                    rgb[3 * p + 1] = (byte) (((pixels[p] >> 8) & 0xff) - 128);
                    rgb[3 * p + 2] = (byte) ((pixels[p] & 0xff) - 128);
                }
                encoder.encodeNativeFrame(picture);
                // This counts from 1, so the last progress report is total of total.
                final int done = i + 1;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(done, total);
                    }
                });
            }
            encoder.finish();
            return true;
        } catch (Exception e) {
            // Any failure, including a pipeline error, ends the recording and is reported only as
            // onFinished(false).
            return false;
        }
    }
}
