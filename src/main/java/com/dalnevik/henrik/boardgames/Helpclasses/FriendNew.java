/*
 * Mutable friend record that groups a name, a last-seen value, an incoming challenge object, an
 * outgoing challenge string and the game data. Every field may be null, and no constructor or
 * setter checks for it.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FriendNew {
    private String name;
    /**
     * Typed as Object, so any value fits here; readers must check its runtime type before using
     * it.
     */
    private Object lastSeen;
    private GameChallengeNew incomingChallenge;
    private String outgoingChallenge;
    private FriendGameData gameData;

    public FriendNew() {
        // Mask 31 is 1|2|4|8|0x10, so all five bits are set and every field starts as null.
        this(null, null, null, null, null, 31, null);
    }

    // Default-arguments constructor: bits in mask replace the matching arguments with null
    public FriendNew(String name, Object lastSeen, GameChallengeNew incomingChallenge, String outgoingChallenge,
            FriendGameData gameData, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its own argument with null. For example, mask 0x14 nulls
        // incomingChallenge and gameData and keeps the other three.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : lastSeen, (mask & 4) != 0 ? null : incomingChallenge,
                (mask & 8) != 0 ? null : outgoingChallenge, (mask & 0x10) != 0 ? null : gameData);
    }

    public FriendNew(String name, Object lastSeen, GameChallengeNew incomingChallenge, String outgoingChallenge, FriendGameData gameData) {
        this.name = name;
        this.lastSeen = lastSeen;
        this.incomingChallenge = incomingChallenge;
        this.outgoingChallenge = outgoingChallenge;
        this.gameData = gameData;
    }

    public final FriendGameData getGameData() {
        return this.gameData;
    }

    public final GameChallengeNew getIncomingChallenge() {
        return this.incomingChallenge;
    }

    public final Object getLastSeen() {
        return this.lastSeen;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOutgoingChallenge() {
        return this.outgoingChallenge;
    }

    public final void setGameData(FriendGameData friendGameData) {
        this.gameData = friendGameData;
    }

    public final void setIncomingChallenge(GameChallengeNew gameChallengeNew) {
        this.incomingChallenge = gameChallengeNew;
    }

    public final void setLastSeen(Object lastSeen) {
        this.lastSeen = lastSeen;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOutgoingChallenge(String outgoingChallenge) {
        this.outgoingChallenge = outgoingChallenge;
    }
}
