/*
 * Record of a name and uid that its constructors and setters keep non-null, plus an optional
 * pending string and an optional lastSeen value; unlike the other records here it is not
 * Serializable.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RequestViewData {
    private String name;
    private String uid;
    private String pending;
    /**
     * A boxed Long, so null stands for no value, separate from 0.
     */
    private Long lastSeen;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    public final String getPending() {
        return this.pending;
    }

    /**
     * Accepts null, unlike the name and uid setters.
     */
    public final void setPending(String pending) {
        this.pending = pending;
    }

    public final Long getLastSeen() {
        return this.lastSeen;
    }

    public final void setLastSeen(Long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public RequestViewData(String name, String uid, String pending, Long lastSeen) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.name = name;
        this.uid = uid;
        this.pending = pending;
        this.lastSeen = lastSeen;
    }

    // Bit 4 of mask drops pending, bit 8 drops lastSeen.
    public RequestViewData(String name, String uid, String pending, Long lastSeen, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are ignored, so name and uid always pass through and a null there still
        // throws in the main constructor; mask 12 yields a null pending and a null lastSeen.
        this(name, uid, (mask & 4) != 0 ? null : pending, (mask & 8) != 0 ? null : lastSeen);
    }

    /**
     * Empty name and uid, with pending and lastSeen left null.
     */
    public RequestViewData() {
        this.name = "";
        this.uid = "";
    }
}
