/*
 * Serializable message record of three fields, by, msg and time, where time may be any type. The
 * setters reject null and the getters throw while a field is unset, but the fields are public, so
 * direct reads and writes bypass both checks.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Fields are public and start null under the no-argument constructor; each getter passes through
 * Intrinsics.throwUninitializedPropertyAccessException when its field is still null.
 */
@Keep
public final class OnlineMessage implements Serializable {
    public String by;
    public String msg;
    /**
     * Typed as Object, so any non-null value is accepted and readers must cast it themselves.
     */
    public Object time;

    public final String getBy() {
        String value = this.by;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("by");
        }
        return value;
    }

    public final void setBy(String by) {
        Intrinsics.checkNotNullParameter(by, "<set-?>");
        this.by = by;
    }

    public final String getMsg() {
        String value = this.msg;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("msg");
        }
        return value;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final Object getTime() {
        Object value = this.time;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("time");
        }
        return value;
    }

    public final void setTime(Object time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    /**
     * Arguments are checked here and again inside each setter; the second check cannot fail once
     * the first has passed.
     */
    public OnlineMessage(String by, String msg, Object time) {
        Intrinsics.checkNotNullParameter(by, "by");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(time, "time");
        this.setBy(by);
        this.setMsg(msg);
        this.setTime(time);
    }

    /**
     * Leaves all three fields null, so any getter called before its setter or a direct field write
     * throws.
     */
    public OnlineMessage() {
    }
}
