/*
 * Mutable record of a friend request with a name, a last-seen value of any type and a pending
 * string. All three may be null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FriendRequest {
    private String name;
    private Object lastSeen;
    private String pending;

    public FriendRequest() {
        // Mask 7 is 1|2|4, so name, lastSeen and pending all start as null.
        this(null, null, null, 7, null);
    }

    // Default-arguments constructor: bits in mask replace the matching arguments with null
    public FriendRequest(String name, Object lastSeen, String pending, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : lastSeen, (mask & 4) != 0 ? null : pending);
    }

    public FriendRequest(String name, Object lastSeen, String pending) {
        this.name = name;
        this.lastSeen = lastSeen;
        this.pending = pending;
    }

    public final Object getLastSeen() {
        return this.lastSeen;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPending() {
        return this.pending;
    }

    public final void setLastSeen(Object lastSeen) {
        this.lastSeen = lastSeen;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPending(String pending) {
        this.pending = pending;
    }
}
