/*
 * Base event type; post() sends the instance through the shared Bus.
 */
package com.prirovik.musicvideo.events;

public class BusEvent implements Postable {
    public void post() {
        Bus.getDefault().post(this);
    }
}
