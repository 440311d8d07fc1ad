/*
 * Background provider for the second promotion overlay. Row 0 and row 1 of column 0 get the
 * last-move drawable; every other cell is transparent.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PromotionLastMoveCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final PromotionLastMoveCells INSTANCE = new PromotionLastMoveCells();

    PromotionLastMoveCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // The two marks are the pawn's cell from the first overlay and the cell where
        // PromotionQueenCells places ic_white_queen.
        if ((row == 1 && column == 0) || (row == 0 && column == 0)) {
            icon = R.drawable.background_last_move;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
