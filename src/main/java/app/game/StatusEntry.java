package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class StatusEntry {
    private String status;
    private int count;

    /**
     * Pairs a status with its count; the count is not checked for being negative.
     */
    public StatusEntry(String status, int count) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getStatus() {
        return this.status;
    }
}
