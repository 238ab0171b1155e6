/*
 * Implementers publish themselves through post, which takes and returns nothing.
 */
package com.prirovik.musicvideo.events;

/**
 * Something that posts itself on the shared bus.
 */
public interface Postable {
    void post();
}
