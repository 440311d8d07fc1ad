/*
 * Generates target squares for chess pieces and turns them into moves. pieceMoves dispatches on
 * the piece type to a per-type method. That method gathers raw targets through the add* helpers
 * and, unless capture is set, drops squares held by the mover's own colour; the king method also
 * appends castling landing squares. legalMoves wraps each target in an EngineMove, applies it,
 * keeps it only if the mover is not then in check, and reverts it, while pseudoLegalMoves wraps
 * targets without that test. The helpers rely on Square's direction methods returning null off the
 * board.
 */
package chess;

import java.util.ArrayList;
import java.util.List;

public class MoveGenerator {

    /**
     * Gate used by both castling checks. It rejects the move when the board reports the side
     * checkmated or stalemated, when capture is set and the side is pinned, or when capture is
     * clear and its king is captured. It then requires the piece on the given square to stand on
     * rank 0 if black or rank 7 if white. The square must hold a piece, since its colour is read
     * with no null test.
     */
    private static boolean isLegalTarget(Board board, int color, int file, int rank, boolean capture) {
        if(board.isCheckmated(color)) return false;

        if(board.isStalemated(color)) return false;

        if(capture && board.isPinned(color)) return false;

        if(!capture && board.isKingCaptured(color)) return false;

        // the piece on the square must still stand on its side's back rank
        if (board.pieceAt(Square.at(file, rank)).getColor() == Piece.BLACK) {
            if (rank != 0) return false;
        }
        if (board.pieceAt(Square.at(file, rank)).getColor() == Piece.WHITE) {
            if (rank != 7) return false;
        }

        return true;
    }

    /**
     * With the king on file 4 this needs files 3, 2 and 1 empty and files 4, 3 and 2 not attacked
     * by the opponent; kingMoves then adds file 2 as the landing square.
     */
    public static boolean canCastleQueenside(Board board, int color, int file, int rank) {
        // Three free files are needed to the king's west, so a king on file 2 or lower returns
        // false before Square.at could be asked for a negative file.
        if(file - 3 < 0) return false;

        // Called with capture false, so the pinned test is skipped and the king-captured test
        // applies instead.
        if(!isLegalTarget(board, color, file, rank, false)) return false;

        // if any square between the king and the rook are occupied, cannot castle
        if(!board.isEmpty(Square.at(file - 1, rank)) || !board.isEmpty(Square.at(file - 2, rank))|| !board.isEmpty(Square.at(file - 3, rank)))
            return false;

        // if any squares the king traverses are attacked, cannot castle
        if(isAttacked(board, Square.at(file, rank), Piece.opponent(color), true) || isAttacked(board, Square.at(file - 1, rank), Piece.opponent(color), true) || isAttacked(board, Square.at(file - 2, rank), Piece.opponent(color), true))
            return false;

        return true;
    }

    /**
     * With the king on file 4 this needs files 5 and 6 empty and tests files 4 and 5 for attack;
     * kingMoves then adds file 6 as the landing square.
     */
    public static boolean canCastleKingside(Board board, int color, int file, int rank) {
        // A king on file 6 or 7 returns false here, before Square.at is called with a file past 7.
        if(file + 2 >= 8) return false;

        if(!isLegalTarget(board, color, file, rank, false)) return false;

        // if any square between the king and the rook are occupied, cannot castle
        if(!board.isEmpty(Square.at(file + 1, rank)) || !board.isEmpty(Square.at(file + 2, rank)))
            return false;

        // if any squares the king traverses are attacked, cannot castle
        if(isAttacked(board, Square.at(file, rank), Piece.opponent(color), true) || isAttacked(board, Square.at(file + 1, rank), Piece.opponent(color), true))
            return false;

        return true;
    }

    /**
     * Returns the moves from square that leave the mover's own king out of check. The capture flag
     * is passed on to pieceMoves, so when it is true, squares held by the mover's own pieces also
     * stay as candidates.
     */
    public static ArrayList<EngineMove> legalMoves(Board board, Square square, boolean capture) {
        ArrayList<EngineMove> moves = new ArrayList<>();
        // Read once before the loop so the same colour is used for every check test.
        Piece piece = board.pieceAt(square);
        // loop through all possible moves that a piece can do with it's current position
        ArrayList<Square> squares = pieceMoves(board, square.getFile(), square.getRank(), capture);
        for(Square s : squares) {
            // keep the moves that do not put the king in check
            EngineMove move = new EngineMove(board, square, s);
            // Each apply is undone by the revert below before the next target is tried, so the
            // board ends as it began; without the revert, later check tests would see earlier
            // moves still on the board.
            board.apply(move);
            if (!board.isInCheck(piece.getColor()))
                moves.add(move);
            board.revert(move);
        }
        return moves;
    }

    /**
     * Same targets as legalMoves but with capture fixed to false and no check test, so
     * own-occupied squares are excluded and moves that expose the king are kept.
     */
    public static ArrayList<EngineMove> pseudoLegalMoves(Board board, Square square) {
        ArrayList<Square> squares = pieceMoves(board, square.getFile(), square.getRank(), false);
        ArrayList<EngineMove> moves = new ArrayList<>();
        for(Square s: squares) moves.add(new EngineMove(board, square, s));
        return moves;
    }

    /**
     * Diagonal targets from the square; each ray keeps its first blocker whatever its colour until
     * the filter below runs.
     */
    @Deprecated
    private static ArrayList<Square> bishopMoves(Board board, Piece piece, int file, int rank, boolean capture) {
        // returns the squares the bishop can reach from its position
        ArrayList<Square> output = new ArrayList<>();
        addDiagonalRays(output, board, Square.at(file, rank));

        // With capture false, squares holding a piece of the mover's colour are removed, leaving
        // empty squares and opposing pieces.
        if(!capture) {
            for (int i = 0; i < output.size(); i++) {
                Piece p = board.pieceAt(output.get(i));
                if (p != null) {
                    if (p.getColor() == piece.getColor()) {
                        output.remove(i);
                        // Stepping i back after remove makes the loop recheck the index the next
                        // element shifted into; with own pieces at indices 2 and 3, skipping this
                        // would leave the second unchecked.
                        i--;
                    }
                }
            }
        }

        return output;
    }

    /**
     * Walks the four diagonals outward one square at a time, adding each square until the edge
     * returns null. The first occupied square is added before the ray stops, so blockers of either
     * colour appear and squares beyond them do not.
     */
    public static void addDiagonalRays(List<Square> targets, Board board, Square square) {
        Square tracer = square.southWest();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.southWest();
        }

        tracer = square.southEast();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.southEast();
        }

        tracer = square.northWest();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.northWest();
        }

        tracer = square.northEast();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.northEast();
        }
    }

    /**
     * One-step king targets under the same own-colour filter, plus castling landings two files
     * away.
     */
    private static ArrayList<Square> kingMoves(Board board, Piece piece, int file, int rank, boolean capture) {
        // returns the squares the king can reach from its position
        ArrayList<Square> output = new ArrayList<>();
        addKingSteps(output, board, Square.at(file, rank));

        // The filter runs before the castling squares are added; those landing squares were
        // already required to be empty by the castling checks.
        if(!capture) {
            for (int i = 0; i < output.size(); i++) {
                Piece p = board.pieceAt(output.get(i));
                if (p != null) {
                    if (p.getColor() == piece.getColor()) {
                        output.remove(i);
                        i--;
                    }
                }
            }
        }

        // castling also needs to be considered, if castling is possible, we add the square that the king will land on
        if(canCastleQueenside(board, piece.getColor(), file, rank)) output.add(Square.at(file - 2, rank));
        if(canCastleKingside(board, piece.getColor(), file, rank)) output.add(Square.at(file + 2, rank));

        return output;
    }

    /**
     * Adds up to eight neighbouring squares, skipping those off the board, without looking at
     * occupancy; from file 0, rank 0 only north, northEast and east remain, giving three.
     */
    public static void addKingSteps(List<Square> targets, Board board, Square square) {
        Square tracer = square.southWest();
        if(tracer != null) targets.add(tracer);
        tracer = square.south();
        if(tracer != null) targets.add(tracer);
        tracer = square.southEast();
        if(tracer != null) targets.add(tracer);
        tracer = square.east();
        if(tracer != null) targets.add(tracer);
        tracer = square.northEast();
        if(tracer != null) targets.add(tracer);
        tracer = square.north();
        if(tracer != null) targets.add(tracer);
        tracer = square.northWest();
        if(tracer != null) targets.add(tracer);
        tracer = square.west();
        if(tracer != null) targets.add(tracer);
    }

    /**
     * Knight targets under the same own-colour filter as the other pieces.
     */
    @Deprecated
    private static ArrayList<Square> knightMoves(Board board, Piece piece, int file, int rank, boolean capture) {
        ArrayList<Square> output = new ArrayList<>();
        addKnightJumps(output, board, Square.at(file, rank));

        if(!capture) {
            for (int i = 0; i < output.size(); i++) {
                Piece p = board.pieceAt(output.get(i));
                if (p != null) {
                    if (p.getColor() == piece.getColor()) {
                        output.remove(i);
                        i--;
                    }
                }
            }
        }

        return output;
    }

    /**
     * Adds the eight L-shaped jumps that land on the board, ignoring occupancy; from file 0, rank
     * 0 only offset(2, 1) and offset(1, 2) remain, giving two.
     */
    public static void addKnightJumps(List<Square> targets, Board board, Square square) {
        Square tracer = square.offset(-2,-1);
        if(tracer != null) targets.add(tracer);
        tracer = square.offset(-2, 1);
        if(tracer != null) targets.add(tracer);

        tracer = square.offset(2, -1);
        if(tracer != null) targets.add(tracer);
        tracer = square.offset(2, 1);
        if(tracer != null) targets.add(tracer);

        tracer = square.offset(-1, -2);
        if(tracer != null) targets.add(tracer);
        tracer = square.offset(-1, 2);
        if(tracer != null) targets.add(tracer);

        tracer = square.offset(1, -2);
        if(tracer != null) targets.add(tracer);
        tracer = square.offset(1, 2);
        if(tracer != null) targets.add(tracer);
    }

    @Deprecated
    private static ArrayList<Square> pawnMoves(Board board, Piece piece, int file, int rank, boolean capture) {
        ArrayList<Square> output = new ArrayList<>();
        addPawnMoves(output, board, Square.at(file,rank));

        if(!capture) {
            for (int i = 0; i < output.size(); i++) {
                Piece p = board.pieceAt(output.get(i));
                if (p != null) {
                    if (p.getColor() == piece.getColor()) {
                        output.remove(i);
                        i--;
                    }
                }
            }
        }

        return output;
    }

    /**
     * White pawns advance toward rank 0 (south) and black pawns toward rank 7 (north). A forward
     * square is added only if it is empty. The double step is added only after the single step
     * was, and only from rank 6 for white or rank 1 for black. Diagonals are added only when
     * occupied by either colour, leaving pawnMoves to drop own pieces.
     */
    public static void addPawnMoves(List<Square> targets, Board board, Square square) {
        Square tracer;
        // white pawn logic
        if (board.pieceAt(square).getColor() == Piece.WHITE) {
            // first, if the next square is empty, the pawn can move there
            tracer = square.south();
            if (tracer != null && board.isEmpty(tracer)) {
                targets.add(tracer);
                // if the pawn is on the 2nd space and the space ontop of it is empty, we can move 2 times
                tracer = tracer.south();
                // The rank test comes first, so tracer is known to be on the board before isEmpty
                // reads it: from rank 6 the steps reach rank 5 and then rank 4.
                if (square.getRank() == 6 && board.isEmpty(tracer)) {
                    targets.add(tracer);
                }
            }

            // second, if there are pieces on the diagonals, add them
            tracer = square.southWest();
            if (tracer != null && !board.isEmpty(tracer))
                targets.add(tracer);

            tracer = square.southEast();
            if (tracer != null && !board.isEmpty(tracer))
                targets.add(tracer);

            // black pawn logic
        } else {
            tracer = square.north();
            if (tracer != null && board.isEmpty(tracer)) {
                targets.add(tracer);
                tracer = tracer.north();
                // From rank 1 the steps reach rank 2 and then rank 3, so tracer cannot be null
                // once the rank test passes.
                if (square.getRank() == 1 && board.isEmpty(tracer)) {
                    targets.add(tracer);
                }
            }

            tracer = square.northWest();
            if (tracer != null && !board.isEmpty(tracer))
                targets.add(tracer);

            tracer = square.northEast();
            if (tracer != null && !board.isEmpty(tracer))
                targets.add(tracer);
        }
    }

    /**
     * Reads the piece at file and rank and hands it to the matching per-type method; a type not
     * listed falls to the pawn rules. The square must hold a piece, since its type is read
     * directly.
     */
    public static ArrayList<Square> pieceMoves(Board board, int file, int rank, boolean capture) {
        Piece piece = board.pieceAt(Square.at(file,rank));

        switch(piece.getType()) {
            case Piece.BISHOP:
                return bishopMoves(board, piece, file, rank, capture);
            case Piece.KING:
                return kingMoves(board, piece, file, rank, capture);
            case Piece.KNIGHT:
                return knightMoves(board, piece, file, rank, capture);
            case Piece.PAWN:
                return pawnMoves(board, piece, file, rank, capture);
            case Piece.QUEEN:
                return queenMoves(board, piece, file, rank, capture);
            case Piece.ROOK:
                return rookMoves(board, piece, file, rank, capture);
            default:
                return pawnMoves(board, piece, file, rank, capture);
        }
    }

    /**
     * Joins the already filtered rook and bishop lists; straight and diagonal rays share no
     * squares, so no target appears twice.
     */
    @Deprecated
    private static ArrayList<Square> queenMoves(Board board, Piece piece, int file, int rank, boolean capture) {
        ArrayList<Square> output = rookMoves(board, piece, file, rank, capture);
        output.addAll(bishopMoves(board, piece, file, rank, capture));

        return output;
    }

    /**
     * Straight-line targets under the same own-colour filter as the bishop.
     */
    @Deprecated
    private static ArrayList<Square> rookMoves(Board board, Piece piece, int file, int rank, boolean capture) {
        // returns the squares the rook can reach from its position
        ArrayList<Square> output = new ArrayList<>();
        addStraightRays(output, board, Square.at(file, rank));

        if(!capture) {
            for (int i = 0; i < output.size(); i++) {
                Piece p = board.pieceAt(output.get(i));
                if (p != null) {
                    if (p.getColor() == piece.getColor()) {
                        output.remove(i);
                        i--;
                    }
                }
            }
        }

        return output;
    }

    /**
     * Same walk as addDiagonalRays, along west, east, south and north, with each ray ending after
     * the first occupied square it adds.
     */
    public static void addStraightRays(List<Square> targets, Board board, Square square) {
        Square tracer = square.west();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.west();
        }

        tracer = square.east();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.east();
        }

        tracer = square.south();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.south();
        }

        tracer = square.north();
        while(tracer != null) {
            targets.add(tracer);
            if(!board.isEmpty(tracer))
                break;
            tracer = tracer.north();
        }
    }

    /**
     * True only if square is occupied and some move in the list ends on it. Squares are compared
     * by identity, which matches equal coordinates when both sides are the shared instances from
     * Square.at.
     */
    public static boolean isTargetedBy(Board board, Square square, ArrayList<EngineMove> moves) {
        if(board.isEmpty(square)) return false;

        for(EngineMove move: moves) {
            if(move.getTo() == square) return true;
        }
        return false;
    }

    /**
     * Asks the board whether any piece of the given colour attacks square; callers pass the
     * opponent's colour.
     */
    public static boolean isAttacked(Board board, Square square, int color, boolean capture) {
        // The board's attack test, as for check: it also covers the empty squares the king
        // passes and the squares pawns attack.
        return board.isAttackedBy(square, color);
    }
}
