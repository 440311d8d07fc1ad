/*
 * Mutable friend entry that joins name and uid with the last-seen time, the challenges and the
 * game data. name and uid start as empty strings and never take null, because both the constructor
 * and the setters check them. The other four fields may be null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FriendViewData {
    private String name = "";
    private String uid = "";
    /**
     * Unlike the Object field in FriendNew, lastSeen here is a Long, which can be null.
     */
    private Long lastSeen;
    private GameChallengeNew incomingChallenge;
    private String outgoingChallenge;
    private FriendGameData gameData;

    public FriendViewData() {
    }

    // Default-arguments constructor: bits in mask replace the optional arguments with null
    public FriendViewData(String name, String uid, Long lastSeen, GameChallengeNew incomingChallenge,
            String outgoingChallenge, FriendGameData gameData, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 through 0x20 are read, and they cover just the four optional arguments. For
        // example, mask 0x3C nulls all four. name and uid always pass through and are still
        // checked for null.
        this(name, uid, (mask & 4) != 0 ? null : lastSeen, (mask & 8) != 0 ? null : incomingChallenge,
                (mask & 0x10) != 0 ? null : outgoingChallenge, (mask & 0x20) != 0 ? null : gameData);
    }

    public FriendViewData(String name, String uid, Long lastSeen, GameChallengeNew incomingChallenge, String outgoingChallenge, FriendGameData gameData) {
        // Throws on a null name or uid before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.name = name;
        this.uid = uid;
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

    public final Long getLastSeen() {
        return this.lastSeen;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOutgoingChallenge() {
        return this.outgoingChallenge;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setGameData(FriendGameData friendGameData) {
        this.gameData = friendGameData;
    }

    public final void setIncomingChallenge(GameChallengeNew gameChallengeNew) {
        this.incomingChallenge = gameChallengeNew;
    }

    public final void setLastSeen(Long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setOutgoingChallenge(String outgoingChallenge) {
        this.outgoingChallenge = outgoingChallenge;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }
}
