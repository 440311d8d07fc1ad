/*
 * Serializable record of one online move with info, extra, a timeLeft string and a time of any
 * type; every field may be null and nothing is validated.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

@Keep
public final class OnlineMove implements Serializable {
    private String info;
    private String extra;
    private String timeLeft;
    private Object time;

    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getTimeLeft() {
        return this.timeLeft;
    }

    public final void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public final Object getTime() {
        return this.time;
    }

    public final void setTime(Object time) {
        this.time = time;
    }

    /**
     * Stores the arguments as given, nulls included.
     */
    public OnlineMove(String info, String extra, String timeLeft, Object time) {
        this.info = info;
        this.extra = extra;
        this.timeLeft = timeLeft;
        this.time = time;
    }

    // Each bit set in mask replaces the matching argument with null.
    public OnlineMove(String info, String extra, String timeLeft, Object time, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : info, (mask & 2) != 0 ? null : extra, (mask & 4) != 0 ? null : timeLeft, (mask & 8) != 0 ? null : time);
    }

    /**
     * Leaves all four fields null.
     */
    public OnlineMove() {
    }
}
