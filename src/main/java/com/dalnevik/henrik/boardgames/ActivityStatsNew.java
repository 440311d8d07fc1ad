/*
 * Shows the player's online statistics on one screen, reading every value from the prefs object
 * returned by Companion.getPrefs(). onCreate inflates the layout into the binding field only when
 * checkSavedState allows it, then calls bindStats once. bindStats fills a points line, a points
 * graph built from saved games, two streak boxes, three game-outcome bars, a win-ratio block split
 * by colour, and a latest-games list. Every view access goes through the binding field, so
 * bindStats and dimGamesList must run after onCreate has set it. Within this class bindStats runs
 * only from onCreate, so the figures are those stored when the screen is built.
 */
package com.dalnevik.henrik.boardgames;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.game.GameListAdapter;

import app.ui.binding.StatsNewBinding;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame;
import com.dalnevik.henrik.chess.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class ActivityStatsNew extends ActivityBaseNew {
    /**
     * Set once in onCreate, after checkSavedState passes; otherwise it stays null, and every read
     * below throws through Intrinsics when it is null.
     */
    private StatsNewBinding binding;

    /**
     * Fills every view once from stored values. The binding must already be set by onCreate, or
     * each access throws.
     */
    public final void bindStats() {
        StatsNewBinding statsNewBinding = this.binding;
        // Stays null only when getSavedGames returns null; the later null test uses this to dim
        // the graph in that case.
        Unit unit = null;
        if (statsNewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding.pointsText.setText(getString(R.string.points_colon) + ' ' + Companion.getPrefs().getOnlinePoints());
        // Total online games is the shared divisor for all three outcome bars below.
        int totalGames = Companion.getPrefs().getInt("totalOnlineGames");
        int myOnlineWins = Companion.getPrefs().getInt("myOnlineWins");
        int myOnlineLosses = Companion.getPrefs().getInt("myOnlineLosses");
        int myOnlineDraws = Companion.getPrefs().getInt("myOnlineDraws");
        // The same key is read again near the end of this method to decide whether the
        // latest-games list is shown.
        List<SavedGame> savedGames = Companion.getPrefs().getSavedGames("latest-games-dec21");
        Collection collection = null;
        if (savedGames != null) {
            Iterable<SavedGame> iterable = savedGames;
            // The list is presized to the saved-games count; 10 is used only if the size cannot be
            // known from the iterable.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (SavedGame savedGame : iterable) {
                // Each game's points string is parsed as a double and truncated toward zero, so
                // "1523.7" becomes 1523; a string that is not a number throws
                // NumberFormatException and ends the whole bind.
                arrayList.add(Integer.valueOf((int)Double.parseDouble(savedGame.getMe().getPoints())));
            }
            collection = arrayList;
        }
        // Three cases: a null list leaves unit null and the graph is dimmed below; an empty list
        // dims it here; a non-empty list goes to the graph.
        if (collection != null) {
            if (!collection.isEmpty()) {
                StatsNewBinding statsNewBinding2 = this.binding;
                if (statsNewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The graph receives the points in the reverse of the stored order, so stored
                // [1500, 1480, 1510] is passed as [1510, 1480, 1500].
                statsNewBinding2.statsGraph.setList(CollectionsKt.reversed(collection));
            } else {
                dimGamesList();
            }
            unit = Unit.INSTANCE;
        }
        // Unit is null here only when getSavedGames returned null, so each path without points
        // dims the graph exactly once.
        if (unit == null) {
            dimGamesList();
        }
        StatsNewBinding statsNewBinding3 = this.binding;
        if (statsNewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView txtStreakCurrent = statsNewBinding3.currentStreakText;
        Intrinsics.checkNotNullExpressionValue(txtStreakCurrent, "binding.txtStreakCurrent");
        // The current streak box gets the same black-edged rounded style as the max streak box,
        // but a white fill where the max box uses light orange.
        BoardGameUtilsKt.setRoundedBorderedBackground(txtStreakCurrent, 6, R.color.black, 80, R.color.white);
        StatsNewBinding statsNewBinding4 = this.binding;
        if (statsNewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding4.currentStreakText.setText(String.valueOf(Companion.getPrefs().getInt("gameStreak")));
        StatsNewBinding statsNewBinding5 = this.binding;
        if (statsNewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView txtStreakMax = statsNewBinding5.maxStreakText;
        Intrinsics.checkNotNullExpressionValue(txtStreakMax, "binding.txtStreakMax");
        BoardGameUtilsKt.setRoundedBorderedBackground(txtStreakMax, 6, R.color.black, 80, R.color.light_orange);
        StatsNewBinding statsNewBinding6 = this.binding;
        if (statsNewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding6.maxStreakText.setText(String.valueOf(Companion.getPrefs().getInt("maxStreak")));
        StatsNewBinding statsNewBinding7 = this.binding;
        if (statsNewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each outcome bar gets its own drawable: a win style, a lose style, and the total style
        // for draws.
        statsNewBinding7.progressTopGames.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_stats_win));
        StatsNewBinding statsNewBinding8 = this.binding;
        if (statsNewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding8.progressMidGames.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_stats_lose));
        StatsNewBinding statsNewBinding9 = this.binding;
        if (statsNewBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding9.progressBotGames.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_stats_total));
        StatsNewBinding statsNewBinding10 = this.binding;
        if (statsNewBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View gamesStapleTop = statsNewBinding10.gamesStapleTop;
        Intrinsics.checkNotNullExpressionValue(gamesStapleTop, "binding.gamesStapleTop");
        // The three small markers beside the bars use green, red and orange fills, in the same
        // top, middle, bottom order as wins, losses and draws.
        BoardGameUtilsKt.setRoundedBorderedBackground(gamesStapleTop, 3, R.color.black, 18, R.color.greenHappy);
        StatsNewBinding statsNewBinding11 = this.binding;
        if (statsNewBinding11 == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View gamesStapleMid = statsNewBinding11.gamesStapleMid;
        Intrinsics.checkNotNullExpressionValue(gamesStapleMid, "binding.gamesStapleMid");
        BoardGameUtilsKt.setRoundedBorderedBackground(gamesStapleMid, 3, R.color.black, 18, R.color.red_profile);
        StatsNewBinding statsNewBinding12 = this.binding;
        if (statsNewBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View gamesStapleBot = statsNewBinding12.gamesStapleBot;
        Intrinsics.checkNotNullExpressionValue(gamesStapleBot, "binding.gamesStapleBot");
        BoardGameUtilsKt.setRoundedBorderedBackground(gamesStapleBot, 3, R.color.black, 18, R.color.orange);
        StatsNewBinding statsNewBinding13 = this.binding;
        if (statsNewBinding13 == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar pbStapleTopGames = statsNewBinding13.progressTopGames;
        Intrinsics.checkNotNullExpressionValue(pbStapleTopGames, "binding.pbStapleTopGames");
        // The share of wins is scaled to 0-1000, i.e. tenths of a percent: 7 wins of 20 games
        // gives 7/20 = 0.35, times 1000 = 350. Because the division is in float, totalGames 0 does
        // not throw: 0/0 gives NaN, which casts to 0, while a positive count over 0 gives
        // Infinity, which casts to Integer.MAX_VALUE.
        BoardGameUtilsKt.animateProgress(pbStapleTopGames, (int)(myOnlineWins / (float)totalGames * 1000));
        StatsNewBinding statsNewBinding14 = this.binding;
        if (statsNewBinding14 == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar pbStapleMidGames = statsNewBinding14.progressMidGames;
        Intrinsics.checkNotNullExpressionValue(pbStapleMidGames, "binding.pbStapleMidGames");
        // Same scaling for losses: 5 losses of 20 games gives 250.
        BoardGameUtilsKt.animateProgress(pbStapleMidGames, (int)(myOnlineLosses / (float)totalGames * 1000));
        StatsNewBinding statsNewBinding15 = this.binding;
        if (statsNewBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar pbStapleBotGames = statsNewBinding15.progressBotGames;
        Intrinsics.checkNotNullExpressionValue(pbStapleBotGames, "binding.pbStapleBotGames");
        // Draws use the same scale: 8 of 20 gives 400, so the three bars add up to 1000 only when
        // wins, losses and draws sum to totalGames.
        BoardGameUtilsKt.animateProgress(pbStapleBotGames, (int)(myOnlineDraws / (float)totalGames * 1000));
        StatsNewBinding statsNewBinding16 = this.binding;
        if (statsNewBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding16.stapleTopGamesText.setText("Wins");
        StatsNewBinding statsNewBinding17 = this.binding;
        if (statsNewBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding17.stapleMidGamesText.setText("Losses");
        StatsNewBinding statsNewBinding18 = this.binding;
        if (statsNewBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding18.stapleBotGamesText.setText("Draws");
        StatsNewBinding statsNewBinding19 = this.binding;
        if (statsNewBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // These text views get the raw counts, not percentages; with 7 wins the text is "7".
        statsNewBinding19.percentTopGamesText.setText(String.valueOf(myOnlineWins));
        StatsNewBinding statsNewBinding20 = this.binding;
        if (statsNewBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding20.percentMidGamesText.setText(String.valueOf(myOnlineLosses));
        StatsNewBinding statsNewBinding21 = this.binding;
        if (statsNewBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding21.percentBotGamesText.setText(String.valueOf(myOnlineDraws));
        // Per-colour counters feed the second block; wins and games played are each stored
        // separately for white and for black.
        int statsWinWhite = Companion.getPrefs().getInt("statsWinWhite");
        int statsWinBlack = Companion.getPrefs().getInt("statsWinBlack");
        int statsGameWhite = Companion.getPrefs().getInt("statsGameWhite");
        int statsGameBlack = Companion.getPrefs().getInt("statsGameBlack");
        // Wins and games are each summed over both colours; together they give the Total ratio.
        int totalWins = statsWinBlack + statsWinWhite;
        int totalGamesByColour = statsGameBlack + statsGameWhite;
        // The win-ratio block is drawn only when at least one game by colour was recorded; with
        // zero games it is hidden in the else branch instead.
        if (totalGamesByColour > 0) {
            // Whole percent, truncated: 3 wins of 7 white games gives 3/7 = 0.428..., times 100 =
            // 42. If statsGameWhite is 0 while black games exist, the float division gives NaN or
            // Infinity, which casts to 0 or Integer.MAX_VALUE.
            int whiteWinPercent = (int)(statsWinWhite / (float)statsGameWhite * 100);
            int blackWinPercent = (int)(statsWinBlack / (float)statsGameBlack * 100);
            // Total divides the summed counts rather than averaging the two percents: 3 of 7 white
            // plus 5 of 8 black gives 8/15 = 53%, while the mean of 42 and 62 would be 52.
            int totalWinPercent = (int)(totalWins / (float)totalGamesByColour * 100);

            StatsNewBinding statsNewBinding22 = this.binding;
            if (statsNewBinding22 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding22.progressTopWin.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_stats_white));
            StatsNewBinding statsNewBinding23 = this.binding;
            if (statsNewBinding23 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding23.progressMidWin.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_stats_black));
            StatsNewBinding statsNewBinding24 = this.binding;
            if (statsNewBinding24 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding24.progressBotWin.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_stats_total));
            StatsNewBinding statsNewBinding25 = this.binding;
            if (statsNewBinding25 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View winStapleTop = statsNewBinding25.winStapleTop;
            Intrinsics.checkNotNullExpressionValue(winStapleTop, "binding.winStapleTop");
            BoardGameUtilsKt.setRoundedBorderedBackground(winStapleTop, 3, R.color.black, 18, R.color.white);
            StatsNewBinding statsNewBinding26 = this.binding;
            if (statsNewBinding26 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View winStapleMid = statsNewBinding26.winStapleMid;
            Intrinsics.checkNotNullExpressionValue(winStapleMid, "binding.winStapleMid");
            BoardGameUtilsKt.setRoundedBorderedBackground(winStapleMid, 3, R.color.black, 18, R.color.black);
            StatsNewBinding statsNewBinding27 = this.binding;
            if (statsNewBinding27 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View winStapleBot = statsNewBinding27.winStapleBot;
            Intrinsics.checkNotNullExpressionValue(winStapleBot, "binding.winStapleBot");
            BoardGameUtilsKt.setRoundedBorderedBackground(winStapleBot, 3, R.color.black, 18, R.color.menuOrange);
            StatsNewBinding statsNewBinding28 = this.binding;
            if (statsNewBinding28 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar pbStapleTopWin = statsNewBinding28.progressTopWin;
            Intrinsics.checkNotNullExpressionValue(pbStapleTopWin, "binding.pbStapleTopWin");
            // Multiplying the whole percent by 10 puts it on the same 0-1000 scale as the outcome
            // bars, but only in steps of 10: 42% becomes 420, not 428.
            BoardGameUtilsKt.animateProgress(pbStapleTopWin, whiteWinPercent * 10);
            StatsNewBinding statsNewBinding29 = this.binding;
            if (statsNewBinding29 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar pbStapleMidWin = statsNewBinding29.progressMidWin;
            Intrinsics.checkNotNullExpressionValue(pbStapleMidWin, "binding.pbStapleMidWin");
            BoardGameUtilsKt.animateProgress(pbStapleMidWin, blackWinPercent * 10);
            StatsNewBinding statsNewBinding30 = this.binding;
            if (statsNewBinding30 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar pbStapleBotWin = statsNewBinding30.progressBotWin;
            Intrinsics.checkNotNullExpressionValue(pbStapleBotWin, "binding.pbStapleBotWin");
            BoardGameUtilsKt.animateProgress(pbStapleBotWin, totalWinPercent * 10);
            StatsNewBinding statsNewBinding31 = this.binding;
            if (statsNewBinding31 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding31.stapleTopWinText.setText("As white");
            StatsNewBinding statsNewBinding32 = this.binding;
            if (statsNewBinding32 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding32.stapleMidWinText.setText("As black");
            StatsNewBinding statsNewBinding33 = this.binding;
            if (statsNewBinding33 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding33.stapleBotWinText.setText("Total");
            StatsNewBinding statsNewBinding34 = this.binding;
            if (statsNewBinding34 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Unlike the outcome block, these labels show the computed percent with a sign, e.g.
            // "42%".
            statsNewBinding34.percentTopWinText.setText(whiteWinPercent + "%");
            StatsNewBinding statsNewBinding35 = this.binding;
            if (statsNewBinding35 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding35.percentMidWinText.setText(blackWinPercent + "%");
            StatsNewBinding statsNewBinding36 = this.binding;
            if (statsNewBinding36 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            statsNewBinding36.percentBotWinText.setText(totalWinPercent + "%");
        } else {
            StatsNewBinding statsNewBinding37 = this.binding;
            if (statsNewBinding37 == null){
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout llWinRatio = statsNewBinding37.winRatioLayout;
            Intrinsics.checkNotNullExpressionValue(llWinRatio, "binding.llWinRatio");
            // The whole win-ratio block, bars and texts alike, is hidden when no colour games
            // exist.
            BoardGameUtilsKt.setVisibleOrGone(llWinRatio, false);
        }
        List<SavedGame> savedGames2 = Companion.getPrefs().getSavedGames("latest-games-dec21");
        // A null or empty list leaves the latest-games layout with whatever visibility the layout
        // file gives it; only a non-empty list shows it and attaches an adapter.
        if (savedGames2 != null && !savedGames2.isEmpty()) {
            StatsNewBinding statsNewBinding38 = this.binding;
            if (statsNewBinding38 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout llLatestGames = statsNewBinding38.latestGamesLayout;
            Intrinsics.checkNotNullExpressionValue(llLatestGames, "binding.llLatestGames");
            BoardGameUtilsKt.setVisibleOrGone(llLatestGames, true);
            StatsNewBinding statsNewBinding39 = this.binding;
            if (statsNewBinding39 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The adapter gets the list read just above, together with the "stats" tag string.
            statsNewBinding39.statsList.setAdapter(new GameListAdapter(savedGames2, "stats"));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When checkSavedState returns false, nothing is inflated, binding stays null and
        // bindStats is skipped, so nothing here throws.
        if (checkSavedState(bundle)) {
            StatsNewBinding inflate = StatsNewBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
            // The field is assigned before setContentView and bindStats run, because bindStats
            // reads it on every view access.
            this.binding = inflate;
            if (inflate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            setContentView(inflate.getRoot());
            bindStats();
        }
    }

    /**
     * Half transparency marks the graph as having no saved-game points; bindStats calls this for
     * both the null and the empty list.
     */
    public final void dimGamesList() {
        StatsNewBinding statsNewBinding = this.binding;
        if (statsNewBinding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statsNewBinding.statsGraph.setAlpha(0.5f);
    }
}
