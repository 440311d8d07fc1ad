package com.dalnevik.henrik.boardgames;

import android.content.Intent;

import app.online.UserPrefs;

import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Two registered users of the Auth stand-in on one database stand-in tree; a test switches the
 * signed-in user (and what that user's device keeps) before each side acts.
 */
public abstract class TwoPlayers {
    protected static int count;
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
        prefs = ActivityBaseNew.getPrefs();
        prefs.clearAll();
    }

    protected Player user(String name) {
        Player p = new Player();
        p.name = name + tag + count++;
        p.email = p.name + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(p.email, "secret1");
        p.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        as(p);
        return p;
    }

    protected void as(Player p) {
        if (current != null) current.points = prefs.getOnlinePoints();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(p.email, "secret1");
        prefs.setMyName(p.name);
        prefs.setOnlinePoints(p.points);
        current = p;
    }

    /** What the menu's launcher (MenuActivity.getLoadingDialog()) does: the online screen with the game's data. */
    protected static Function4<Boolean, GameMetaData, Boolean, OnlineGameInfo, Unit> launcher(Class<?> screen, List<Intent> opened) {
        return (restored, meta, isPlayerFirst, info) -> {
            opened.add(new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("GAME_DATA", meta).putExtra("isPlayerFirst", isPlayerFirst).putExtra("GAME_INFO", info));
            return Unit.INSTANCE;
        };
    }
}
