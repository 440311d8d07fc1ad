package com.dalnevik.henrik.boardgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import app.online.OnlineMatchmaker;
import app.online.UserPrefs;
import com.dalnevik.henrik.boardgames.Chess.ActivityChessGame;
import com.dalnevik.henrik.boardgames.Chess.ChessFriendGame;
import com.dalnevik.henrik.boardgames.Chess.ChessOnline;
import com.dalnevik.henrik.boardgames.Helpclasses.GraphView;
import com.dalnevik.henrik.boardgames.Helpclasses.MyFirebaseMessageService;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo;
import com.dalnevik.henrik.boardgames.Helpclasses.OptionsItem;
import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame;
import com.dalnevik.henrik.chess.R;
import com.google.firebase.database.DatabaseReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Online play through the database stand-in. One process plays both sides: the Auth stand-in's
 * current user, with the name and points that user's device keeps, is switched before each side
 * acts, and each side's listener callbacks are run while that side is current (so a side's last
 * write is not followed by an idle). Moves are "e2e4".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OnlineTest extends TwoPlayers {
    /**
     * Runs every queued main-looper task, which includes both sides' listener callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs exactly one task, so the current user can be switched between one side's callback and
     * the other's.
     */
    static void step() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /**
     * Advances the looper clock and runs what falls due. The game clocks and timeouts follow this
     * clock.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Each tap also advances the clocks by 300 ms, and the time ranges below allow for it. A
     * two-tap move costs 600 ms.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * A move is four characters: the from square, then the to square.
     */
    static void play(ActivityChessGame game, String move) {
        tap(cell(game, move.substring(0, 2)));
        tap(cell(game, move.substring(2, 4)));
    }

    /**
     * Row 0 is rank 8 and column 0 is file a. For example, "e4" gives row '8'-'4' = 4 and column
     * 'e'-'a' = 4.
     */
    static View cell(ActivityChessGame game, String square) {
        return game.getCell('8' - square.charAt(1), square.charAt(0) - 'a');
    }

    static char piece(ActivityChessGame game, String square) {
        return game.getCurrentState().getBoardSquares()['8' - square.charAt(1)][square.charAt(0) - 'a'];
    }

    /**
     * Fails the test if no dialog has been shown.
     */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Opens the options dialog and finds the item in that dialog by id.
     */
    static OptionsItem option(ActivityChessGame game, int id) {
        tap(game.getBinding().menu.getBinding().clOptions);
        return dialog().findViewById(id);
    }

    DatabaseReference queue(OnlineMatchmaker matchmaker, OnlineGameInfo info) {
        return matchmaker.getGameDb(info.getDbEnum()).getReference().child("searchGame").child(info.getSearchString());
    }

    /** The host searches first and waits, the joiner finds it; each opens its online screen. */
    ChessOnline[] match(Player host, Player joiner, String mode, String dbEnum) {
        // The tag and the running count make each match's search string unique, so a match cannot
        // meet a queue entry left by an earlier one.
        OnlineGameInfo info = new OnlineGameInfo(mode, dbEnum, "q" + tag + count++);
        List<Intent> hostOpened = new ArrayList<>(), joinerOpened = new ArrayList<>();
        OnlineMatchmaker hostSide = new OnlineMatchmaker(), joinerSide = new OnlineMatchmaker();
        as(host);
        hostSide.start(info, launcher(ChessOnline.class, hostOpened), false);
        idle();
        // While it waits, the host's name is what the queue holds.
        assertEquals(host.name, AccountsTest.read(queue(hostSide, info)));
        as(joiner);
        joinerSide.start(info, launcher(ChessOnline.class, joinerOpened), false);
        step(); // the joiner reads the queue and offers itself to the host
        as(host);
        step(); // the host takes the offer and writes the game and its accept
        as(joiner);
        idle(); // the joiner sees the accept
        assertEquals(1, hostOpened.size());
        assertEquals(1, joinerOpened.size());
        // Once the match is made, the queue entry is back to "0".
        assertEquals("0", AccountsTest.read(queue(hostSide, info)));
        as(host);
        // Each screen is built while its own player is current, so it takes that player's side.
        ChessOnline hostGame = Robolectric.buildActivity(ChessOnline.class, hostOpened.get(0)).setup().get();
        idle();
        as(joiner);
        ChessOnline joinerGame = Robolectric.buildActivity(ChessOnline.class, joinerOpened.get(0)).setup().get();
        idle();
        return new ChessOnline[]{hostGame, joinerGame};
    }

    @Test
    public void randomMatchFindsTheOtherPlayer() {
        Player ann = user("ann"), bob = user("bob");
        ChessOnline[] games = match(ann, bob, "b/300000/3000/r/n/n", "dbBlitz53");
        // The one found in the queue has white; the other sees the board from black's side.
        assertFalse(games[0].isBoardTurned());
        assertTrue(games[1].isBoardTurned());
        assertEquals(180f, games[1].getBinding().gridLayout.getRotation(), 0f);
        assertTrue(games[0].isMyTurn());
        assertFalse(games[1].isMyTurn());
        assertEquals(bob.name, games[0].getBinding().topPlayer.getBinding().txtName.getText().toString());
        assertEquals(ann.name, games[1].getBinding().topPlayer.getBinding().txtName.getText().toString());
        for (ChessOnline game : games) {
            assertEquals("Blitz", game.getBinding().bottomPlayer.getTimeSetting().getLabel());
            assertEquals(300000L, game.getBinding().bottomPlayer.getTimeSetting().getStartTime());
            assertEquals(3000L, game.getBinding().bottomPlayer.getTimeSetting().getIncrement());
        }
    }

    @Test
    public void onlineGameMovesClocksDrawAndTimeOut() {
        Player ann = user("ann"), bob = user("bob");
        ChessOnline[] games = match(ann, bob, "b/300000/3000/r/n/n", "dbBlitz53");
        ChessOnline white = games[0], black = games[1];
        // The first move has its 30 s window and gets no increment.
        assertEquals(30000L, white.getBinding().bottomPlayer.getTimeRemaining());
        as(ann);
        play(white, "e2e4");
        // After the first move the clock shows the full 5 minutes; time used in the 30 s window is
        // not taken from it.
        assertEquals(300000L, white.getBinding().bottomPlayer.getTimeRemaining());
        as(bob);
        wait(1);
        // The one-second wait lets the move arrive on black's screen.
        assertEquals('q', piece(black, "e4"));
        assertTrue(black.isMyTurn());
        play(black, "e7e5");
        as(ann);
        wait(1);
        assertEquals('a', piece(white, "e5"));
        wait(2);
        play(white, "g1f3");
        // Blitz 5+3: over 3 s were spent on the move, and 3 s are added.
        long left = white.getBinding().bottomPlayer.getTimeRemaining();
        // Worked example: 300000 - (3000 + 600 of taps) + 3000 = 299400, inside the range.
        assertTrue(String.valueOf(left), left > 298000L && left < 300000L);
        as(bob);
        wait(1);
        assertEquals('e', piece(black, "f3"));
        // Black sees white's clock with the 5 s margin added.
        assertEquals(left + 5000L, black.getBinding().topPlayer.getTimeRemaining());
        play(black, "b8c6");
        as(ann);
        wait(1);
        play(white, "f1c4");
        as(bob);
        wait(1);

        // A draw offered from the options and accepted there ends the game for both.
        option(black, R.id.options_1).performClick();
        as(ann);
        idle();
        assertTrue(white.isDrawOffered());
        option(white, R.id.options_1).getBinding().acceptIcon.performClick();
        assertTrue(white.isGameOver());
        // White's result dialog offers to save the five moves, and the game is kept for the stats.
        Dialog result = dialog();
        CheckBox save = result.findViewById(R.id.checkbox_save_game);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.setChecked(true);
        result.findViewById(R.id.btnPositive).performClick();
        // Both sides share one prefs store here, so the saved and latest lists are read from it.
        SavedGame saved = prefs.getSavedGames("saved-games-dec21").get(0);
        assertEquals(bob.name, saved.getOpponent().getUserId());
        assertEquals(bob.name, prefs.getSavedGames("latest-games-dec21").get(0).getOpponent().getUserId());
        as(bob);
        idle();
        assertTrue(black.isGameOver());
        // A draw leaves the points unchanged.
        assertTrue(((TextView) dialog().findViewById(R.id.txt_reward)).getText().toString().contains("1000 \u2192 1000"));
        // The saved game replays to its last move; the stats (one store for both sides here) list
        // both ends under the latest games, on the points graph.
        ActivitySavedGameDetails replay = ProfileScreensTest.openReplay(saved, 0, "saved");
        replay.findViewById(R.id.imgNext).performLongClick();
        // The long click jumps to the last move. Cell (4, 2) is c4, where f1c4 put the white
        // bishop.
        assertTrue(ProfileScreensTest.shows(replay.getCell(4, 2).getBack(), R.drawable.ic_white_runner));
        View stats = ProfileScreensTest.show(Robolectric.buildActivity(ActivityStatsNew.class).setup().get());
        assertTrue(ProfileScreensTest.texts(stats), ProfileScreensTest.texts(stats).contains("Latest games|vs. " + ann.name));
        assertEquals(List.of(1000, 1000), ((GraphView) stats.findViewById(R.id.graph_stats)).getPointList());

        // Classic 20 s a move: white lets its 30 s first-move window run out and loses, and black's
        // view of that clock (with a 5 s margin) runs out too; the rating points change.
        Player cid = user("cid"), dan = user("dan");
        games = match(cid, dan, "c/20000/0/r/n/n", "dbTempo20");
        as(cid);
        // 31 s runs past the 30 s first-move window.
        wait(31);
        assertTrue(games[0].isGameOver());
        // White loses 16 points: 1000 - 16 = 984.
        assertEquals(984, prefs.getOnlinePoints());
        assertFalse(games[1].isGameOver());
        as(dan);
        // The extra 5 s covers the margin on black's view of white's clock; then black sees the
        // timeout and gains the 16 points.
        wait(5);
        assertTrue(games[1].isGameOver());
        assertEquals(1016, prefs.getOnlinePoints());
    }

    @Test
    public void friendGameMoveReachesTheOpponent() {
        Player ann = user("ann"), bob = user("bob");
        String mode = "b/300000/3000/u/n/n";
        // Bob accepts Ann's blitz challenge: both get the game, and Bob, who accepted, has white.
        String[] keys = friendGame(ann, bob, mode);
        ChessFriendGame bobGame = openFriendGame(ChessFriendGame.class, keys, mode, ann.uid);
        assertFalse(bobGame.isBoardTurned());
        assertTrue(bobGame.isMyTurn());
        // Both clocks start at 5 minutes (the opponent's seen with its 5 s margin); a move adds 3 s.
        assertEquals(305000L, bobGame.getBinding().topPlayer.getTimeRemaining());
        long mine = bobGame.getBinding().bottomPlayer.getTimeRemaining();
        assertTrue(String.valueOf(mine), mine > 298000L && mine < 300000L);
        play(bobGame, "e2e4");
        long after = bobGame.getBinding().bottomPlayer.getTimeRemaining();
        // The move adds 3000 ms and its two taps take 600 ms, so the gain lies in (2000, 3000].
        assertTrue(after + " after " + mine, after > mine + 2000L && after <= mine + 3000L);

        as(ann);
        ChessFriendGame annGame = openFriendGame(ChessFriendGame.class, keys, mode, bob.uid);
        assertTrue(annGame.isBoardTurned());
        assertEquals('q', piece(annGame, "e4"));
        assertEquals('0', piece(annGame, "e2"));
        assertTrue(annGame.isMyTurn());
        // Opened after Bob's move, Ann's clock is the time that move holds for her, not 30 s.
        long annsOwn = annGame.getBinding().bottomPlayer.getTimeRemaining();
        assertTrue(String.valueOf(annsOwn), annsOwn > 298000L && annsOwn <= 305000L);
        play(annGame, "e7e5");

        as(bob);
        wait(1);
        assertEquals('a', piece(bobGame, "e5"));
        long annsOnBob = bobGame.getBinding().topPlayer.getTimeRemaining();
        assertTrue(String.valueOf(annsOnBob), annsOnBob > 298000L && annsOnBob <= 313000L);
        // Opened again later, the stored position and both moves are there.
        ChessFriendGame again = openFriendGame(ChessFriendGame.class, keys, mode, ann.uid);
        assertEquals('q', piece(again, "e4"));
        assertEquals('a', piece(again, "e5"));
        assertTrue(again.isMyTurn());
        // Opened again after his own move, Bob's clock is the time that move sent for him.
        wait(20);
        play(again, "d2d4");
        assertEquals(again.getBinding().bottomPlayer.getTimeRemaining(),
                openFriendGame(ChessFriendGame.class, keys, mode, ann.uid).getBinding().bottomPlayer.getTimeRemaining());
    }

    @Test
    public void optionsAndChatReachTheOtherSide() {
        Player ann = user("ann"), bob = user("bob");
        // Chat is switched on before the match is made and the screens are built.
        prefs.putBoolean("settings_chatOn", true);
        ChessOnline[] games = match(ann, bob, "c/60000/0/r/n/n", "dbClassicLow");
        ChessOnline annGame = games[0], bobGame = games[1];

        as(ann);
        tap(annGame.getBinding().menu.getBinding().clChat);
        ((EditText) dialog().findViewById(R.id.edt_chat)).setText("good luck");
        dialog().findViewById(R.id.btn_chat_send).performClick();
        as(bob);
        idle();
        assertEquals(View.VISIBLE, bobGame.getBinding().menu.getBinding().txtChatNew.getVisibility());
        tap(bobGame.getBinding().menu.getBinding().clChat);
        assertEquals(ann.name + ": good luck", ((TextView) dialog().findViewById(R.id.txt_chat_window)).getText().toString());

        // Bob ignores the chat: Ann's next line is not shown, and the option then offers to unignore.
        OptionsItem ignore = option(bobGame, R.id.options_2);
        assertEquals("Ignore chat", ignore.getBinding().titleText.getText().toString());
        ignore.performClick();
        assertEquals("Unignore chat", ignore.getBinding().titleText.getText().toString());
        as(ann);
        // Sent directly rather than through the dialog; only the receiving side's ignore is under
        // test.
        annGame.sendChatMessage(bob.name, "hello?");
        as(bob);
        idle();
        assertFalse(bobGame.buildChatText().toString().contains("hello?"));

        // Bob reports Ann, and sends her a friend request, which she accepts in her options.
        option(bobGame, R.id.options_4).performClick();
        tap(dialog().findViewById(R.id.btnPositive));
        // A report is stored under reports/<reported uid>/<reporter uid>.
        assertNotNull(AccountsTest.read(com.google.firebase.database.FirebaseDatabase.getInstance().getReference("reports").child(ann.uid).child(bob.uid)));
        option(bobGame, R.id.options_3).performClick();
        as(ann);
        idle();
        assertNotNull(AccountsTest.read(ActivityBaseNew.getFriendsDb().getRequestsRef().child(bob.uid)));
        option(annGame, R.id.options_3).getBinding().acceptIcon.performClick();
        assertNotNull(AccountsTest.read(ActivityBaseNew.getFriendsDb().getFriendsRef().child(bob.uid)));

        // Ann resigns: both games end, with the points moved from her to Bob.
        option(annGame, R.id.options_5).performClick();
        dialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(annGame.isGameOver());
        // Resigning moves the same 16 points as a timeout: 984 and 1016.
        assertEquals(984, prefs.getOnlinePoints());
        as(bob);
        idle();
        assertTrue(bobGame.isGameOver());
        assertEquals(1016, prefs.getOnlinePoints());
    }

    @Test
    public void pushMessageIsStoredAndTheChannelExists() {
        // The extras carry the push's fields; startCommand delivers the intent to the service
        // once.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your move").putExtra("banned", "no").putExtra("from", "server");
        Robolectric.buildService(MyFirebaseMessageService.class, message).create().startCommand(0, 1);
        // Read through a store over this test's App (the shared one may hold an earlier test's).
        UserPrefs store = new UserPrefs();
        assertEquals("Your move", store.getString("newMessage"));
        assertEquals("no", store.getString("banned"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("notifyFriendMove"));
    }

    @Test
    public void serverTimeSyncStoresTheOffset() {
        // The server time must be unknown until the sync callback runs.
        assertFalse(BoardGameUtilsKt.isServerTimeKnown());
        boolean[] done = {false};
        ActivityBaseNew.getDbm().syncServerTime(() -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        idle();
        assertTrue(done[0]);
        assertTrue(BoardGameUtilsKt.isServerTimeKnown());
        long server = BoardGameUtilsKt.getServerTime();
        // Read once synced, the server time is within a second of the device clock.
        assertTrue(Math.abs(server - System.currentTimeMillis()) < 1000);
        wait(10);
        // The server time moves with the looper clock, so idling 10 s adds exactly 10000 ms.
        assertEquals(server + 10000, BoardGameUtilsKt.getServerTime());
    }
}
