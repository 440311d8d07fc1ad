/*
 * Serializable record of one game: both ActivePlayerNew sides, the gameOverReason and gameResult
 * strings, a date string, the imPlayerTwo flag and the ordered list of moves. Every reference
 * field is kept non-null by the constructor and setters.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class SavedGame implements Serializable {
    private ActivePlayerNew opponent;
    private String gameOverReason;
    private ActivePlayerNew me;
    private String date;
    private boolean imPlayerTwo;
    private String gameResult;
    /**
     * Stored by reference: getTurnList returns this same list, so edits made through it change
     * this saved game.
     */
    private ArrayList<Move> turnList;

    public final ActivePlayerNew getOpponent() {
        return this.opponent;
    }

    public final void setOpponent(ActivePlayerNew opponent) {
        Intrinsics.checkNotNullParameter(opponent, "<set-?>");
        this.opponent = opponent;
    }

    public final String getGameOverReason() {
        return this.gameOverReason;
    }

    public final void setGameOverReason(String gameOverReason) {
        Intrinsics.checkNotNullParameter(gameOverReason, "<set-?>");
        this.gameOverReason = gameOverReason;
    }

    public final ActivePlayerNew getMe() {
        return this.me;
    }

    public final void setMe(ActivePlayerNew me) {
        Intrinsics.checkNotNullParameter(me, "<set-?>");
        this.me = me;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final boolean getImPlayerTwo() {
        return this.imPlayerTwo;
    }

    public final void setImPlayerTwo(boolean imPlayerTwo) {
        this.imPlayerTwo = imPlayerTwo;
    }

    public final String getGameResult() {
        return this.gameResult;
    }

    public final void setGameResult(String gameResult) {
        Intrinsics.checkNotNullParameter(gameResult, "<set-?>");
        this.gameResult = gameResult;
    }

    public final ArrayList<Move> getTurnList() {
        return this.turnList;
    }

    /**
     * Replaces the list reference rather than copying its contents.
     */
    public final void setTurnList(ArrayList<Move> turnList) {
        Intrinsics.checkNotNullParameter(turnList, "<set-?>");
        this.turnList = turnList;
    }

    /**
     * This constructor is the only one and requires every field, so there is no empty SavedGame;
     * checks run in order and a null throws before any assignment. Serializing also writes
     * opponent, me and each Move, so each must be Serializable at run time or writing throws
     * NotSerializableException.
     */
    public SavedGame(ActivePlayerNew opponent, String gameOverReason, ActivePlayerNew me, String date, boolean imPlayerTwo, String gameResult, ArrayList<Move> turnList) {
        Intrinsics.checkNotNullParameter(opponent, "opponent");
        Intrinsics.checkNotNullParameter(gameOverReason, "gameOverReason");
        Intrinsics.checkNotNullParameter(me, "me");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(gameResult, "gameResult");
        Intrinsics.checkNotNullParameter(turnList, "turnList");
        this.opponent = opponent;
        this.gameOverReason = gameOverReason;
        this.me = me;
        this.date = date;
        this.imPlayerTwo = imPlayerTwo;
        this.gameResult = gameResult;
        this.turnList = turnList;
    }
}
