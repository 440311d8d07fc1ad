package app.game;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Serializable, so it can be passed in an Intent extra or a Bundle.
 */
public final class TimeSetting implements Serializable {
    private long startTime;
    private final long increment;
    private final String label;

    /**
     * startTime and increment are stored as given, with no check for a negative or overflowing
     * value.
     */
    public TimeSetting(long startTime, long increment, String label) {
        // A null label throws a NullPointerException here, so getLabel never returns null.
        Intrinsics.checkNotNullParameter(label, "label");
        this.startTime = startTime;
        this.increment = increment;
        this.label = label;
    }

    public final long getIncrement() {
        return this.increment;
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getStartTime() {
        return this.startTime;
    }
}
