package app.styleables

/**
 * Each string becomes one row, one char per cell.
 */
private fun layout(vararg rows: String): Array<Array<Char>> = Array(rows.size) { row -> rows[row].toList().toTypedArray() }

/**
 * Chess start position (see ChessPosition): 'q' to 'y' are white pieces on rows 6 and 7,
 * 'a' to 'h' black ones on rows 1 and 0, '0' is empty.
 */
private val startLayout = layout("sdfghfds", "aaaaaaaa", "00000000", "00000000", "00000000", "00000000", "qqqqqqqq", "wertyrew")

/** Checkers start position (see VelrezaState): black men 'a' and white men 'q' on the dark cells. */
private val altStartLayout = layout("0a0a0a0a", "a0a0a0a0", "0a0a0a0a", "00000000", "00000000", "q0q0q0q0", "0q0q0q0q", "q0q0q0q0")

/**
 * Every call returns the same arrays, so a change made by one caller shows in every later call.
 */
fun getStartLayout(): Array<Array<Char>> = startLayout

fun getAltStartLayout(): Array<Array<Char>> = altStartLayout
