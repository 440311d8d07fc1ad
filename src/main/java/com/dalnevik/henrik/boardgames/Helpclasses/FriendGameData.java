/*
 * Serializable holder of four strings: p1, p2, mode and turn. The full constructor rejects null
 * for every one of them. The no-argument constructor leaves all four null, and the setters accept
 * null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class FriendGameData implements Serializable {
    private String p1;
    private String p2;
    private String mode;
    private String turn;

    public FriendGameData() {
    }

    public FriendGameData(String p1, String p2, String mode, String turn) {
        // Each check throws on a null argument before any field is set.
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(turn, "turn");
        this.p1 = p1;
        this.p2 = p2;
        this.mode = mode;
        this.turn = turn;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getP1() {
        return this.p1;
    }

    public final String getP2() {
        return this.p2;
    }

    public final String getTurn() {
        return this.turn;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setP1(String p1) {
        this.p1 = p1;
    }

    public final void setP2(String p2) {
        this.p2 = p2;
    }

    public final void setTurn(String turn) {
        this.turn = turn;
    }
}
