/*
 * Image provider for the third en passant overlay. Rows 0 and 1 match EnPassantBlackPieceCells.
 * Row 3 is empty, and the only white piece, ic_white_pawn, sits at (2, 0).
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EnPassantWhitePawnCells extends Lambda<Integer>
        implements Function2<Integer, Integer, Integer> {
    public static final EnPassantWhitePawnCells INSTANCE = new EnPassantWhitePawnCells();

    EnPassantWhitePawnCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        if (row == 0 && column == 0) {
            icon = R.drawable.ic_black_tower;
        } else if (row == 0 && column == 1) {
            icon = R.drawable.ic_black_horse;
        } else if (row == 0 && column == 2) {
            icon = R.drawable.ic_black_runner;
        } else if (row == 1 && column == 1) {
            icon = R.drawable.ic_black_pawn;
        } else if (row == 1 && column == 2) {
            icon = R.drawable.ic_black_pawn;
        } else if (row == 2 && column == 0) {
            icon = R.drawable.ic_white_pawn;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
