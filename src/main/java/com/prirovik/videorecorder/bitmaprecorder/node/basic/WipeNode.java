/*
 * Works in a rotated frame. The direction vector, scaled to the frame size, gives an angle and a
 * length. The band along that length is clipped in the rotated space, and the canvas is turned
 * back before drawing so that the item itself stays upright. The shown share from progress sets
 * the band's length, which starts at the vector's tail or is centred on the frame.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.basic;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * The item shown through a band that grows or shrinks from the side or corner its direction names,
 * or from the centre towards that side or corner (and the opposite one). The shown share goes
 * from/to.
 */
public class WipeNode extends BitmapNode {

    /**
     * Each direction wipes along the vector (x frame widths, y frame heights), from its start or
     * from the centre.
     */
    public enum WipeDirection {
        Left(1, 0, false), Top(0, 1, false), LeftTop(1, 1, false), RightTop(-1, 1, false),
        CenterToLeft(1, 0, true), CenterToTop(0, 1, true), CenterToLeftTop(1, 1, true), CenterToRightTop(-1, 1, true);

        final int x;
        final int y;
        final boolean fromCenter;

        WipeDirection(int x, int y, boolean fromCenter) {
            this.x = x;
            this.y = y;
            this.fromCenter = fromCenter;
        }
    }

    private final SceneItem item;
    private WipeDirection direction = WipeDirection.Left;
    private float from = 1f;
    private float to = 1f;

    public WipeNode(SceneItem item) {
        this.item = item;
    }

    public void setDirection(WipeDirection direction) {
        this.direction = direction;
    }

    public void setRange(float from, float to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Turns the canvas so that the wipe runs along x, clips the band there, and turns it back.
     */
    @Override
    public void draw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float centerX = width / 2;
        float centerY = height / 2;
        // Left gives 0 degrees, Top gives 90 and LeftTop gives the diagonal's angle; after
        // rotating, the band always runs along the x axis.
        float degrees = (float) Math.toDegrees(Math.atan2(direction.y * height, direction.x * width));
        // Half the vector's length: half the width for Left and half the diagonal for LeftTop, so
        // at share 1 the band spans the whole frame along that axis.
        float half = (float) Math.hypot(direction.x * width, direction.y * height) / 2;
        float shown = 2 * half * animate(from, to);
        float start = direction.fromCenter ? centerX - shown / 2 : centerX - half;
        canvas.save();
        canvas.rotate(degrees, centerX, centerY);
        // The band reaches width + height on each side of the centre, which is more than the
        // frame's half-diagonal, so no corner is left uncovered at any angle. For Left at share
        // 0.25 on a 1080-wide frame the band is x 0..270; CenterToLeft gives x 405..675.
        canvas.clipRect(start, centerY - width - height, start + shown, centerY + width + height);
        // Turning back keeps the clip that was set but draws the item upright.
        canvas.rotate(-degrees, centerX, centerY);
        drawItem(canvas, item, null);
        canvas.restore();
    }
}
