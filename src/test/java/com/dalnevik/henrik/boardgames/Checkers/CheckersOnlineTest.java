/*
 * Plays checkers between two signed-in users through the shared TwoPlayers helpers, which supply
 * user, as, launcher, friendGame and openFriendGame. Before each side acts, as switches the
 * current user, so every screen reads and writes the game under its own player. Moves are made by
 * taps, and wait advances the looper's clock so a move has time to reach the other screen before
 * that screen is checked.
 */
package com.dalnevik.henrik.boardgames.Checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.online.OnlineMatchmaker;
import com.dalnevik.henrik.boardgames.TwoPlayers;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Checkers online and friend play through the database stand-in, as OnlineTest does for chess: the
 * Auth stand-in's current user is switched before each side acts. Squares are (row, column), row 0
 * black's side; white ('q') moves first from the bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
public class CheckersOnlineTest extends TwoPlayers {
    static void wait(int millis) {
        // Advances the main looper's clock by millis and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the piece and, unless its only step was played at once, the target; the slide ends. */
    static void play(ActivityCheckersGame game, int fromY, int fromX, int toY, int toX) {
        game.getCell(fromY, fromX).performClick();
        // After the piece tap the origin is read again: an empty origin means the screen already
        // played the step. The longer wait lets the slide end and the move go out.
        wait(100);
        if (piece(game, fromY, fromX) != '0') game.getCell(toY, toX).performClick();
        wait(1000);
    }

    static char piece(ActivityCheckersGame game, int row, int col) {
        return game.getCurrentState().getBoardSquares()[row][col];
    }

    /** The host searches first, the joiner finds it; each opens its CheckersOnline. */
    CheckersOnline[] match(Player host, Player joiner) {
        // The game key is "q", the shared tag and a running counter, so each match in a run uses a
        // key of its own.
        OnlineGameInfo info = new OnlineGameInfo("c/60000/0/r/n/n", "dbCheckers", "q" + tag + count++);
        List<Intent> opened = new ArrayList<>();
        OnlineMatchmaker hostSide = new OnlineMatchmaker(), joinerSide = new OnlineMatchmaker();
        // The host's search runs first and idles; the turns after this run single tasks under
        // alternating users so each side's callback sees its own user.
        as(host);
        hostSide.start(info, launcher(CheckersOnline.class, opened), false);
        shadowOf(Looper.getMainLooper()).idle();
        as(joiner);
        joinerSide.start(info, launcher(CheckersOnline.class, opened), false);
        shadowOf(Looper.getMainLooper()).runOneTask();
        as(host);
        shadowOf(Looper.getMainLooper()).runOneTask();
        as(joiner);
        shadowOf(Looper.getMainLooper()).idle();
        // Both sides opened a game screen; the host's intent is first in opened.
        assertEquals(2, opened.size());
        as(host);
        CheckersOnline hostGame = Robolectric.buildActivity(CheckersOnline.class, opened.get(0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        as(joiner);
        CheckersOnline joinerGame = Robolectric.buildActivity(CheckersOnline.class, opened.get(1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return new CheckersOnline[]{hostGame, joinerGame};
    }

    @Test
    public void randomMatchMovesReachTheOtherBoard() {
        Player ann = user("ann"), bob = user("bob");
        CheckersOnline[] games = match(ann, bob);
        CheckersOnline white = games[0], black = games[1];
        // The host plays white on an unturned board; the joiner plays black with the board turned.
        assertFalse(white.isBoardTurned());
        assertTrue(black.isBoardTurned());
        assertTrue(white.isMyTurn());
        assertFalse(black.isMyTurn());
        as(ann);
        play(white, 5, 0, 4, 1);
        assertEquals('q', piece(white, 4, 1));
        assertFalse(white.isMyTurn());
        as(bob);
        // Bob's screen only shows Ann's step after the clock has advanced.
        wait(1000);
        assertEquals('q', piece(black, 4, 1));
        assertEquals('0', piece(black, 5, 0));
        assertTrue(black.isMyTurn());
        play(black, 2, 1, 3, 2);
        assertEquals('a', piece(black, 3, 2));
        as(ann);
        wait(1000);
        assertEquals('a', piece(white, 3, 2));
        assertEquals('0', piece(white, 2, 1));
        assertTrue(white.isMyTurn());
    }

    @Test
    public void friendGameMoveReachesTheOpponent() {
        Player ann = user("ann"), bob = user("bob");
        // The mode's clock value is the 86400000 ms checked below, 24 × 60 × 60 × 1000.
        String mode = "c/86400000/0/u/n/n";
        // Bob accepts Ann's challenge and has white.
        String[] keys = friendGame(ann, bob, mode);
        CheckersFriendGame bobGame = openFriendGame(CheckersFriendGame.class, keys, mode, ann.uid);
        assertFalse(bobGame.isBoardTurned());
        assertTrue(bobGame.isMyTurn());
        // A day a move: the clocks have the mode's time, not a random game's 30 s first-move window.
        assertEquals(86400000L, bobGame.getBinding().topPlayer.getTimeRemaining());
        // Bob's own clock is already running, so it only needs to be near the full day; 86000000
        // allows 400 s to pass.
        assertTrue(bobGame.getBinding().bottomPlayer.getTimeRemaining() > 86000000L);
        play(bobGame, 5, 2, 4, 3);
        assertEquals('q', piece(bobGame, 4, 3));

        as(ann);
        CheckersFriendGame annGame = openFriendGame(CheckersFriendGame.class, keys, mode, bob.uid);
        assertTrue(annGame.isBoardTurned());
        assertEquals('q', piece(annGame, 4, 3));
        assertEquals('0', piece(annGame, 5, 2));
        assertTrue(annGame.isMyTurn());
        assertFalse(annGame.isDrawOffered());
        play(annGame, 2, 5, 3, 4);
        assertEquals('a', piece(annGame, 3, 4));

        as(bob);
        wait(1000);
        assertEquals('a', piece(bobGame, 3, 4));
        assertTrue(bobGame.isMyTurn());
        // Opened again later, the stored position and both moves are there.
        CheckersFriendGame again = openFriendGame(CheckersFriendGame.class, keys, mode, ann.uid);
        assertEquals('q', piece(again, 4, 3));
        assertEquals('a', piece(again, 3, 4));
        assertEquals('0', piece(again, 2, 5));
        assertTrue(again.isMyTurn());
        assertFalse(again.isDrawOffered());
    }
}
