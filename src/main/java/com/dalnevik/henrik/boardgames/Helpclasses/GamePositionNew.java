/*
 * Pairs an OnlineMove with an optional fen string in a Serializable object. Under the no-argument
 * constructor the move field starts null, and getMove throws until the move is set; fen may stay
 * null at any time and is never checked.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class GamePositionNew implements Serializable {
    public OnlineMove move;
    private String fen;

    public final OnlineMove getMove() {
        OnlineMove move = this.move;
        // A null field raises an uninitialized-property exception here instead of returning null,
        // so a caller of getMove either gets a move or an exception.
        if (this.move == null) {
            Intrinsics.throwUninitializedPropertyAccessException("move");
            move = null;
        }

        return move;
    }

    public final void setMove(OnlineMove move) {
        Intrinsics.checkNotNullParameter(move, "<set-?>");
        this.move = move;
    }

    public final String getFen() {
        return this.fen;
    }

    public final void setFen(String fen) {
        this.fen = fen;
    }

    public GamePositionNew(OnlineMove move, String fen) {
        Intrinsics.checkNotNullParameter(move, "move");
        this.setMove(move);
        this.fen = fen;
    }

    public GamePositionNew() {

    }

    /**
     * Bit 2 of mask marks fen as omitted and replaces it with null. For example, mask 2 builds a
     * position that has the given move and no fen, while the move is still null-checked by the
     * two-argument constructor.
     */
    public GamePositionNew(OnlineMove move, String fen, int mask, DefaultConstructorMarker marker) {
        this(move, (mask & 2) != 0 ? null : fen);
    }

}
