package chess;

import java.util.ArrayList;

/**
 * Piece placement indexed [file][rank] plus each side's castling flags. Moves are made with apply
 * and taken back with revert, in reverse order.
 */
public class Board {

    /**
     * Indexed [file][rank]; null is an empty square.
     */
    private Piece[][] pieces = new Piece[8][8];

    // indexed by colour
    private boolean[] kingMoved = new boolean[2];
    /**
     * One flag covers both rooks: once either rook moves, movesFrom drops castling to both sides.
     */
    private boolean[] rookMoved = new boolean[2];

    /**
     * How many move generations are running. MoveGenerator's castling test asks this board for
     * mates, which generates moves again; below the first level the king only steps, so the
     * recursion ends.
     */
    private int nesting = 0;

    public void setPieces(Piece[][] byFileRank) {
        // Each file is copied, so later writes to the caller's array do not reach the board. The
        // Piece objects are shared. byFileRank needs 8 files of 8 ranks.
        for (int f = 0; f < 8; f++)
            pieces[f] = byFileRank[f].clone();
    }

    public void setKingMoved(int color, boolean moved) {
        kingMoved[color] = moved;
    }

    public void setRookMoved(int color, boolean moved) {
        rookMoved[color] = moved;
    }

    public Piece pieceAt(Square square) {
        return pieces[square.getFile()][square.getRank()];
    }

    public boolean isEmpty(Square square) {
        return pieceAt(square) == null;
    }

    private void put(Square square, Piece piece) {
        pieces[square.getFile()][square.getRank()] = piece;
    }

    /**
     * A pawn reaching the far rank (rank 0 for white, 7 for black) becomes a queen.
     */
    public void apply(EngineMove move) {
        int color = move.piece.getColor();
        // The flags are saved before this move changes them, so revert can restore them.
        move.kingMoved = kingMoved[color];
        move.rookMoved = rookMoved[color];

        Piece placed = move.piece;
        // Promotion is always to a queen. move.piece keeps the pawn, so revert puts a pawn back.
        if (placed.getType() == Piece.PAWN && move.to.getRank() == (color == Piece.WHITE ? 0 : 7))
            placed = Piece.of(color, Piece.QUEEN);
        put(move.from, null);
        put(move.to, placed);

        if (move.rookFrom != null) {
            // rookTo is the square the king passed over.
            put(move.rookTo, pieceAt(move.rookFrom));
            put(move.rookFrom, null);
        }

        if (placed.getType() == Piece.KING) kingMoved[color] = true;
        if (placed.getType() == Piece.ROOK) rookMoved[color] = true;
    }

    public void revert(EngineMove move) {
        int color = move.piece.getColor();
        // Undo runs in the reverse order: the rook first, then the captured piece (or null) back
        // on the target, then the mover.
        if (move.rookFrom != null) {
            put(move.rookFrom, pieceAt(move.rookTo));
            put(move.rookTo, null);
        }
        put(move.to, move.captured);
        put(move.from, move.piece);

        kingMoved[color] = move.kingMoved;
        rookMoved[color] = move.rookMoved;
    }

    private Square kingSquare(int color) {
        // Returns null when the colour has no king; the callers read that as no check and no pin,
        // or as the king being captured.
        for (int f = 0; f < 8; f++)
            for (int r = 0; r < 8; r++)
                if (Piece.of(color, Piece.KING).equals(pieces[f][r]))
                    return Square.at(f, r);
        return null;
    }

    private boolean holds(Square square, int color, int type) {
        // A square off the board (null) holds nothing.
        return square != null && Piece.of(color, type).equals(pieceAt(square));
    }

    // true if a piece of the given colour attacks the square
    boolean isAttackedBy(Square square, int color) {
        // The search runs outward from the target. A rook, bishop, knight or king that would reach
        // this square from one of the squares found also attacks it from there.
        ArrayList<Square> squares = new ArrayList<>();
        MoveGenerator.addStraightRays(squares, this, square);
        for (Square s : squares)
            if (holds(s, color, Piece.ROOK) || holds(s, color, Piece.QUEEN)) return true;

        squares.clear();
        MoveGenerator.addDiagonalRays(squares, this, square);
        for (Square s : squares)
            if (holds(s, color, Piece.BISHOP) || holds(s, color, Piece.QUEEN)) return true;

        squares.clear();
        MoveGenerator.addKnightJumps(squares, this, square);
        for (Square s : squares)
            if (holds(s, color, Piece.KNIGHT)) return true;

        squares.clear();
        MoveGenerator.addKingSteps(squares, this, square);
        for (Square s : squares)
            if (holds(s, color, Piece.KING)) return true;

        // white pawns capture toward rank 0, black pawns toward rank 7
        if (color == Piece.WHITE)
            return holds(square.northWest(), color, Piece.PAWN) || holds(square.northEast(), color, Piece.PAWN);
        else
            return holds(square.southWest(), color, Piece.PAWN) || holds(square.southEast(), color, Piece.PAWN);
    }

    /**
     * A side without a king is not in check.
     */
    public boolean isInCheck(int color) {
        Square king = kingSquare(color);
        return king != null && isAttackedBy(king, Piece.opponent(color));
    }

    public boolean isKingCaptured(int color) {
        return kingSquare(color) == null;
    }

    /**
     * True if a piece of the colour stands between its king and an enemy rook, bishop or queen
     * that would attack the king along that line.
     */
    public boolean isPinned(int color) {
        Square king = kingSquare(color);
        if (king == null) return false;

        // Each of the eight directions from the king: the first own piece shields, and a second
        // own piece ends the line. An enemy piece also ends it, and it pins only behind a shield
        // and only if it slides along this line.
        for (int df = -1; df <= 1; df++) {
            for (int dr = -1; dr <= 1; dr++) {
                if (df == 0 && dr == 0) continue;
                boolean shielded = false;
                for (Square s = king.offset(df, dr); s != null; s = s.offset(df, dr)) {
                    Piece p = pieceAt(s);
                    if (p == null) continue;
                    if (p.getColor() == color) {
                        if (shielded) break;
                        shielded = true;
                    } else {
                        // Straight lines are pinned by a rook or queen, diagonals by a bishop or
                        // queen.
                        boolean straight = df == 0 || dr == 0;
                        if (shielded && (p.getType() == Piece.QUEEN
                                || p.getType() == (straight ? Piece.ROOK : Piece.BISHOP)))
                            return true;
                        break;
                    }
                }
            }
        }
        return false;
    }

    public boolean isCheckmated(int color) {
        return isInCheck(color) && !hasLegalMove(color);
    }

    public boolean isStalemated(int color) {
        return !isInCheck(color) && !hasLegalMove(color);
    }

    private boolean hasLegalMove(int color) {
        // Raised before and lowered in finally, so an exception cannot leave later generations
        // stuck in king-step mode.
        nesting++;
        try {
            for (int f = 0; f < 8; f++)
                for (int r = 0; r < 8; r++)
                    if (pieces[f][r] != null && pieces[f][r].getColor() == color
                            && !movesFrom(Square.at(f, r), false).isEmpty())
                        return true;
            return false;
        } finally {
            nesting--;
        }
    }

    /**
     * Every legal move of the colour. With capture true, moves onto the colour's own pieces are
     * kept too, so the targets also cover defended squares.
     */
    public ArrayList<EngineMove> candidateMoves(int color, boolean capture) {
        ArrayList<EngineMove> moves = new ArrayList<>();
        nesting++;
        try {
            for (int f = 0; f < 8; f++)
                for (int r = 0; r < 8; r++)
                    if (pieces[f][r] != null && pieces[f][r].getColor() == color)
                        moves.addAll(movesFrom(Square.at(f, r), capture));
        } finally {
            nesting--;
        }
        return moves;
    }

    /**
     * Castling is dropped once the king or a rook of that colour has moved, or when no rook stands
     * in the corner. Inside a nested generation the king only steps.
     */
    private ArrayList<EngineMove> movesFrom(Square square, boolean capture) {
        Piece piece = pieceAt(square);
        if (piece.getType() != Piece.KING)
            return MoveGenerator.legalMoves(this, square, capture);
        // At nesting 1 (a top-level generation) castling is considered; at 2 or more the king only
        // steps.
        if (nesting > 1)
            return kingSteps(square, piece.getColor(), capture);

        ArrayList<EngineMove> moves = MoveGenerator.legalMoves(this, square, capture);
        for (int i = 0; i < moves.size(); i++) {
            EngineMove move = moves.get(i);
            // A king move of two files is castling. It is dropped when it carries no rook or when
            // either flag of the colour is set.
            if (Math.abs(move.to.getFile() - square.getFile()) == 2 && (move.rookFrom == null
                    || kingMoved[piece.getColor()] || rookMoved[piece.getColor()])) {
                // Removing shifts the rest left, so i steps back so the next move is not skipped.
                moves.remove(i);
                i--;
            }
        }
        return moves;
    }

    private ArrayList<EngineMove> kingSteps(Square square, int color, boolean capture) {
        ArrayList<Square> squares = new ArrayList<>();
        MoveGenerator.addKingSteps(squares, this, square);
        ArrayList<EngineMove> moves = new ArrayList<>();
        for (Square s : squares) {
            // With capture true, steps onto own pieces stay, to mark defended squares.
            if (!capture && !isEmpty(s) && pieceAt(s).getColor() == color) continue;
            EngineMove move = new EngineMove(this, square, s);
            // Each step is tried on the board and kept only if the king is then not in check;
            // revert restores the board before the next step.
            apply(move);
            if (!isInCheck(color))
                moves.add(move);
            revert(move);
        }
        return moves;
    }
}
