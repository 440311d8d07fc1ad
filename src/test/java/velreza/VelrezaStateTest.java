package velreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.game.Winner;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The checkers rules of VelrezaState. Boards are written row 0 (black's side) first, '.' empty,
 * 'q' white man, 'w' white king, 'a' black man, 's' black king; white moves toward row 0.
 */
public class VelrezaStateTest {
    static VelrezaState board(String... rows) {
        VelrezaState state = new VelrezaState();
        state.loadFen(String.join("/", rows).replace('.', '1'));
        state.resetGame();
        return state;
    }

    static Move move(String code) {
        return BoardGameUtilsKt.toMove(code);
    }

    static String text(List<Move> moves) {
        StringBuilder out = new StringBuilder();
        for (Move m : moves) out.append(out.length() == 0 ? "" : " ").append(BoardGameUtilsKt.toText(m));
        return out.toString();
    }

    static List<String> texts(List<MoveSequence> seqs) {
        List<String> out = new ArrayList<>();
        for (MoveSequence seq : seqs) out.add(text(seq.getMoves()));
        return out;
    }

    static void play(VelrezaState state, String... codes) {
        for (String code : codes) state.performMove(move(code), false, false);
    }

    @Test
    public void aCaptureIsCompulsoryForThePieceThatCanJump() {
        VelrezaState state = board(
                "........",
                "........",
                "........",
                "........",
                "...a....",
                "..q...q.",
                "........",
                "........");
        // The man that can jump has only its jump; the other keeps its steps.
        assertEquals("5234", text(state.getPossibleMovesFor(5, 2, false)));
        assertEquals("5645 5647", text(state.getPossibleMovesFor(5, 6, false)));
        // White's capture sequences hold the one capture, its step sequences the other man's.
        assertEquals(List.of("5234"), texts(state.getCapturedPieces()));
        assertEquals(List.of("5645", "5647"), texts(state.getWhiteMoveSeqs()));
        // Men capture forward only, kings both ways.
        VelrezaState backwards = board(
                "........",
                "........",
                "........",
                "..q.w...",
                "...a....",
                "........",
                "........",
                "........");
        assertEquals("", text(backwards.getPossibleMovesFor(3, 2, true)));
        assertEquals("3452", text(backwards.getPossibleMovesFor(3, 4, true)));
        assertEquals("", text(backwards.getPossibleMovesFor(4, 3, true)));
    }

    @Test
    public void aMultiJumpContinuesWithTheSamePiece() {
        VelrezaState state = board(
                ".......a",
                "........",
                "........",
                "....a...",
                "........",
                "..a.....",
                ".q......",
                "........");
        assertEquals(List.of("6143 4325"), texts(state.getJumpSequences(6, 1)));
        // After the first hop the same piece can jump again, then no more.
        play(state, "6143");
        assertEquals(true, state.isValidSquare(4, 3));
        play(state, "4325");
        assertEquals('q', (char) state.getBoardSquares()[2][5]);
        assertEquals(false, state.isValidSquare(2, 5));
        assertEquals("", String.join(",", texts(state.getCapturedPieces())));
        assertEquals(1, state.getPromotionOptions().stream().filter(state::isBlackPiece).count());
        // At a fork both branches are sequences.
        VelrezaState fork = board(
                "........",
                "........",
                "........",
                "..a.a...",
                "........",
                "....a...",
                ".....q..",
                "........");
        assertEquals(List.of("6543 4321", "6543 4325"), texts(fork.getJumpSequences(6, 5)));
    }

    @Test
    public void aManReachingTheFarRowIsKingedAndMovesBothWays() {
        VelrezaState state = board(
                "........",
                "..q.....",
                "........",
                "........",
                "........",
                "........",
                "...a....",
                "........");
        play(state, "1201");
        assertEquals('w', (char) state.getBoardSquares()[0][1]);
        play(state, "6372");
        assertEquals('s', (char) state.getBoardSquares()[7][2]);
        // Both kings now step backwards too.
        assertEquals("0112 0110", text(state.getPossibleMovesFor(0, 1, false)));
        assertEquals("7261 7263", text(state.getPossibleMovesFor(7, 2, false)));
        // A king each: the score is even.
        assertEquals(0, state.getScore());
    }

    @Test
    public void noPiecesOrNoMovesForTheSideToMoveEndTheGame() {
        // White takes black's last piece.
        VelrezaState state = board(
                "........",
                "........",
                "........",
                "........",
                "...a....",
                "..q.....",
                "........",
                "q.......");
        assertNull(state.getWinner());
        play(state, "5234");
        assertEquals(Winner.PLAYER1, state.getWinner());
        // Black's man is blocked after white's move: white wins.
        VelrezaState blocked = board(
                "........",
                "........",
                "........",
                "........",
                "........",
                "....q.q.",
                ".....a..",
                "..q.q.q.");
        play(blocked, "7261");
        assertEquals(Winner.PLAYER1, blocked.getWinner());
        // Black takes white's last piece.
        VelrezaState lost = board(
                "........",
                "........",
                ".a......",
                "..q.....",
                "........",
                "........",
                "........",
                "........");
        play(lost, "2143");
        assertEquals(Winner.PLAYER2, lost.getWinner());
        assertEquals(Winner.PLAYER2, lost.getGameResult().getWinner());
    }

    @Test
    public void oneKingAgainstOneKingIsADrawOnTheFifteenthMove() {
        String[] kings = {".s......", "........", "........", "........", "........", "........", "........", "......w."};
        VelrezaState state = board(kings);
        for (int i = 0; i < 3; i++) play(state, "7665", "0112", "6576", "1201");
        play(state, "7665", "0112");
        assertNull(state.getWinner());
        play(state, "6576");
        assertEquals(Winner.DRAW, state.getWinner());
        // With another piece on the board the count does not run.
        kings[6] = ".q......";
        VelrezaState more = board(kings);
        for (int i = 0; i < 5; i++) play(more, "7665", "0112", "6576", "1201");
        assertNull(more.getWinner());
    }
}
