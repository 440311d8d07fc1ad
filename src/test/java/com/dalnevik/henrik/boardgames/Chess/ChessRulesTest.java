package com.dalnevik.henrik.boardgames.Chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.game.Winner;
import chess.Board;
import chess.ChessEngine;
import chess.EngineMove;
import chess.Piece;
import chess.state.ChessPosition;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules as the app applies them: ChessPosition (the game state the screens play on) and the
 * CPU's engine (chess.Board and ChessEngine). Squares are written as "e2e4"; board rows are given
 * from rank 8 down in the app's letters (white q w e r t y = pawn rook knight bishop queen king,
 * black a s d f g h, 0 empty).
 */
@RunWith(RobolectricTestRunner.class)
public class ChessRulesTest {
    /**
     * Rows count down from rank 8 and columns from file a, so "e2e4" gives from row 6, column 4 to
     * row 4, column 4. Only the first four characters are read.
     */
    static Move move(String m) {
        return new Move('8' - m.charAt(1), m.charAt(0) - 'a', '8' - m.charAt(3), m.charAt(2) - 'a', false, null);
    }

    /**
     * Applies the moves in the given order to the same position, changing it in place.
     */
    static ChessPosition play(ChessPosition position, String... moves) {
        for (String m : moves) position.performMove(move(m), false, true);
        return position;
    }

    /**
     * Needs eight strings of at least eight characters each. rows[0] is rank 8 and character 0 is
     * file a; fewer rows or a shorter row throws.
     */
    static ChessPosition position(String... rows) {
        Character[][] board = new Character[8][8];
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) board[y][x] = rows[y].charAt(x);
        ChessPosition position = new ChessPosition(board, null, null);
        position.resetGame();
        return position;
    }

    /** Valid moves from the square, as "e2e4" strings; white ones from getWhiteMoves, black ones from getBlackMoves. */
    static String validFrom(ChessPosition position, String square) {
        StringBuilder out = new StringBuilder();
        // The side's list is picked from the piece standing on the square, so the square must hold
        // a piece.
        List<Move> moves = position.isWhitePiece(position.getBoardSquares()['8' - square.charAt(1)][square.charAt(0) - 'a'])
                ? position.getWhiteMoves() : position.getBlackMoves();
        // Counts only moves that pass isValid and start on this square.
        for (Move m : moves)
            if (m.isValid() && m.getFromY() == '8' - square.charAt(1) && m.getFromX() == square.charAt(0) - 'a')
                out.append(" ").append(name(m));
        // Drops the leading space, so a square with no valid move gives "".
        return out.toString().trim();
    }

    static String name(Move m) {
        // Inverse of move(): row 6, column 4 to row 4, column 4 gives "e2e4".
        return "" + (char) ('a' + m.getFromX()) + (8 - m.getFromY()) + (char) ('a' + m.getToX()) + (8 - m.getToY());
    }

    /**
     * Counts only entries that pass isValid.
     */
    static int valid(List<Move> moves) {
        int n = 0;
        for (Move m : moves) if (m.isValid()) n++;
        return n;
    }

    /** The engine's board, as ChessCPU.boardToPieces builds it. */
    static Board engineBoard(ChessPosition position) {
        Piece[][] pieces = new Piece[8][8];
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 8; x++) {
                char c = position.getBoardSquares()[y][x];
                // The letters come in white/black pairs, so index/2 gives 0 for y and h, 1 for t
                // and g, and so on up to 5 for q and a. An empty square gives -1/2 = 0, the king's
                // number, so the '0' check below decides whether a piece is placed.
                int type = "yhtgwsedrfqa".indexOf(c) / 2;
                // The engine array is indexed file first, the app's row first; rank 0 is the
                // rank-8 row on both.
                if (c != '0') pieces[x][y] = new Piece(position.isWhitePiece(c) ? Piece.WHITE : Piece.BLACK, type);
            }
        Board board = new Board();
        board.setPieces(pieces);
        return board;
    }

    /** The squares the engine's black king on e8 may go to. */
    static String engineKingFromE8(String... rows) {
        StringBuilder out = new StringBuilder();
        // Engine rank 0 is rank 8, so file 4, rank 0 is e8. Each move keeps a leading space.
        for (EngineMove m : engineBoard(position(rows)).candidateMoves(Piece.BLACK, false))
            if (m.getFrom().getFile() == 4 && m.getFrom().getRank() == 0) out.append(" ").append((char) ('a' + m.getTo().getFile())).append(8 - m.getTo().getRank());
        return out.toString();
    }

    static String engineMove(ChessPosition position, int depth) {
        // The engine always plays black here, so the position passed must have black to move.
        EngineMove m = new ChessEngine(Piece.BLACK, 2.0).findBestMove(engineBoard(position), depth);
        return "" + (char) ('a' + m.getFrom().getFile()) + (8 - m.getFrom().getRank()) + (char) ('a' + m.getTo().getFile()) + (8 - m.getTo().getRank());
    }

    @Test
    public void engineAndGameStateAgreeOnLegalMoves() {
        ChessPosition start = new ChessPosition();
        // 16 pawn moves plus 4 knight moves, for each side.
        assertEquals(20, valid(start.getWhiteMoves()));
        assertEquals(20, valid(start.getBlackMoves()));
        assertEquals(20, engineBoard(start).candidateMoves(Piece.WHITE, false).size());
        assertEquals(20, engineBoard(start).candidateMoves(Piece.BLACK, false).size());
        assertEquals("e2e3 e2e4", validFrom(start, "e2"));
        assertEquals("g1f3 g1h3", validFrom(start, "g1"));

        // A pinned knight may not move; the engine agrees.
        ChessPosition pinned = position("0000h000", "0000d000", "00000000", "00000000", "00000000", "00000000", "00000000", "y000w000");
        assertEquals("", validFrom(pinned, "e7"));
        assertTrue(engineBoard(pinned).isPinned(Piece.BLACK));
        for (EngineMove m : engineBoard(pinned).candidateMoves(Piece.BLACK, false)) assertEquals(4, m.getFrom().getFile());

        // In check, only moves that answer the check are valid: the king steps off the file or the knight blocks.
        ChessPosition check = position("0000h000", "00000000", "000d0000", "00000000", "00000000", "00000000", "00000000", "y000w000");
        assertTrue(check.isGameOver());
        assertEquals("d6e4", validFrom(check, "d6"));
        // Compared as a set, since the move list has its own order.
        assertEquals("e8d7 e8f7 e8d8 e8f8", sorted(validFrom(check, "e8"), "e8d7 e8f7 e8d8 e8f8"));

        // The engine's answers are valid moves of the game state, and it finds a mate in one.
        ChessPosition afterE4 = play(new ChessPosition(), "e2e4");
        assertTrue(validFrom(afterE4, engineMove(afterE4, 2).substring(0, 2)).contains(engineMove(afterE4, 2)));
        // Black is in check here, so the engine's move has to answer the check.
        assertTrue(validFrom(check, engineMove(check, 3).substring(0, 2)).contains(engineMove(check, 3)));
        // f3, e5, g4 opens the e1-h4 diagonal, so Qh4 is mate.
        assertEquals("d8h4", engineMove(play(new ChessPosition(), "f2f3", "e7e5", "g2g4"), 2));
    }

    /** The same moves in the listed order, when the moves are the same set. */
    static String sorted(String moves, String order) {
        // Returns order only when every listed move is present and the counts match. Otherwise it
        // returns the raw string, so the assertion fails and shows what came back.
        List<String> got = java.util.Arrays.asList(moves.split(" "));
        for (String m : order.split(" ")) if (!got.contains(m)) return moves;
        return got.size() == order.split(" ").length ? order : moves;
    }

    @Test
    public void checkmateEndsTheGame() {
        // Scholar's mate: white mates, and the game reports the win as PLAYER1.
        ChessPosition scholars = play(new ChessPosition(), "e2e4", "e7e5", "f1c4", "b8c6", "d1h5", "g8f6", "h5f7");
        assertEquals(Winner.PLAYER1, scholars.getWinner());
        assertEquals("Checkmate", scholars.getGameResult().getGameOverReason());
        assertTrue(engineBoard(scholars).isCheckmated(Piece.BLACK));

        // Check alone does not end it.
        ChessPosition check = play(new ChessPosition(), "e2e4", "f7f6", "d1h5");
        assertTrue(check.isGameOver());
        assertNull(check.getWinner());
    }

    @Test
    public void stalemateIsADraw() {
        // Black king h8, white king f7, white queen g5. Qg6 leaves black no move and no check.
        ChessPosition position = position("0000000h", "00000y00", "00000000", "000000t0", "00000000", "00000000", "00000000", "00000000");
        play(position, "g5g6");
        assertEquals(Winner.DRAW, position.getWinner());
        assertEquals("Stalemate", position.getGameOverReason());
        assertTrue(engineBoard(position).isStalemated(Piece.BLACK));
        assertFalse(engineBoard(position).isCheckmated(Piece.BLACK));
    }

    @Test
    public void drawRules() {
        // Insufficient material: king against king, king and knight against king, bishops on squares of one colour.
        String[][] drawn = {
                {"000000wh", "00000000", "00000000", "00000000", "00000000", "00000000", "00000000", "y0000000"}, {"h8g8"},
                {"0000000h", "00000000", "00000000", "00000000", "00000000", "00a00000", "00000000", "ye000000"}, {"b1c3"},
                {"00000f0h", "00000000", "00000000", "00000000", "00000000", "00000000", "0d000000", "y0r00000"}, {"c1b2"},
        };
        // Each board is followed by a capture that leaves the drawn material. Kxg8 leaves two bare
        // kings, Nxc3 leaves knight against king, and Bxb2 leaves bishops on b2 and f8, both dark
        // squares.
        for (int i = 0; i < drawn.length; i += 2) {
            ChessPosition position = play(position(drawn[i]), drawn[i + 1]);
            assertEquals(Winner.DRAW, position.getWinner());
            assertEquals("Draw by insufficient material", position.getGameOverReason());
        }
        // Same as the last case but the black bishop is on e8, a light square, while b2 is dark,
        // so play goes on.
        ChessPosition opposite = play(position("0000f00h", "00000000", "00000000", "00000000", "00000000", "00000000", "0d000000", "y0r00000"), "c1b2");
        assertNull(opposite.getWinner());

        // Fifty moves by each side without a capture or a pawn move; a pawn move starts the count again.
        ChessPosition fifty = position("0000h000", "a0000000", "00000000", "00000000", "00000000", "00000000", "00000000", "y000w000");
        // Counted in half-moves: 98 already played, e1e2 makes 99, and e8d8 makes 100, which is
        // fifty for each side.
        fifty.restoreGameState(98, "", "");
        play(fifty, "e1e2");
        assertNull(fifty.getWinner());
        play(fifty, "e8d8");
        assertEquals(Winner.DRAW, fifty.getWinner());
        assertEquals("Draw by the fifty-move rule", fifty.getGameOverReason());
        ChessPosition reset = position("0000h000", "a0000000", "00000000", "00000000", "00000000", "00000000", "00000000", "y000w000");
        reset.restoreGameState(98, "", "");
        // The pawn move a7a6 sets the count back to 0.
        play(reset, "e1e2", "a7a6");
        assertNull(reset.getWinner());
        assertEquals(0, reset.getMoveCount());
    }

    @Test
    public void castlingAndEnPassant() {
        // Castling: not through an attacked square, and not after the king has moved.
        ChessPosition castling = position("h0000s00", "00000000", "00000000", "00000000", "00000000", "00000000", "00000000", "w000y00w");
        assertEquals("e1d1 e1d2 e1e2 e1c1", sorted(validFrom(castling, "e1"), "e1d1 e1d2 e1e2 e1c1"));
        // Queenside castling puts the king on c1 and the rook from a1 on d1.
        play(castling, "e1c1");
        assertEquals('y', (char) castling.getBoardSquares()[7][2]);
        assertEquals('w', (char) castling.getBoardSquares()[7][3]);
        // White's king went e1e2 and back, which loses castling for good; black castled on its
        // fourth move.
        ChessPosition moved = play(new ChessPosition(), "e2e4", "e7e5", "g1f3", "g8f6", "f1c4", "f8c5", "e1e2", "e8g8", "e2e1", "d7d6");
        assertFalse(validFrom(moved, "e1").contains("e1g1"));
        assertEquals('h', (char) moved.getBoardSquares()[0][6]);
        assertEquals('s', (char) moved.getBoardSquares()[0][5]);
        // The engine castles through no attacked square (a pawn on e7 attacks d8 and f8); a pinned piece does not stop it.
        String attacked = engineKingFromE8("s000h00s", "0000q000", "00000000", "00000000", "00000000", "00000000", "00000000", "0000y000");
        assertFalse(attacked, attacked.contains("c8") || attacked.contains("g8"));
        // The bishop on b5 pins the knight on d7 to e8, and kingside castling stays open.
        assertTrue(engineKingFromE8("0000h00s", "000d0000", "00000000", "0r000000", "00000000", "00000000", "00000000", "0000y000").contains("g8"));

        // En passant: only right after the double step, and it removes the passed pawn.
        ChessPosition passant = play(new ChessPosition(), "e2e4", "a7a6", "e4e5", "d7d5");
        assertTrue(validFrom(passant, "e5").contains("e5d6"));
        // d5 was played before the pawn reached e5, and more moves followed, so no capture.
        ChessPosition later = play(new ChessPosition(), "e2e4", "d7d5", "e4e5", "a7a6", "h2h3", "a6a5");
        assertFalse(validFrom(later, "e5").contains("e5d6"));
        play(passant, "e5d6");
        // The passed pawn has left d5 and the white pawn stands on d6.
        assertEquals('0', (char) passant.getBoardSquares()[3][3]);
        assertEquals('q', (char) passant.getBoardSquares()[2][3]);
    }
}
