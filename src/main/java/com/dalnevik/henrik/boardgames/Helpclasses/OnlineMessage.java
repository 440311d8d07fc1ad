package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import c8.i_2;

import java.io.Serializable;

/**
 * Fields are public and start null under the no-argument constructor; each getter passes through
 * i_2.n when its field is still null.
 */
@Keep
public final class OnlineMessage implements Serializable {
    public String by;
    public String msg;
    public Object time;

    public final String getBy() {
        String value = this.by;
        if (value == null) {
            i_2.n("by");
        }
        return value;
    }

    public final void setBy(String by) {
        i_2.e(by, "<set-?>");
        this.by = by;
    }

    public final String getMsg() {
        String value = this.msg;
        if (value == null) {
            i_2.n("msg");
        }
        return value;
    }

    public final void setMsg(String msg) {
        i_2.e(msg, "<set-?>");
        this.msg = msg;
    }

    public final Object getTime() {
        Object value = this.time;
        if (value == null) {
            i_2.n("time");
        }
        return value;
    }

    public final void setTime(Object time) {
        i_2.e(time, "<set-?>");
        this.time = time;
    }

    /**
     * Arguments are checked here and checked again inside each setter, so a null fails before any
     * field is assigned.
     */
    public OnlineMessage(String by, String msg, Object time) {
        i_2.e(by, "by");
        i_2.e(msg, "msg");
        i_2.e(time, "time");
        this.setBy(by);
        this.setMsg(msg);
        this.setTime(time);
    }

    public OnlineMessage() {
    }
}
