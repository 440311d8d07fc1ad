/*
 * Binds the activity_stats_new layout to thirty-eight typed fields so screen code can fill them
 * directly. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each child ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. It then passes every found view, plus the root cast to ConstraintLayout, to the private
 * constructor. The instance keeps nothing but these view references, which never change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.GraphView;
import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class StatsNewBinding implements ViewBinding {

  /**
   * The view bind was given; the cast to ConstraintLayout happens only after all thirty-eight
   * lookups pass, so a root of another type fails last.
   */
  private final ConstraintLayout root;

  /**
   * The three games_staple and three win_staple fields are typed only as View, so callers get View
   * methods such as visibility or layout parameters without a cast. Like every field here, they
   * are never null on a built instance.
   */
  public final View gamesStapleBot;
  public final View gamesStapleMid;
  public final View gamesStapleTop;
  /**
   * GraphView and PageHeader are app-defined views; the elements under graph_stats and
   * header_stats must be those classes or subclasses.
   */
  public final GraphView statsGraph;
  public final PageHeader statsHeader;
  /**
   * bind only checks that the two LinearLayout containers exist; it does not inspect or change
   * their children.
   */
  public final LinearLayout latestGamesLayout;
  public final LinearLayout winRatioLayout;
  /**
   * Each ProgressBar, percent text and staple text has its own ID and its own lookup, so removing
   * one of those eighteen elements from the layout fails bind on that ID alone.
   */
  public final ProgressBar progressBotGames;
  public final ProgressBar progressBotWin;
  public final ProgressBar progressMidGames;
  public final ProgressBar progressMidWin;
  public final ProgressBar progressTopGames;
  public final ProgressBar progressTopWin;
  /**
   * bind only finds the list; it sets no adapter or layout manager, so the caller must attach both
   * before the list can show rows.
   */
  public final RecyclerView statsList;
  public final TextView currentText;
  public final TextView latestGamesText;
  public final TextView maxText;
  public final TextView percentBotGamesText;
  public final TextView percentBotWinText;
  public final TextView percentMidGamesText;
  public final TextView percentMidWinText;
  public final TextView percentTopGamesText;
  public final TextView percentTopWinText;
  public final TextView playedGamesText;
  public final TextView pointsText;
  public final TextView stapleBotGamesText;
  public final TextView stapleBotWinText;
  public final TextView stapleMidGamesText;
  public final TextView stapleMidWinText;
  public final TextView stapleTopGamesText;
  public final TextView stapleTopWinText;
  public final TextView streakText;
  public final TextView currentStreakText;
  public final TextView maxStreakText;
  public final TextView winRatioText;
  public final View winStapleBot;
  public final View winStapleMid;
  public final View winStapleTop;

  /**
   * Private, so bind is the only way to create an instance; it only stores references and does no
   * checks of its own, relying on bind having rejected nulls.
   */
  private StatsNewBinding(
      ConstraintLayout root,
      View gamesStapleBot,
      View gamesStapleMid,
      View gamesStapleTop,
      GraphView statsGraph,
      PageHeader statsHeader,
      LinearLayout latestGamesLayout,
      LinearLayout winRatioLayout,
      ProgressBar progressBotGames,
      ProgressBar progressBotWin,
      ProgressBar progressMidGames,
      ProgressBar progressMidWin,
      ProgressBar progressTopGames,
      ProgressBar progressTopWin,
      RecyclerView statsList,
      TextView currentText,
      TextView latestGamesText,
      TextView maxText,
      TextView percentBotGamesText,
      TextView percentBotWinText,
      TextView percentMidGamesText,
      TextView percentMidWinText,
      TextView percentTopGamesText,
      TextView percentTopWinText,
      TextView playedGamesText,
      TextView pointsText,
      TextView stapleBotGamesText,
      TextView stapleBotWinText,
      TextView stapleMidGamesText,
      TextView stapleMidWinText,
      TextView stapleTopGamesText,
      TextView stapleTopWinText,
      TextView streakText,
      TextView currentStreakText,
      TextView maxStreakText,
      TextView winRatioText,
      View winStapleBot,
      View winStapleMid,
      View winStapleTop
  ) {

    // Twenty-one parameters are TextView, so this list and the positional call in bind must change
    // together; a reordered pair would compile and bind texts to the wrong fields.
    this.root = root;
    this.gamesStapleBot = gamesStapleBot;
    this.gamesStapleMid = gamesStapleMid;
    this.gamesStapleTop = gamesStapleTop;
    this.statsGraph = statsGraph;
    this.statsHeader = statsHeader;
    this.latestGamesLayout = latestGamesLayout;
    this.winRatioLayout = winRatioLayout;
    this.progressBotGames = progressBotGames;
    this.progressBotWin = progressBotWin;
    this.progressMidGames = progressMidGames;
    this.progressMidWin = progressMidWin;
    this.progressTopGames = progressTopGames;
    this.progressTopWin = progressTopWin;
    this.statsList = statsList;
    this.currentText = currentText;
    this.latestGamesText = latestGamesText;
    this.maxText = maxText;
    this.percentBotGamesText = percentBotGamesText;
    this.percentBotWinText = percentBotWinText;
    this.percentMidGamesText = percentMidGamesText;
    this.percentMidWinText = percentMidWinText;
    this.percentTopGamesText = percentTopGamesText;
    this.percentTopWinText = percentTopWinText;
    this.playedGamesText = playedGamesText;
    this.pointsText = pointsText;
    this.stapleBotGamesText = stapleBotGamesText;
    this.stapleBotWinText = stapleBotWinText;
    this.stapleMidGamesText = stapleMidGamesText;
    this.stapleMidWinText = stapleMidWinText;
    this.stapleTopGamesText = stapleTopGamesText;
    this.stapleTopWinText = stapleTopWinText;
    this.streakText = streakText;
    this.currentStreakText = currentStreakText;
    this.maxStreakText = maxStreakText;
    this.winRatioText = winRatioText;
    this.winStapleBot = winStapleBot;
    this.winStapleMid = winStapleMid;
    this.winStapleTop = winStapleTop;
  }

  /**
   * Maps the numeric ID back to its package:type/name resource name, so the exception text names
   * the element the layout is missing.
   */
  private static String withMessage(int id, View view) {
    return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
  }

  @NonNull
  public static StatsNewBinding bind(@NonNull View view) {

    // A single variable is reused across all thirty-eight lookups so that withMessage always
    // receives the ID whose lookup has just failed.
    int id;

    id = R.id.games_staple_bot;
    // The field is a plain View, so any widget type in the layout is accepted under this ID.
    View gamesStapleBot = ViewBindings.findChildViewById(view, id);
    if (gamesStapleBot == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.games_staple_mid;
    View gamesStapleMid = ViewBindings.findChildViewById(view, id);
    if (gamesStapleMid == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.games_staple_top;
    View gamesStapleTop = ViewBindings.findChildViewById(view, id);
    if (gamesStapleTop == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.graph_stats;
    // findChildViewById is generic, so the cast to GraphView happens in this assignment; a
    // different element class under graph_stats fails here, before the null check runs.
    GraphView statsGraph = ViewBindings.findChildViewById(view, id);
    if (statsGraph == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.header_stats;
    PageHeader statsHeader = ViewBindings.findChildViewById(view, id);
    if (statsHeader == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.ll_latest_games;
    LinearLayout latestGamesLayout = ViewBindings.findChildViewById(view, id);
    if (latestGamesLayout == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.ll_win_ratio;
    LinearLayout winRatioLayout = ViewBindings.findChildViewById(view, id);
    if (winRatioLayout == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.pb_staple_bot_games;
    ProgressBar progressBotGames = ViewBindings.findChildViewById(view, id);
    if (progressBotGames == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.pb_staple_bot_win;
    ProgressBar progressBotWin = ViewBindings.findChildViewById(view, id);
    if (progressBotWin == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.pb_staple_mid_games;
    ProgressBar progressMidGames = ViewBindings.findChildViewById(view, id);
    if (progressMidGames == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.pb_staple_mid_win;
    ProgressBar progressMidWin = ViewBindings.findChildViewById(view, id);
    if (progressMidWin == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.pb_staple_top_games;
    ProgressBar progressTopGames = ViewBindings.findChildViewById(view, id);
    if (progressTopGames == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.pb_staple_top_win;
    ProgressBar progressTopWin = ViewBindings.findChildViewById(view, id);
    if (progressTopWin == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.rv_stats;
    // Any RecyclerView subclass declared under rv_stats is accepted by this assignment.
    RecyclerView statsList = ViewBindings.findChildViewById(view, id);
    if (statsList == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_current;
    // The next twenty-one lookups are all TextView; TextView subclasses such as Button or EditText
    // pass these assignments as well.
    TextView currentText = ViewBindings.findChildViewById(view, id);
    if (currentText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_latest_games;
    TextView latestGamesText = ViewBindings.findChildViewById(view, id);
    if (latestGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_max;
    TextView maxText = ViewBindings.findChildViewById(view, id);
    if (maxText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_percent_bot_games;
    TextView percentBotGamesText = ViewBindings.findChildViewById(view, id);
    if (percentBotGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_percent_bot_win;
    TextView percentBotWinText = ViewBindings.findChildViewById(view, id);
    if (percentBotWinText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_percent_mid_games;
    TextView percentMidGamesText = ViewBindings.findChildViewById(view, id);
    if (percentMidGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_percent_mid_win;
    TextView percentMidWinText = ViewBindings.findChildViewById(view, id);
    if (percentMidWinText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_percent_top_games;
    TextView percentTopGamesText = ViewBindings.findChildViewById(view, id);
    if (percentTopGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_percent_top_win;
    TextView percentTopWinText = ViewBindings.findChildViewById(view, id);
    if (percentTopWinText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_played_games;
    TextView playedGamesText = ViewBindings.findChildViewById(view, id);
    if (playedGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_points;
    TextView pointsText = ViewBindings.findChildViewById(view, id);
    if (pointsText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_staple_bot_games;
    TextView stapleBotGamesText = ViewBindings.findChildViewById(view, id);
    if (stapleBotGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_staple_bot_win;
    TextView stapleBotWinText = ViewBindings.findChildViewById(view, id);
    if (stapleBotWinText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_staple_mid_games;
    TextView stapleMidGamesText = ViewBindings.findChildViewById(view, id);
    if (stapleMidGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_staple_mid_win;
    TextView stapleMidWinText = ViewBindings.findChildViewById(view, id);
    if (stapleMidWinText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_staple_top_games;
    TextView stapleTopGamesText = ViewBindings.findChildViewById(view, id);
    if (stapleTopGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_staple_top_win;
    TextView stapleTopWinText = ViewBindings.findChildViewById(view, id);
    if (stapleTopWinText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_streak;
    // txt_streak, txt_streak_current and txt_streak_max are three separate required IDs; bind
    // checks presence, not visibility, so a view that is hidden or gone in the layout still
    // satisfies it.
    TextView streakText = ViewBindings.findChildViewById(view, id);
    if (streakText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_streak_current;
    TextView currentStreakText = ViewBindings.findChildViewById(view, id);
    if (currentStreakText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_streak_max;
    TextView maxStreakText = ViewBindings.findChildViewById(view, id);
    if (maxStreakText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_win_ratio;
    TextView winRatioText = ViewBindings.findChildViewById(view, id);
    if (winRatioText == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.win_staple_bot;
    // The win_staple lookups close the sequence; if games_staple_top and win_staple_bot are both
    // missing, games_staple_top is reported, because it is checked first.
    View winStapleBot = ViewBindings.findChildViewById(view, id);
    if (winStapleBot == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.win_staple_mid;
    View winStapleMid = ViewBindings.findChildViewById(view, id);
    if (winStapleMid == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.win_staple_top;
    View winStapleTop = ViewBindings.findChildViewById(view, id);
    if (winStapleTop == null)
      throw new NullPointerException(withMessage(id, view));

    // Reached only when all thirty-eight lookups returned non-null; the root cast on the next line
    // is the last step in bind that can still fail.
    return new StatsNewBinding(
        (ConstraintLayout) view,
        gamesStapleBot, gamesStapleMid, gamesStapleTop,
        statsGraph, statsHeader, latestGamesLayout, winRatioLayout,
        progressBotGames, progressBotWin, progressMidGames, progressMidWin,
        progressTopGames, progressTopWin, statsList, currentText, latestGamesText,
        maxText, percentBotGamesText, percentBotWinText, percentMidGamesText,
        percentMidWinText, percentTopGamesText, percentTopWinText, playedGamesText,
        pointsText, stapleBotGamesText, stapleBotWinText, stapleMidGamesText,
        stapleMidWinText, stapleTopGamesText, stapleTopWinText, streakText, currentStreakText,
        maxStreakText, winRatioText,
        winStapleBot, winStapleMid, winStapleTop);
  }

  @NonNull
  public static StatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached and its layout_
    // attributes produce no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so parent only supplies layout
    // parameters; the view is added by hand next, and a null parent then throws in addView.
    View view = inflater.inflate(R.layout.activity_stats_new, parent, false);
    if (attachToParent)
      parent.addView(view);
    // bind runs after any addView, so a layout missing an ID is already inside parent when the
    // exception is thrown.
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received or that inflate created.
    return root;
  }

}
