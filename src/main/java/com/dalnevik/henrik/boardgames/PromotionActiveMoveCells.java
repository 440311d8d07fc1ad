/*
 * Background provider for the first promotion overlay on a 4 by 4 grid. Only row 1, column 0 gets
 * the active-move drawable; every other cell is transparent.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PromotionActiveMoveCells extends Lambda<Integer>
        implements Function2<Integer, Integer, Integer> {
    public static final PromotionActiveMoveCells INSTANCE = new PromotionActiveMoveCells();

    PromotionActiveMoveCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // That cell holds ic_white_pawn in the paired image provider PromotionPieceCells.
        if (row == 1 && column == 0) {
            icon = R.drawable.background_active_move;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
