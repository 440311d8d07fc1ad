/*
 * Holds the state of one online game: a GamePositionNew plus four optional strings named draw,
 * resign, chat and friend, each read and replaced through plain getters and setters. Being
 * Serializable, writing an instance also writes the game object, which must itself be Serializable
 * at run time.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class NewOnlineGame implements Serializable {
    private String draw;
    private String resign;
    private String chat;
    private String friend;
    private GamePositionNew game;

    public final GamePositionNew getGame() {
        return this.game;
    }

    /**
     * Unlike the constructor, this setter accepts null, so getGame can return null even when the
     * checked constructor was used.
     */
    public final void setGame(GamePositionNew game) {
        this.game = game;
    }

    public final String getDraw() {
        return this.draw;
    }

    public final void setDraw(String draw) {
        this.draw = draw;
    }

    public final String getResign() {
        return this.resign;
    }

    public final void setResign(String resign) {
        this.resign = resign;
    }

    public final String getChat() {
        return this.chat;
    }

    public final void setChat(String chat) {
        this.chat = chat;
    }

    public final String getFriend() {
        return this.friend;
    }

    public final void setFriend(String friend) {
        this.friend = friend;
    }

    /**
     * Rejects a null game through Intrinsics.checkNotNullParameter before storing it.
     */
    public NewOnlineGame(GamePositionNew game) {
        Intrinsics.checkNotNullParameter(game, "game");
        this.game = game;
    }

    /**
     * Leaves every field null, game included, until the setters fill them.
     */
    public NewOnlineGame() {
    }
}
