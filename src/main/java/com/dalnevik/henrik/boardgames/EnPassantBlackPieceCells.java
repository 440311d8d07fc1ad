/*
 * Image provider for the first en passant overlay. Row 0 holds three black pieces and row 1 holds
 * black pawns in columns 1 and 2. Row 3 has a black pawn at column 0 beside a white pawn at column
 * 1, and row 2 is empty.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EnPassantBlackPieceCells extends Lambda<Integer>
        implements Function2<Integer, Integer, Integer> {
    public static final EnPassantBlackPieceCells INSTANCE = new EnPassantBlackPieceCells();

    EnPassantBlackPieceCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // The grid has 3 columns, so column 3 never occurs; cells such as (1, 0) and all of row 2
        // fall to the transparent default.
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
        } else if (row == 3 && column == 0) {
            icon = R.drawable.ic_black_pawn;
        } else if (row == 3 && column == 1) {
            icon = R.drawable.ic_white_pawn;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
