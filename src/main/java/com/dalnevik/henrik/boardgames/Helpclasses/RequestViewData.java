package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import c8.g_2;
import c8.i_2;

/**
 * Name and uid are never null, while pending and lastSeen may be null from any constructor or
 * setter.
 */
@Keep
public final class RequestViewData {
    private String name;
    private String uid;
    private String pending;
    private Long lastSeen;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        i_2.e(name, "<set-?>");
        this.name = name;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        i_2.e(uid, "<set-?>");
        this.uid = uid;
    }

    public final String getPending() {
        return this.pending;
    }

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
        i_2.e(name, "name");
        i_2.e(uid, "uid");
        this.name = name;
        this.uid = uid;
        this.pending = pending;
        this.lastSeen = lastSeen;
    }

    // Bit 4 of mask drops pending, bit 8 drops lastSeen.
    public RequestViewData(String name, String uid, String pending, Long lastSeen, int mask, g_2 marker) {
        this(name, uid, (mask & 4) != 0 ? (String) null : pending, (mask & 8) != 0 ? (Long) null : lastSeen);
    }

    /**
     * Leaves pending and lastSeen null with empty name and uid.
     */
    public RequestViewData() {
        this.name = "";
        this.uid = "";
    }
}
