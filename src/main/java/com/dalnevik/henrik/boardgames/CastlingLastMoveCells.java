/*
 * Background provider for the second castling overlay. Two cells in row 3 get the last-move
 * drawable; all others get the transparent checkers drawable.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CastlingLastMoveCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final CastlingLastMoveCells INSTANCE = new CastlingLastMoveCells();

    CastlingLastMoveCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // On the 4 by 4 grid this marks 2 of 16 cells; for example, (3, 1) falls to the else
        // branch and stays transparent.
        if ((row == 3 && column == 0) || (row == 3 && column == 2)) {
            icon = R.drawable.background_last_move;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
