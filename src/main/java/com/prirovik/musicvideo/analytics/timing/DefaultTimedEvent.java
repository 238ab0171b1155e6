package com.prirovik.musicvideo.analytics.timing;

import com.prirovik.musicvideo.analytics.base.TimedEvent;

/**
 * Inherits all of TimedEvent's behaviour unchanged.
 */
public class DefaultTimedEvent extends TimedEvent {
}
