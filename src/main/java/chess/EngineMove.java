package chess;

/**
 * A move from one square to another. The moving and the captured piece are read from the board
 * when the move is built, so it must be applied to the position it was built from. A king moving
 * two files is a castling move; it carries the rook only if that side's rook stands in the corner.
 */
public class EngineMove {

    Square from;
    Square to;
    Piece piece;
    Piece captured;

    // castling rook, null unless this move castles
    Square rookFrom;
    Square rookTo;

    // castling flags of the mover before apply, restored by revert
    boolean kingMoved;
    boolean rookMoved;

    /**
     * from must hold a piece; an empty square throws once piece.getType() is read.
     */
    public EngineMove(Board board, Square from, Square to) {
        this.from = from;
        this.to = to;
        piece = board.pieceAt(from);
        captured = board.pieceAt(to);

        if (piece.getType() == Piece.KING && Math.abs(to.getFile() - from.getFile()) == 2) {
            // The corner is on the mover's own rank: file 7 when moving toward higher files, file
            // 0 otherwise.
            Square corner = Square.at(to.getFile() > from.getFile() ? 7 : 0, from.getRank());
            if (Piece.of(piece.getColor(), Piece.ROOK).equals(board.pieceAt(corner))) {
                rookFrom = corner;
                // The rook lands on the square the king passes over: a king going from file 4 to
                // file 6 puts it on (4 + 6) / 2 = 5.
                rookTo = Square.at((from.getFile() + to.getFile()) / 2, from.getRank());
            }
        }
    }

    public Square getFrom() {
        return from;
    }

    public Square getTo() {
        return to;
    }
}
