/*
 * Declares the operations a board game state must offer. These cover square checks, move lists per
 * side and per square, legality checks and applying moves, plus check, draw and game-over status,
 * and saving or loading the position as FEN text. The nested class adds static wrappers that fill
 * in default arguments for two of these methods.
 */
package app.game;

import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import velreza.MoveSequence;

import java.util.ArrayList;

public interface GameState {
    boolean isValidSquare(int row, int column);

    void performMove(Move move, boolean animated, boolean swapTiles);

    void addMove(Move move);

    void resetGame();

    String getGameOverReason();

    String getBoardFen();

    GameResult getGameResult();

    ArrayList<MoveSequence> getBlackMoveSeqs();

    MoveSequence getEmptySequence();

    boolean isWhiteToMove();

    ArrayList<MoveSequence> getWhiteJumpSeqs();

    ArrayList<MoveSequence> getBlackJumpSeqs();

    boolean isPromotionPiece(char c);

    boolean isWhitePiece(char piece);

    boolean isBlackPiece(char piece);

    ArrayList<Move> getWhiteMoves();

    ArrayList<Move> getPossibleMovesFor(int row, int col, boolean simulate);

    boolean isLegalMove(Move move);

    boolean isInCheck();

    Character[][] getBoardSquares();

    Winner getWinner();

    boolean isDraw();

    boolean isGameOver();

    int getMoveCount();

    Move getLastMove();

    ArrayList<Move> getBlackMoves();

    String getFen();

    void loadFen(String fen);

    ArrayList<Character> getBoardPieces();

    void restoreGameState(int halfMoveClock, String castling, String lastMoves);

    /**
     * Default-argument helpers; the mask bits tell which arguments take their default value.
     */
    final class DefaultImpls {
        public static ArrayList getPossibleMovesFor$default(GameState gameState, int row, int col, boolean simulate,
                                                            int mask, Object marker) {
            // A non-null marker means the call came through a super call, which these wrappers
            // refuse with an exception.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPossibleMovesFor");
            }
            // Bit 4 marks the third parameter (simulate) as omitted, which makes it false, e.g.
            // mask 4 calls getPossibleMovesFor(row, col, false).
            return gameState.getPossibleMovesFor(row, col, (mask & 4) != 0 ? false : simulate);
        }

        public static void performMove$default(GameState gameState, Move move, boolean animated, boolean swapTiles,
                                               int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: performMove");
            }
            // Bit 2 makes animated false and bit 4 makes swapTiles true, so mask 6 calls
            // performMove(move, false, true) and mask 0 passes both flags as given.
            gameState.performMove(move, (mask & 2) != 0 ? false : animated, (mask & 4) != 0 ? true : swapTiles);
        }
    }
}
