/*
 * Pairs a map of Friend entries, keyed by string, with a hasConvertedFriends string. Both fields
 * are nullable and have plain getters and setters. The masked constructor nulls chosen arguments
 * and then passes them to the two-argument constructor.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

@Keep
public final class FriendsObject {
    private String hasConvertedFriends;
    /**
     * Null until it is set. The no-argument constructor does not create an empty map.
     */
    private HashMap<String, Friend> onlineFriends;

    public FriendsObject() {
    }

    public final String getHasConvertedFriends() {
        return this.hasConvertedFriends;
    }

    public final HashMap<String, Friend> getOnlineFriends() {
        return this.onlineFriends;
    }

    public final void setHasConvertedFriends(String hasConvertedFriends) {
        this.hasConvertedFriends = hasConvertedFriends;
    }

    public final void setOnlineFriends(HashMap<String, Friend> onlineFriends) {
        this.onlineFriends = onlineFriends;
    }

    public FriendsObject(HashMap<String, Friend> onlineFriends, String hasConvertedFriends) {
        this.onlineFriends = onlineFriends;
        this.hasConvertedFriends = hasConvertedFriends;
    }

    // Each set bit of mask replaces the matching argument with null
    public FriendsObject(HashMap onlineFriends, String hasConvertedFriends, int mask, DefaultConstructorMarker marker) {
        // Mask 3 passes null for both fields. Mask 2 keeps the map and drops only
        // hasConvertedFriends.
        this((mask & 1) != 0 ? null : onlineFriends, (mask & 2) != 0 ? null : hasConvertedFriends);
    }
}
