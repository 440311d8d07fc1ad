package com.dalnevik.henrik.boardgames.signup;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import f7.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import m7.LoadingDialog;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import m7.ProgressController;

import com.google.firebase.auth.ktx.AuthKt;

import com.google.firebase.ktx.Firebase;

public final class ActivityCompleteRegistration extends ActivityBaseNew {
    private boolean passwordVisible;
    private int failedAttempts;
    private FirebaseAuth firebaseAuth;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final void registerFailedAttempt() {
        // After too many failures, store a five-minute ban expiry time
        if (failedAttempts == 6) {
            String string = getString(com.dalnevik.henrik.chess.R.string.tried_too_many_times);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tried_too_many_times)");
            showMessage(string);
            // 300000 ms is 300 s, or five minutes from now, stored as epoch milliseconds in text
            // form.
            long expiry = System.currentTimeMillis() + 300000;
            globals.prefs().putString("complete_tempban", String.valueOf(expiry));
            failedAttempts = 0;
        } else {
            failedAttempts++;
        }
    }

    private final void linkCredential(String email, String password) {
        LoadingDialog loader = globals.loadingDialog();
        if (loader != null) {
            LoadingDialog.show(loader, this, null, false, 6, null);
        }
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        Intrinsics.checkNotNullExpressionValue(credential, "getCredential(email, password)");
        FirebaseAuth auth = firebaseAuth;
        if (auth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth");
            auth = null;
        }
        FirebaseUser user = auth.getCurrentUser();
        // Linking needs a signed-in user; with none this check throws before any request is made.
        Intrinsics.checkNotNull(user);
        ActivityCompleteRegistration registration = this;
        // The listener is bound to this activity, which is finished only once the link succeeds.
        user.linkWithCredential(credential).addOnCompleteListener(this, task -> onLinkComplete(registration, task));
    }

    private static final void onLinkComplete(ActivityCompleteRegistration registration, Task task) {
        Intrinsics.checkNotNullParameter(registration, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        AppGlobals globals = ActivityBaseNew.globals;
        LoadingDialog loader = globals.loadingDialog();
        if (loader != null) {
            loader.dismiss();
        }
        if (task.isSuccessful()) {
            ProgressController controller = globals.progressController();
            if (controller != null) {
                controller.hide();
            }
            registration.finish();
        } else {
            // Every failed link counts towards the ban, whatever its cause, and is reported under
            // the email header as an email already in use.
            registration.registerFailedAttempt();
            int emailHeaderId = ViewIds.emailHeader;
            ((TextView) registration.findCachedView(emailHeaderId)).setText(registration.getString(com.dalnevik.henrik.chess.R.string.email_in_use));
            ((TextView) registration.findCachedView(emailHeaderId)).setTextColor(ContextCompat.getColor(registration, com.dalnevik.henrik.chess.R.color.red));
        }
    }

    private final boolean isTempBanned() {
        long currentTimeMillis = System.currentTimeMillis();
        String storedTime = globals.prefs().getString("password_tempban");
        // The empty check must come first: it stands for "no ban stored" and keeps parseLong from
        // being called on an empty string, which would throw. Any other non-numeric value still
        // throws. The ban ends once the clock reaches the stored millisecond value.
        return !Intrinsics.areEqual(storedTime, "") && currentTimeMillis < Long.parseLong(storedTime);
    }

    private static final void onPasswordToggleClick(ActivityCompleteRegistration registration, View view) {
        Intrinsics.checkNotNullParameter(registration, "this$0");
        registration.togglePasswordVisibility();
    }

    private static final void onSubmitClick(ActivityCompleteRegistration registration, View view) {
        Intrinsics.checkNotNullParameter(registration, "this$0");
        // While a ban is active the click is ignored without any message.
        if (!registration.isTempBanned()) {
            registration.submitCredentials(((EditText) registration.findCachedView(ViewIds.emailField)).getText().toString(), ((EditText) registration.findCachedView(ViewIds.passwordField)).getText().toString());
        }
    }

    private final void resetHeaders() {
        int emailHeaderId = ViewIds.emailHeader;
        ((TextView) findCachedView(emailHeaderId)).setText(getString(com.dalnevik.henrik.chess.R.string.email_header));
        ((TextView) findCachedView(emailHeaderId)).setTextColor(ContextCompat.getColor(this, com.dalnevik.henrik.chess.R.color.darkBlack));
        int passwordHeaderId = ViewIds.passwordHeader;
        ((TextView) findCachedView(passwordHeaderId)).setText(getString(com.dalnevik.henrik.chess.R.string.password_header));
        ((TextView) findCachedView(passwordHeaderId)).setTextColor(ContextCompat.getColor(this, com.dalnevik.henrik.chess.R.color.darkBlack));
    }

    private final void togglePasswordVisibility() {
        if (passwordVisible) {
            ((ImageView) findCachedView(ViewIds.passwordToggle)).setImageResource(com.dalnevik.henrik.chess.R.drawable.ic_not_visible);
            ((EditText) findCachedView(ViewIds.passwordField)).setTransformationMethod(new PasswordTransformationMethod());
        } else {
            ((ImageView) findCachedView(ViewIds.passwordToggle)).setImageResource(com.dalnevik.henrik.chess.R.drawable.ic_visible);
            ((EditText) findCachedView(ViewIds.passwordField)).setTransformationMethod(null);
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        int passwordId = ViewIds.passwordField;
        ((EditText) findCachedView(passwordId)).setSelection(((EditText) findCachedView(passwordId)).getText().length());
        // The flag flips only after the views are updated, so inside the branches it still holds
        // the state before the click.
        passwordVisible = !passwordVisible;
    }

    private final void submitCredentials(String email, String password) {
        // Email is checked first, so at most one header shows an error at a time.
        if (BoardGameUtilsKt.isValidEmail(email)) {
            if (BoardGameUtilsKt.isValidPassword(password)) {
                linkCredential(email, password);
            } else {
                int passwordHeaderId = ViewIds.passwordHeader;
                ((TextView) findCachedView(passwordHeaderId)).setText(getString(com.dalnevik.henrik.chess.R.string.password_char));
                ((TextView) findCachedView(passwordHeaderId)).setTextColor(ContextCompat.getColor(this, com.dalnevik.henrik.chess.R.color.red));
            }
        } else {
            int emailHeaderId = ViewIds.emailHeader;
            ((TextView) findCachedView(emailHeaderId)).setText(getString(com.dalnevik.henrik.chess.R.string.email_invalid));
            ((TextView) findCachedView(emailHeaderId)).setTextColor(ContextCompat.getColor(this, com.dalnevik.henrik.chess.R.color.red));
        }
    }

    public final void setupTextWatchers() {
        EditText passwordField = (EditText) findCachedView(ViewIds.passwordField);
        Intrinsics.checkNotNullExpressionValue(passwordField, "edt_signup_password");
        BoardGameUtilsKt.addAfterTextChangedListener(passwordField, new Function0() {
            @Override
            public Object invoke() {
                onPasswordChanged();
                return Unit.INSTANCE;
            }

            public final void onPasswordChanged() {
                ActivityCompleteRegistration.this.resetHeaders();
            }
        });
        EditText emailField = (EditText) findCachedView(ViewIds.emailField);
        Intrinsics.checkNotNullExpressionValue(emailField, "edt_signup_email");
        BoardGameUtilsKt.addAfterTextChangedListener(emailField, new Function0() {
            @Override
            public Object invoke() {
                onEmailChanged();
                return Unit.INSTANCE;
            }

            public final void onEmailChanged() {
                // Clearing the email field leaves any error still showing; the password watcher
                // resets on every change.
                if (!Intrinsics.areEqual(((EditText) ActivityCompleteRegistration.this.findCachedView(ViewIds.emailField)).getText().toString(), "")) {
                    ActivityCompleteRegistration.this.resetHeaders();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the login check fails, no layout or listeners are set up.
        if (checkLogin(bundle)) {
            setContentView(com.dalnevik.henrik.chess.R.layout.activity_complete_registration);
            setupViews();
            setupTextWatchers();
            // Auth is assigned before the click listeners exist, so a submit can never reach
            // linkCredential with it unset.
            firebaseAuth = AuthKt.getAuth(Firebase.INSTANCE);
            ActivityCompleteRegistration registration = this;
            ((ImageView) findCachedView(ViewIds.passwordToggle)).setOnClickListener(view -> onPasswordToggleClick(registration, view));
            ((Button) findCachedView(ViewIds.submitButton)).setOnClickListener(view -> onSubmitClick(registration, view));
        }
    }

    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            // Lookups that find nothing are not cached, so they are retried on the next call and
            // return null.
            if (view == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
