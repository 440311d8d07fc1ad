/*
 * Robolectric tests of the friends tab, with one process acting as several users' devices.
 * register creates an account on the registration screen, switchDevice saves the outgoing user's
 * default preferences into that Player and loads the incoming user's, and friends opens the menu
 * on the friends tab signed in as that user. The row and section helpers find list entries by
 * their name label after forcing a layout, and addFriend and challenge drive the dialogs. The
 * tests share current, menu and the static count, so a user's preferences must be switched in
 * before that user signs in.
 */
package com.dalnevik.henrik.boardgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.entries.FriendsFragment;
import app.game.Opponent;
import app.online.FriendsDatabase;

import com.dalnevik.henrik.boardgames.Chess.ChessFriendGame;
import com.dalnevik.henrik.boardgames.Helpclasses.GameChallengeNew;
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;
import com.dalnevik.henrik.boardgames.account.RegisterAccountActivity;
import com.dalnevik.henrik.boardgames.menu.MenuActivity;
import com.dalnevik.henrik.chess.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friends tab with two registered users. One process plays both devices: switching user swaps
 * the stored preferences (each device's own) and the Auth stand-in's user, and only the current
 * user's menu is open, so listener callbacks run for the user they belong to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
public class FriendsTest {
    /**
     * Static, so it keeps counting across the test instances JUnit creates per test; together with
     * tag it keeps every registered name distinct.
     */
    static int count;
    /**
     * nanoTime modulo one million, written in base 36: for example 123456 gives "2n9c". It is
     * appended to every registered name.
     */
    final String tag = Long.toString(System.nanoTime() % 1_000_000L, 36);
    /**
     * The player whose preferences are in the store; switchDevice copies the store back into this
     * player before loading another.
     */
    Player current;
    /**
     * The single open menu screen, or null; switchDevice tears it down before changing devices.
     */
    ActivityController<MenuActivity> menu;

    /**
     * One user: account details plus a snapshot of that user's device preferences.
     */
    static final class Player {
        String name, email, uid;
        /**
         * Starts empty, so the first switch to a new player leaves an empty store.
         */
        Map<String, ?> device = new HashMap<>();
    }

    /**
     * Each test starts signed out with the app's preference helper cleared.
     */
    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
        ActivityBaseNew.getPrefs().clearAll();
    }

    /**
     * The preferences map that switchDevice snapshots and restores.
     */
    static SharedPreferences store() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task already due on the main looper, so posted callbacks finish before the next
     * assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike idle, this also advances the clock by 300 ms, so tasks posted with a short delay
     * after a click run too.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A new device whose user registers on the registration screen. */
    Player register(String name) {
        // Saves the previous user's preferences and leaves an empty store for the new device.
        switchDevice(null);
        Player p = new Player();
        // For example "ann" with tag "2n9c" and count 0 gives "ann2n9c0"; count then moves on.
        p.name = name + tag + count++;
        p.email = p.name + "@mail.example";
        // setup runs create, start and resume, so the form's views exist before they are filled.
        RegisterAccountActivity screen = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tiet_username)).setText(p.name);
        ((EditText) screen.findViewById(R.id.tiet_email)).setText(p.email);
        ((EditText) screen.findViewById(R.id.tiet_password)).setText("secret1");
        screen.findViewById(R.id.btn_register_account).performClick();
        idle();
        // Registration signs the new user in, so the current user is the one just registered.
        p.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        current = p;
        return p;
    }

    /** Closes the open menu (as its user), then puts the other device's preferences in place. */
    void switchDevice(Player p) {
        // The menu is destroyed while its user's preferences are still in place, so teardown runs
        // for that user.
        if (menu != null) menu.pause().stop().destroy();
        menu = null;
        // Lets teardown callbacks finish before the store is snapshotted.
        idle();
        // The contents are copied into a new map because the store is cleared next.
        if (current != null) current.device = new HashMap<>(store().getAll());
        // Clearing first means keys that only the previous device had do not carry over.
        SharedPreferences.Editor editor = store().edit().clear();
        if (p != null) {
            // Each value is written back with the putter for its type; anything else is taken as a
            // string set, the one preference type left.
            for (Map.Entry<String, ?> e : p.device.entrySet()) {
                Object v = e.getValue();
                if (v instanceof String) editor.putString(e.getKey(), (String) v);
                else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
                else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
                else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
                else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
                else editor.putStringSet(e.getKey(), (Set<String>) v);
            }
        }
        // commit writes synchronously, so the screen built next reads the restored values at once.
        editor.commit();
        // Set even when p is null, so a later switch does not save the empty store into anyone.
        current = p;
    }

    /** The user's device with the menu open on the friends tab. */
    FriendsFragment friends(Player p) {
        switchDevice(p);
        // The sign-in comes after the preferences are swapped, so the menu starts with the
        // matching device data.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(p.email, "secret1");
        menu = Robolectric.buildActivity(MenuActivity.class).setup();
        idle();
        menu.get().findViewById(R.id.cl_menu_friends).performClick();
        idle();
        // The tab's fragment is looked up in the menu's container; the assertion stops the test if
        // the tab did not open.
        FriendsFragment fragment = (FriendsFragment) menu.get().getSupportFragmentManager().findFragmentById(R.id.fragment_menu_container);
        assertNotNull(fragment);
        // The first visit asks for notifications (API 33+); "not now" closes it.
        Dialog ask = ShadowDialog.getLatestDialog();
        // Only the notifications prompt is dismissed; on visits without it, or when the latest
        // dialog is some other one, nothing is tapped.
        if (ask != null && ask.isShowing() && ask.findViewById(R.id.txt_notifications_negative) != null)
            tap(ask.findViewById(R.id.txt_notifications_negative));
        return fragment;
    }

    RecyclerView list(int id) {
        RecyclerView rv = menu.get().findViewById(id);
        // 1080 px is the configured 360dp width at xxhdpi (3 px per dp). The tall exact height
        // makes the list bind a view holder for each row, since findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The row of the friend or request with this name, or null. */
    View row(int listId, String name) {
        RecyclerView rv = list(listId);
        // Every adapter position is checked, headers included; headers have neither label and are
        // skipped.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView label = row.findViewById(R.id.txt_friend_name_list);
            // A row carries the name in one of two label views, so both are tried.
            if (label == null) label = row.findViewById(R.id.txt_friend_name);
            // Match is exact and case-sensitive; a name not present returns null.
            if (label != null && label.getText().toString().equals(name)) return row;
        }
        return null;
    }

    /** The section header above the friend's row in the friends list. */
    String section(String name) {
        RecyclerView rv = list(R.id.rv_friend_games);
        // Holds the text of the last header row passed; it stays null until one is seen.
        String header = null;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView topic = row.findViewById(R.id.txt_friend_topic);
            if (topic != null) header = topic.getText().toString();
            TextView label = row.findViewById(R.id.txt_friend_name_list);
            if (label == null) label = row.findViewById(R.id.txt_friend_name);
            // Returns the header in force at the friend's row, or null when the name is not
            // listed.
            if (label != null && label.getText().toString().equals(name)) return header;
        }
        return null;
    }

    /** Types a name in the add-friend dialog and submits it; returns the field's error. */
    CharSequence addFriend(String name) {
        tap(menu.get().findViewById(R.id.txt_add_friend));
        // The latest dialog is the add-friend one, because each earlier call dismisses its own.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tiet_add_friend)).setText(name);
        tap(dialog.findViewById(R.id.btn_loadable_positive));
        // A null error means the name was accepted.
        CharSequence error = ((TextInputLayout) dialog.findViewById(R.id.til_add_friend)).getError();
        // Closed even on error, so the next call opens a fresh dialog.
        dialog.dismiss();
        return error;
    }

    /** Ann asks Bob and Bob accepts in his requests list. */
    void befriend(Player ann, Player bob) {
        friends(ann);
        // Upper case checks that the lookup ignores case.
        assertNull(addFriend(bob.name.toUpperCase()));
        friends(bob);
        // Bob accepts on his own device, so the test ends with Bob's menu open.
        tap(row(R.id.rv_friend_requests, ann.name).findViewById(R.id.img_friend_challenge_accept));
    }

    /** Opens the challenge dialog on the friend's row, picks "no time limit" and sends. */
    Dialog challenge(String name) {
        // Tapping a friend's row opens the challenge dialog.
        tap(row(R.id.rv_friend_games, name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_no_limit)).setChecked(true);
        tap(dialog.findViewById(R.id.txt_submit_challenge));
        return dialog;
    }

    int imageRes(View row, int id) {
        // The resource id the drawable was built from, compared against R.drawable values.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void guestsSeeTheRegisterInfoInsteadOfTheList() {
        // No switchDevice here: the store is as @Before left it and the guest flags are set
        // directly.
        FirebaseAuth.getInstance().signInAnonymously();
        ActivityBaseNew.getPrefs().setMyName("Guest7654321");
        ActivityBaseNew.getPrefs().setGuest(true);
        menu = Robolectric.buildActivity(MenuActivity.class).setup();
        menu.get().findViewById(R.id.cl_menu_friends).performClick();
        idle();
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.ll_guest_info).getVisibility());
        assertEquals(View.GONE, menu.get().findViewById(R.id.txt_add_friend).getVisibility());
        tap(menu.get().findViewById(R.id.txt_friend_register_now2));
        // The register link starts the registration screen.
        assertEquals(RegisterAccountActivity.class.getName(), shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addFriendSendsARequestAndShowsEachError() {
        // Bob is registered last, so his device is current afterwards.
        Player ann = register("ann"), bob = register("bob");
        friends(ann);
        assertEquals(menu.get().getString(R.string.username_does_not_exist), addFriend("nobody" + tag).toString());
        assertEquals(menu.get().getString(R.string.minimum_3_letters), addFriend("ab").toString());
        assertTrue(addFriend("a.b#c").toString().startsWith(menu.get().getString(R.string.name_error_contain)));
        // Even in upper case, Ann's own name is refused.
        assertEquals("Cannot add yourself.", addFriend(ann.name.toUpperCase()).toString());
        // Found case-insensitively: the request appears on both sides, pending on Ann's.
        assertNull(addFriend(bob.name.toLowerCase()));
        View mine = row(R.id.rv_friend_requests, bob.name);
        assertEquals("Pending", ((TextView) mine.findViewById(R.id.txt_friend_info)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.img_friend_challenge_accept).getVisibility());
        // The spam cooldown: after a few lookups in a row the next one is refused.
        CharSequence error = null;
        // Up to six more lookups, stopping at the first "Slow down" error; if none comes, the
        // assertion below fails with the last error.
        for (int i = 0; i < 6 && (error == null || !error.toString().startsWith("Slow down")); i++) error = addFriend("nobody" + tag);
        assertTrue(String.valueOf(error), error.toString().startsWith("Slow down! Please wait"));

        friends(bob);
        View theirs = row(R.id.rv_friend_requests, ann.name);
        assertEquals("Sent you a request", ((TextView) theirs.findViewById(R.id.txt_friend_info)).getText().toString());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.img_friend_challenge_accept).getVisibility());

        // A full list (20 friends and requests) only shows the toast. Cid gets 20 friends, each
        // asking him and accepted by him through the friends database.
        Player cid = register("cid");
        FriendsDatabase db = ActivityBaseNew.getFriendsDb();
        for (int i = 0; i < 20; i++) {
            Player filler = register("f");
            db.addFriendRequest(cid.name, cid.uid);
            switchDevice(cid);
            FirebaseAuth.getInstance().signInWithEmailAndPassword(cid.email, "secret1");
            db.addFriend(new Opponent(filler.name, filler.uid), null);
        }
        friends(cid);
        ShadowToast.reset();
        // No field error, yet the toast shows and no request row appears.
        assertNull(addFriend(bob.name));
        assertEquals(menu.get().getString(R.string.max_twenty_friends), ShadowToast.getTextOfLatestToast());
        assertNull(row(R.id.rv_friend_requests, bob.name));
    }

    @Test
    public void acceptingMakesBothFriendsAndRejectingRemovesTheRequest() {
        Player ann = register("ann"), bob = register("bob"), cid = register("cid");
        // befriend leaves Bob's menu open, so these checks are on Bob's side.
        befriend(ann, bob);
        assertNull(row(R.id.rv_friend_requests, ann.name));
        assertEquals("Friends", section(ann.name));
        friends(ann);
        assertEquals("Friends", section(bob.name));
        assertNull(row(R.id.rv_friend_requests, bob.name));

        friends(cid);
        // Cid asks Ann, who then denies it; the request disappears from both sides.
        assertNull(addFriend(ann.name));
        friends(ann);
        tap(row(R.id.rv_friend_requests, cid.name).findViewById(R.id.img_friend_challenge_deny));
        assertNull(row(R.id.rv_friend_requests, cid.name));
        assertNull(section(cid.name));
        friends(cid);
        assertNull(row(R.id.rv_friend_requests, ann.name));
        assertNull(section(ann.name));
    }

    @Test
    public void removeAFriendWithALongPress() {
        Player ann = register("ann"), bob = register("bob");
        befriend(ann, bob);
        friends(ann);
        View row = row(R.id.rv_friend_games, bob.name);
        assertEquals(View.GONE, row.findViewById(R.id.img_friend_remove).getVisibility());
        // The remove icon shows only after a long press.
        row.performLongClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_friend_remove).getVisibility());
        tap(row.findViewById(R.id.img_friend_remove));
        assertNull(section(bob.name));
        // With the last friend removed, the empty-list view shows.
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.ll_no_friends).getVisibility());
        friends(bob);
        assertNull(section(ann.name));
    }

    /** Taps the view on the rows at these positions one right after the other, before the list reloads. */
    void tapRows(int listId, int viewId, int... positions) {
        RecyclerView rv = list(listId);
        View[] rows = new View[positions.length];
        for (int i = 0; i < positions.length; i++) rows[i] = rv.findViewHolderForAdapterPosition(positions[i]).itemView;
        for (View row : rows) row.findViewById(viewId).performClick();
        idle();
    }

    @Test
    public void rowsTappedInARowEachTakeTheirOwnEntry() {
        FriendsDatabase db = ActivityBaseNew.getFriendsDb();
        Player ann = register("ann");
        // Ann's profile key is read while her device is current; the same mode string is used for
        // both games.
        String annKey = ActivityBaseNew.getPrefs().getProfileKey(), mode = "c/0/0/u/n/y";
        // Cid and Dan ask Ann; Bob and Eve are her friends, each in a game with her.
        register("cid");
        // Each newly registered user sends Ann a request while signed in on their own device.
        db.addFriendRequest(ann.name, ann.uid);
        register("dan");
        db.addFriendRequest(ann.name, ann.uid);
        for (String name : new String[]{"bob", "eve"}) {
            register(name);
            db.addFriendPair(ann.name, ann.uid);
            // Bob and Eve each pair with Ann and then send her a game challenge.
            db.sendChallenge(new Opponent(ann.name, ann.uid), new GameChallengeNew(annKey, mode), BoardGameUtilsKt.getGameListType(mode));
        }
        friends(ann);
        // Friend Requests, Cid, Dan: both accepted.
        tapRows(R.id.rv_friend_requests, R.id.img_friend_challenge_accept, 1, 2);
        // Six items: a header, two games, the "Friends" header, Cid and Dan.
        assertEquals(6, list(R.id.rv_friend_games).getAdapter().getItemCount());
        // Opponents turn, two games, Friends, Cid, Dan: both friends removed (the first tapped
        // twice), then both games.
        tapRows(R.id.rv_friend_games, R.id.img_friend_remove, 4, 4, 5);
        assertEquals(3, list(R.id.rv_friend_games).getAdapter().getItemCount());
        // Removing both games empties the list.
        tapRows(R.id.rv_friend_games, R.id.img_friend_remove_game, 1, 2);
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.ll_no_friends).getVisibility());
    }

    @Test
    public void aTabLeftBeforeTheServerTimeCameListensNoMore() {
        Player ann = register("ann"), bob = register("bob");
        // Bob is current, so the pair is Bob and Ann.
        ActivityBaseNew.getFriendsDb().addFriendPair(ann.name, ann.uid);
        // On her device the server time is not known yet: she opens the tab and leaves it at once.
        switchDevice(ann);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(ann.email, "secret1");
        menu = Robolectric.buildActivity(MenuActivity.class).setup();
        idle();
        // Both tab switches are committed with no idle in between, so the friends tab is left
        // before queued tasks, such as the server time arriving, can run.
        for (int tab : new int[]{R.id.cl_menu_friends, R.id.cl_menu_play}) {
            menu.get().findViewById(tab).performClick();
            menu.get().getSupportFragmentManager().executePendingTransactions();
        }
        idle();
        // Bob then removes her; the tab she left takes no part, and back on it she has no friends.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(bob.email, "secret1");
        ActivityBaseNew.getFriendsDb().removeFriend(new Opponent(ann.name, ann.uid));
        FirebaseAuth.getInstance().signInWithEmailAndPassword(ann.email, "secret1");
        idle();
        menu.get().findViewById(R.id.cl_menu_friends).performClick();
        idle();
        // Back on the tab, Bob's removal shows: Ann has no friends.
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.ll_no_friends).getVisibility());
    }

    @Test
    public void challengeIsSeenDeclinedWithdrawnAndLimited() {
        Player ann = register("ann"), bob = register("bob");
        befriend(ann, bob);
        friends(ann);
        challenge(bob.name);
        View mine = row(R.id.rv_friend_games, bob.name);
        // The sender's row shows the time control and no accept button.
        assertEquals(menu.get().getString(R.string.no_time_limit), ((TextView) mine.findViewById(R.id.txt_friend_info)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.img_friend_challenge_accept).getVisibility());

        friends(bob);
        View theirs = row(R.id.rv_friend_games, ann.name);
        assertEquals(menu.get().getString(R.string.no_time_limit), ((TextView) theirs.findViewById(R.id.txt_friend_info)).getText().toString());
        assertEquals(R.drawable.ic_clock, imageRes(theirs, R.id.img_time_info));
        assertEquals(R.drawable.ic_unranked, imageRes(theirs, R.id.img_ranked_info));
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.img_friend_challenge_accept).getVisibility());
        // Bob declines; his row then has no accept button.
        tap(theirs.findViewById(R.id.img_friend_challenge_deny));
        assertEquals(View.GONE, row(R.id.rv_friend_games, ann.name).findViewById(R.id.img_friend_challenge_accept).getVisibility());

        // Declined: Ann's row is free again. She challenges once more and withdraws it.
        friends(ann);
        assertEquals(View.GONE, row(R.id.rv_friend_games, bob.name).findViewById(R.id.img_friend_challenge_deny).getVisibility());
        challenge(bob.name);
        // The deny icon on Ann's pending challenge withdraws it.
        tap(row(R.id.rv_friend_games, bob.name).findViewById(R.id.img_friend_challenge_deny));
        assertEquals(View.GONE, row(R.id.rv_friend_games, bob.name).findViewById(R.id.img_friend_challenge_deny).getVisibility());
        friends(bob);
        assertEquals(View.GONE, row(R.id.rv_friend_games, ann.name).findViewById(R.id.img_friend_challenge_accept).getVisibility());

        // The third challenge within a minute is refused in the dialog.
        friends(ann);
        // Third challenge to Bob within a minute; the dialog stays open with the error.
        Dialog dialog = challenge(bob.name);
        TextView error = dialog.findViewById(R.id.txt_challenge_error);
        assertTrue(dialog.isShowing());
        assertTrue(error.getText().toString(), error.getText().toString().startsWith("You are sending challenges to " + bob.name + " too fast"));
        assertEquals(View.GONE, row(R.id.rv_friend_games, bob.name).findViewById(R.id.img_friend_challenge_deny).getVisibility());
    }

    @Test
    public void acceptedChallengeIsAFriendGameOnEachSide() {
        Player ann = register("ann"), bob = register("bob");
        befriend(ann, bob);
        friends(ann);
        challenge(bob.name);
        friends(bob);
        tap(row(R.id.rv_friend_games, ann.name).findViewById(R.id.img_friend_challenge_accept));
        // Bob accepted, so he moves first.
        assertEquals("Your turn", section(ann.name));
        tap(row(R.id.rv_friend_games, ann.name));
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(ChessFriendGame.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFriendsGame", false));
        assertEquals(ann.uid, intent.getStringExtra("OPPONENT_UID"));
        GameMetaData meta = (GameMetaData) intent.getSerializableExtra("GAME_DATA");
        // The accepter, Bob, is player one and Ann player two.
        assertEquals(bob.name, meta.getP1().getUserId());
        assertEquals(ann.name, meta.getP2().getUserId());
        assertEquals("c/0/0/u/n/y", meta.getModeString());
        friends(ann);
        assertEquals("Opponents turn", section(bob.name));

        // Bob plays e2e4 in the game the tap opens, untimed, so no clock ends it: now it is Ann's
        // turn on both sides.
        friends(bob);
        ChessFriendGame game = Robolectric.buildActivity(ChessFriendGame.class, intent).setup().get();
        // Forty seconds pass; the untimed game is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(game.isGameOver());
        // Cell (6, 4) is row 6 from the top, column 4: e2. Then (4, 4) is e4.
        tap(game.getCell(6, 4));
        tap(game.getCell(4, 4));
        friends(bob);
        assertEquals("Opponents turn", section(ann.name));
        friends(ann);
        assertEquals("Your turn", section(bob.name));
    }

    @Test
    public void friendsShowLastSeenAndTheStoredFlagAndAvatar() {
        Player ann = register("ann");
        // Country and avatar are set while Ann's device is current, before Bob registers.
        ActivityBaseNew.getPrefs().setMyCountry("SE");
        ActivityBaseNew.getPrefs().putString2("myAvatar", "blonde");
        Player bob = register("bob");
        befriend(ann, bob);
        // Accepting stamped Ann's entry at Bob's with the server time: she shows as online.
        View row = row(R.id.rv_friend_games, ann.name);
        // Bob's menu is still open from befriend, so this row is Ann at Bob's.
        assertEquals("Online", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        // Her challenge carries her profile, which Bob's device keeps for her row.
        friends(ann);
        challenge(bob.name);
        friends(bob);
        row = row(R.id.rv_friend_games, ann.name);
        // Flag and avatar resources are checked against the utility lookups for Ann's stored
        // values.
        assertEquals(BoardGameUtilsKt.getCountryFlag("SE", menu.get()), imageRes(row, R.id.img_flag));
        assertEquals(BoardGameUtilsKt.getAvatarIcon("blonde"), imageRes(row, R.id.img_friend_avatar_list));
    }

    @Test
    public void notificationPermissionIsAskedOnceAndADenialPointsToSettings() {
        Player ann = register("ann");
        switchDevice(ann);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(ann.email, "secret1");
        menu = Robolectric.buildActivity(MenuActivity.class).setup();
        menu.get().findViewById(R.id.cl_menu_friends).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.findViewById(R.id.txt_notifications_positive));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(menu.get()).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with the request code the activity used.
        menu.get().onRequestPermissionsResult(shadowOf(menu.get()).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.img_notifications_missing).getVisibility());
        Dialog denied = ShadowDialog.getLatestDialog();
        assertNotNull(denied.findViewById(R.id.txt_notifications_settings));
        tap(denied.findViewById(R.id.txt_notifications_settings));
        // The settings button starts the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(menu.get()).getNextStartedActivity().getAction());

        // Next time the tab only shows the missing-permission icon; a grant clears it.
        friends(ann);
        // A later visit shows no prompt, only the missing-permission icon.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.img_notifications_missing).getVisibility());
        // With the permission granted, the next visit hides the icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        friends(ann);
        assertEquals(View.GONE, menu.get().findViewById(R.id.img_notifications_missing).getVisibility());
    }
}
