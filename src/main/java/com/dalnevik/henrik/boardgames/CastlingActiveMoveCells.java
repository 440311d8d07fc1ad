/*
 * Background provider for the first castling overlay. On the 4 by 4 grid, row 3, column 0 gets the
 * active-move drawable and every other cell gets the transparent checkers drawable.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CastlingActiveMoveCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final CastlingActiveMoveCells INSTANCE = new CastlingActiveMoveCells();

    CastlingActiveMoveCells() {
        // Arity 2 for Kotlin's Lambda base, matching Function2.
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        // Unboxes row and column for cellIcon; a null argument would throw a NullPointerException.
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        if (row == 3 && column == 0) {
            icon = R.drawable.background_active_move;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
