/*
 * Checks VelrezaState's checkers rules on hand-drawn boards: which pieces may capture in which
 * direction, how jump sequences branch and stop, when a side has won, and that a remaining man
 * blocks the king draw count. Moves are four-digit codes (from row, from column, to row, to
 * column), played through play() and compared as text.
 */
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
    /**
     * '.' becomes '1', an empty run of one square, and rows are joined with '/'; so "..q.w..."
     * loads as "11q1w111". resetGame follows loadFen.
     */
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
        // Codes are separated by single spaces, and an empty list gives "".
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
    public void menCaptureForwardOnlyKingsBothWays() {
        VelrezaState backwards = board(
                "........",
                "........",
                "........",
                "..q.w...",
                "...a....",
                "........",
                "........",
                "........");
        // The white man at (3,2) cannot jump the black man at (4,3) backward. The king at (3,4)
        // jumps it to (5,2). Black's captures here would also be backward, so black lists nothing.
        assertEquals("", text(backwards.getPossibleMovesFor(3, 2, true)));
        assertEquals("3452", text(backwards.getPossibleMovesFor(3, 4, true)));
        assertEquals("", text(backwards.getPossibleMovesFor(4, 3, true)));
    }

    @Test
    public void jumpSequencesBranchAtAForkAndEndAtCrowning() {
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
        // From (6,5) the man jumps (5,4) to land on (4,3). It then forks over (3,2) to (2,1) or
        // over (3,4) to (2,5). List equality also fixes this order.
        assertEquals(List.of("6543 4321", "6543 4325"), texts(fork.getJumpSequences(6, 5)));
        // The CPU's man crowned by its capture stops there, though a king could jump on.
        VelrezaState crowning = board(
                "........",
                "........",
                "........",
                "........",
                "........",
                "..a.....",
                "...q.q..",
                "........");
        // Black's man jumps (6,3) onto white's back row at (7,4) and stops. As a king it could
        // still jump (6,5) to (5,6).
        assertEquals(List.of("5274"), texts(crowning.getJumpSequences(5, 2)));
        assertEquals("5274", text(crowning.chooseMinSequence(crowning).getMoves()));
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
        // The jump from (5,2) over (4,3) to (3,4) takes black's only piece, so PLAYER1 is white.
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
        // After white steps to (6,1), black's man at (6,5) finds (7,4) and (7,6) occupied and has
        // no jump that lands on the board.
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
    public void theKingDrawCountRunsOnlyForOneKingEach() {
        // With a man beside the two kings, twenty moves are no draw.
        String[] kings = {".s......", "........", "........", "........", "........", "........", ".q......", "......w."};
        VelrezaState more = board(kings);
        // Each pass moves both kings out one square and back, 4 moves, so five passes make 20. The
        // white man at (6,1) means the sides are not one king each, and getWinner stays null.
        for (int i = 0; i < 5; i++) play(more, "7665", "0112", "6576", "1201");
        assertNull(more.getWinner());
    }
}
