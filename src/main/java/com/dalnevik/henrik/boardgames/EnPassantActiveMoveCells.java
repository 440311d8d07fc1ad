/*
 * Background provider for the second en passant overlay, a 4-row, 3-column grid. Only row 3,
 * column 1 gets the active-move drawable; every other cell is transparent.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EnPassantActiveMoveCells extends Lambda<Integer>
        implements Function2<Integer, Integer, Integer> {
    public static final EnPassantActiveMoveCells INSTANCE = new EnPassantActiveMoveCells();

    EnPassantActiveMoveCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // That cell holds ic_white_pawn in the matching image provider EnPassantPieceCells.
        if (row == 3 && column == 1) {
            icon = R.drawable.background_active_move;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
