/*
 * setFrameTime maps a time to an image index. getImage decodes the image at that index through the
 * scene loader only when the index differs from the last one decoded, and keeps the bitmap between
 * calls.
 */
package com.prirovik.videorecorder.bitmaprecorder.template.scene;

import android.graphics.Bitmap;

/**
 * A scene of frameCount images shown durationPerFrame ms each; after the last it starts again
 * when circle is set, and holds the last otherwise.
 */
public class ImageScene extends Scene {
    private final boolean circle;
    private int frameCount;
    private int durationPerFrame;
    private int imageIndex;
    /**
     * -1 matches no index, so the first getImage call always decodes.
     */
    private int decodedIndex = -1;
    private Bitmap image;

    public ImageScene(String name, String path, boolean circle) {
        super(name, path);
        this.circle = circle;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setDurationPerFrame(int durationPerFrame) {
        this.durationPerFrame = durationPerFrame;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    @Override
    public void setFrameTime(int time) {
        // A zero duration per image stays on image 0.
        int index = durationPerFrame > 0 ? time / durationPerFrame : 0;
        // With 100 ms per image and 10 images, time 1250 gives index 12, which becomes 2 when
        // circling and 9 otherwise.
        imageIndex = circle ? index % frameCount : Math.min(index, frameCount - 1);
    }

    /**
     * Decodes an image only when the index changes.
     */
    @Override
    public Bitmap getImage() {
        if (decodedIndex != imageIndex) {
            image = getSceneLoader().decodeSceneImage(this, imageIndex);
            decodedIndex = imageIndex;
        }
        return image;
    }
}
