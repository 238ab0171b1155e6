/*
 * Exercises DataLoader's paging rules with a scripted subclass. Each load appends one batch,
 * disable stops further loads, refresh replaces the data, and clear drops both the data and the
 * listeners.
 */
package com.prirovik.musicvideo.data.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataLoaderTest {

    /** Hands out the next batch on each load; disables itself after its last batch. */
    private static class BatchLoader extends DataLoader<String> {
        final List<List<String>> batches = new ArrayList<>();

        @Override
        protected void doLoad() {
            // remove(0) throws on an empty list, so a batch must be queued before every load that
            // reaches doLoad.
            List<String> batch = batches.remove(0);
            if (batches.isEmpty()) {
                // Disabling before onLoadFinished means the loader already counts as exhausted
                // when the last batch is delivered.
                disable();
            }
            onLoadFinished(batch);
        }
    }

    /**
     * Counts only data changes and ignores the start and finish callbacks.
     */
    private static class CountingListener implements DataLoader.Listener {
        int changes;

        public void onLoadStarted(DataLoader loader) {
        }

        public void onLoadFinished(DataLoader loader) {
        }

        public void onDataChanged(DataLoader loader) {
            changes++;
        }
    }

    @Test
    public void loadsAppendUntilDisabledAndRefreshReplaces() {
        BatchLoader loader = new BatchLoader();
        loader.batches.add(Arrays.asList("a"));
        loader.batches.add(Arrays.asList("b"));
        // With two batches queued, both loads run; the second disables the loader, so the third
        // returns false and the data stays a then b.
        assertTrue(loader.load());
        assertTrue(loader.load());
        assertEquals(Arrays.asList("a", "b"), loader.getData());
        assertFalse(loader.load());

        loader.batches.add(Arrays.asList("c"));
        // refresh loads even though the loader is disabled and replaces the list with c; c was the
        // last batch, so the loader is disabled again.
        loader.refresh();
        assertEquals(Arrays.asList("c"), loader.getData());
        assertFalse(loader.load());
    }

    @Test
    public void clearDropsListenersAndData() {
        BatchLoader loader = new BatchLoader();
        CountingListener listener = new CountingListener();
        loader.addListener(listener);
        loader.batches.add(Arrays.asList("a"));
        loader.load();
        // One load with a listener attached gives exactly one change.
        assertEquals(1, listener.changes);

        loader.clear();
        loader.batches.add(Arrays.asList("b"));
        loader.load();
        // After clear the listener hears nothing and the old a is gone, so the next load leaves
        // only b.
        assertEquals(1, listener.changes);
        assertEquals(Arrays.asList("b"), loader.getData());
    }
}
