package com.prirovik.musicvideo.photo.video.event;

import com.prirovik.musicvideo.events.BusEvent;

/**
 * Event type for the photo video screen; it adds nothing to BusEvent.
 */
public class PhotoVideoEvent extends BusEvent {

}
