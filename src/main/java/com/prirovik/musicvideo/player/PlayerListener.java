/*
 * Player calls onPrepared once its MediaPlayer has finished preparing, and only when a listener
 * has been set.
 */
package com.prirovik.musicvideo.player;

public interface PlayerListener {

    void onPrepared();

}
