/*
 * Holds a highlight as category, time, fen, moves and players in a Serializable object. The fields
 * are public and start null under the no-argument constructor. Each getter throws an
 * uninitialized-property exception while its field is null, and each setter and the five-argument
 * constructor reject null. An instance built by the full constructor therefore answers every
 * getter unless a public field is later assigned null directly.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class Highlight implements Serializable {
    public String category;
    /**
     * Typed as Object, so a reader must cast it to whatever type was stored.
     */
    public Object time;
    public String fen;
    public String moves;
    public String players;

    public final String getCategory() {
        String category = this.category;
        if (this.category == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            category = null;
        }

        return category;
    }

    public final void setCategory(String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public final Object getTime() {
        Object time = this.time;
        if (this.time == null) {
            Intrinsics.throwUninitializedPropertyAccessException("time");
        }

        return time;
    }

    public final void setTime(Object time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final String getFen() {
        String fen = this.fen;
        if (this.fen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fen");
            fen = null;
        }

        return fen;
    }

    public final void setFen(String fen) {
        Intrinsics.checkNotNullParameter(fen, "<set-?>");
        this.fen = fen;
    }

    public final String getMoves() {
        String moves = this.moves;
        if (this.moves == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moves");
            moves = null;
        }

        return moves;
    }

    public final void setMoves(String moves) {
        Intrinsics.checkNotNullParameter(moves, "<set-?>");
        this.moves = moves;
    }

    public final String getPlayers() {
        String players = this.players;
        if (this.players == null) {
            Intrinsics.throwUninitializedPropertyAccessException("players");
            players = null;
        }

        return players;
    }

    public final void setPlayers(String players) {
        Intrinsics.checkNotNullParameter(players, "<set-?>");
        this.players = players;
    }

    /**
     * All five arguments are checked before any setter runs, so one null argument throws before
     * any field is assigned.
     */
    public Highlight(String category, Object time, String fen, String moves, String players) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(fen, "fen");
        Intrinsics.checkNotNullParameter(moves, "moves");
        Intrinsics.checkNotNullParameter(players, "players");
        this.setCategory(category);
        this.setTime(time);
        this.setFen(fen);
        this.setMoves(moves);
        this.setPlayers(players);
    }

    /**
     * Leaves every field null, for code that fills the object afterwards through setters or the
     * public fields. Until a field is filled, its getter throws.
     */
    public Highlight() {

    }

}
