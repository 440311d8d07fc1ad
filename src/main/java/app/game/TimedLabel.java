package app.game;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TimedLabel implements Serializable {
    private long startTime;
    private final long duration;
    private final String label;

    /**
     * startTime and duration are stored as given, with no check for a negative or overflowing
     * value.
     */
    public TimedLabel(long startTime, long duration, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.startTime = startTime;
        this.duration = duration;
        this.label = name;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getStartTime() {
        return this.startTime;
    }
}
