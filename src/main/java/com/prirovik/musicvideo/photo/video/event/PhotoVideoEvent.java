package com.prirovik.musicvideo.photo.video.event;

import com.prirovik.musicvideo.events.BaseEvent;

/**
 * Event type for the photo video screen; it adds nothing to BaseEvent.
 */
public class PhotoVideoEvent extends BaseEvent {

}
