/*
 * Describes one board move as source and target coordinates, an optional promotedId character and
 * a mutable isValid flag, in a Serializable object. The constructor takes coordinates in y-then-x
 * order (fromY, fromX, toY, toX), which differs from the order of the field declarations, so
 * callers must pass y first. Only isValid can change after construction.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

@Keep
public final class Move implements Serializable {
    private final int fromX;
    private final int fromY;
    private final Character promotedId;
    private final int toX;
    private final int toY;
    private boolean isValid;

    public final int getFromX() {
        return this.fromX;
    }

    public final int getFromY() {
        return this.fromY;
    }

    public final Character getPromotedId() {
        return this.promotedId;
    }

    public final int getToX() {
        return this.toX;
    }

    public final int getToY() {
        return this.toY;
    }

    public final boolean isValid() {
        return this.isValid;
    }

    public final void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public Move(int fromY, int fromX, int toY, int toX, boolean isValid, Character promotedId) {
        this.fromY = fromY;
        this.fromX = fromX;
        this.toY = toY;
        this.toX = toX;
        this.isValid = isValid;
        this.promotedId = promotedId;
    }

    /**
     * Bit 16 of mask defaults isValid to true, and bit 32 defaults promotedId to null. For
     * example, mask 48 builds a valid move with no promotedId; the four coordinates are always
     * taken as passed.
     */
    public Move(int fromY, int fromX, int toY, int toX, boolean isValid, Character promotedId, int mask, DefaultConstructorMarker marker) {
        this(fromY, fromX, toY, toX, (mask & 16) != 0 ? true : isValid, (mask & 32) != 0 ? null : promotedId);
    }

}
