/*
 * The confirm action for the forgot-password dialog. It checks the typed address, checks the
 * "spamEmail" rate limit, shows the dialog's loader and asks Firebase Auth to send a reset email.
 * The completion callback hides the loader, then either dismisses the dialog with a toast or
 * leaves it open with an error under the field.
 */
package com.dalnevik.henrik.boardgames.signup;

import app.game.ConfirmDialogView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument Function0, so the dialog can run it on confirm; invoke only delegates to
 * resetPassword.
 */
final class ResetPasswordAction extends Lambda<Unit> implements Function0<Unit> {
    final ActivityLoginEmail activity;
    final ConfirmDialogView dialog;
    final TextInputLayout layout;
    final TextInputEditText text;

    private static final void onResetEmailSent(ConfirmDialogView appDialog, ActivityLoginEmail activityLoginEmail, TextInputLayout textInputLayout, Task task) {
        Intrinsics.checkNotNullParameter(appDialog, "$dialog");
        Intrinsics.checkNotNullParameter(activityLoginEmail, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // The loader is cleared before the outcome is checked, so it goes away on both success and
        // failure.
        appDialog.setLoading(false);
        if (task.isSuccessful()) {
            appDialog.dismiss();
            BoardGameUtilsKt.showToast(activityLoginEmail, AppStrings.getString$default(AppStrings.INSTANCE, R.string.email_sent, null, 2, null));
        } else {
            // On failure the dialog stays open, so the user can fix the address and confirm again.
            textInputLayout.setError(AppStrings.getString$default(AppStrings.INSTANCE, R.string.could_not_send_email, null, 2, null));
        }
    }

    ResetPasswordAction(final TextInputEditText textInputEditText, final TextInputLayout textInputLayout, final ConfirmDialogView appDialog, final ActivityLoginEmail activityLoginEmail) {
        super(0);
        this.text = textInputEditText;
        this.layout = textInputLayout;
        this.dialog = appDialog;
        this.activity = activityLoginEmail;
    }

    @Override
    public Unit invoke() {
        resetPassword();
        return Unit.INSTANCE;
    }

    // Validates the entered address and, unless rate-limited, sends the reset e-mail.
    public final void resetPassword() {
        String email = BoardGameUtilsKt.getTextValue(this.text);
        // An invalid address returns early, before the rate limit is consulted.
        String emailError = BoardGameUtilsKt.isValidEmail(email) ? null : AppStrings.getString$default(AppStrings.INSTANCE, R.string.email_invalid, null, 2, null);
        if (emailError != null) {
            this.layout.setError(emailError);
            return;
        }
        final TextInputLayout textInputLayout = this.layout;
        final ConfirmDialogView appDialog = this.dialog;
        final ActivityLoginEmail activityLoginEmail = this.activity;
        Number secondsLeft = BoardGameUtilsKt.getSpamBlockSeconds("spamEmail");
        // A non-null result means sending is blocked: 30 shows "Slow down! Please wait 30
        // seconds", and no email is requested and no loader is shown.
        if (secondsLeft != null) {
            int seconds = secondsLeft.intValue();
            textInputLayout.setError("Slow down! Please wait " + seconds + " seconds");
            return;
        }
        // Turned on just before the request and turned off only in onResetEmailSent.
        appDialog.setLoading(true);
        Task<Void> resetTask = FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                ResetPasswordAction.onResetEmailSent(appDialog, activityLoginEmail, textInputLayout, task);
            }
        });
        Intrinsics.checkNotNullExpressionValue(resetTask, "run {\n                  \u2026  }\n                    }");
    }
}
