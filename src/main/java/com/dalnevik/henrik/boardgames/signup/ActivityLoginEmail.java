/*
 * An email and password sign-in screen. Tapping login validates both fields, checks a login rate
 * limit, then signs in with Firebase Auth. On success it reads the user's account record once,
 * writes it into prefs, then waits for the points value before opening the menu. The loader is
 * shown on sign-in and hidden by each failure path and by the points callback. The forgot-password
 * link opens a dialog whose confirm action is ResetPasswordAction. Both binding and auth are set
 * in onCreate, and every handler depends on them.
 */
package com.dalnevik.henrik.boardgames.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.game.ConfirmDialogView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.ktx.AuthKt;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.ktx.Firebase;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.account.DalnevikAccountNew;
import com.dalnevik.henrik.chess.R;

import app.ui.binding.LoginEmailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityLoginEmail extends ActivityBaseNew {
    private FirebaseAuth auth;
    /**
     * Each access below checks for null and throws if unset; the null assignment after each throw
     * is never reached.
     */
    private LoginEmailBinding binding;

    /**
     * Sets "myNameNew" to empty before restoreAccount writes the fetched account into prefs.
     * Loading the game count comes last, so the menu opens only after the account is stored.
     */
    private final void applyAccount(DalnevikAccountNew account) {
        Companion.getPrefs().putString2("myNameNew", "");
        Companion.getPrefs().restoreAccount(account);
        loadGameCount();
    }

    private static final void onForgotPasswordClick(ActivityLoginEmail this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showForgotPasswordDialog();
    }

    /**
     * Both fields are checked before either error is shown, so an invalid email and an invalid
     * password are flagged together. In that case no rate-limit check or sign-in happens.
     */
    private static final void onLoginClick(ActivityLoginEmail this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String emailError = null;
        String passwordError = null;
        LoginEmailBinding emailBinding = this$0.binding;
        if (emailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding = null;
        }
        TextInputEditText tietEmailLogin = emailBinding.emailInput;
        Intrinsics.checkNotNullExpressionValue(tietEmailLogin, "binding.emailInput");
        String email = BoardGameUtilsKt.getTextValue(tietEmailLogin);
        LoginEmailBinding passwordBinding = this$0.binding;
        if (passwordBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            passwordBinding = null;
        }
        TextInputEditText tietPasswordLogin = passwordBinding.passwordInput;
        Intrinsics.checkNotNullExpressionValue(tietPasswordLogin, "binding.passwordInput");
        String password = BoardGameUtilsKt.getTextValue(tietPasswordLogin);
        if (!BoardGameUtilsKt.isValidEmail(email)) {
            emailError = AppStrings.getString$default(AppStrings.INSTANCE, R.string.email_invalid, null, 2, null);
        }
        if (!BoardGameUtilsKt.isValidPassword(password)) {
            passwordError = AppStrings.getString$default(AppStrings.INSTANCE, R.string.password_char, null, 2, null);
        }
        // The rate limit is checked only when both fields are valid. A non-null result is the wait
        // time: 12 gives "Too many attempts. Wait 12 seconds", and sign-in is not started.
        if (emailError == null && passwordError == null) {
            Number secondsLeft = BoardGameUtilsKt.getSpamBlockSeconds("spamLogin");
            if (secondsLeft != null) {
                int seconds = secondsLeft.intValue();
                LoginEmailBinding cooldownBinding = this$0.binding;
                if (cooldownBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    cooldownBinding = null;
                }
                cooldownBinding.passwordLayout.setError("Too many attempts. Wait " + seconds + " seconds");
                return;
            }
            this$0.signIn(email, password);
            return;
        }
        if (emailError != null) {
            LoginEmailBinding emailErrorBinding = this$0.binding;
            if (emailErrorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                emailErrorBinding = null;
            }
            emailErrorBinding.emailLayout.setError(emailError);
        }
        if (passwordError != null) {
            LoginEmailBinding passwordErrorBinding = this$0.binding;
            if (passwordErrorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                passwordErrorBinding = null;
            }
            passwordErrorBinding.passwordLayout.setError(passwordError);
        }
    }

    /**
     * On success the current user is asserted to be non-null and its uid drives the account read.
     * Any failure, whatever its cause, hides the loader and shows the same email/password mismatch
     * message under the password field.
     */
    private static final void onSignInComplete(ActivityLoginEmail this$0, Task task) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            FirebaseAuth firebaseAuth = this$0.auth;
            if (firebaseAuth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("auth");
                firebaseAuth = null;
            }
            FirebaseUser currentUser = firebaseAuth.getCurrentUser();
            Intrinsics.checkNotNull(currentUser);
            String uid = currentUser.getUid();
            Intrinsics.checkNotNullExpressionValue(uid, "auth.currentUser!!.uid");
            this$0.loadAccount(uid);
            return;
        }
        LoginEmailBinding loaderBinding = this$0.binding;
        if (loaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loaderBinding = null;
        }
        FullscreenLoader loaderLogin = loaderBinding.loader;
        Intrinsics.checkNotNullExpressionValue(loaderLogin, "binding.loader");
        FullscreenLoader.setLoading$default(loaderLogin, false, false, 2, null);
        LoginEmailBinding errorBinding = this$0.binding;
        if (errorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            errorBinding = null;
        }
        errorBinding.passwordLayout.setError(AppStrings.getString$default(AppStrings.INSTANCE, R.string.email_password_match, null, 2, null));
    }

    /**
     * Any exception while building or showing the dialog is swallowed, so the link then does
     * nothing.
     */
    public final void showForgotPasswordDialog() {
        try {
            ConfirmDialogView appDialog = new ConfirmDialogView(this, null, 0, 6, null);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_forgot_password, null);
            TextInputLayout textInputLayout = dialogView.findViewById(R.id.til_email_reset);
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "tilEmail");
            BoardGameUtilsKt.clearErrorOnTextChange(textInputLayout);
            TextInputEditText textInputEditText = dialogView.findViewById(R.id.tiet_email_reset);
            // The action holds the dialog's email field, its layout, the dialog and this activity,
            // and uses them when the dialog confirms.
            ResetPasswordAction resetPasswordAction = new ResetPasswordAction(textInputEditText, textInputLayout, appDialog, this);
            String string = getString(R.string.reset_password);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reset_password)");
            Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            appDialog.show(string, dialogView, resetPasswordAction, true);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LoginEmailBinding inflate = LoginEmailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        // Must be set before signIn or onSignInComplete runs, or they throw on the unset auth.
        this.auth = AuthKt.getAuth(Firebase.INSTANCE);
        LoginEmailBinding emailBinding = this.binding;
        LoginEmailBinding loginBinding = null;
        if (emailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding = null;
        }
        TextInputLayout tilEmailLogin = emailBinding.emailLayout;
        Intrinsics.checkNotNullExpressionValue(tilEmailLogin, "binding.emailLayout");
        BoardGameUtilsKt.clearErrorOnTextChange(tilEmailLogin);
        LoginEmailBinding passwordBinding = this.binding;
        if (passwordBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            passwordBinding = null;
        }
        TextInputLayout tilPasswordLogin = passwordBinding.passwordLayout;
        Intrinsics.checkNotNullExpressionValue(tilPasswordLogin, "binding.passwordLayout");
        BoardGameUtilsKt.clearErrorOnTextChange(tilPasswordLogin);
        LoginEmailBinding forgotBinding = this.binding;
        if (forgotBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            forgotBinding = null;
        }
        // Click listeners are attached only after the binding and auth are in place.
        forgotBinding.forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityLoginEmail.onForgotPasswordClick(ActivityLoginEmail.this, view);
            }
        });
        LoginEmailBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            loginBinding = currentBinding;
        }
        loginBinding.loginAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityLoginEmail.onLoginClick(ActivityLoginEmail.this, view);
            }
        });
    }

    /**
     * Loads the account once. A cancel or a missing account hides the loader and shows a
     * connection toast, leaving the screen as it was.
     */
    private final void loadAccount(String uid) {
        // Reads the record stored under the signed-in user's uid in the users reference.
        DatabaseReference child = Companion.getDbm().getUsersRef().child(uid);
        Intrinsics.checkNotNullExpressionValue(child, "dbm.getUsersNewPath().child(uid)");
        child.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Intrinsics.checkNotNullParameter(databaseError, "databaseError");
                LoginEmailBinding loginEmailBinding = ActivityLoginEmail.this.binding;
                if (loginEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    loginEmailBinding = null;
                }
                FullscreenLoader loaderLogin = loginEmailBinding.loader;
                Intrinsics.checkNotNullExpressionValue(loaderLogin, "binding.loader");
                FullscreenLoader.setLoading$default(loaderLogin, false, false, 2, null);
                ActivityLoginEmail activityLoginEmail = ActivityLoginEmail.this;
                String string = activityLoginEmail.getString(R.string.error_check_internet);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_check_internet)");
                BoardGameUtilsKt.showToast(activityLoginEmail, string);
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
                DalnevikAccountNew account = dataSnapshot.getValue(DalnevikAccountNew.class);
                if (account != null) {
                    // The loader stays visible here; it is hidden later in loadGameCount.
                    ActivityLoginEmail.this.applyAccount(account);
                } else {
                    FullscreenLoader.setLoading$default(ActivityLoginEmail.this.binding.loader, false, false, 2, null);
                    BoardGameUtilsKt.showToast(ActivityLoginEmail.this, ActivityLoginEmail.this.getString(R.string.error_check_internet));
                }
            }
        });
    }

    /**
     * The loader is shown before the request and stays up through the account and points reads
     * that follow on success.
     */
    private final void signIn(String email, String password) {
        LoginEmailBinding loginEmailBinding = this.binding;
        FirebaseAuth firebaseAuth = null;
        if (loginEmailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginEmailBinding = null;
        }
        FullscreenLoader loader = loginEmailBinding.loader;
        Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
        FullscreenLoader.setLoading$default(loader, true, false, 2, null);
        FirebaseAuth currentAuth = this.auth;
        if (currentAuth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth");
        } else {
            firebaseAuth = currentAuth;
        }
        // Registering with this activity ties the completion listener to the activity's lifecycle.
        firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                ActivityLoginEmail.onSignInComplete(ActivityLoginEmail.this, task);
            }
        });
    }

    /**
     * observePoints calls the listener with a snapshot. Each call hides the loader, stores the
     * value and opens the menu.
     */
    private final void loadGameCount() {
        final class GameCountListener extends Lambda<Unit> implements Function1<DataSnapshot, Unit> {
            GameCountListener() {
                super(1);
            }

            public final void onGameCount(DataSnapshot it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginEmailBinding loginEmailBinding = ActivityLoginEmail.this.binding;
                if (loginEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    loginEmailBinding = null;
                }
                FullscreenLoader loader = loginEmailBinding.loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                FullscreenLoader.setLoading$default(loader, false, false, 2, null);
                // getValue gives null when the node holds no value. In that case the stored points
                // are left unchanged, but the menu still opens.
                Long count = it.getValue(long.class);
                if (count != null) {
                    // The long count is narrowed to int before it is stored in prefs.
                    ActivityBaseNew.Companion.getPrefs().setOnlinePoints((int) count.longValue());
                }
                BoardGameUtilsKt.openMenu(ActivityLoginEmail.this, false, true);
            }

            @Override
            public Unit invoke(DataSnapshot it) {
                onGameCount(it);
                return Unit.INSTANCE;
            }
        }
        Companion.getDbm().observePoints(new GameCountListener());
    }
}
