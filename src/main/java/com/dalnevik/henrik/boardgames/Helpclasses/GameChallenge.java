package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class GameChallenge implements Serializable {
    /**
     * Both fields start non-null, and every setter and the full constructor pass their values to
     * Intrinsics.checkNotNullParameter first. The constructor there adds its own argument name.
     */
    private ActivePlayerNew player = new ActivePlayerNew();
    private String timeLimit = "";

    public GameChallenge() {
    }

    public final ActivePlayerNew getPlayer() {
        return this.player;
    }

    public final String getTimeLimit() {
        return this.timeLimit;
    }

    public final void setPlayer(ActivePlayerNew player) {
        Intrinsics.checkNotNullParameter(player, "<set-?>");
        this.player = player;
    }

    public final void setTimeLimit(String timeLimit) {
        Intrinsics.checkNotNullParameter(timeLimit, "<set-?>");
        this.timeLimit = timeLimit;
    }

    public GameChallenge(ActivePlayerNew player, String timeLimit) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(timeLimit, "timeLimit");
        this.player = player;
        this.timeLimit = timeLimit;
    }
}
