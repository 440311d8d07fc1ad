/*
 * Holds one friend entry: its name, status, uid, last-seen and request strings, an incoming
 * GameChallenge, an outgoing challenge kept as a plain string, and GameMetaData. Every field is
 * nullable and has a getter and setter with no checks. The no-argument constructor leaves
 * everything null. The full constructor sets all eight fields. The masked constructor nulls chosen
 * arguments before passing them to the full one.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Friend {
    private GameMetaData gameData;
    private GameChallenge incomingChallenge;
    private String lastSeen;
    private String name;
    private String outgoingChallenge;
    private String request;
    private String status;
    private String uid;

    /**
     * Leaves all eight fields null until setters fill them.
     */
    public Friend() {
    }

    public final GameMetaData getGameData() {
        return this.gameData;
    }

    public final GameChallenge getIncomingChallenge() {
        return this.incomingChallenge;
    }

    public final String getLastSeen() {
        return this.lastSeen;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOutgoingChallenge() {
        return this.outgoingChallenge;
    }

    public final String getRequest() {
        return this.request;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setGameData(GameMetaData gameData) {
        this.gameData = gameData;
    }

    public final void setIncomingChallenge(GameChallenge incomingChallenge) {
        this.incomingChallenge = incomingChallenge;
    }

    public final void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOutgoingChallenge(String outgoingChallenge) {
        this.outgoingChallenge = outgoingChallenge;
    }

    public final void setRequest(String request) {
        this.request = request;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    // Each set bit of mask replaces the matching argument with null
    public Friend(String name, String status, String uid, String lastSeen, String request, GameChallenge incomingChallenge, String outgoingChallenge, GameMetaData gameData, int mask, DefaultConstructorMarker marker) {
        // The outgoingChallenge test is written with == 0 and the branches swapped, which has the
        // same effect as the others. For example, mask 192 (64 + 128) keeps the first six
        // arguments and passes null for outgoingChallenge and gameData.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : status, (mask & 4) != 0 ? null : uid, (mask & 8) != 0 ? null : lastSeen, (mask & 16) != 0 ? null : request, (mask & 32) != 0 ? null : incomingChallenge, (mask & 64) == 0 ? outgoingChallenge : null, (mask & 128) != 0 ? null : gameData);
    }

    /**
     * Stores each argument as given, nulls included, so a caller can build a partial entry.
     */
    public Friend(String name, String status, String uid, String lastSeen, String request, GameChallenge incomingChallenge, String outgoingChallenge, GameMetaData gameData) {
        this.name = name;
        this.uid = uid;
        this.status = status;
        this.request = request;
        this.lastSeen = lastSeen;
        this.incomingChallenge = incomingChallenge;
        this.outgoingChallenge = outgoingChallenge;
        this.gameData = gameData;
    }
}
