/*
 * Serves as the base type for transitions: subclasses supply the animation node between two scenes
 * plus icon and title resource ids. Each instance also carries an enabled flag that stays false
 * until it is set.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

public abstract class Transition {

    private boolean enabled;

    private int duration = 3000;

    public abstract BitmapNode buildAnimation(SceneItem src, SceneItem dst);

    public abstract int getIconRes();

    public abstract int getTitleRes();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
