/*
 * Keeps a growing list of items that a subclass loads, and notifies listeners as loads start and
 * finish. load() checks canLoad(), notifies listeners, then calls doLoad(). doLoad() must later
 * pass its results to onLoadFinished(), where they are appended, or replace the old list if the
 * load came from refresh(). After disable(), no load runs until reset() or refresh() enables
 * loading again.
 */
package com.prirovik.musicvideo.data.loader;

import java.util.ArrayList;
import java.util.List;

public abstract class DataLoader<D> {
    protected boolean enabled;
    protected boolean refreshing;
    private boolean loading;
    private ArrayList<Listener> listeners;
    private ArrayList<D> data;

    protected DataLoader() {
        this.enabled = true;
        this.listeners = new ArrayList<Listener>();
        this.data = new ArrayList<D>();
    }

    public void addListener(final Listener listener) {
        this.listeners.add(listener);
    }

    public boolean load() {
        if (!this.canLoad()) {
            // Clearing the refresh flag here stops a refresh that never started from wiping the
            // data on a later load.
            this.refreshing = false;
            return false;
        }
        this.loading = true;
        this.notifyLoadStarted();
        this.doLoad();
        return true;
    }

    protected abstract void doLoad();

    public void reset() {
        this.enabled = true;
        this.onBeforeLoad();
        this.clearData();
        this.notifyDataChanged();
    }

    public void refresh() {
        this.enabled = true;
        this.refreshing = true;
        this.onBeforeLoad();
        this.onRefresh();
        this.load();
    }

    public void onBeforeLoad() {
    }

    public List<D> getData() {
        return new ArrayList<D>(this.data);
    }

    public void clear() {
        // The listeners are removed before reset(), so its data-changed notice reaches no one.
        // onBeforeLoad also runs twice, once here and once inside reset().
        this.onBeforeLoad();
        this.listeners.clear();
        this.reset();
    }

    public boolean canLoad() {
        return this.enabled;
    }

    protected void onRefresh() {
    }

    protected void notifyLoadStarted() {
        this.loading = true;
        // A callback must not add or remove listeners, because the ArrayList iterator would throw
        // ConcurrentModificationException.
        for (final Listener listener : this.listeners) {
            listener.onLoadStarted(this);
        }
    }

    protected void onLoadFinished(final List<D> data) {
        this.loading = false;
        // The old items are cleared only when the results arrive, so they stay visible while a
        // refresh is running.
        if (this.refreshing) {
            this.refreshing = false;
            this.clearData();
        }
        // Null results append nothing, but listeners are still notified.
        if (data != null) {
            this.data.addAll(data);
        }
        for (final Listener listener : this.listeners) {
            listener.onLoadFinished(this);
        }
        this.notifyDataChanged();
    }

    protected void clearData() {
        this.data.clear();
    }

    protected void disable() {
        this.enabled = false;
    }

    protected void notifyDataChanged() {
        for (final Listener listener : this.listeners) {
            listener.onDataChanged(this);
        }
    }

    public interface Listener
    {
        void onLoadStarted(final DataLoader loader);

        void onLoadFinished(final DataLoader loader);

        void onDataChanged(final DataLoader loader);
    }
}
