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
import com.dalnevik.henrik.boardgames.customize.ActivityCustomizeChoice;
import com.dalnevik.henrik.boardgames.poll.ActivityPoll;
import com.dalnevik.henrik.chess.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import app.game.Mission;
import app.online.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The profile's screens, started as Android starts them, on data put in the store (UserPrefs) or in
 * the database stand-in. Both outlive a test, so each test uses keys and paths of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class ProfileScreensTest {
    private static final UserPrefs prefs = ActivityBaseNew.getPrefs();

    /** Lets posted work run and lays the screen out at phone size, so lists bind their rows. */
    static View show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** A finger down and up on the view, as a user taps: disabled views take no click. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View root) {
        return String.join("|", StartTest.shownTexts(root, new ArrayList<>()));
    }

    /** The row of a list showing the given text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (StartTest.shownTexts(child, new ArrayList<>()).contains(text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    static View byText(View root, String text) {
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
        prefs.putInt("EasyWin", 3);        // Beginner: 3 of 3, tier 1, 10 EXP
        prefs.putInt("myFriendGames", 2);  // Friendly: 2 of 3
        int exp = prefs.getInt("myExp"), points = prefs.getInt("missionPoints");

        MissionsActivity activity = Robolectric.buildActivity(MissionsActivity.class).setup().get();
        View root = show(activity);
        StartTest.screenshot(root, "target/missions.png");
        RecyclerView list = activity.findViewById(R.id.rv_missions);
        assertTrue(texts(root), texts(root).contains("Beginner|Win 3 games against the easy computer|3 / 3|1 + 10 EXP|Claim"));
        assertTrue(texts(root), texts(root).contains(points + " / 144"));

        View friendly = row(list, "Friendly");
        assertTrue(texts(friendly).contains("2 / 3"));
        assertFalse(texts(friendly), texts(friendly).contains("Claim"));
        tap(friendly);
        assertEquals("", prefs.getString("Friendly"));

        tap(byText(row(list, "Beginner"), "Claim"));
        assertEquals(exp + 10, prefs.getInt("myExp"));
        assertEquals(points + 1, prefs.getInt("missionPoints"));
        assertEquals("claimedReward", prefs.getString("Beginner"));
        root = show(activity);
        assertTrue(texts(root), texts(root).contains((points + 1) + " / 144"));
        assertFalse(texts(row(list, "Beginner")), texts(row(list, "Beginner")).contains("Claim"));

        // Claimed is claimed: the row offers nothing more, whatever the counter says.
        tap(row(list, "Beginner"));
        assertEquals(exp + 10, prefs.getInt("myExp"));

        // The header's total is every Chess mission's points.
        int total = 0;
        for (Mission mission : BoardGameUtilsKt.getAchievements("Chess")) total += mission.getRewardAmount();
        assertEquals(144, total);
    }

    // Customize

    static ActivityCustomizeChoice openChoice(String choice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCustomizeChoice.class)
                .putExtra("customizeChoice", choice);
        return Robolectric.buildActivity(ActivityCustomizeChoice.class, intent).setup().get();
    }

    static View choiceRow(ActivityCustomizeChoice activity, int position) {
        show(activity);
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
        assertTrue(shown, shown.startsWith("Avatar|Level 11+|Level 11+|Level 12+"));
        assertTrue(shown, shown.contains("80+") && !shown.contains("50+") && !shown.contains("Level 10+"));

        tap(choiceRow(activity, 25));  // guyspy, level 11
        tap(choiceRow(activity, 35));  // ghost, 80 points
        assertEquals("boy", prefs.getString("myAvatar"));
        assertFalse(activity.isFinishing());

        tap(choiceRow(activity, 27));  // viking, 50 points
        assertEquals("viking", prefs.getString("myAvatar"));
        assertTrue(activity.isFinishing());

        activity = openChoice("Avatar");
        assertEquals(View.VISIBLE, choiceRow(activity, 27).findViewById(R.id.img_check).getVisibility());
        assertEquals(View.GONE, choiceRow(activity, 1).findViewById(R.id.img_check).getVisibility());

        // A level-bound choice opens at exactly its level, and mission points do not open it.
        prefs.putInt("myExp", BoardGameUtilsKt.getExpForLevel(11) - 1);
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

    // Poll

    static void putPoll(String id, long first, long second) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("Blitz", first);
        options.put("Classic", second);
        HashMap<String, Object> poll = new HashMap<>();
        poll.put("question", "Which mode do you play most?");
        poll.put("totalVotes", first + second);
        poll.put("options", options);
        FirebaseDatabase.getInstance().getReference("polls/" + id).setValue(poll);
    }

    static DataSnapshot read(String path) {
        List<DataSnapshot> out = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).get().addOnSuccessListener(out::add);
        shadowOf(Looper.getMainLooper()).idle();
        return out.get(0);
    }

    @Test
    public void aVoteCountsOnceForTheChosenOptionAndTheTotalThenShowsResults() throws Exception {
        prefs.putString2("latestPollId", "poll-test-a");
        putPoll("poll-test-a", 3, 1);

        ActivityPoll activity = Robolectric.buildActivity(ActivityPoll.class).setup().get();
        View root = show(activity);
        assertEquals("Community poll|Which mode do you play most?|Blitz|Classic|Submit vote", texts(root));

        // Submitting with nothing chosen sends nothing.
        tap(activity.getBinding().txtSubmitVote);
        assertEquals(4L, read("polls/poll-test-a/totalVotes").getValue(Long.class).longValue());

        tap(row(activity.getBinding().rvPoll, "Classic"));
        root = show(activity);
        tap(activity.getBinding().txtSubmitVote);
        root = show(activity);
        StartTest.screenshot(root, "target/poll.png");
        assertEquals(2L, read("polls/poll-test-a/options/Classic").getValue(Long.class).longValue());
        assertEquals(3L, read("polls/poll-test-a/options/Blitz").getValue(Long.class).longValue());
        assertEquals(5L, read("polls/poll-test-a/totalVotes").getValue(Long.class).longValue());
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
