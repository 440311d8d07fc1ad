/*
 * Used as the background provider of the first en passant overlay, paired with
 * EnPassantBlackPieceCells for images. Every cell outside the two marked ones gets the transparent
 * checkers drawable, so only those two differ in background.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Background for the first en passant board: marks row 1 and row 3 in column 0 with the last-move
 * drawable.
 */
final class EnPassantLastMoveCells extends Lambda<Integer>
        implements Function2<Integer, Integer, Integer> {
    public static final EnPassantLastMoveCells INSTANCE = new EnPassantLastMoveCells();

    EnPassantLastMoveCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // Both marks share column 0, two rows apart; (2, 0) between them falls to the else branch
        // and stays transparent.
        if ((row == 1 && column == 0) || (row == 3 && column == 0)) {
            icon = R.drawable.background_last_move;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
