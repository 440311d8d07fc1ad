/*
 * Holds a map of string entries and the last move time. The getters throw
 * UninitializedPropertyAccessException when a field is still null. The setters reject null. The
 * two-argument constructor seeds the map with one entry through these setters.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

@Keep
public final class MovesObject implements Serializable {
    /**
     * These fields are public, so code can write null straight into them, bypassing the setter
     * checks. A later getter call then throws.
     */
    public String lastMoveTime;
    public HashMap<String, String> list;

    public MovesObject() {
    }

    public final String getLastMoveTime() {
        String lastMoveTime = this.lastMoveTime;
        if (lastMoveTime != null) {
            return lastMoveTime;
        }
        // When the field was never set, the throw gets the field name. The null return after it is the
        // only fallback the code shows.
        Intrinsics.throwUninitializedPropertyAccessException("lastMoveTime");
        return null;
    }

    public final HashMap<String, String> getList() {
        HashMap<String, String> list = this.list;
        if (list != null) {
            return list;
        }
        // The same throw happens here when list was never assigned, for example after the
        // no-argument constructor.
        Intrinsics.throwUninitializedPropertyAccessException("list");
        return null;
    }

    public final void setLastMoveTime(String lastMoveTime) {
        // The name "<set-?>" is what the null-check exception reports for the setter argument.
        Intrinsics.checkNotNullParameter(lastMoveTime, "<set-?>");
        this.lastMoveTime = lastMoveTime;
    }

    public final void setList(HashMap<String, String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    public MovesObject(String refKey, String lastMoveTime) {
        Intrinsics.checkNotNullParameter(refKey, "refKey");
        Intrinsics.checkNotNullParameter(lastMoveTime, "lastMoveTime");
        // For refKey "abc" the map starts as {abc=0000}. A null refKey or lastMoveTime is rejected
        // by the checks above before any field is written.
        setList(MapsKt.hashMapOf(TuplesKt.to(refKey, "0000")));
        setLastMoveTime(lastMoveTime);
    }
}
