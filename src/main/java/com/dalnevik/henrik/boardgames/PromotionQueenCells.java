/*
 * Image provider for the second promotion overlay. It matches PromotionPieceCells except that (0,
 * 0) shows ic_white_queen and (1, 0) is now empty. The black pieces and the white pawn at (3, 1)
 * stay where they were.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PromotionQueenCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final PromotionQueenCells INSTANCE = new PromotionQueenCells();

    PromotionQueenCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // The queen takes the cell where the first overlay showed ic_indicator_valid, while the
        // pawn's former cell falls to the transparent default.
        if (row == 0 && column == 0) {
            icon = R.drawable.ic_white_queen;
        } else if (row == 0 && column == 2) {
            icon = R.drawable.ic_black_runner;
        } else if (row == 0 && column == 3) {
            icon = R.drawable.ic_black_king;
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
