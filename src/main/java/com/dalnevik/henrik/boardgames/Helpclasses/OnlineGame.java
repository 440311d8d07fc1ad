/*
 * Holds one online game: chat, draw, friend and resign strings, plus its MovesObject. It is
 * Serializable. Only the MovesObject constructor checks for null. Every setter accepts null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class OnlineGame implements Serializable {
    private String chat;
    private String draw;
    private String friend;
    private MovesObject moveList;
    private String resign;

    /**
     * Chat and draw start as empty strings, while friend, moveList and resign start null.
     */
    public OnlineGame() {
        this.chat = "";
        this.draw = "";
    }

    public final String getChat() {
        return this.chat;
    }

    public final String getDraw() {
        return this.draw;
    }

    public final String getFriend() {
        return this.friend;
    }

    public final MovesObject getMoveList() {
        return this.moveList;
    }

    public final String getResign() {
        return this.resign;
    }

    /**
     * No null check here, so chat can become null after construction despite its empty-string
     * start.
     */
    public final void setChat(String chat) {
        this.chat = chat;
    }

    public final void setDraw(String draw) {
        this.draw = draw;
    }

    public final void setFriend(String friend) {
        this.friend = friend;
    }

    public final void setMoveList(MovesObject moveList) {
        this.moveList = moveList;
    }

    public final void setResign(String resign) {
        this.resign = resign;
    }

    /**
     * Rejects a null movesObject, then keeps that same reference. Changes made later through the
     * MovesObject show up in this game.
     */
    public OnlineGame(MovesObject movesObject) {
        Intrinsics.checkNotNullParameter(movesObject, "movesObject");
        this.chat = "";
        this.draw = "";
        this.moveList = movesObject;
    }
}
