/*
 * Keeps a reference to the last bitmap a recorder handed over and redraws it, scaled to fit and
 * centred, whenever the view is invalidated. setRecorder links a recorder, so that its frames
 * reach showFrame here.
 */
package com.prirovik.videorecorder.bitmaprecorder.mock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the latest frame of the recorder playing into it, scaled to fit and centred. Any number of
 * recorders may be attached; each hands over its frame as it draws one.
 */
public class MockRecorderView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF bounds = new RectF();
    private Bitmap frame;

    public MockRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecorder(MockRecorder recorder) {
        recorder.setView(this);
    }

    void showFrame(Bitmap frame) {
        this.frame = frame;
        // Only a reference is stored, so when the recorder draws again into the same bitmap, the
        // change appears on the next redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null) {
            return;
        }
        // Fit scale: a 1280x720 frame in a 1080x1920 view gets min(0.84, 2.67) = 0.84, which gives
        // 1080x607.5 placed 656.25 px from the top.
        float scale = Math.min((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
        float width = frame.getWidth() * scale;
        float height = frame.getHeight() * scale;
        bounds.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2,
                (getHeight() + height) / 2);
        canvas.drawBitmap(frame, null, bounds, paint);
    }
}
