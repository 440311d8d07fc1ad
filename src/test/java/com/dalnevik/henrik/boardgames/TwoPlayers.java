package com.dalnevik.henrik.boardgames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.game.Opponent;
import app.online.UserPrefs;

import com.dalnevik.henrik.boardgames.Helpclasses.GameChallengeNew;
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo;
import com.dalnevik.henrik.boardgames.menu.MenuActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Two registered users of the Auth stand-in on one database stand-in tree; a test switches the
 * signed-in user (and what that user's device keeps) before each side acts.
 */
public abstract class TwoPlayers {
    /**
     * This is static, so every test in the process shares the counter and no two users get the
     * same name.
     */
    protected static int count;
    /**
     * This is the nanoseconds mod 10^9, written in base 36, so it is at most six characters
     * (999,999,999 gives "gjdgxr").
     */
    protected final String tag = Long.toString(System.nanoTime() % 1_000_000_000L, 36);
    protected UserPrefs prefs;
    protected Player current;

    /** A registered user and what its device keeps. */
    public static final class Player {
        public String name, email, uid;
        public int points = 1000;
    }

    @Before
    public void clean() {
        // The prefs are cleared before each test, so nothing the previous test's players kept
        // carries over.
        prefs = ActivityBaseNew.getPrefs();
        prefs.clearAll();
    }

    protected Player user(String name) {
        Player p = new Player();
        // The name is, for example, "ann" + tag + 0. It must be new for every call, because
        // accounts live on for the process and a second account with the same email is refused.
        p.name = name + tag + count++;
        p.email = p.name + "@example.com";
        // "secret1" has 7 characters and so passes the 6-character minimum. The returned Task is
        // not checked.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(p.email, "secret1");
        // The uid is read straight after the call, without waiting on the Task, so this relies on
        // the sign-in being done when the call returns.
        p.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        as(p);
        return p;
    }

    protected void as(Player p) {
        // The outgoing player's points are saved from the prefs before the prefs are overwritten.
        // The one prefs store stands for both devices, so this order is what keeps each player's
        // points.
        if (current != null) current.points = prefs.getOnlinePoints();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(p.email, "secret1");
        prefs.setMyName(p.name);
        prefs.setOnlinePoints(p.points);
        current = p;
    }

    /**
     * The menu's launcher (MenuActivity.getStartGameAction()); the online screen it starts, with the
     * game's data, is collected as the given screen (the menu picks this build's game). The menu is
     * only created: shown, its frames would come between the matchmaker's steps.
     */
    protected Function4<Boolean, GameMetaData, Boolean, OnlineGameInfo, Unit> launcher(Class<?> screen, List<Intent> opened) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).create().get();
        // This runs the work that create posted before the launcher is taken from the menu.
        shadowOf(Looper.getMainLooper()).idle();
        Function4<Boolean, GameMetaData, Boolean, OnlineGameInfo, Unit> open = menu.getStartGameAction();
        return (restored, meta, isPlayerFirst, info) -> {
            open.invoke(restored, meta, isPlayerFirst, info);
            // The menu's intent is redirected to the given screen and keeps its extras. If open
            // started no activity, getNextStartedActivity gives null and this throws.
            opened.add(shadowOf(menu).getNextStartedActivity().setClass(menu, screen));
            return Unit.INSTANCE;
        };
    }

    /** Ann challenges Bob to a friend game, which Bob accepts; returns Bob's and Ann's profile keys. */
    protected String[] friendGame(Player ann, Player bob, String mode) {
        as(ann);
        String annKey = prefs.getProfileKey();
        as(bob);
        String bobKey = prefs.getProfileKey();
        // This is sent while bob is current, with ann as the Opponent and ann's key in the
        // challenge.
        ActivityBaseNew.getFriendsDb().sendChallenge(new Opponent(ann.name, ann.uid), new GameChallengeNew(annKey, mode), BoardGameUtilsKt.getGameListType(mode));
        // Bob's key comes first, because openFriendGame passes keys[0] as the first player of
        // GameMetaData.
        return new String[]{bobKey, annKey};
    }

    /** What the friends tab's game launcher sends (FriendsFragment.createGameLauncher). */
    protected static <T extends Activity> T openFriendGame(Class<T> screen, String[] keys, String mode, String opponentUid) {
        // The opponent's uid serves both as OPPONENT_UID and as FRIEND_GAME_PATH.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("isFriendsGame", true)
                .putExtra("GAME_DATA", new GameMetaData(BoardGameUtilsKt.parseActivePlayer(keys[0], opponentUid),
                        BoardGameUtilsKt.parseActivePlayer(keys[1], opponentUid), mode))
                .putExtra("OPPONENT_UID", opponentUid)
                .putExtra("FRIEND_GAME_PATH", opponentUid);
        T game = Robolectric.buildActivity(screen, intent).setup().get();
        // The main looper is advanced one second, which runs the callbacks the database posts and
        // anything delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return game;
    }
}
