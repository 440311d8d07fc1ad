/*
 * Exercises the checkers screens under Robolectric by building each activity, tapping its cells
 * and menu, and reading the result back from the engine state and the views. The helpers build on
 * each other: start and tap idle the main looper after every action, board turns the state into
 * the slash-separated notation used by START, and load, legal and choose talk to VelrezaState
 * directly. play turns an engine MoveSequence into the taps a player would make, and playToTheEnd
 * repeats that while checking the turn indicators. The static prefs store is shared by all tests
 * and emptied before each one, so a preference a test writes only lasts for that test.
 */
package com.dalnevik.henrik.boardgames.Checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.game.ImageSpot;
import app.online.GameDialogs;
import app.online.UserPrefs;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew;
import com.dalnevik.henrik.boardgames.Helpclasses.CustomSwitch;
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo;
import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;
import com.dalnevik.henrik.boardgames.StartTest;
import com.dalnevik.henrik.chess.R;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velreza.MoveSequence;
import velreza.VelrezaState;

/**
 * The checkers jobs through the game screens, started by their plain intents as the play tab
 * does: taps on board cells, the menu and its dialogs. Boards are written row 0 (black's side)
 * first, '.' for an empty cell; white ('q', king 'w') plays from the bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
public class CheckersGameTest {
    /**
     * Eight rows of eight cells: black's twelve men ('a') fill the dark squares of rows 0 to 2,
     * starting at column 1 on row 0, and white's twelve ('q') fill rows 5 to 7, starting at column
     * 0 on row 5.
     */
    static final String START = ".a.a.a.a/a.a.a.a./.a.a.a.a/......../......../q.q.q.q./.q.q.q.q/q.q.q.q.";
    /**
     * Reassigned in guest before every test; helpers and tests read it through this static field.
     */
    static UserPrefs prefs;

    @Before
    public void guest() {
        FirebaseAuth.getInstance().signInAnonymously();
        // The store is made once per process; each test starts it empty.
        prefs = ActivityBaseNew.getPrefs();
        prefs.clearAll();
    }

    /** Runs the slides and the CPU's delayed answer to their end. */
    static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A finished task can schedule another one, for example the CPU's reply after a slide
        // ends, so the looper is drained again until no task is pending; getNextScheduledTaskTime
        // is zero when the queue is empty, and the cap of 20 rounds stops a queue that keeps
        // refilling.
        for (int i = 0; i < 20 && !looper.getNextScheduledTaskTime().isZero(); i++) looper.runToEndOfTasks();
    }

    static <T extends ActivityCheckersGame> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume; idling afterwards lets any
        // start-up animation or CPU move settle before the test looks at the board.
        T game = Robolectric.buildActivity(screen, new Intent()).setup().get();
        idle();
        return game;
    }

    static void tap(ActivityCheckersGame game, int row, int col) {
        game.getCell(row, col).performClick();
        idle();
    }

    static String board(ActivityCheckersGame game) {
        StringBuilder out = new StringBuilder();
        for (Character[] row : game.getCurrentState().getBoardSquares()) {
            if (out.length() > 0) out.append('/');
            // The engine marks an empty cell with '0'; it is printed as '.', so results compare
            // directly with START and the literal boards in the tests.
            for (Character c : row) out.append(c == '0' ? '.' : c);
        }
        return out.toString();
    }

    static int count(String board, String pieces) {
        // Counts the board's characters that appear in pieces; for example count(START, "qw") is
        // 12 and count(START, "ws") is 0.
        return (int) board.chars().filter(c -> pieces.indexOf(c) >= 0).count();
    }

    /** A position on the board of a started game, white to move. */
    static void load(ActivityCheckersGame game, String board) {
        VelrezaState state = new VelrezaState();
        // Each '.' becomes '1' for loadFen. The state is reset before it is applied, and the views
        // are refreshed last so the cells show the new position.
        state.loadFen(board.replace('.', '1'));
        state.resetGame();
        game.applyStateToBoard(state);
        game.refreshBoard();
    }

    static int image(ImageView view) {
        Drawable d = view.getDrawable();
        // Returns the resource id the cell's drawable was created from, so it can be compared with
        // R.drawable constants; an empty cell gives 0.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    static int background(ImageView view) {
        Drawable d = view.getBackground();
        // Only plain colour backgrounds are read; any other background, or none, gives 0.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    static boolean bordered(ActivityCheckersGame game, int row, int col) {
        // A cell counts as marked when its back view's background is a GradientDrawable (the
        // border drawn around the last move's cells).
        return game.getCellBack(row, col).getBackground() instanceof GradientDrawable;
    }

    /** The sequences the side to move may play: its captures, or else its steps. */
    static List<MoveSequence> legal(ActivityCheckersGame game) {
        // Generators run on the state returned by copyState, after resetGame, so the query works
        // on that object and not on the screen's own state.
        VelrezaState state = ((VelrezaState) game.getCurrentState()).copyState();
        state.resetGame();
        // isTurnToggled is true while white is to move; the alpha checks in playToTheEnd and the
        // CPU test rely on the same meaning.
        boolean white = game.isTurnToggled();
        List<MoveSequence> jumps = white ? state.getWhiteJumpSeqs() : state.getBlackJumpSeqs();
        // When the side to move has any capture, only captures are returned, which matches the
        // rule that a capture must be played.
        return jumps.isEmpty() ? (white ? state.getWhiteMoveSeqs() : state.getBlackMoveSeqs()) : jumps;
    }

    /** The engine's choice for the side to move, as a player's plan. */
    static MoveSequence choose(ActivityCheckersGame game) {
        VelrezaState state = ((VelrezaState) game.getCurrentState()).copyState();
        state.resetGame();
        // White is the maximising side and black the minimising side of the engine's search.
        return game.isTurnToggled() ? state.chooseMaxSequence(state) : state.chooseMinSequence(state);
    }

    /** Plays a sequence by taps: the piece (unless it is still selected), then each target. */
    static void play(ActivityCheckersGame game, MoveSequence seq) {
        for (Move m : seq.getMoves()) {
            Character[][] squares = game.getCurrentState().getBoardSquares();
            // A later hop's origin is empty when the screen already carried the piece on, as when
            // a capture chain continues by itself; that hop is skipped.
            if (squares[m.getFromY()][m.getFromX()] == '0') continue; // played on by itself
            ImageSpot selected = game.getSelectedCell();
            // The piece is tapped only when it is not already the selected cell, so each hop of a
            // chain does not tap its piece again.
            if (selected == null || selected.getRow() != m.getFromY() || selected.getColumn() != m.getFromX()) tap(game, m.getFromY(), m.getFromX());
            // Same check after the piece tap: the target is tapped only while squares still shows
            // a piece on the origin.
            if (squares[m.getFromY()][m.getFromX()] != '0') tap(game, m.getToY(), m.getToX());
        }
    }

    static List<String> texts(View view, List<String> out) {
        // A hidden view hides its whole subtree. The walk is depth-first, so texts come out in
        // layout order, which the chess test relies on when it compares whole lists.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test when no dialog has been shown yet.
        assertNotNull(dialog);
        return texts(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    static float nameAlpha(PlayerField player) {
        // The name's alpha marks whose turn it is: 1 for the side to move and 0.4 for the other,
        // as playToTheEnd asserts.
        return player.getBinding().txtName.getAlpha();
    }

    static String captured(PlayerField player) {
        TextView count = player.getCapture().getBinding().pawnCountText;
        // Empty while the count text is hidden, which the capture test expects when a side has
        // taken nothing.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /**
     * Plays by taps until the game ends, both sides by the engine's choice, or against the CPU
     * (which plays black by itself) white's last legal sequence; returns how many multi-jumps
     * were played and how many men were kinged.
     */
    static int[] playToTheEnd(ActivityCheckersGame game, boolean cpu) {
        int multiJumps = 0, kinged = 0;
        // Stops after 200 plies at most; a game still running then fails the assertTrue after the
        // loop.
        for (int ply = 0; ply < 200 && !game.isGameOver(); ply++) {
            boolean white = game.isTurnToggled();
            String before = board(game);
            List<MoveSequence> legal = legal(game);
            // Against the CPU only white is played here, with the last sequence legal returns;
            // black's reply comes from the screen itself during play's idling.
            MoveSequence seq = cpu ? legal.get(legal.size() - 1) : choose(game);
            int hops = seq.getMoves().size();
            play(game, seq);
            String after = board(game);
            if (hops > 1) multiJumps++;
            // In CPU mode black's reply is not in seq. Its hint cells are its from and to cells,
            // two for a single step, so more than two hint cells means the CPU played a multi-hop
            // capture.
            if (cpu && game.getHintCells().size() > 2) multiJumps++;
            // A king is counted when the number of kings ('w' or 's') grows; in CPU mode that
            // includes kings made by the CPU's reply.
            if (count(after, "ws") > count(before, "ws")) kinged++;
            if (!game.isGameOver()) {
                // The turn passed: to the other side, or back to white after the CPU's answer.
                assertEquals(cpu || !white, game.isTurnToggled());
                assertEquals(game.isTurnToggled() ? 1f : 0.4f, nameAlpha(game.getBinding().bottomPlayer), 0f);
                assertEquals(game.isTurnToggled() ? 0.4f : 1f, nameAlpha(game.getBinding().topPlayer), 0f);
            }
        }
        assertTrue(game.isGameOver());
        return new int[] {multiJumps, kinged};
    }

    @Test
    public void gameAgainstTheCpu() {
        // Level 2 is shown as "(Hard)" beside the CPU's name.
        prefs.putInt("difficulty", 2);
        CheckersCPU game = start(CheckersCPU.class);
        assertEquals("(Hard)", game.getBinding().topPlayer.getBinding().txtPoints.getText().toString());
        assertEquals(START, board(game));
        assertEquals(R.drawable.ic_disc_black, image(game.getCellBack(0, 1)));
        assertEquals(R.drawable.ic_disc_default, image(game.getCellBack(5, 2)));
        // Tapping a piece with two moves shows them.
        tap(game, 5, 2);
        assertEquals(ContextCompat.getColor(game, R.color.greenOpacity), background(game.getCellBack(5, 2)));
        assertEquals(R.drawable.ic_indicator_valid, image(game.getCellBack(4, 1)));
        assertEquals(R.drawable.ic_indicator_valid, image(game.getCellBack(4, 3)));
        // The move slides the piece, then the CPU answers with one of black's moves.
        game.getCell(4, 3).performClick();
        assertEquals(View.VISIBLE, game.getBinding().animationImage.getVisibility());
        assertNotNull(game.getBinding().animationImage.getAnimation());
        // Every position black can reach by one step from the position after white's move is
        // recorded as a FEN, so the CPU's random choice can be checked against the whole set.
        List<String> answers = new ArrayList<>();
        VelrezaState afterWhite = ((VelrezaState) game.getCurrentState()).copyState();
        afterWhite.resetGame();
        for (MoveSequence seq : afterWhite.getBlackMoveSeqs()) {
            VelrezaState answered = afterWhite.copyState();
            answered.applySequence(answered, seq, true);
            answers.add(answered.getFen());
        }
        idle();
        assertEquals(View.GONE, game.getBinding().animationImage.getVisibility());
        assertTrue(board(game), answers.contains(game.getCurrentState().getFen()));
        assertTrue(game.isTurnToggled());
        assertTrue(game.isClockRunning());
        // The loop asserts that the game ends; the first entry counts multi-jumps and the second
        // counts kings.
        int[] seen = playToTheEnd(game, true);
        assertTrue("multi-jumps", seen[0] > 0);
        assertTrue("kinged", seen[1] > 0);
        assertTrue(dialogTexts().contains("Game over"));
    }

    @Test
    public void twoPlayersTakeTurnsToTheEnd() {
        CheckersMultiplayer game = start(CheckersMultiplayer.class);
        assertEquals("Black", game.getBinding().topPlayer.getBinding().txtName.getText().toString());
        assertEquals("White", game.getBinding().bottomPlayer.getBinding().txtName.getText().toString());
        // Black's pieces do not move on white's turn.
        tap(game, 2, 1);
        tap(game, 3, 0);
        assertEquals(START, board(game));
        int[] seen = playToTheEnd(game, false);
        assertTrue("multi-jumps", seen[0] > 0);
        assertTrue("kinged", seen[1] > 0);
        List<String> shown = dialogTexts();
        assertTrue(shown.toString(), shown.contains("Game over"));
        // PLAYER1 is white, so the winner line is chosen from the state's winner.
        assertTrue(shown.toString(), shown.contains(game.getCurrentState().getWinner() == app.game.Winner.PLAYER1 ? "White won" : "Black won"));
    }

    @Test
    public void theRulesInPlay() {
        CheckersMultiplayer game = start(CheckersMultiplayer.class);
        // White men at (5,2) and (5,6); black men at (0,1), (2,5) and (4,3). Only (5,2) can
        // capture, jumping (4,3) to land on (3,4).
        load(game, ".a....../......../.....a../......../...a..../..q...q./......../........");
        // The man that must capture is marked and selected; the other man may not move.
        assertEquals(ContextCompat.getColor(game, R.color.greenOpacity), background(game.getCellBack(5, 2)));
        assertEquals(R.drawable.ic_indicator_valid, image(game.getCellBack(3, 4)));
        // The man at (5,6) has an empty step to (4,5), but the tap is refused because a capture
        // exists elsewhere.
        tap(game, 5, 6);
        tap(game, 4, 5);
        assertEquals('q', (char) game.getCurrentState().getBoardSquares()[5][6]);
        // Its capture goes on by itself with the same man over the second piece.
        tap(game, 5, 2);
        assertEquals(".a....../......q./......../......../......../......q./......../........", board(game));
        assertFalse(game.isTurnToggled());
        // Black steps, then the man on the far row becomes a king and moves back.
        tap(game, 0, 1);
        tap(game, 1, 2);
        tap(game, 1, 6);
        tap(game, 0, 7);
        assertEquals('w', (char) game.getCurrentState().getBoardSquares()[0][7]);
        assertEquals(R.drawable.ic_disc_default_king, image(game.getCellBack(0, 7)));
        // Black (1,2) to (2,3), then the king goes backwards from (0,7) to (1,6), which a man may
        // not do.
        tap(game, 1, 2);
        tap(game, 2, 3);
        tap(game, 0, 7);
        assertEquals('w', (char) game.getCurrentState().getBoardSquares()[1][6]);
        // One king against one king: the fifteenth move is a draw.
        CheckersMultiplayer draw = start(CheckersMultiplayer.class);
        // Black king 's' at (0,1), white king 'w' at (7,6).
        load(draw, ".s....../......../......../......../......../......../......../......w.");
        // Each entry is {fromRow, fromCol, toRow, toCol}; white and black each step out and back,
        // so every four moves return the position. Move 14 (the fifteenth) is path[2], white's
        // return step.
        int[][] path = {{7, 6, 6, 5}, {0, 1, 1, 0}, {6, 5, 7, 6}, {1, 0, 0, 1}};
        for (int move = 0; move < 15; move++) {
            assertFalse(draw.isGameOver());
            int[] m = path[move % 4];
            tap(draw, m[0], m[1]);
            tap(draw, m[2], m[3]);
        }
        assertTrue(draw.isGameOver());
        // dialogTexts is called once for the failure message and once for the check.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Game over"));
    }

    @Test
    public void theOnlineAndFriendScreensStart() {
        prefs.setMyName("me");
        ActivePlayerNew me = prefs.createActivePlayer("1000");
        ActivePlayerNew friend = new ActivePlayerNew("friend", "friendUid", "1200", "", "se", null);
        // isPlayerFirst true puts me first; the friend's name is shown on top and my clock starts
        // at once.
        Intent online = new Intent()
                .putExtra("GAME_DATA", new GameMetaData(me, friend, "c/20000/0/r/n/n"))
                .putExtra("isPlayerFirst", true)
                .putExtra("GAME_INFO", new OnlineGameInfo("c/20000/0/r/n/n", "dbCheckers", "fast"));
        CheckersOnline game = Robolectric.buildActivity(CheckersOnline.class, online).setup().get();
        assertEquals(START, board(game));
        assertEquals("friend", game.getBinding().topPlayer.getBinding().txtName.getText().toString());
        assertTrue(game.isMyTurn() && game.isClockRunning());
        // Here the friend is first in GameMetaData, so it is not my turn when the screen opens.
        Intent challenge = new Intent()
                .putExtra("isFriendsGame", true)
                .putExtra("GAME_DATA", new GameMetaData(friend, me, "c/20000/0/r/n/n"))
                .putExtra("OPPONENT_UID", "friendUid")
                .putExtra("FRIEND_GAME_PATH", "friendUid");
        CheckersFriendGame friendGame = Robolectric.buildActivity(CheckersFriendGame.class, challenge).setup().get();
        assertEquals(START, board(friendGame));
        assertTrue(friendGame.isFriendGame());
        assertEquals("friendUid", friendGame.getOpponent().getUid());
        assertFalse(friendGame.isMyTurn());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void capturesLastMoveAndTheDialogs() throws Exception {
        // Level 1 is used here; the choice of level does not change the checks below.
        prefs.putInt("difficulty", 1);
        CheckersCPU game = start(CheckersCPU.class);
        // The CPU's answer is marked: its cells get a border.
        play(game, choose(game));
        List<Integer> hint = new ArrayList<>();
        for (kotlin.Pair<Integer, Integer> cell : game.getHintCells()) hint.add(cell.getFirst() * 8 + cell.getSecond());
        // A one-step reply marks two cells, its origin and its target.
        assertEquals(2, hint.size());
        for (int cell : hint) assertTrue(bordered(game, cell / 8, cell % 8));
        // Each panel counts the pieces its side took.
        while (count(board(game), "as") == 12 && count(board(game), "qw") == 12) play(game, choose(game));
        PlayerField white = game.getBinding().bottomPlayer, black = game.getBinding().topPlayer;
        // Each side starts with 12 pieces, so e.g. 11 black pieces left means white took 1.
        int whiteTook = 12 - count(board(game), "as"), blackTook = 12 - count(board(game), "qw");
        assertEquals(whiteTook == 0 ? "" : String.valueOf(whiteTook), captured(white));
        assertEquals(blackTook == 0 ? "" : String.valueOf(blackTook), captured(black));
        // Writes an image of the whole screen to the build folder.
        StartTest.screenshot(game.getWindow().getDecorView(), "target/checkers.png");
        // The settings dialog offers the last-move mark and the difficulty; turning the mark off
        // leaves the next moves unmarked.
        game.getBinding().menu.getBinding().imgSettings.performClick();
        idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The settings list only creates its rows when laid out, so the decor view is measured at
        // 1000 px wide and laid out before rows are looked up by index.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1000, root.getMeasuredHeight());
        List<String> settings = dialogTexts();
        assertTrue(settings.toString(), settings.contains("Show last move") && settings.contains("Difficulty"));
        ViewGroup rows = root.findViewById(R.id.rv_settings);
        // The row named "Show last move" is found by its text and its switch is tapped through the
        // switch's own layout.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.txt_settings_name)).getText().toString().equals("Show last move"))
                ((CustomSwitch) rows.getChildAt(i).findViewById(R.id.switch_custom)).getBinding().switchLayout.performClick();
        idle();
        assertFalse(game.isShowLastMoveEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        play(game, choose(game));
        // With the mark off, none of the new hint cells has the border background.
        for (kotlin.Pair<Integer, Integer> cell : game.getHintCells()) assertFalse(bordered(game, cell.getFirst(), cell.getSecond()));
        // The rules dialog explains checkers.
        GameDialogs.showHowToPlay(game);
        idle();
        // The dialog's text must include the checkers rules string itself.
        assertTrue(dialogTexts().contains(game.getString(R.string.how_to_play_checkers)));
    }
}
