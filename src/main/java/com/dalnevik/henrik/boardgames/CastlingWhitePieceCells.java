/*
 * Image provider for the first castling overlay. Row 3 has ic_white_king at column 0 and
 * ic_white_tower at column 3, with the valid-move indicator at columns 1 and 2 between them. Rows
 * 1 and 2 hold further white pieces, and every other cell gets the transparent checkers drawable
 * as its image.
 */
package com.dalnevik.henrik.boardgames;

import com.dalnevik.henrik.chess.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CastlingWhitePieceCells extends Lambda<Integer> implements Function2<Integer, Integer, Integer> {
    public static final CastlingWhitePieceCells INSTANCE = new CastlingWhitePieceCells();

    CastlingWhitePieceCells() {
        super(2);
    }

    @Override
    public Integer invoke(Integer row, Integer column) {
        return cellIcon(row, column);
    }

    public final Integer cellIcon(int row, int column) {
        int icon;
        // Each branch matches one exact cell, so their order does not change the result; no branch
        // tests row 0, so that whole row is transparent.
        if (row == 3 && column == 0) {
            icon = R.drawable.ic_white_king;
        } else if (row == 3 && column == 1) {
            icon = R.drawable.ic_indicator_valid;
        } else if (row == 3 && column == 2) {
            icon = R.drawable.ic_indicator_valid;
        } else if (row == 3 && column == 3) {
            icon = R.drawable.ic_white_tower;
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
