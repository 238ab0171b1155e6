/*
 * A single process-wide EventBus subclass, created on first use and installed as EventBus's
 * default, so that EventBus.getDefault() and Bus.getDefault() return the same bus.
 */
package com.prirovik.musicvideo.events;

import de.greenrobot.event.EventBus;

import static org.fest.reflect.core.Reflection.staticField;

public class Bus extends EventBus {
    private static Bus instance;

    public static synchronized Bus getInstance() {
        if (instance == null) {
            Bus.instance = new Bus();
            // Without this, code that calls EventBus.getDefault() would get a separate bus and
            // miss events posted here.
            Bus.initDefaultInstance(Bus.instance);
        }
        return Bus.instance;
    }

    private static void initDefaultInstance(final Bus eventBus) {
        // Installs this bus as EventBus's static "defaultInstance" through reflection
        staticField("defaultInstance").ofType(EventBus.class).in(EventBus.class).set(eventBus);
    }

    public static Bus getDefault() {
        // Goes through the synchronized getInstance() only while no instance exists yet.
        if (Bus.instance == null) {
            getInstance();
        }
        return Bus.instance;
    }

    public static void registerListener(final Object listener) {
        getDefault().register(listener);
    }

    public static void unregisterListener(final Object listener) {
        getDefault().unregister(listener);
    }
}
