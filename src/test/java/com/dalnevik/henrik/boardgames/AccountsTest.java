/*
 * Drives the account screens the way a user would, under Robolectric. Each test starts real
 * activities, taps views and runs the main looper with idle. It then checks field errors, toasts,
 * started intents, the FirebaseAuth current user, saved preferences and database values. The
 * helpers chain together: fromEntryScreen opens a screen from MainActivity, register and logIn
 * fill and submit forms, confirmDialog works the newest dialog, and read fetches one database
 * value by idling. Accounts made by earlier tests are still present, so every name comes from
 * unique.
 */
package com.dalnevik.henrik.boardgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dalnevik.henrik.boardgames.account.ActivityAccount;
import com.dalnevik.henrik.boardgames.account.ActivityForgotPassword;
import com.dalnevik.henrik.boardgames.account.RegisterAccountActivity;
import com.dalnevik.henrik.boardgames.menu.MenuActivity;
import com.dalnevik.henrik.boardgames.signup.ActivityLoginEmail;
import com.dalnevik.henrik.chess.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.online.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs as a user does them: from the entry screen, through taps and typed fields, to
 * what the screen shows and what the sign-in and database stand-ins hold.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsTest {
    /**
     * Static, so it keeps counting across all tests in the JVM and never repeats within a run.
     */
    private static int serial;

    /**
     * The stand-ins live for the whole JVM, so each test starts signed out. ActivityBaseNew.prefs
     * is made once per process, while Robolectric gives each test a new app: it is pointed at this
     * test's preferences, as one app start would have it.
     */
    @Before
    public void freshStart() throws Exception {
        FirebaseAuth.getInstance().signOut();
    }

    static String unique(String prefix) {
        // The nanoTime remainder (0 to 99999) differs between runs, and serial separates calls
        // within a run. For example, prefix Nova, remainder 4217 and serial 3 give Nova42173.
        return prefix + (System.nanoTime() % 100000) + (serial++);
    }

    static void idle() {
        // Runs the tasks queued on the paused main looper, so work posted by clicks and listener
        // callbacks finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can be clicked on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view on the entry screen and opens the screen it starts. */
    static <T extends Activity> T fromEntryScreen(int viewId, Class<T> expected) {
        // A null intent starts the entry screen as a fresh launch.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(viewId).performClick();
        idle();
        // The click only records the intent, and getNextStartedActivity removes it from the queue,
        // so later checks on main see only newer starts.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The target screen is built from that same intent, so any extras it carries reach it.
        return start(expected, next);
    }

    /**
     * Casts without a check, so an id that is not an EditText on this root fails the test with an
     * exception.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int tilId) {
        // Returns null when no error is set on that TextInputLayout.
        return ((TextInputLayout) activity.findViewById(tilId)).getError();
    }

    static String screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Saves a PNG of the whole window under target/ for inspection.
        StartTest.screenshot(root, "target/" + name + ".png");
        // Joins the visible texts with |, so callers can check them with contains. Printing the
        // result lets a failing run show what was on screen.
        String texts = String.join("|", StartTest.shownTexts(root, new ArrayList<>()));
        System.out.println(name + ": " + texts);
        return texts;
    }

    static void assertStarted(Activity activity, Class<?> expected) {
        // Takes the oldest intent not yet consumed, so an earlier unchecked start would be seen
        // here first.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    static Object read(DatabaseReference ref) {
        // A mutable holder the anonymous listener can write into, since captured locals must be
        // effectively final.
        AtomicReference<Object> value = new AtomicReference<>();
        // Single-value listener: it reads the location once and does not stay attached.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The callback must run during this idle; a callback that fired later would leave read
        // returning null.
        idle();
        return value.get();
    }

    /** Fills the registration form and submits it. */
    static RegisterAccountActivity register(RegisterAccountActivity screen, String name, String email, String password) {
        // Fields are overwritten on each call, so one screen can be submitted many times with
        // different input.
        type(screen.getWindow().getDecorView(), R.id.tiet_username, name);
        type(screen.getWindow().getDecorView(), R.id.tiet_email, email);
        type(screen.getWindow().getDecorView(), R.id.tiet_password, password);
        screen.findViewById(R.id.btn_register_account).performClick();
        idle();
        return screen;
    }

    @Test
    public void createAccountSignsInStoresTheUserAndOpensTheMenu() throws Exception {
        String name = unique("Nova");
        String email = name + "@mail.example";
        RegisterAccountActivity screen = register(fromEntryScreen(R.id.txt_create_account, RegisterAccountActivity.class), name, email, "secret1");
        screen(screen, "register-done");
        assertStarted(screen, MenuActivity.class);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals(email, user.getEmail());
        assertEquals(name, BoardGameUtilsKt.getSavedUsername());
        assertFalse(ActivityBaseNew.getPrefs().isGuest());
        // The profile under the users location, keyed by uid, keeps the name exactly as typed.
        assertEquals(name, read(ActivityBaseNew.getDbm().getUsersRef().child(user.getUid()).child("username")));
        // The usernames index is keyed by the lowercased name, so Nova42173 is stored under
        // nova42173 and holds the owner's uid. Locale.ROOT makes the lowercasing the same for any
        // device language.
        assertEquals(user.getUid(), read(ActivityBaseNew.getDbm().getUsernamesRef().child(name.toLowerCase(Locale.ROOT)).child("uid")));
    }
    @Test
    public void createAccountShowsEachFormErrorAndStoresNothing() throws Exception {
        String taken = unique("Taken");
        // Registers a name first so that the first case below can collide with it.
        assertStarted(register(fromEntryScreen(R.id.txt_create_account, RegisterAccountActivity.class), taken, taken + "@mail.example", "secret1"), MenuActivity.class);
        // Signing out lets the next entry screen act for a new visitor.
        FirebaseAuth.getInstance().signOut();
        RegisterAccountActivity screen = fromEntryScreen(R.id.txt_create_account, RegisterAccountActivity.class);
        String fresh = unique("Fresh");
        String email = fresh + "@mail.example";
        // Each row holds a username, email, password, the TextInputLayout expected to show the
        // error, and a message id, where 0 means only that some error must show. The first row is
        // the taken name in upper case, so a username_taken error proves the check ignores case.
        Object[][] cases = {
                {taken.toUpperCase(Locale.ROOT), email, "secret1", R.id.til_username, R.string.username_taken},
                {fresh, "not-an-email", "secret1", R.id.til_email, R.string.email_invalid},
                {fresh, email, "five5", R.id.til_password, R.string.password_char},
                {"Ann.Lee", email, "secret1", R.id.til_username, 0},
                {"Ihatechess", email, "secret1", R.id.til_username, R.string.username_not_allowed},
        };
        // All rows run on one screen, so each row must fail without signing anyone in or starting
        // another screen.
        for (Object[] c : cases) {
            register(screen, (String) c[0], (String) c[1], (String) c[2]);
            String shown = screen(screen, "register-error");
            CharSequence error = error(screen, (int) c[3]);
            assertNotNull(c[0] + " " + c[1] + " " + c[2], error);
            // The error must also appear among the texts drawn on screen, not only be set on the
            // layout.
            assertTrue(shown, shown.contains(error));
            if ((int) c[4] != 0) assertEquals(screen.getString((int) c[4]), error.toString());
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // No row reserved the fresh name, including the rows where only the email or password was
        // wrong.
        assertNull(read(ActivityBaseNew.getDbm().getUsernamesRef().child(fresh.toLowerCase(Locale.ROOT))));
    }
    @Test
    public void guestCompletesRegistrationFromTheAccountScreenAndKeepsItsUid() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Playing as a guest signs in a user and opens the menu.
        main.findViewById(R.id.ll_play_as_guest).performClick();
        idle();
        assertStarted(main, MenuActivity.class);
        // The guest uid is kept to check later that registration upgraded this same user.
        String guestUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertTrue(ActivityBaseNew.getPrefs().isGuest());
        ActivityAccount account = start(ActivityAccount.class, null);
        String shown = screen(account, "account-guest");
        assertTrue(shown, shown.contains(account.getString(R.string.account_not_registered)));
        account.findViewById(R.id.txtCompleteRegistration).performClick();
        // The registration screen is started from the intent the account screen recorded.
        Intent next = shadowOf(account).getNextStartedActivity();
        String name = unique("Guesty");
        RegisterAccountActivity screen = register(start(RegisterAccountActivity.class, next), name, name + "@mail.example", "secret1");
        assertStarted(screen, MenuActivity.class);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The same uid and a user no longer anonymous show that the guest was converted in place,
        // not replaced by a new account.
        assertEquals(guestUid, user.getUid());
        assertFalse(user.isAnonymous());
        assertFalse(ActivityBaseNew.getPrefs().isGuest());
        // The profile is written under the guest's original uid.
        assertEquals(name, read(ActivityBaseNew.getDbm().getUsersRef().child(guestUid).child("username")));
        shown = screen(start(ActivityAccount.class, null), "account-registered");
        // A fresh account screen now shows the registered email.
        assertTrue(shown, shown.contains(name + "@mail.example"));
    }
    /** Fills the login form and submits it. */
    static ActivityLoginEmail logIn(ActivityLoginEmail screen, String email, String password) {
        // The same screen can be submitted again, which the cooldown test relies on.
        type(screen.getWindow().getDecorView(), R.id.tiet_email_login, email);
        type(screen.getWindow().getDecorView(), R.id.tiet_password_login, password);
        screen.findViewById(R.id.txt_login_account).performClick();
        idle();
        return screen;
    }

    /** A registered user, made through the registration screen, then signed out with a cleared profile. */
    static String registeredEmail(String name) {
        String email = name + "@mail.example";
        // Registering goes through the real form, so both the sign-in account and the database
        // records exist.
        assertStarted(register(fromEntryScreen(R.id.txt_create_account, RegisterAccountActivity.class), name, email, "secret1"), MenuActivity.class);
        FirebaseAuth.getInstance().signOut();
        // Clears the saved name and the other preferences, so a later login has to restore them.
        ActivityBaseNew.getPrefs().clearAll();
        return email;
    }

    @Test
    public void logInLoadsTheStoredAccountAndOpensTheMenu() throws Exception {
        String name = unique("Back");
        String email = registeredEmail(name);
        ActivityLoginEmail screen = logIn(fromEntryScreen(R.id.llLogin, ActivityLoginEmail.class), email, "secret1");
        screen(screen, "login-done");
        assertStarted(screen, MenuActivity.class);
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The saved name is back after registeredEmail cleared it, so the login restored it.
        assertEquals(name, BoardGameUtilsKt.getSavedUsername());
        // getMyCountry must read US after the login, even though the preferences were cleared
        // first.
        assertEquals("US", ActivityBaseNew.getPrefs().getMyCountry());
    }

    @Test
    public void logInShowsWrongPasswordAndCooldown() throws Exception {
        String email = registeredEmail(unique("Wrong"));
        ActivityLoginEmail screen = logIn(fromEntryScreen(R.id.llLogin, ActivityLoginEmail.class), email, "secret2");
        assertEquals(screen.getString(R.string.email_password_match), error(screen, R.id.til_password_login).toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // One try so far and four more wrong ones: the sixth within the minute is refused unsent.
        for (int i = 0; i < 4; i++) logIn(screen, email, "secret2");
        // The last try uses the correct password. Seeing it refused proves the limit is checked
        // before the credentials count.
        logIn(screen, email, "secret1");
        String shown = screen(screen, "login-cooldown");
        // Only the fixed start of the message is compared.
        assertTrue(shown, error(screen, R.id.til_password_login).toString().startsWith("Too many attempts. Wait "));
        // Even with the correct password, no user is signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
    @Test
    public void logInWithoutAStoredAccountHidesTheLoaderAndSaysSo() throws Exception {
        String email = unique("Bare") + "@mail.example";
        // Creates only a sign-in account, without registering, so the database has no profile for
        // the login to load.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        ActivityLoginEmail screen = logIn(fromEntryScreen(R.id.llLogin, ActivityLoginEmail.class), email, "secret1");
        // The loader must be hidden again, a toast shown and no screen started.
        assertEquals(View.GONE, screen.findViewById(R.id.loader_login).getVisibility());
        assertEquals(screen.getString(R.string.error_check_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void createAccountIsRefusedForAWhileAfterSevenFailures() throws Exception {
        String email = registeredEmail(unique("Used"));
        RegisterAccountActivity screen = fromEntryScreen(R.id.txt_create_account, RegisterAccountActivity.class);
        // Each of the seven tries reuses an email that already has an account but a new unique
        // name, so only the email is in use.
        for (int i = 0; i < 7; i++) register(screen, unique("Late"), email, "secret1");
        // After the seventh failure, the latest toast says there were too many tries.
        assertEquals(screen.getString(R.string.tried_too_many_times), ShadowToast.getTextOfLatestToast());
        String fresh = unique("Fresh");
        // A valid new account is then refused as well: no user is signed in and no screen is
        // started.
        register(screen, fresh, fresh + "@mail.example", "secret1");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
    @Test
    public void forgotPasswordSendsTheResetMailOrShowsTheError() throws Exception {
        String email = registeredEmail(unique("Forgot"));
        ActivityLoginEmail login = fromEntryScreen(R.id.llLogin, ActivityLoginEmail.class);
        login.findViewById(R.id.txt_forgot_my_password).performClick();
        // This is the dialog opened by the forgot-password tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        type(root, R.id.tiet_email_reset, "nobody");
        root.findViewById(R.id.btn_loadable_positive).performClick();
        idle();
        StartTest.screenshot(root, "target/forgot-dialog.png");
        // An address without @ is refused, with the error shown on the dialog's own layout.
        assertEquals(login.getString(R.string.email_invalid), ((TextInputLayout) root.findViewById(R.id.til_email_reset)).getError().toString());
        type(root, R.id.tiet_email_reset, email);
        root.findViewById(R.id.btn_loadable_positive).performClick();
        idle();
        // A known address closes the dialog and shows the email_sent toast.
        assertFalse(dialog.isShowing());
        assertEquals(login.getString(R.string.email_sent), ShadowToast.getTextOfLatestToast());

        // The separate reset screen is started directly, with no intent.
        ActivityForgotPassword screen = start(ActivityForgotPassword.class, null);
        type(screen.getWindow().getDecorView(), R.id.edit_email, "nobody");
        screen.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals(screen.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        // Prefixing unknown gives a well-formed address that has no account, so sending fails and
        // the screen stays open.
        type(screen.getWindow().getDecorView(), R.id.edit_email, "unknown" + email);
        screen.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals(screen.getString(R.string.could_not_send_email), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        type(screen.getWindow().getDecorView(), R.id.edit_email, email);
        screen.findViewById(R.id.btn_send).performClick();
        idle();
        // A successful send finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
    /** Types into the open dialog's fields (id, text pairs), confirms, and returns the dialog. */
    static Dialog confirmDialog(Object... fields) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Arguments are id and text pairs; an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) type(root, (int) fields[i], (String) fields[i + 1]);
        // With fields, it presses the loadable positive button; with none, the plain positive
        // button, which is what the logout dialog uses.
        root.findViewById(fields.length > 0 ? R.id.btn_loadable_positive : R.id.btnPositive).performClick();
        idle();
        return dialog;
    }

    static CharSequence dialogError(Dialog dialog, int tilId) {
        return ((TextInputLayout) dialog.getWindow().getDecorView().findViewById(tilId)).getError();
    }

    /** A signed-in registered user on the account screen (opened from the profile tab). */
    static ActivityAccount accountScreenOf(String name) throws Exception {
        assertStarted(register(fromEntryScreen(R.id.txt_create_account, RegisterAccountActivity.class), name, name + "@mail.example", "secret1"), MenuActivity.class);
        ActivityAccount account = start(ActivityAccount.class, null);
        String shown = screen(account, "account");
        // The screen must show both the name and the email of the signed-in user.
        assertTrue(shown, shown.contains(name) && shown.contains(name + "@mail.example"));
        return account;
    }

    @Test
    public void accountScreenChangesThePassword() throws Exception {
        String name = unique("Change");
        ActivityAccount account = accountScreenOf(name);
        account.findViewById(R.id.txtChangePassword).performClick();
        // The dialog stays open after each refused try, so the later calls find the same dialog
        // and reuse its fields.
        Dialog dialog = confirmDialog(R.id.tiet_password_old, "wrong12", R.id.tiet_password_new, "newpass1");
        // This message is compared as literal text, not looked up by resource id.
        assertEquals("Wrong password", dialogError(dialog, R.id.til_password_old).toString());
        confirmDialog(R.id.tiet_password_old, "secret1", R.id.tiet_password_new, "secret1");
        // The same old and new password keeps the dialog open, with the error on the new-password
        // field.
        assertEquals(account.getString(R.string.old_new_password_equal), dialogError(dialog, R.id.til_password_new).toString());
        confirmDialog(R.id.tiet_password_old, "secret1", R.id.tiet_password_new, "newpass1");
        assertFalse(dialog.isShowing());
        assertEquals("Password successfully changed", ShadowToast.getTextOfLatestToast());
        FirebaseAuth.getInstance().signOut();
        // The task is checked at once, so these sign-ins must complete synchronously. Only the new
        // password now works.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(name + "@mail.example", "secret1").isSuccessful());
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(name + "@mail.example", "newpass1").isSuccessful());
    }

    @Test
    public void accountScreenDeletesTheAccountAndReturnsToTheEntryScreen() throws Exception {
        String name = unique("Delete");
        ActivityAccount account = accountScreenOf(name);
        account.findViewById(R.id.txtDeleteAccount).performClick();
        // A wrong password keeps the dialog open with wrong_password shown.
        Dialog dialog = confirmDialog(R.id.tiet_password_delete, "wrong12");
        assertEquals(account.getString(R.string.wrong_password), dialogError(dialog, R.id.til_password_delete).toString());
        confirmDialog(R.id.tiet_password_delete, "secret1");
        // idleFor also runs tasks posted with a delay of up to two seconds, which plain idle would
        // leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(account, MainActivity.class);
        assertTrue(account.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The account is gone, not just signed out: its old credentials no longer sign in.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(name + "@mail.example", "secret1").isSuccessful());
        // The saved username is emptied along with the account.
        assertEquals("", BoardGameUtilsKt.getSavedUsername());
    }

    @Test
    public void logOutReturnsToTheEntryScreenForGood() throws Exception {
        ActivityAccount account = accountScreenOf(unique("Leave"));
        account.findViewById(R.id.txtLogout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Collects the dialog's own texts, since the activity's window does not contain them.
        String shown = String.join("|", StartTest.shownTexts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        System.out.println("logout dialog: " + shown);
        StartTest.screenshot(dialog.getWindow().getDecorView(), "target/logout-dialog.png");
        assertTrue(shown, shown.contains(account.getString(R.string.log_out_are_you_sure)));
        // No fields are given, so the plain positive button confirms.
        confirmDialog();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the account screen and the screens below it, so Back
        // cannot reach them.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", BoardGameUtilsKt.getSavedUsername());
        MainActivity main = start(MainActivity.class, next);
        // With no one signed in, the entry screen started from that intent starts nothing further.
        assertNull(shadowOf(main).getNextStartedActivity());
        shown = screen(main, "after-logout");
        // The entry screen shows its create-account option again.
        assertTrue(shown, shown.contains("Create account"));
    }
}
