/*
 * Holds a challenge as two slash-separated strings, one for the player and one for the mode, in a
 * Serializable object. Both constructors leave the two fields non-null, and the setters keep them
 * that way because Intrinsics throws on a null argument.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class GameChallengeNew implements Serializable {
    private String player;
    private String mode;

    public final String getMode() {
        return this.mode;
    }

    public final void setMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public final String getPlayer() {
        return this.player;
    }

    public final void setPlayer(String player) {
        Intrinsics.checkNotNullParameter(player, "<set-?>");
        this.player = player;
    }

    public GameChallengeNew(String player, String mode) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.player = player;
        this.mode = mode;
    }

    public GameChallengeNew() {
        // Delegates to the two-argument constructor with fixed default strings, so the same null
        // checks run and neither field ever starts out null.
        this("Guest/1000/IN/default/", "c/0/0/u/n/y");
    }

}
