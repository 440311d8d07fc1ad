/*
 * Exercises the chess screens under Robolectric: squares written like "e2" are turned into grid
 * cells, taps go through performClick, and results are read from the engine state, the cell images
 * and the shown dialogs. Every tap is followed by idle, which advances the main looper two seconds
 * so slides and the CPU's reply finish before the next check. board prints the state row by row,
 * with row 0 being black's back rank and '0' marking an empty square. The static prefs store is
 * emptied before each test; a preference set inside a test lasts until the next test starts.
 */
package com.dalnevik.henrik.boardgames.Chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.game.Winner;
import app.online.GameDialogs;
import app.online.UserPrefs;
import app.ui.binding.CaptureBinding;
import chess.state.ChessPosition;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.ActivityHelp;
import com.dalnevik.henrik.boardgames.Helpclasses.CustomSwitch;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.boardgames.StartTest;
import com.dalnevik.henrik.chess.R;
import com.google.firebase.auth.FirebaseAuth;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chess jobs through the app's screens, as the play tab starts them (plain intents, no
 * extras): taps on board cells, the in-game menu and its dialogs. Moves are written "e2e4".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChessGameTest {
    /**
     * Row 0 is black's back rank a8 to h8 ("sdfghfds", with the king 'h' on e8), row 7 is white's
     * ("wertyrew", king 'y' on e1); 'a' and 'q' are black and white pawns.
     */
    static final String START = "sdfghfds/aaaaaaaa/00000000/00000000/00000000/00000000/qqqqqqqq/wertyrew";
    static UserPrefs prefs;

    @Before
    public void guest() {
        FirebaseAuth.getInstance().signInAnonymously();
        prefs = ActivityBaseNew.getPrefs();
        prefs.clearAll();
    }

    static void idle() {
        // A fixed two-second window, long enough here for animations and the CPU's reply to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static <T extends ActivityChessGame> T start(Class<T> screen) {
        T game = Robolectric.buildActivity(screen, new Intent()).setup().get();
        idle();
        return game;
    }

    static View cell(ActivityChessGame game, String square) {
        // Row = '8' minus the rank, column = file minus 'a'; "e2" gives row 6, column 4.
        return game.getCell('8' - square.charAt(1), square.charAt(0) - 'a');
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void play(ActivityChessGame game, String... moves) {
        for (String m : moves) {
            tap(cell(game, m.substring(0, 2)));
            // A move is two taps, the origin and then the target, each followed by idle.
            tap(cell(game, m.substring(2, 4)));
        }
    }

    static String board(ActivityChessGame game) {
        StringBuilder out = new StringBuilder();
        for (Character[] row : game.getCurrentState().getBoardSquares()) {
            for (Character c : row) out.append(c);
            out.append('/');
        }
        // Drops the '/' appended after the last row.
        return out.substring(0, out.length() - 1);
    }

    static int image(ImageView view) {
        Drawable d = view.getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    static int back(ActivityChessGame game, String square) {
        // The back image holds the piece; the front image, read by front, holds markers such as
        // move indicators and the check mark.
        return image(game.getCell('8' - square.charAt(1), square.charAt(0) - 'a').getBack());
    }

    static int front(ActivityChessGame game, String square) {
        return image(game.getCellFront('8' - square.charAt(1), square.charAt(0) - 'a'));
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /** The row of the open settings dialog whose name is the given text. */
    static View settingsRow(String name) {
        View root = dialog().getWindow().getDecorView();
        // The settings list only creates its rows once laid out, so the decor view is measured
        // 1000 px wide and laid out first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1000, root.getMeasuredHeight());
        ViewGroup list = root.findViewById(R.id.rv_settings);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_settings_name)).getText().toString().equals(name)) return list.getChildAt(i);
        // The failure message lists the row names that were found.
        throw new AssertionError(name + " not in " + texts(list, new ArrayList<>()));
    }

    static void toggle(String name) {
        // The switch is flipped by tapping its inner layout, followed by idle.
        tap(((CustomSwitch) settingsRow(name).findViewById(R.id.switch_custom)).getBinding().switchLayout);
    }

    @Test
    public void gameAgainstTheCpuAtEachDifficulty() throws Exception {
        String[] names = {"(Easy)", "(Medium)", "(Hard)"};
        for (int difficulty = 0; difficulty < 3; difficulty++) {
            // From difficulty 1 on, the retro pieces and the Jungle theme are in effect; prefs are
            // not cleared inside the loop, so difficulty 2 keeps them.
            if (difficulty == 1) {
                prefs.putString2("myPieces", "retro");
                prefs.putString2("myTheme", "Jungle");
            }
            ChessCPU cpu = start(ChessCPU.class);
            assertEquals(names[difficulty], cpu.getBinding().topPlayer.getBinding().txtPoints.getText().toString());
            assertEquals(START, board(cpu));
            assertEquals(difficulty == 0 ? R.drawable.ic_white_pawn : R.drawable.ic_white_pawn_retro2, back(cpu, "e2"));
            assertEquals(difficulty == 0 ? R.drawable.ic_black_king : R.drawable.ic_black_king_retro, back(cpu, "e8"));
            int dark = ContextCompat.getColor(cpu, difficulty == 0 ? R.color.transparent : R.color.greenJungle);
            // The dark square e1 is transparent in the default theme and greenJungle in the Jungle
            // theme.
            assertEquals(dark, ((ColorDrawable) cell(cpu, "e1").getBackground()).getColor());

            tap(cell(cpu, "e2"));
            assertEquals(R.drawable.ic_indicator_valid, front(cpu, "e3"));
            assertEquals(R.drawable.ic_indicator_valid, front(cpu, "e4"));
            tap(cell(cpu, "e4"));
            if (difficulty == 0) StartTest.screenshot(cpu.getWindow().getDecorView(), "target/chess.png");

            // The CPU has answered with a valid black move.
            List<Move> history = cpu.getMoveHistoryList();
            // White's e2e4 plus the CPU's reply.
            assertEquals(2, history.size());
            String reply = ChessRulesTest.name(history.get(1));
            // The reply must be one of the legal moves from its origin square in the position
            // after e2e4.
            assertTrue(reply, ChessRulesTest.validFrom(ChessRulesTest.play(new ChessPosition(), "e2e4"), reply.substring(0, 2)).contains(reply));
            assertTrue(cpu.isTurnToggled());

            // Undo takes back both moves.
            tap(cpu.getBinding().menu.getBinding().imgUndo);
            assertEquals(START, board(cpu));
            assertTrue(cpu.getMoveHistoryList().isEmpty());

            // The settings dialog raises the difficulty and starts the game again.
            tap(cpu.getBinding().menu.getBinding().imgSettings);
            View row = settingsRow(cpu.getString(R.string.difficulty));
            tap(row.findViewById(R.id.img_settings_next));
            // The next arrow raises the level by one and stops at 2: 0 becomes 1, 1 becomes 2, 2
            // stays 2.
            assertEquals(Math.min(difficulty + 1, 2), prefs.getInt("difficulty"));
            tap(dialog().findViewById(R.id.img_chat_close));
            Intent next = shadowOf(cpu).getNextStartedActivity();
            // Closing the dialog after a change of level opens a new ChessCPU and finishes this
            // one; at level 2 nothing changed, so no new screen starts.
            assertEquals(difficulty < 2, next != null && next.getComponent().getClassName().equals(ChessCPU.class.getName()) && cpu.isFinishing());
        }
    }

    @Test
    public void cpuCastlesOnlyWhileItMay() {
        // Black has lost its castling rights: castling would mate, and so does the rook's own move.
        ChessCPU cpu = start(ChessCPU.class);
        // Black king e8 and rook h8; black bishop c3 and knight h3; white pawns e2 and g2 and king
        // f1. Rook h8 to f8 checks down the open f-file, and e1 (bishop) and g1 (knight) are
        // covered, so it mates.
        ChessPosition position = ChessRulesTest.position("0000h00s", "00000000", "00000000", "00000000", "00000000", "00f0000d", "0000q0q0", "00000y00");
        position.restoreGameState(0, "", "");
        position.resetGame();
        cpu.renderBoard(position);
        ChessCPU.runCpuMove(cpu);
        idle();
        // The black king is still on e8 and the rook is on f8, so the CPU played the rook move and
        // did not castle.
        assertEquals("0000hs00", board(cpu).substring(0, 8));
        // PLAYER2 is black, which has just mated.
        assertEquals(Winner.PLAYER2, cpu.getCurrentState().getWinner());
    }

    @Test
    public void gameForTwoPlayers() {
        // With this setting the board turns after each move to face the side to move.
        prefs.putBoolean("settings_turnBoardOn", true);
        ChessMultiplayer game = start(ChessMultiplayer.class);
        assertEquals("Black", game.getBinding().topPlayer.getBinding().txtName.getText().toString());
        assertEquals("White", game.getBinding().bottomPlayer.getBinding().txtName.getText().toString());

        // Black may not move first.
        tap(cell(game, "e7"));
        // Tapping a black piece on white's turn collects no legal moves, and no marker is drawn on
        // e5.
        assertTrue(game.getLegalMoves().isEmpty());
        assertEquals(0, front(game, "e5"));

        play(game, "e2e4");
        // Rotated 180° after white's move, and the name panels swap.
        assertEquals(180f, game.getBinding().gridLayout.getRotation(), 0f);
        assertEquals("White", game.getBinding().topPlayer.getBinding().txtName.getText().toString());
        assertEquals("Black", game.getBinding().bottomPlayer.getBinding().txtName.getText().toString());

        // White may not move twice.
        play(game, "d2d4");
        // d2 ([6][3]) still holds the white pawn.
        assertEquals('q', (char) game.getCurrentState().getBoardSquares()[6][3]);

        play(game, "e7e5");
        assertEquals(0f, game.getBinding().gridLayout.getRotation(), 0f);
        assertEquals("sdfghfds/aaaa0aaa/00000000/0000a000/0000q000/00000000/qqqq0qqq/wertyrew", board(game));

        // Undo takes back one move, and the board turns to the side to move again.
        tap(game.getBinding().menu.getBinding().imgUndo);
        assertEquals("sdfghfds/aaaaaaaa/00000000/00000000/0000q000/00000000/qqqq0qqq/wertyrew", board(game));
        assertEquals(1, game.getMoveHistoryList().size());
        assertFalse(game.isTurnToggled());
        // Back to black to move after e2e4, so isTurnToggled is false and the board is turned
        // again.
        assertEquals(180f, game.getBinding().gridLayout.getRotation(), 0f);
    }

    @Test
    public void rulesInPlay() {
        // Check is shown on the king.
        ChessMultiplayer game = start(ChessMultiplayer.class);
        play(game, "e2e4", "f7f6", "d1h5");
        assertEquals(R.drawable.king_checked, front(game, "e8"));

        // Promotion: the dialog offers the four pieces; with auto-queen on, a queen comes at once.
        String[] toPromotion = {"b2b4", "a7a5", "b4a5", "b7b6", "a5b6", "c7c6", "b6b7", "g8f6", "b7a8"};
        game = start(ChessMultiplayer.class);
        play(game, toPromotion);
        Dialog promotion = dialog();
        assertTrue(promotion.isShowing());
        assertEquals(R.drawable.ic_white_queen, image(promotion.findViewById(R.id.img_promotion_queen)));
        assertEquals(R.drawable.ic_white_tower, image(promotion.findViewById(R.id.img_promotion_tower)));
        assertEquals(R.drawable.ic_white_runner, image(promotion.findViewById(R.id.img_promotion_runner)));
        tap(promotion.findViewById(R.id.img_promotion_horse));
        // The knight ('e') lands on a8; with auto-queen on, the queen ('t') arrives without a
        // dialog.
        assertEquals('e', (char) game.getCurrentState().getBoardSquares()[0][0]);
        assertEquals(R.drawable.ic_white_horse, back(game, "a8"));
        prefs.putBoolean("settings_autoQueenOn", true);
        game = start(ChessMultiplayer.class);
        play(game, toPromotion);
        assertEquals('t', (char) game.getCurrentState().getBoardSquares()[0][0]);

        // Fool's mate ends the game with the game-over dialog naming the winner.
        game = start(ChessMultiplayer.class);
        play(game, "f2f3", "e7e5", "g2g4", "d8h4");
        assertTrue(game.isGameOver());
        assertEquals(R.drawable.king_checked, front(game, "e1"));
        // The dialog texts in layout order, including the button.
        assertEquals(List.of("Game over", "Black won", "Checkmate", "OK"), dialogTexts());

        // Threefold repetition, the same four moves three times, is a draw that names no winner.
        game = start(ChessMultiplayer.class);
        // Eleven moves leave the last repetition unfinished; black's twelfth move completes the
        // third occurrence.
        play(game, "g1f3", "g8f6", "f3g1", "f6g8", "g1f3", "g8f6", "f3g1", "f6g8", "g1f3", "g8f6", "f3g1");
        assertFalse(game.isGameOver());
        play(game, "f6g8");
        assertEquals(Winner.DRAW, game.getCurrentState().getWinner());
        assertEquals(List.of("Game over", "No winner", "Draw by repetition", "OK"), dialogTexts());
    }

    @Test
    public void pointsAndCaptures() {
        ChessMultiplayer game = start(ChessMultiplayer.class);
        TextView whitePoints = game.getBinding().bottomPlayer.getBinding().txtCapturePoints;
        TextView blackPoints = game.getBinding().topPlayer.getBinding().txtCapturePoints;
        CaptureBinding byWhite = game.getBinding().bottomPlayer.getCapture().getBinding();
        CaptureBinding byBlack = game.getBinding().topPlayer.getCapture().getBinding();
        assertEquals(View.GONE, whitePoints.getVisibility());
        assertEquals(View.GONE, byWhite.pawnImage.getVisibility());

        play(game, "e2e4", "d7d5", "e4d5");
        // White has taken one pawn, one point ahead.
        assertEquals("+1", whitePoints.getText().toString());
        assertEquals(View.VISIBLE, whitePoints.getVisibility());
        assertEquals("1", byWhite.pawnCountText.getText().toString());
        assertEquals(R.drawable.ic_black_pawn, image(byWhite.pawnImage));

        play(game, "d8d5", "b1c3", "d5a2");
        // Black has taken two pawns (d5 and a2) against white's one, so black leads by 1 and
        // white's points are hidden.
        assertEquals("+1", blackPoints.getText().toString());
        assertEquals(View.GONE, whitePoints.getVisibility());
        assertEquals("2", byBlack.pawnCountText.getText().toString());
        assertEquals(R.drawable.ic_white_pawn, image(byBlack.pawnImage));

        play(game, "a1a2");
        // White now has a pawn and the queen, 1 + 9 = 10, against black's 2, which gives +8.
        assertEquals("+8", whitePoints.getText().toString());
        assertEquals(View.GONE, blackPoints.getVisibility());
        assertEquals(View.VISIBLE, byWhite.queenImage.getVisibility());
        assertEquals("1", byWhite.queenCountText.getText().toString());
    }

    @Test
    public void inGameMenuAndSettings() {
        ChessMultiplayer game = start(ChessMultiplayer.class);
        tap(game.getBinding().menu.getBinding().imgSettings);
        for (int name : new int[]{R.string.sound, R.string.piece_animation, R.string.show_move_help, R.string.show_last_move,
                R.string.turn_after_move, R.string.confirm_each_move, R.string.auto_promote_queen})
            assertNotNull(settingsRow(game.getString(name)));

        toggle(game.getString(R.string.show_move_help));
        toggle(game.getString(R.string.show_last_move));
        toggle(game.getString(R.string.piece_animation));
        toggle(game.getString(R.string.confirm_each_move));
        // Each toggle flipped a default: the three on by default are now off and confirm-each-move
        // is on.
        assertFalse(prefs.getSettingEnabled("settings_showMoveHelpOn"));
        assertFalse(prefs.getSettingEnabled("settings_showLastMoveOn"));
        assertFalse(prefs.getSettingEnabled("settings_animationOn"));
        assertTrue(prefs.getSettingEnabled("settings_confirmMoveOn"));
        dialog().dismiss();
        // With animation off, pieces move with zero duration.
        assertEquals(0L, game.getAnimationDuration());

        // No move help: no markers; confirm move: the move waits for confirm or cancel.
        tap(cell(game, "e2"));
        assertEquals(0, front(game, "e4"));
        tap(cell(game, "e4"));
        assertEquals(View.VISIBLE, game.getBinding().confirmMoveLayout.getVisibility());
        assertEquals(START, board(game));
        tap(game.getBinding().denyMoveImage);
        assertEquals(View.GONE, game.getBinding().confirmMoveLayout.getVisibility());
        // After the move is cancelled the pawn is back on e2 and not shown on e4.
        assertTrue(back(game, "e2") == R.drawable.ic_white_pawn || front(game, "e2") == R.drawable.ic_white_pawn);
        assertTrue(back(game, "e4") != R.drawable.ic_white_pawn && front(game, "e4") != R.drawable.ic_white_pawn);
        play(game, "e2e4");
        tap(game.getBinding().confirmMoveImage);
        assertEquals('q', (char) game.getCurrentState().getBoardSquares()[4][4]);
        // The confirmed move leaves no background on e4's front view; the last-move mark was
        // turned off above.
        assertNull(game.getCellFront(4, 4).getBackground());

        // A resign confirm with a checkbox action resigns when confirmed with the box unticked.
        boolean[] ran = {false, false};
        // The first callback runs when the resign is confirmed with the box unticked; the second
        // is checked not to run.
        GameDialogs.showResignConfirm(game, "", () -> { ran[0] = true; return Unit.INSTANCE; }, () -> { ran[1] = true; return Unit.INSTANCE; });
        tap(dialog().findViewById(R.id.btnPositive));
        assertTrue(ran[0]);
        assertFalse(ran[1]);

        // Back asks before leaving.
        tap(game.getBinding().menu.getBinding().btnBackSavedGame);
        assertTrue(dialogTexts().contains("Resign game?"));
        assertFalse(game.isFinishing());
        // Confirming the resign leaves the screen.
        tap(dialog().findViewById(R.id.btnPositive));
        assertTrue(game.isFinishing());
    }

    @Test
    public void rulesScreen() throws Exception {
        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        // The binding is made from the first child of the activity's content view.
        app.ui.binding.HelpActivityBinding binding = app.ui.binding.HelpActivityBinding.bind(
                ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0));
        LinearLayout[] sections = {binding.howToPlayLayout, binding.winContentLayout, binding.drawContentLayout, binding.specialMovesLayout};
        TextView[] titles = {binding.howToPlayText, binding.winConditionsText, binding.drawConditionsText, binding.specialMovesText};
        // Each section starts hidden and opens when its title is tapped; tapping the first title
        // again closes it.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, sections[i].getVisibility());
            tap(titles[i]);
            assertEquals(View.VISIBLE, sections[i].getVisibility());
        }
        tap(titles[0]);
        assertEquals(View.GONE, sections[0].getVisibility());

        StartTest.screenshot(help.getWindow().getDecorView(), "target/help.png");
        LinearLayout[] boards = {binding.castling1OverLayout, binding.enPassant2OverLayout, binding.promotion2OverLayout};
        // Each example board has four rows, and their first rows have 4, 3 and 4 cells.
        int[] widths = {4, 3, 4};
        for (int i = 0; i < 3; i++) {
            assertEquals(4, boards[i].getChildCount());
            assertEquals(widths[i], ((ViewGroup) boards[i].getChildAt(0)).getChildCount());
        }
        // The castling example's fourth row starts with the white king.
        ImageView castlingKing = (ImageView) ((ViewGroup) binding.castling1OverLayout.getChildAt(3)).getChildAt(0);
        assertEquals(R.drawable.ic_white_king, image(castlingKing));
    }
}
