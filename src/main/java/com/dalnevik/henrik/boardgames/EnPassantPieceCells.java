/*
 * Image provider for the second en passant overlay. It repeats every cell of
 * EnPassantBlackPieceCells, namely the black pieces in rows 0 and 1, the black pawn at (3, 0) and
 * the white pawn at (3, 1). It adds ic_indicator_valid at (2, 0) and (2, 1), so nine cells carry
 * an image and the other three are transparent.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EnPassantPieceCells extends Lambda<Integer>
        implements Function2<Integer, Integer, Integer> {
    public static final EnPassantPieceCells INSTANCE = new EnPassantPieceCells();

    EnPassantPieceCells() {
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
        } else if (row == 3 && column == 0) {
            icon = R.drawable.ic_black_pawn;
        } else if (row == 3 && column == 1) {
            icon = R.drawable.ic_white_pawn;
        } else if (row == 2 && column == 0) {
            icon = R.drawable.ic_indicator_valid;
        } else if (row == 2 && column == 1) {
            icon = R.drawable.ic_indicator_valid;
        } else {
            icon = R.drawable.background_cell_checkers_transparent;
        }
        return icon;
    }
}
