package com.prirovik.musicvideo.analytics.timing;

import com.prirovik.musicvideo.analytics.base.TimedEvent;

/**
 * Logs under the name its caller gives; otherwise TimedEvent's behaviour unchanged.
 */
public class DefaultTimedEvent extends TimedEvent {
    public DefaultTimedEvent(final String eventName) {
        this.eventName = eventName;
    }
}
