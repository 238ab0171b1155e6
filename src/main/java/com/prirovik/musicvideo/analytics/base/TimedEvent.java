/*
 * Times one operation and reports it as an Answers event named by eventName, which a subclass
 * sets. Call start() first. Then finish(), reportSuccess() or reportError() sends a "State" with
 * either a bucketed duration or an error type, and clears the timer.
 */
package com.prirovik.musicvideo.analytics.base;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class TimedEvent {
    /**
     * Zero means no timing is running, and reportSuccess does nothing until start() sets this.
     */
    protected long startNanos;
    protected long endNanos;
    protected String eventName;
    protected String durationLabel;
    protected String customType;

    public TimedEvent setCustomType(final String customType) {
        this.customType = customType;
        return this;
    }

    public void start() {
        this.startNanos = System.nanoTime();
        this.endNanos = 0L;
    }

    /**
     * On failure the type becomes "Error" plus the code before reporting; for example errorCode 3
     * gives "Error3".
     */
    public void finish(final boolean success, final int errorCode) {
        if (success) {
            this.reportSuccess();
        }
        else {
            this.setCustomType("Error" + errorCode);
            this.reportError();
        }
    }

    public void reportSuccess() {
        if (this.startNanos > 0L) {
            this.endNanos = System.nanoTime();
            final long seconds = (this.endNanos - this.startNanos) / 1000000000L;
            // Buckets the elapsed time: 5s, then the next multiple of 10s, at most 40s
            if (seconds <= 5L) {
                this.durationLabel = "5s";
            }
            else {
                // For example, 12s gives (1+1)*10 = 20s, and exactly 10s also gives 20s. 95s would
                // give 100 but is capped at 40s.
                this.durationLabel = Math.min((seconds / 10L + 1L) * 10L, 40L) + "s";
            }
            Answers.getInstance().logCustom(new CustomEvent(this.eventName).putCustomAttribute("State", "Success")
                    .putCustomAttribute("Duration", this.durationLabel));
            this.startNanos = 0L;
            this.endNanos = 0L;
        }
    }

    /**
     * Sends even if start() never ran. Type is whatever customType holds, which is null if it was
     * never set.
     */
    public void reportError() {
        Answers.getInstance().logCustom(new CustomEvent(this.eventName).putCustomAttribute("State", "Error")
                .putCustomAttribute("Type", this.customType));
        this.startNanos = 0L;
        this.endNanos = 0L;
    }
}
