/*
 * Robolectric tests start the profile's screens (missions, customize, stats, saved games, replay,
 * highlights, poll) on values seeded in UserPrefs or the Firebase database, drive them with real
 * touch events or seek bar listeners, and check the shown text, the stored values and the intents
 * they start. The static helpers are shared: show runs posted work and lays the window out so
 * lists bind rows, texts flattens a view tree into one "|"-joined string for exact comparison, and
 * row and byText find the view to tap. Rows exist only after a layout, so each test calls show
 * before it looks for a row.
 */
package com.dalnevik.henrik.boardgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew;
import com.dalnevik.henrik.boardgames.Helpclasses.GraphView;
import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.boardgames.customize.ActivityCustomize;
import com.dalnevik.henrik.boardgames.customize.ActivityCustomizeChoice;
import com.dalnevik.henrik.boardgames.customize.ActivityCustomizePreview;
import com.dalnevik.henrik.boardgames.highlights.ActivityHighlights;
import com.dalnevik.henrik.boardgames.poll.ActivityPoll;
import com.dalnevik.henrik.chess.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import app.game.Mission;
import app.highlights.HighlightView;
import app.ui.binding.CaptureBinding;
import app.ui.binding.SavedGameDetailsBinding;
import app.online.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The profile's screens, started as Android starts them, on data put in the store (UserPrefs) or in
 * the database stand-in. Both outlive a test, so each test uses keys and paths of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class ProfileScreensTest {
    /**
     * The same store the activities read and write, so a value put here is what a screen shows,
     * and a screen's writes can be read back here.
     */
    private final UserPrefs prefs = ActivityBaseNew.getPrefs();

    /** Lets posted work run and lays the screen out at phone size, so lists bind their rows. */
    static View show(Activity activity) {
        // Runs pending main-looper tasks, such as adapter updates and posted work, before
        // measuring, so the layout sees the screen's final content.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // A RecyclerView creates views only for rows that fit its laid-out height, so only those
        // rows can be found by row, byText or findViewHolderForAdapterPosition.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** A finger down and up on the view, as a user taps: disabled views take no click. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are local to the view, so the event lands in its centre whatever its place
        // on the screen.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down, well under the long-press timeout, so the pair counts
        // as a click and not a long click.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // View posts the click on ACTION_UP, so the click handler runs only once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View root) {
        // The order is the one StartTest.shownTexts gives, so a test can assert a screen's labels
        // as one ordered string.
        return String.join("|", StartTest.shownTexts(root, new ArrayList<>()));
    }

    /** The row of a list showing the given text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the list must have been laid out by show; the
        // first row whose texts include the given one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (StartTest.shownTexts(child, new ArrayList<>()).contains(text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    static View byText(View root, String text) {
        // Depth-first search, the first TextView whose text equals the given one is returned; null
        // means no view in the tree shows it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = byText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // Missions

    @Test
    public void claimingACompletedMissionPaysItOnceAndAnUnfinishedOneHasNoClaim() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        // Counters outlive a test, so the start values are read first and the later checks compare
        // against them.
        prefs.putInt("EasyWin", 3);        // Beginner: 3 of 3, tier 1, 10 EXP
        prefs.putInt("myFriendGames", 2);  // Friendly: 2 of 3
        int exp = prefs.getInt("myExp"), points = prefs.getInt("missionPoints");

        MissionsActivity activity = Robolectric.buildActivity(MissionsActivity.class).setup().get();
        View root = show(activity);
        StartTest.screenshot(root, "target/missions.png");
        RecyclerView list = activity.findViewById(R.id.rv_missions);
        // A finished row shows title, description, progress, reward and a Claim label in that
        // order.
        assertTrue(texts(root), texts(root).contains("Beginner|Win 3 games against the easy computer|3 / 3|1 + 10 EXP|Claim"));
        assertTrue(texts(root), texts(root).contains(points + " / 144"));

        View friendly = row(list, "Friendly");
        assertTrue(texts(friendly).contains("2 / 3"));
        assertFalse(texts(friendly), texts(friendly).contains("Claim"));
        // Tapping an unfinished row claims nothing: the mission's stored state stays as it was.
        tap(friendly);
        assertEquals("", prefs.getString("Friendly"));

        // The claim pays the tier reward, 10 EXP and 1 mission point, and stores "claimedReward"
        // under the mission's name.
        tap(byText(row(list, "Beginner"), "Claim"));
        assertEquals(exp + 10, prefs.getInt("myExp"));
        assertEquals(points + 1, prefs.getInt("missionPoints"));
        assertEquals("claimedReward", prefs.getString("Beginner"));
        // Laying out again rebinds the header and rows, so they show the claim.
        root = show(activity);
        assertTrue(texts(root), texts(root).contains((points + 1) + " / 144"));
        assertFalse(texts(row(list, "Beginner")), texts(row(list, "Beginner")).contains("Claim"));

        // Claimed is claimed: the row offers nothing more, whatever the counter says.
        tap(row(list, "Beginner"));
        // A second tap after the claim pays nothing, so myExp is still exactly exp + 10.
        assertEquals(exp + 10, prefs.getInt("myExp"));

        // The header's total is every Chess mission's points.
        int total = 0;
        // 144 is the sum of getRewardAmount over the Chess missions, the same number the header
        // shows after the slash.
        for (Mission mission : BoardGameUtilsKt.getAchievements("Chess")) total += mission.getRewardAmount();
        assertEquals(144, total);
    }

    // Customize

    static ActivityCustomizeChoice openChoice(String choice) {
        // The "customizeChoice" extra names the list to show; setup runs create, start and resume
        // as the system would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCustomizeChoice.class)
                .putExtra("customizeChoice", choice);
        return Robolectric.buildActivity(ActivityCustomizeChoice.class, intent).setup().get();
    }

    static View choiceRow(ActivityCustomizeChoice activity, int position) {
        show(activity);
        // position is the adapter index; the row must fall within the laid-out height, or
        // findViewHolderForAdapterPosition returns null.
        return activity.binding.rvAvatars.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChoiceIsLockedUntilItsLevelOrMissionPointsAndAPickIsStored() throws Exception {
        // Level 10 with 50 mission points: pirate (level 10) and viking (50 points) are open,
        // guyspy (level 11) and ghost (80 points) are locked.
        prefs.putInt("myExp", BoardGameUtilsKt.getExpForLevel(10));
        prefs.putInt("missionPoints", 50);
        prefs.putString2("myAvatar", "boy");

        ActivityCustomizeChoice activity = openChoice("Avatar");
        View root = show(activity);
        String shown = texts(root);
        // Open rows show no lock label, so after "Avatar" come the labels of the first locked
        // rows, and neither "Level 10+" nor "50+" appears.
        assertTrue(shown, shown.startsWith("Avatar|Level 11+|Level 11+|Level 12+"));
        assertTrue(shown, shown.contains("80+") && !shown.contains("50+") && !shown.contains("Level 10+"));

        // Taps on locked rows store nothing and leave the screen open.
        tap(choiceRow(activity, 25));  // guyspy, level 11
        tap(choiceRow(activity, 35));  // ghost, 80 points
        assertEquals("boy", prefs.getString("myAvatar"));
        assertFalse(activity.isFinishing());

        // An open row stores the pick and finishes the screen.
        tap(choiceRow(activity, 27));  // viking, 50 points
        assertEquals("viking", prefs.getString("myAvatar"));
        assertTrue(activity.isFinishing());

        activity = openChoice("Avatar");
        // On reopening, only the current pick's row shows its check mark.
        assertEquals(View.VISIBLE, choiceRow(activity, 27).findViewById(R.id.img_check).getVisibility());
        assertEquals(View.GONE, choiceRow(activity, 1).findViewById(R.id.img_check).getVisibility());

        // A level-bound choice opens at exactly its level, and mission points do not open it.
        prefs.putInt("myExp", BoardGameUtilsKt.getExpForLevel(11) - 1);
        // 1000 points cannot open a level-bound choice: one EXP short of level 11 keeps it locked,
        // and exactly getExpForLevel(11) opens it.
        prefs.putInt("missionPoints", 1000);
        activity = openChoice("Avatar");
        tap(choiceRow(activity, 25));
        assertEquals("viking", prefs.getString("myAvatar"));
        prefs.putInt("myExp", BoardGameUtilsKt.getExpForLevel(11));
        activity = openChoice("Avatar");
        tap(choiceRow(activity, 25));
        assertEquals("guyspy", prefs.getString("myAvatar"));

        // Name colours open by mission points only.
        prefs.putInt("missionPoints", 24);
        activity = openChoice("Name color");
        tap(choiceRow(activity, 3));  // green, 25 points
        assertFalse(activity.isFinishing());
        tap(choiceRow(activity, 2));  // yellow, 20 points
        assertEquals("yellow", prefs.getString("myColor"));
    }

    static boolean shows(android.widget.ImageView image, int drawable) {
        // Drawables loaded from one resource share their ConstantState, so equal states mean the
        // image shows that resource; an empty image counts as not showing it.
        return image.getDrawable() != null && image.getDrawable().getConstantState()
                .equals(image.getContext().getDrawable(drawable).getConstantState());
    }

    @Test
    public void customizeShowsThePicksWhenItComesBackAndThePreviewDrawsThem() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        prefs.putString2("myNameNew", "Henrik");
        prefs.putString2("myAvatar", "owl");
        prefs.putString2("myPieces", "");
        prefs.putString2("myTheme", "");
        org.robolectric.android.controller.ActivityController<ActivityCustomize> controller =
                Robolectric.buildActivity(ActivityCustomize.class).setup();
        ActivityCustomize customize = controller.get();
        View root = show(customize);
        // The whole screen's labels in order, an exact check that nothing else is shown.
        assertEquals("Appearance|Avatar|Name color|Piece style|Background theme|Preview|Done", texts(root));
        assertTrue(shows(customize.binding.imgIconAvatar, R.drawable.ic_avatarnew_owl));

        tap(customize.binding.clPieces);
        // Robolectric records a started intent rather than launching it, so the test builds the
        // choice screen from that intent itself.
        Intent started = shadowOf(customize).getNextStartedActivity();
        assertEquals("Piece style", started.getStringExtra("customizeChoice"));
        ActivityCustomizeChoice choice = Robolectric.buildActivity(ActivityCustomizeChoice.class, started).setup().get();
        tap(choiceRow(choice, 1));  // retro
        tap(customize.binding.clTheme);
        choice = Robolectric.buildActivity(ActivityCustomizeChoice.class, shadowOf(customize).getNextStartedActivity()).setup().get();
        tap(choiceRow(choice, 1));  // Jungle
        // Pausing and resuming runs the screen's resume path, where it must read the picks made on
        // the choice screens.
        controller.pause().resume();
        assertTrue(shows(customize.binding.imgIconPieces, R.drawable.ic_white_horse_retro2));
        assertTrue(shows(customize.binding.imgIconTheme, R.drawable.ic_small_jungle));

        tap(customize.binding.txtPreview);
        ActivityCustomizePreview preview = Robolectric.buildActivity(ActivityCustomizePreview.class,
                shadowOf(customize).getNextStartedActivity()).setup().get();
        root = show(preview);
        StartTest.screenshot(root, "target/preview.png");
        String shown = texts(root);
        assertTrue(shown, shown.startsWith("Preview|Opponent|"));
        assertTrue(shown, shown.contains("|Henrik|(" + prefs.getOnlinePoints() + ")"));
        // The preview board uses the chosen piece style on both sides: retro for the white king,
        // retro2 for the black queen, and an empty square has no piece image.
        assertTrue(shows(preview.getCell(7, 4).getBack(), R.drawable.ic_white_king_retro));
        assertTrue(shows(preview.getCell(0, 3).getBack(), R.drawable.ic_black_queen_retro2));
        assertTrue(shows(preview.getCell(4, 4).getBack(), R.color.transparent) || preview.getCell(4, 4).getBack().getDrawable() == null);
        assertEquals(preview.binding.container.getBackground().getConstantState(),
                preview.getDrawable(R.drawable.ic_jungle).getConstantState());
        // Board squares take the theme's colour as a ColorDrawable, and the container takes the
        // theme's picture.
        assertEquals(preview.getColor(R.color.greenJungle),
                ((android.graphics.drawable.ColorDrawable) preview.getCell(0, 1).getBackground()).getColor());
    }

    // Stats

    static SavedGame game(String opponent, String myPoints, String result, String date) {
        // The opponent always has 1000 points and the turn list starts empty and mutable, so a
        // test can add moves; getUserId returns the first constructor argument, as the saved-games
        // tests read it back.
        ActivePlayerNew me = new ActivePlayerNew("Me", "uid-me", myPoints, "boy", "SE", null);
        ActivePlayerNew other = new ActivePlayerNew(opponent, "uid-" + opponent, "1000", "girl", "NO", null);
        return new SavedGame(other, "Checkmate", me, date, false, result, new ArrayList<>());
    }

    @Test
    public void statsShowPointsGraphStreaksBarsRatiosAndLatestGames() throws Exception {
        // From these counts: white 3/5 = 60%, black 1/4 = 25%, total (3+1)/(5+4) = 44.4, shown as
        // 44%.
        prefs.setOnlinePoints(1234);
        prefs.putInt("totalOnlineGames", 10);
        prefs.putInt("myOnlineWins", 5);
        prefs.putInt("myOnlineLosses", 3);
        prefs.putInt("myOnlineDraws", 2);
        prefs.putInt("gameStreak", 2);
        prefs.putInt("maxStreak", 4);
        prefs.putInt("statsWinWhite", 3);
        prefs.putInt("statsGameWhite", 5);
        prefs.putInt("statsWinBlack", 1);
        prefs.putInt("statsGameBlack", 4);
        // Played in this order: the store keeps the newest first.
        prefs.addLatestGame(game("Anna", "1001", "enum-win", "1 May"));
        prefs.addLatestGame(game("Bert", "1005", "enum-lose", "2 May"));
        prefs.addLatestGame(game("Cleo", "1003", "enum-draw", "3 May"));

        ActivityStatsNew activity = Robolectric.buildActivity(ActivityStatsNew.class).setup().get();
        // Idling the looper for 4 s lets the 3 s bar animation end, so getProgress gives the final
        // values.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);  // the bars fill in 3 s
        View root = show(activity);
        StartTest.screenshot(root, "target/stats.png");
        assertEquals("Stats|Points: 1234|Played games|Wins|5|Losses|3|Draws|2|Win ratio|As white|60%|As black|25%|Total|44%"
                + "|Streak|Current|2|Max|4|Latest games|vs. Cleo|3 May|vs. Bert|2 May|vs. Anna|1 May", texts(root));
        GraphView graph = root.findViewById(R.id.graph_stats);
        // The graph holds my points per latest game in play order, the reverse of the store's
        // newest-first order.
        assertEquals(Arrays.asList(1001, 1005, 1003), graph.getPointList());  // oldest on the left
        // An empty list leaves the graph with nothing to plot, giving a second screenshot of that
        // case.
        graph.setList(new ArrayList<>());  // no games yet: the graph draws only its axes
        StartTest.screenshot(root, "target/stats-empty.png");
        // Game bars are per mille of totalOnlineGames: 5, 3 and 2 of 10 give 500, 300 and 200.
        assertEquals(500, bar(root, R.id.pb_staple_top_games));
        assertEquals(300, bar(root, R.id.pb_staple_mid_games));
        assertEquals(200, bar(root, R.id.pb_staple_bot_games));
        // Win bars hold the ratios in tenths of a percent: 60% gives 600, 25% gives 250 and 44%
        // gives 440.
        assertEquals(600, bar(root, R.id.pb_staple_top_win));
        assertEquals(250, bar(root, R.id.pb_staple_mid_win));
        assertEquals(440, bar(root, R.id.pb_staple_bot_win));
    }

    static int bar(View root, int id) {
        return ((ProgressBar) root.findViewById(id)).getProgress();
    }

    // Saved games

    @Test
    public void savedGamesListTheStoredGamesNewestFirstAndARowOpensItsReplay() throws Exception {
        // The saved list outlives a test, so it is reset to empty before the first screen is
        // opened.
        prefs.putObject("saved-games-dec21", new ArrayList<>());
        ActivitySavedGames activity = Robolectric.buildActivity(ActivitySavedGames.class).setup().get();
        assertEquals("Saved games|No saved games", texts(show(activity)));

        prefs.addSavedGame(game("Dora", "1100", "enum-win", "4 May"));
        // addSavedGame puts the newest first, so the later game is listed first and the earlier
        // one sits at index 1.
        prefs.addSavedGame(game("Emil", "1090", "enum-lose", "5 May"));
        org.robolectric.android.controller.ActivityController<ActivitySavedGames> controller =
                Robolectric.buildActivity(ActivitySavedGames.class).setup();
        View root = show(controller.get());
        StartTest.screenshot(root, "target/saved_games.png");
        assertEquals("Saved games|vs. Emil|5 May|vs. Dora|4 May", texts(root));

        tap(row(controller.get().findViewById(R.id.rvSavedGames), "vs. Dora"));
        // The row starts the details screen with the game, its index in the stored list and the
        // origin "saved".
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ActivitySavedGameDetails.class.getName(), started.getComponent().getClassName());
        assertEquals("Dora", ((SavedGame) started.getSerializableExtra("game")).getOpponent().getUserId());
        assertEquals(1, started.getIntExtra("gamePosition", -1));
        assertEquals("saved", started.getStringExtra("origin"));

        // Coming back after a delete shows the list as stored now.
        prefs.putObject("saved-games-dec21", new ArrayList<>());
        // Resuming reads the stored list again, so a list emptied elsewhere shows the empty text.
        controller.pause().resume();
        assertEquals("Saved games|No saved games", texts(show(controller.get())));
    }

    static ActivitySavedGameDetails openReplay(SavedGame game, int position, String origin) {
        // The same three extras the saved-games list puts, so the replay opens as it would from
        // there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySavedGameDetails.class)
                .putExtra("game", game).putExtra("gamePosition", position).putExtra("origin", origin);
        return Robolectric.buildActivity(ActivitySavedGameDetails.class, intent).setup().get();
    }

    @Test
    public void aSavedGameReplaysMoveByMoveWithCapturesAndIsDeletedAfterTheConfirm() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        SavedGame game = game("Fred", "1050", "enum-win", "6 May");
        game.getTurnList().add(new Move(6, 4, 4, 4, true, null));  // e4
        game.getTurnList().add(new Move(1, 3, 3, 3, true, null));  // d5
        game.getTurnList().add(new Move(4, 4, 3, 3, true, null));  // exd5
        prefs.putObject("saved-games-dec21", new ArrayList<>());
        // Newest first: after these adds the second game is at index 0 and this game at index 1,
        // matching the position passed to openReplay.
        prefs.addSavedGame(game);
        prefs.addSavedGame(game("Gina", "1060", "enum-lose", "7 May"));

        ActivitySavedGameDetails replay = openReplay(game, 1, "saved");
        View root = show(replay);
        StartTest.screenshot(root, "target/replay.png");
        SavedGameDetailsBinding binding = SavedGameDetailsBinding.bind(((android.view.ViewGroup) replay.findViewById(android.R.id.content)).getChildAt(0));
        CaptureBinding mine = binding.playerMe.getCapture().getBinding();
        // The replay opens on Move 1 with its move already on the board: a white pawn stands on
        // (4, 4).
        assertTrue(texts(root), texts(root).startsWith("You won!|Checkmate|Fred|(1000)|"));
        assertTrue(texts(root), texts(root).endsWith("|Me|(1050)|Move 1"));
        assertTrue(shows(replay.getCell(4, 4).getBack(), R.drawable.ic_white_pawn));

        // Two steps reach Move 3, where a white pawn takes on (3, 3) and my capture count becomes
        // visible with 1.
        tap(binding.imgNext);
        tap(binding.imgNext);
        assertEquals("Move 3", binding.txtMoveCounter.getText().toString());
        assertTrue(shows(replay.getCell(3, 3).getBack(), R.drawable.ic_white_pawn));
        assertEquals(View.VISIBLE, mine.pawnCountText.getVisibility());
        assertEquals("1", mine.pawnCountText.getText().toString());
        tap(binding.imgNext);  // no move after the last
        assertEquals("Move 3", binding.txtMoveCounter.getText().toString());

        // Stepping back undoes the capture: the count is hidden again and the black pawn is back
        // on (3, 3).
        tap(binding.imgPrev);
        assertEquals("Move 2", binding.txtMoveCounter.getText().toString());
        assertEquals(View.GONE, mine.pawnCountText.getVisibility());
        assertTrue(shows(replay.getCell(3, 3).getBack(), R.drawable.ic_black_pawn));
        // A long click on next jumps to the last move.
        binding.imgNext.performLongClick();
        assertEquals("Move 3", binding.txtMoveCounter.getText().toString());
        // The listener is called directly, as the seek bar calls it on a user drag; progress 0
        // rewinds to Move 1.
        shadowOf(binding.sbMoves).getOnSeekBarChangeListener().onProgressChanged(binding.sbMoves, 0, true);
        assertEquals("Move 1", binding.txtMoveCounter.getText().toString());
        assertEquals(0, binding.sbMoves.getProgress());

        // Delete asks first; cancel keeps the game, delete removes it from the stored list.
        tap(binding.btnDeleteGame);
        // Cancel leaves both stored games and keeps the screen open.
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel"));
        assertEquals(2, prefs.getSavedGames("saved-games-dec21").size());
        assertFalse(replay.isFinishing());
        tap(binding.btnDeleteGame);
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        // Delete removes the entry at the passed position, 1, leaving the other game alone at
        // index 0, then finishes the screen.
        assertEquals(1, prefs.getSavedGames("saved-games-dec21").size());
        assertEquals("Gina", prefs.getSavedGames("saved-games-dec21").get(0).getOpponent().getUserId());
        assertTrue(replay.isFinishing());

        // From the stats a game cannot be deleted.
        replay = openReplay(game, 0, "stats");
        // With the origin "stats" the delete button is gone.
        assertEquals(View.GONE, replay.findViewById(R.id.btnDeleteGame).getVisibility());
    }

    // Highlights

    @Test
    public void theHighlightsShowTheirSampleGamesAndStepThroughThemWithTheSeekBar() throws Exception {
        // The screen fills its list with sample games of its own; nothing is seeded.
        ActivityHighlights activity = Robolectric.buildActivity(ActivityHighlights.class).setup().get();
        View root = show(activity);
        StartTest.screenshot(root, "target/highlights.png");
        String shown = texts(root);
        assertTrue(shown, shown.startsWith("Blunder|pawnpusher (1337) vs. tester (1331)|"));
        assertTrue(shown, shown.contains("|Funny|rookmover (1000) vs. testaa (1010)|"));

        HighlightView funny = (HighlightView) activity.getHighlightsBinding().recyclerView.getChildAt(1);
        // The seek bar runs over move indices, so its max of 2 means three moves.
        assertEquals(2, funny.getBinding().sbMoves.getMax());
        // Its first move, 0010, is on the board: the rook from a8 stands on a7.
        assertTrue(shows(funny.getCell(1, 0).getBack(), R.drawable.ic_black_tower));
        android.widget.SeekBar bar = funny.getBinding().sbMoves;
        // Progress 2 plays the game up to its third move; progress 0 takes the board back to its
        // first-move state.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2, true);
        assertTrue(shows(funny.getCell(7, 3).getBack(), R.drawable.ic_white_tower));  // 7773
        assertTrue(shows(funny.getCell(2, 7).getBack(), R.drawable.ic_black_pawn));   // 1727
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 0, true);
        assertTrue(shows(funny.getCell(7, 7).getBack(), R.drawable.ic_white_tower));
        assertFalse(shows(funny.getCell(7, 3).getBack(), R.drawable.ic_white_tower));

        // Bound to another highlight, as a recycled row is, it shows that one from its first move.
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2, true);
        RecyclerView list = activity.getHighlightsBinding().recyclerView;
        // Rebinding the same holder to position 0 copies what the list does with a recycled row,
        // so the view must reset its seek bar and board to the new game.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(funny), 0);
        assertTrue(texts(funny), texts(funny).startsWith("Blunder|pawnpusher (1337) vs. tester (1331)|"));
        // The first highlight has two moves, so max 1, and the progress set before is reset to 0.
        assertEquals(1, bar.getMax());
        assertEquals(0, bar.getProgress());
        assertTrue(shows(funny.getCell(7, 7).getBack(), R.drawable.ic_white_tower));
        assertFalse(shows(funny.getCell(7, 3).getBack(), R.drawable.ic_white_tower));
    }

    // Poll

    static void putPoll(String id, long first, long second) {
        HashMap<String, Object> options = new HashMap<>();
        // totalVotes is stored as the sum of both counts, 3 + 1 = 4 in the first test; values are
        // longs, as the database gives numbers back.
        options.put("Blitz", first);
        options.put("Classic", second);
        HashMap<String, Object> poll = new HashMap<>();
        poll.put("question", "Which mode do you play most?");
        poll.put("totalVotes", first + second);
        poll.put("options", options);
        FirebaseDatabase.getInstance().getReference("polls/" + id).setValue(poll);
    }

    static Object read(String path) {
        // Reads the value at the path once; numbers come back as Long, hence the 4L-style
        // expectations.
        return AccountsTest.read(FirebaseDatabase.getInstance().getReference(path));
    }

    @Test
    public void aVoteCountsOnceForTheChosenOptionAndTheTotalThenShowsResults() throws Exception {
        // latestPollId chooses which poll the screen loads, and hasVotedPoll is judged for it.
        prefs.putString2("latestPollId", "poll-test-a");
        putPoll("poll-test-a", 3, 1);

        ActivityPoll activity = Robolectric.buildActivity(ActivityPoll.class).setup().get();
        View root = show(activity);
        assertEquals("Community poll|Which mode do you play most?|Blitz|Classic|Submit vote", texts(root));

        // Submitting with nothing chosen sends nothing.
        tap(activity.getBinding().txtSubmitVote);
        // With no option chosen the total stays 4.
        assertEquals(4L, read("polls/poll-test-a/totalVotes"));

        // Choosing Classic, then laying out again so the chosen row shows its new state before
        // submitting.
        tap(row(activity.getBinding().rvPoll, "Classic"));
        root = show(activity);
        tap(activity.getBinding().txtSubmitVote);
        root = show(activity);
        StartTest.screenshot(root, "target/poll.png");
        // One vote adds 1 to the chosen option and to the total: Classic 1 to 2, Blitz stays 3,
        // total 4 to 5, so the results read 3/5 = 60% and 2/5 = 40%.
        assertEquals(2L, read("polls/poll-test-a/options/Classic"));
        assertEquals(3L, read("polls/poll-test-a/options/Blitz"));
        assertEquals(5L, read("polls/poll-test-a/totalVotes"));
        assertEquals("Community poll|Which mode do you play most?|Blitz|60%|Classic|40%", texts(root));
        assertTrue(prefs.hasVotedPoll());

        // Back on the poll: the results and no second vote.
        activity = Robolectric.buildActivity(ActivityPoll.class).setup().get();
        root = show(activity);
        assertEquals("Community poll|Which mode do you play most?|You have answered this poll|Blitz|60%|Classic|40%", texts(root));

        // The next poll is open again.
        prefs.putString2("latestPollId", "poll-test-b");
        putPoll("poll-test-b", 0, 0);
        activity = Robolectric.buildActivity(ActivityPoll.class).setup().get();
        assertTrue(texts(show(activity)).endsWith("Blitz|Classic|Submit vote"));
    }
}
