package app.game;

/**
 * How often an action may run: at most maxCount times within interval ms, else it is blocked for
 * blockDuration ms.
 */
public final class SpamRule {
    private final int maxCount;
    private final long interval;
    private final long blockDuration;

    public SpamRule(int maxCount, long interval, long blockDuration) {
        this.maxCount = maxCount;
        this.interval = interval;
        this.blockDuration = blockDuration;
    }

    /**
     * Values are stored as given. Nothing here checks for a zero or negative count or duration.
     */
    public final int getMaxCount() {
        return this.maxCount;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final long getBlockDuration() {
        return this.blockDuration;
    }
}
