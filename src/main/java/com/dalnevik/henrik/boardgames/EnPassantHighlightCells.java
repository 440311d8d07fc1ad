/*
 * Background provider for the third en passant overlay. Row 3, column 1 and row 2, column 0 get
 * the last-move drawable; all others are transparent.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EnPassantHighlightCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final EnPassantHighlightCells INSTANCE = new EnPassantHighlightCells();

    EnPassantHighlightCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // (2, 0) is the cell where the matching image provider EnPassantWhitePawnCells places
        // ic_white_pawn.
        if ((row == 3 && column == 1) || (row == 2 && column == 0)) {
            icon = R.drawable.background_last_move;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
