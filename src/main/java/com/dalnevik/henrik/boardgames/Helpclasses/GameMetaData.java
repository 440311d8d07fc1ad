/*
 * Bundles two ActivePlayerNew records and a mode string into one Serializable value. Both
 * constructors leave all three fields non-null. The setters keep them non-null by throwing through
 * Intrinsics when given null, so readers of getP1, getP2 and getModeString never need their own
 * null checks.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class GameMetaData implements Serializable {
    private ActivePlayerNew p1;
    private ActivePlayerNew p2;
    private String modeString;

    public final ActivePlayerNew getP1() {
        return this.p1;
    }

    public final void setP1(ActivePlayerNew p1) {
        Intrinsics.checkNotNullParameter(p1, "<set-?>");
        this.p1 = p1;
    }

    public final ActivePlayerNew getP2() {
        return this.p2;
    }

    public final void setP2(ActivePlayerNew p2) {
        Intrinsics.checkNotNullParameter(p2, "<set-?>");
        this.p2 = p2;
    }

    public final String getModeString() {
        return this.modeString;
    }

    public final void setModeString(String modeString) {
        Intrinsics.checkNotNullParameter(modeString, "<set-?>");
        this.modeString = modeString;
    }

    /**
     * All three arguments are checked before any assignment, so one null argument throws and no
     * object is built. The passed player references are then stored directly in p1 and p2.
     */
    public GameMetaData(ActivePlayerNew p1, ActivePlayerNew p2, String modeString) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(modeString, "modeString");
        this.p1 = new ActivePlayerNew();
        new ActivePlayerNew();
        this.p1 = p1;
        this.p2 = p2;
        this.modeString = modeString;
    }

    /**
     * Gives each side a fresh ActivePlayerNew and the same default mode string that the
     * GameChallengeNew no-argument constructor uses, so the two default objects agree on mode.
     */
    public GameMetaData() {
        this.p1 = new ActivePlayerNew();
        this.p2 = new ActivePlayerNew();
        this.modeString = "c/0/0/u/n/y";
    }

}
