/*
 * Holds one mission: title and description text, the current progress toward a target count, and
 * the experience and amount rewarded. All values are set once in the constructor and read through
 * getters.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class Mission {
    private String title;
    private String description;
    private int progress;
    private int target;
    private int rewardExp;
    private int rewardAmount;

    public Mission(String title, String description, int progress, int target,
                   int rewardExp, int rewardAmount) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.progress = progress;
        // Nothing here ties progress to target; MissionAdapter counts a mission complete when
        // progress >= target and divides by target for its percentage.
        this.target = target;
        this.rewardExp = rewardExp;
        this.rewardAmount = rewardAmount;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getTarget() {
        return this.target;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getRewardAmount() {
        return this.rewardAmount;
    }

    public final int getRewardExp() {
        return this.rewardExp;
    }

    public final String getTitle() {
        return this.title;
    }
}
