/*
 * Exercises the bitmap recording pipeline under Robolectric's native graphics mode, so real pixels
 * can be read back. It checks the frame count and per-frame colour of consecutive ColorNodes, and
 * the listener events when BitmapRecorder starts with an empty output path. It also checks how
 * ImageScene maps a frame time to an image index with and without looping.
 */
package com.prirovik.videorecorder.bitmaprecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.prirovik.videorecorder.bitmaprecorder.node.canvas.ColorNode;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.ImageScene;
import com.prirovik.videorecorder.gl.RecorderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecorderTest {

    /**
     * With the recorder's 10 frames per second, the durations 200 and 100 used below come out as
     * two frames and one frame.
     */
    private static ColorNode color(int color, int duration) {
        ColorNode node = new ColorNode(color);
        node.setDuration(duration);
        return node;
    }

    @Test
    public void pipelinePlaysItsNodesOneAfterAnother() {
        BitmapRecorder recorder = new BitmapRecorder("", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 10, 0);
        RecorderPipeline pipeline = new RecorderPipeline();
        pipeline.setRecorder(recorder);
        pipeline.addNode(color(Color.RED, 200));
        pipeline.addNode(color(Color.BLUE, 100));
        // 200 + 100 at 10 frames per second gives 2 + 1 = 3 frames.
        assertEquals(3, pipeline.getFrameCount());
        int[] expected = {Color.RED, Color.RED, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            pipeline.drawFrame(i);
            // Pixel (1,1) lies inside the 4x4 bitmap, so it shows the colour of whichever node
            // covers that frame.
            assertEquals(expected[i], pipeline.getResultBitmap().getPixel(1, 1));
        }
    }

    @Test
    public void recordingWithoutAnOutputPathFails() throws Exception {
        BitmapRecorder recorder = new BitmapRecorder("", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888), 10, 0);
        RecorderPipeline pipeline = new RecorderPipeline();
        pipeline.setRecorder(recorder);
        pipeline.addNode(color(Color.RED, 200));
        // The recorder and the pipeline each hold the other, so both setRecorder and setPipeline
        // are called before start.
        recorder.setPipeline(pipeline);
        List<String> heard = new ArrayList<>();
        recorder.setListener(new RecorderListener() {
            public void onStarted() {
                heard.add("started");
            }

            public void onProgress(int frameIndex, int totalFrameCount) {
                heard.add("progress");
            }

            public void onFinished(boolean success) {
                heard.add("finished " + success);
            }
        });
        recorder.start();
        // start returns at once and recording runs elsewhere, so this waits up to 100 times 20 ms,
        // two seconds, for isRecording to turn false.
        for (int i = 0; i < 100 && recorder.isRecording(); i++) {
            Thread.sleep(20);
        }
        // Listener calls are posted to the main looper and only run once it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // No progress event appears: with an empty output path the recording fails before any
        // frame is reported.
        assertEquals("[started, finished false]", heard.toString());
    }

    @Test
    public void scenesWrapOrHoldTheirLastImage() {
        ImageScene looping = new ImageScene("frames", "frames", true);
        ImageScene once = new ImageScene("frames", "frames", false);
        for (ImageScene scene : new ImageScene[] {looping, once}) {
            scene.setFrameCount(3);
            scene.setDurationPerFrame(100);
            // At 100 ms per image, 450 ms falls in slot 4 of a three-image scene; looping wraps it
            // to 4 mod 3 = 1, while the non-looping scene holds its last index, 2.
            scene.setFrameTime(450);
        }
        assertEquals(1, looping.getImageIndex());
        assertEquals(2, once.getImageIndex());
    }
}
