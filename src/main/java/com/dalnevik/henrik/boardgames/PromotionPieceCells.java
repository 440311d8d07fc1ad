/*
 * Image provider for the first promotion overlay. Column 0 has ic_indicator_valid in row 0 above
 * ic_white_pawn in row 1. Black pieces sit at (0, 2), (0, 3) and (1, 3), and a second white pawn
 * at (3, 1). The remaining ten cells get the transparent checkers drawable.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PromotionPieceCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final PromotionPieceCells INSTANCE = new PromotionPieceCells();

    PromotionPieceCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // Branches are disjoint single cells, so their order does not matter; all of row 2 falls
        // to the default.
        if (row == 0 && column == 0) {
            icon = R.drawable.ic_indicator_valid;
        } else if (row == 0 && column == 2) {
            icon = R.drawable.ic_black_runner;
        } else if (row == 0 && column == 3) {
            icon = R.drawable.ic_black_king;
        } else if (row == 1 && column == 0) {
            icon = R.drawable.ic_white_pawn;
        } else if (row == 1 && column == 3) {
            icon = R.drawable.ic_black_pawn;
        } else if (row == 3 && column == 1) {
            icon = R.drawable.ic_white_pawn;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
