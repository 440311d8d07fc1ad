/*
 * Image provider for the second castling overlay. Rows 1 and 2 are identical to
 * CastlingWhitePieceCells. Row 3 holds ic_white_tower at column 1 and ic_white_king at column 2,
 * leaving columns 0 and 3 transparent.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CastlingWhiteRookCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final CastlingWhiteRookCells INSTANCE = new CastlingWhiteRookCells();

    CastlingWhiteRookCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // Compared with the first castling layout, the two row-3 pieces sit in the two cells that
        // held indicators, and no indicator is shown.
        if (row == 3 && column == 1) {
            icon = R.drawable.ic_white_tower;
        } else if (row == 3 && column == 2) {
            icon = R.drawable.ic_white_king;
        } else if (row == 2 && column == 1) {
            icon = R.drawable.ic_white_pawn;
        } else if (row == 2 && column == 2) {
            icon = R.drawable.ic_white_runner;
        } else if (row == 2 && column == 3) {
            icon = R.drawable.ic_white_pawn;
        } else if (row == 1 && column == 1) {
            icon = R.drawable.ic_white_horse;
        } else if (row == 1 && column == 2) {
            icon = R.drawable.ic_white_pawn;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
