package app.game

/**
 * One side's pieces still on the board, by kind (the king is never counted).
 */
class CaptureAmounts(val pawns: Int, val rooks: Int, val knights: Int, val bishops: Int, val queens: Int)
