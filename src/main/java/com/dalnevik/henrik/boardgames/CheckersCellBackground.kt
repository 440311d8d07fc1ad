/*
 * A (row, column) function giving the transparent drawable for cells isDarkCell marks dark, and
 * the white drawable otherwise.
 */
package com.dalnevik.henrik.boardgames

import com.dalnevik.henrik.chess.R

object CheckersCellBackground : (Int, Int) -> Int {
    override fun invoke(row: Int, column: Int) = getCellBackground(row, column)
    private fun getCellBackground(row: Int, column: Int): Int {
        return if (isDarkCell(row, column)) R.drawable.background_cell_checkers_transparent else R.drawable.background_cell_checkers_white
    }
}
