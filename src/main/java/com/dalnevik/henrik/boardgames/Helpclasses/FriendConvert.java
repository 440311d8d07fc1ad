/*
 * A mutable pair of a friend's name and uid, both of which may be null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FriendConvert {
    private String name;
    private String uid;

    public FriendConvert() {
        // Mask 3 covers both bits, so both fields start as null.
        this(null, null, 3, null);
    }

    // Default-arguments constructor: bits in mask replace name and uid with null
    public FriendConvert(String name, String uid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : uid);
    }

    public FriendConvert(String name, String uid) {
        this.name = name;
        this.uid = uid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
