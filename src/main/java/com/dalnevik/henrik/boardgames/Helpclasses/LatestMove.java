/*
 * Records a move string, a time as a long and an optional timeLeft that may be null, in a
 * Serializable object. The no-argument constructor gives move "0000", time 0 and no timeLeft. The
 * setter for move rejects null, while timeLeft can be set or cleared freely.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class LatestMove implements Serializable {
    private String move;
    private long time;
    private Long timeLeft;

    public final String getMove() {
        return this.move;
    }

    public final void setMove(String move) {
        Intrinsics.checkNotNullParameter(move, "<set-?>");
        this.move = move;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final Long getTimeLeft() {
        return this.timeLeft;
    }

    public final void setTimeLeft(Long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public LatestMove(String move, long time, Long timeLeft) {
        Intrinsics.checkNotNullParameter(move, "move");
        this.move = move;
        this.time = time;
        this.timeLeft = timeLeft;
    }

    public LatestMove() {
        this("0000", 0L, null);
    }

    /**
     * Bit 4 of mask marks timeLeft as omitted and replaces it with null; move and time are always
     * taken as passed. For example, mask 4 with move "e2e4" keeps the move and time but sets no
     * timeLeft.
     */
    public LatestMove(String move, long time, Long timeLeft, int mask, DefaultConstructorMarker marker) {
        this(move, time, (mask & 4) != 0 ? null : timeLeft);
    }

}
