package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class StatusEntry {
    private String status;
    private int backgroundRes;

    /**
     * Pairs a status text with the drawable of its indicator dot.
     */
    public StatusEntry(String status, int backgroundRes) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.backgroundRes = backgroundRes;
    }

    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    public final String getStatus() {
        return this.status;
    }
}
