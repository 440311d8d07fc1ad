package chess;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Depth-limited minimax with alpha-beta pruning (negamax form). Positions are scored in
 * centipawns for the side to move: material, plus weight times how central the pieces stand.
 */
public class ChessEngine {

    // indexed by piece type: king, queen, rook, knight, bishop, pawn
    private static final int[] VALUES = {0, 900, 500, 300, 300, 100};

    /**
     * MATE lies far above the material scores, so a mate outranks material. It stays below
     * INFINITY so that even being mated beats the -INFINITY start.
     */
    private static final int MATE = 100000;
    private static final int INFINITY = 1000000;

    private int color;
    private double weight;

    /**
     * The engine plays the given colour. The weight is the score, in centipawns, of each ring a
     * piece (the king excepted) stands nearer the centre: 0 on the edge, 3 on the four middle squares.
     */
    public ChessEngine(int color, double weight) {
        this.color = color;
        this.weight = weight;
    }

    /**
     * Returns null if the engine's side has no legal move. The board is restored before returning.
     */
    public EngineMove findBestMove(Board board, int depth) {
        // A depth below 1 is raised to 1, so a move is always searched when one exists.
        return search(board, color, Math.max(depth, 1), -INFINITY, INFINITY, 0).move;
    }

    private ScoredMove search(Board board, int side, int depth, int alpha, int beta, int ply) {
        if (depth == 0)
            return new ScoredMove(null, evaluate(board, side));

        ArrayList<EngineMove> moves = board.candidateMoves(side, false);
        // no move: mated (sooner is worse) or stalemated
        if (moves.isEmpty())
            return new ScoredMove(null, board.isInCheck(side) ? -MATE + ply : 0);

        // captures of the most valuable pieces first, so the pruning cuts earlier
        Collections.sort(moves, (a, b) -> value(b.captured) - value(a.captured));

        ScoredMove best = new ScoredMove(null, -INFINITY);
        for (EngineMove move : moves) {
            board.apply(move);
            // Scores always belong to the side to move, so the child's score is negated and its
            // window is swapped and negated.
            int score = -search(board, Piece.opponent(side), depth - 1, -beta, -alpha, ply + 1).score;
            board.revert(move);

            if (score > best.score) {
                // Only a strictly higher score replaces the best move, so among equal scores the
                // first move in the sorted order wins.
                best.move = move;
                best.score = score;
            }
            if (score > alpha) alpha = score;
            // Cutoff: the opponent already has a better line elsewhere, so the remaining moves
            // cannot change the result.
            if (alpha >= beta) break;
        }
        return best;
    }

    private static int value(Piece piece) {
        return piece == null ? 0 : VALUES[piece.getType()];
    }

    private int evaluate(Board board, int side) {
        double score = 0;
        for (int f = 0; f < 8; f++) {
            for (int r = 0; r < 8; r++) {
                Piece piece = board.pieceAt(Square.at(f, r));
                if (piece == null) continue;
                double points = value(piece);
                if (piece.getType() != Piece.KING)
                    points += weight * Math.min(Math.min(f, 7 - f), Math.min(r, 7 - r));
                score += piece.getColor() == side ? points : -points;
            }
        }
        return (int) Math.round(score);
    }
}
