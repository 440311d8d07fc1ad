/*
 * Drives the entry screen and the menu activity under Robolectric by clicking views and then
 * checking three things: which activity each click starts, what ActivityBaseNew's prefs hold, and
 * what the Firebase singletons report. Each test begins signed out through signedOut.
 * openMenuAsGuest writes a guest name, flag and country into the prefs before MenuActivity is
 * built, so the header and tabs read those values. Many effects arrive through tasks posted to the
 * main looper, so idle drains it before checks that depend on listeners or fragment commits.
 * nextStarted consumes one recorded launch per call, so launches are checked in the order they
 * happened.
 */
package com.dalnevik.henrik.boardgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.entries.FriendsFragment;
import app.screens.GameModeFragment;
import app.screens.ProfileFragment;
import app.screens.RankingsFragment;

import com.dalnevik.henrik.boardgames.Chess.ChessCPU;
import com.dalnevik.henrik.boardgames.Chess.ChessMultiplayer;
import com.dalnevik.henrik.boardgames.account.ActivityAccount;
import com.dalnevik.henrik.boardgames.account.RegisterAccountActivity;
import com.dalnevik.henrik.boardgames.menu.MenuActivity;
import com.dalnevik.henrik.boardgames.poll.ActivityPoll;
import com.dalnevik.henrik.chess.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The entry screen's guest play and the main menu with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * JUnit runs this before every test, so a user signed in by an earlier test cannot send
     * MainActivity straight to the menu or leave getCurrentUser non-null.
     */
    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    static void idle() {
        // Runs every task queued on the main looper at this moment, such as posted database
        // callbacks and fragment transactions, so assertions see their results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Class<?> nextStarted(Activity activity) {
        // Pops the next launch recorded for this activity; because the intent is consumed, two
        // calls in a row return two different launches, and the second is null if only one was
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    /** A signed-in guest, as the entry screen leaves it, with the menu open. */
    static MenuActivity openMenuAsGuest() {
        // The sign-in and the prefs are set before the activity is built, so the values are
        // already in place when setup runs the lifecycle.
        FirebaseAuth.getInstance().signInAnonymously();
        // The name has the shape guest play generates: Guest followed by seven digits.
        ActivityBaseNew.getPrefs().setMyName("Guest1234567");
        ActivityBaseNew.getPrefs().setGuest(true);
        ActivityBaseNew.getPrefs().setMyCountry("SE");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // setup() brings the activity to resumed; this idle then lets posted work, such as the
        // first tab's commit, finish before the caller inspects the screen.
        idle();
        return menu;
    }

    static Fragment shownTab(MenuActivity menu) {
        // Whichever fragment a tab click last placed in the menu container; findFragmentById gives
        // null if none is there.
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragment_menu_container);
    }

    @Test
    public void guestPlayStartsAGuestSessionAndOpensTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_play_as_guest).performClick();
        idle();
        // Checked after idle, once queued callbacks have run, so the launch, the anonymous user
        // and the guest profile can all be asserted.
        assertEquals(MenuActivity.class, nextStarted(main));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        String name = ActivityBaseNew.getPrefs().getMyName();
        // The name is passed as the failure message so a mismatch shows the generated value;
        // Guest0421337 matches, while Guest12 does not because exactly seven digits are required.
        assertTrue(name, name.matches("Guest\\d{7}"));
        assertTrue(ActivityBaseNew.getPrefs().isGuest());
        // Guest play from the entry screen stores US, unlike the SE that openMenuAsGuest writes.
        assertEquals("US", ActivityBaseNew.getPrefs().getMyCountry());
    }

    @Test
    public void guestPlayWithoutNetworkOnlyShowsAToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click must stop at the no_internet toast: nothing is launched
        // and no one is signed in.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.ll_play_as_guest).performClick();
        idle();
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aSignedInUserGoesStraightToTheMenu() {
        // Already signed in, MainActivity forwards to the menu during setup itself, with no click
        // and no idle.
        FirebaseAuth.getInstance().signInAnonymously();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MenuActivity.class, nextStarted(main));
    }

    @Test
    public void headerShowsTheStoredProfileAndTabsSwitch() {
        // Experience and points go into prefs before the menu opens; the level text is compared
        // with getLevelForExp(500), so the check follows that function rather than a fixed level.
        ActivityBaseNew.getPrefs().putInt("myExp", 500);
        ActivityBaseNew.getPrefs().setOnlinePoints(1234);
        MenuActivity menu = openMenuAsGuest();
        assertEquals("Guest1234567", ((TextView) menu.findViewById(R.id.txt_menu_username)).getText().toString());
        assertEquals("1234", ((TextView) menu.findViewById(R.id.txt_menu_points)).getText().toString());
        String level = ((TextView) menu.findViewById(R.id.txt_menu_level)).getText().toString();
        assertEquals(menu.getString(R.string.level) + " " + BoardGameUtilsKt.getLevelForExp(500), level);
        assertTrue(shownTab(menu) instanceof GameModeFragment);

        menu.findViewById(R.id.cl_menu_rankings).performClick();
        idle();
        assertTrue(shownTab(menu) instanceof RankingsFragment);
        // Choosing the rankings tab stores index 2 under currentMenuItem, so the selected tab is
        // kept in prefs.
        assertEquals(2, ActivityBaseNew.getPrefs().getInt("currentMenuItem"));
        menu.findViewById(R.id.cl_menu_friends).performClick();
        idle();
        assertTrue(shownTab(menu) instanceof FriendsFragment);
        menu.findViewById(R.id.cl_menu_profile).performClick();
        idle();
        assertTrue(shownTab(menu) instanceof ProfileFragment);
        // The chosen tab hides its icon; the others show theirs.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.img_menu_profile).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.img_menu_play).getVisibility());
    }

    @Test
    public void shareOffersTheShareIntentAndTheAccountResultClosesTheMenu() {
        // The controller is kept so the same activity can be destroyed at the end of the test.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class);
        // The process lifecycle's observer count is captured before setup; after destroy it must
        // equal this number again, so every observer the menu adds has to be removed.
        int observers = ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount();
        FirebaseAuth.getInstance().signInAnonymously();
        ActivityBaseNew.getPrefs().setMyName("Sharer");
        MenuActivity menu = controller.setup().get();
        menu.findViewById(R.id.img_menu_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent, rather than
        // starting the send intent directly.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // receiveResult delivers RESULT_OK for the launch just popped: with request code 1312 the
        // menu keeps running, while 1313 finishes it.
        menu.startActivityForResult(new Intent(menu, ActivityAccount.class), 1312);
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertFalse(menu.isFinishing());
        menu.startActivityForResult(new Intent(menu, ActivityAccount.class), 1313);
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(menu.isFinishing());
        // Gone, the menu no longer follows the app's start and stop.
        controller.destroy();
        assertEquals(observers, ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
    }

    @Test
    public void playTabOpensTheGamesAndKeepsTheChosenMode() {
        MenuActivity menu = openMenuAsGuest();
        // These launches happen synchronously on click, so no idle is needed; each nextStarted
        // pops the launch from the click just made.
        menu.findViewById(R.id.cl_play_cpu).performClick();
        assertEquals(ChessCPU.class, nextStarted(menu));
        menu.findViewById(R.id.cl_play_multiplayer).performClick();
        assertEquals(ChessMultiplayer.class, nextStarted(menu));
        menu.findViewById(R.id.txt_rules).performClick();
        assertEquals(ActivityHelp.class, nextStarted(menu));

        RecyclerView modes = menu.findViewById(R.id.rv_game_mode);
        // The mode carousel holds four modes; on the first one only the right arrow is enabled.
        assertEquals(4, modes.getAdapter().getItemCount());
        // The left arrow is off on the first mode.
        assertFalse(menu.findViewById(R.id.img_mode_arrow_left).isEnabled());
        assertTrue(menu.findViewById(R.id.img_mode_arrow_right).isEnabled());

        // Online play in the first mode, Classic, queues in the Chess tier of the player's 1000
        // points.
        menu.findViewById(R.id.ll_play_online_now).performClick();
        idle();
        // The queue entry is read from the matchmaker's database for that mode; finding the
        // guest's name there shows the search was posted.
        assertEquals("Guest1234567", AccountsTest.read(ActivityBaseNew.getMatchmaker().getGameDb("dbClassicLow").getReference("searchGame/until1150")));
    }

    /** A rankings entry as the database holds it. */
    static Map<String, Object> ranked(String name, int points, String country) {
        // Uses the field names name, points and country that each child under a rankings node
        // holds.
        Map<String, Object> player = new HashMap<>();
        player.put("name", name);
        player.put("points", points);
        player.put("country", country);
        return player;
    }

    @Test
    public void rankingsListTheDatabaseAndComeFromTheCacheTheSecondTime() {
        // The guest's own entry has more points, 2600 against Ann's 2400, so it should be listed
        // first as #1.
        Map<String, Object> ann = ranked("Ann", 2400, "SE"), bo = ranked("Guest1234567", 2600, "NO");
        FirebaseDatabase rankings = FirebaseDatabase.getInstance("https://rankings-db.example");
        // Both writes are idled before the menu opens, so the first rankings load sees both
        // entries.
        rankings.getReference("rankings/GLOBAL/ann").setValue(ann);
        rankings.getReference("rankings/GLOBAL/bo").setValue(bo);
        idle();

        MenuActivity menu = openMenuAsGuest();
        menu.findViewById(R.id.cl_menu_rankings).performClick();
        idle();
        RecyclerView list = menu.findViewById(R.id.rv_rankings);
        // A fixed 1080x1920 measure and layout make the RecyclerView bind its rows; without it
        // getChildAt(0) would have no child to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        String first = StartTest.shownTexts(list.getChildAt(0), new java.util.ArrayList<>()).toString();
        assertTrue(first, first.contains("Guest1234567") && first.contains("2600") && first.contains("#1"));
        // The player's own first place is recorded for the missions.
        assertEquals(1, ActivityBaseNew.getPrefs().getInt("number_one"));
        // First place also counts toward the top 25, so both mission counters become 1.
        assertEquals(1, ActivityBaseNew.getPrefs().getInt("top25"));

        // A third entry added after the first load: reopening the tab still shows 2 rows, so the
        // second visit uses the cached list, not the database.
        rankings.getReference("rankings/GLOBAL/cy").setValue(ann);
        idle();
        // Leaving for the play tab and coming back creates the rankings tab again.
        menu.findViewById(R.id.cl_menu_play).performClick();
        menu.findViewById(R.id.cl_menu_rankings).performClick();
        idle();
        assertEquals(2, ((RecyclerView) menu.findViewById(R.id.rv_rankings)).getAdapter().getItemCount());
    }

    @Test
    public void theCountryListGrantsNoGlobalPlaceAndALateListLeavesTheOtherTabAlone() {
        // The guest leads the SE list, 2100 to 2000, but has no entry under GLOBAL, where only Ann
        // is.
        Map<String, Object> me = ranked("Guest1234567", 2100, "SE"), ann = ranked("Ann", 2000, "SE");
        FirebaseDatabase rankings = FirebaseDatabase.getInstance("https://rankings-db.example");
        rankings.getReference("rankings/SE/me").setValue(me);
        rankings.getReference("rankings/SE/ann").setValue(ann);
        rankings.getReference("rankings/GLOBAL/ann").setValue(ann);
        idle();

        // Makes the rankings tab open on the country list instead of the global one.
        ActivityBaseNew.getPrefs().setRankingsListIso(true);
        MenuActivity menu = openMenuAsGuest();
        menu.findViewById(R.id.cl_menu_rankings).performClick();
        idle();
        RecyclerView list = menu.findViewById(R.id.rv_rankings);
        assertEquals(2, list.getAdapter().getItemCount());
        // First in the country is no place in the global rankings.
        assertEquals(0, ActivityBaseNew.getPrefs().getInt("number_one"));
        assertEquals(0, ActivityBaseNew.getPrefs().getInt("top25"));

        // Back on the country tab before the global list comes: that list is not shown there.
        menu.findViewById(R.id.fl_ranking_global).performClick();
        menu.findViewById(R.id.fl_ranking_iso).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void profileRowsOpenTheirScreensAndTheRegisterLinkIsForGuests() {
        MenuActivity menu = openMenuAsGuest();
        menu.findViewById(R.id.cl_menu_profile).performClick();
        idle();
        // The register link is visible here because openMenuAsGuest set the guest flag.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txt_profile_register).getVisibility());
        menu.findViewById(R.id.txt_profile_register).performClick();
        assertEquals(RegisterAccountActivity.class, nextStarted(menu));

        RecyclerView rows = menu.findViewById(R.id.rv_profile);
        // A 4000 px height lays out enough rows that children up to index 7 exist; a screen-sized
        // height might bind fewer.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<Class<?>> expected = java.util.Arrays.asList(com.dalnevik.henrik.boardgames.customize.ActivityCustomize.class,
                ActivityStatsNew.class, MissionsActivity.class, ActivitySavedGames.class, ActivityAccount.class);
        // Rows 0 to 4 open these five screens in this order, each launch happening at once on
        // click.
        for (int i = 0; i < expected.size(); i++) {
            rows.getChildAt(i).performClick();
            assertEquals(expected.get(i), nextStarted(menu));
        }
        // The boost row asks the rewarded video, which has none ready: nothing is granted.
        int exp = ActivityBaseNew.getPrefs().getInt("myExp");
        // Row 6 is the boost row; with no rewarded video ready, the click grants no experience.
        rows.getChildAt(6).performClick();
        idle();
        assertEquals(exp, ActivityBaseNew.getPrefs().getInt("myExp"));
        // Reporting a finished video directly through the rewarded-video object grants experience
        // and counts one watched video.
        ActivityBaseNew.getRewardedVideo().watched(true);
        assertTrue(ActivityBaseNew.getPrefs().getInt("myExp") > exp);
        assertEquals(1, ActivityBaseNew.getPrefs().getInt("watchedVideos"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theServerMessagesComeFromWhatRemoteConfigPublishes() throws Exception {
        // The published template sets the Chess rankings threshold, an app version of 2 above the
        // installed code 1, the poll to show and an info message.
        Map<String, Object> template = new HashMap<>();
        template.put("rankings_Chess", 1800);
        template.put("appVersionChess", 2);
        template.put("latestPollId", "poll-remote");
        template.put("info_message_id", "news-1");
        template.put("info_message_title", "New season");
        template.put("info_message", "Rankings start again on Monday");
        FirebaseRemoteConfig.getInstance().publish(template);
        // A dotted version name, as releases have; the update check reads the version code (1).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.3";
        // Stores the poll that latestPollId names, so the profile's poll row has a poll to open.
        ProfileScreensTest.putPoll("poll-remote", 1, 1);
        // The finally publishes an empty template so later tests never see these values.
        try {
            MenuActivity menu = openMenuAsGuest();
            View root = menu.getWindow().getDecorView();
            // The class-level NATIVE graphics mode and the fixed 360x640dp xxhdpi qualifiers give
            // real rendering, sizes and positions for this screenshot and for the layout check
            // below.
            StartTest.screenshot(root, "target/menu_info.png");
            List<String> shown = StartTest.shownTexts(root, new java.util.ArrayList<>());
            assertTrue(shown.toString(), shown.containsAll(List.of("New season", "Rankings start again on Monday",
                    menu.getString(R.string.new_update_available), "Play vs computer", "Two players")));
            // The play tab's rows stay on screen above the tab bar.
            assertTrue(bottom(menu.findViewById(R.id.cl_play_cpu)) <= top(menu.findViewById(R.id.view_menu_divider)));
            // The rankings_Chess value, 1800, is copied into prefs under Chessthreshold.
            assertEquals(1800, ActivityBaseNew.getPrefs().getInt("Chessthreshold"));

            // The profile's poll row opens the published poll.
            menu.findViewById(R.id.cl_menu_profile).performClick();
            idle();
            RecyclerView rows = menu.findViewById(R.id.rv_profile);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            // Row 7 is the poll row; the intent it starts is handed to a new ActivityPoll to check
            // the published question.
            rows.getChildAt(7).performClick();
            Intent poll = shadowOf(menu).getNextStartedActivity();
            View pollScreen = ProfileScreensTest.show(Robolectric.buildActivity(ActivityPoll.class, poll).setup().get());
            assertTrue(ProfileScreensTest.texts(pollScreen).contains("Which mode do you play most?"));

            // Closed, the message stays hidden on the next start.
            menu.findViewById(R.id.img_info_close).performClick();
            assertEquals(View.GONE, menu.findViewById(R.id.cl_info_message).getVisibility());
            // A second menu built afterwards also hides the message, so closing it is stored, not
            // only applied to the current view.
            assertEquals(View.GONE, openMenuAsGuest().findViewById(R.id.cl_info_message).getVisibility());
        } finally {
            FirebaseRemoteConfig.getInstance().publish(new HashMap<>());
        }
    }

    static int top(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills x into index 0 and y into index 1 of the array.
        view.getLocationInWindow(at);
        return at[1];
    }

    static int bottom(View view) {
        // Adds the laid-out height to the window top; for example, a top of 1200 and a height of
        // 150 give 1350.
        return top(view) + view.getHeight();
    }
}
