/*
 * Runs when the change-password dialog is confirmed. It validates both entered passwords locally,
 * then reauthenticates the current Firebase user with the email and old password, and only after
 * that succeeds asks Firebase to set the new password. A failure at any step sets an error on the
 * matching input layout and keeps the dialog open. Full success turns loading off, dismisses the
 * dialog and shows a toast.
 */
package com.dalnevik.henrik.boardgames.account;

import app.game.ConfirmDialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

final class ChangePasswordAction extends Lambda<Unit> implements Function0<Unit> {
    final TextInputEditText tietCurrentPassword;
    final TextInputEditText tietNewPassword;
    final TextInputLayout tilCurrentPassword;
    final TextInputLayout tilNewPassword;
    final ActivityAccount activity;
    final ConfirmDialogView dialog;

    ChangePasswordAction(TextInputEditText tietCurrentPassword, TextInputEditText tietNewPassword,
            TextInputLayout tilCurrentPassword, TextInputLayout tilNewPassword, ActivityAccount activity,
            ConfirmDialogView dialog) {
        // Zero is the arity, matching the no-argument Function0 that the dialog calls.
        super(0);
        this.tietCurrentPassword = tietCurrentPassword;
        this.tietNewPassword = tietNewPassword;
        this.tilCurrentPassword = tilCurrentPassword;
        this.tilNewPassword = tilNewPassword;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        changePassword();
        return Unit.INSTANCE;
    }

    public final void changePassword() {
        String oldPassword = BoardGameUtilsKt.getTextValue(tietCurrentPassword);
        String newPassword = BoardGameUtilsKt.getTextValue(tietNewPassword);

        // Checks stop at the first failure, so only one error shows: old password, then new, then
        // equality. If both pass validation and are equal, say both "secret1", the new-password
        // field gets the equal-passwords error and nothing is sent.
        if (!BoardGameUtilsKt.isValidPassword(oldPassword)) {
            tilCurrentPassword.setError("Password 6-19 characters.");
        } else if (!BoardGameUtilsKt.isValidPassword(newPassword)) {
            tilNewPassword.setError("Password 6-19 characters.");
        } else if (Intrinsics.areEqual(oldPassword, newPassword)) {
            tilNewPassword.setError(activity.getString(R.string.old_new_password_equal));
        } else {
            // Loading starts only once the input has passed, and every asynchronous branch below
            // turns it off again.
            dialog.setLoading(true);
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            // Throws if no user is signed in; the email must also exist because the credential is
            // built from email and password.
            Intrinsics.checkNotNull(currentUser);
            String email = currentUser.getEmail();
            Intrinsics.checkNotNull(email);
            // Reauthenticating with the old password checks it on the server before any change is
            // made.
            AuthCredential credential = EmailAuthProvider.getCredential(email, oldPassword);
            currentUser.reauthenticate(credential)
                    .addOnCompleteListener(task -> onReauthForPasswordChange(
                            currentUser,
                            newPassword,
                            dialog,
                            tilCurrentPassword,
                            activity,
                            tilNewPassword,
                            task));
        }
    }

    private static void onReauthForPasswordChange(FirebaseUser currentUser, String newPassword,
            ConfirmDialogView dialog, TextInputLayout tilCurrentPassword, ActivityAccount activity,
            TextInputLayout tilNewPassword, Task<Void> task) {
        // Any reauthentication failure, including a network error, is reported on the old-password
        // field as a wrong password.
        if (task.isSuccessful()) {
            currentUser.updatePassword(newPassword)
                    .addOnCompleteListener(taskChangePw -> onPasswordUpdated(dialog, activity, tilNewPassword,
                            taskChangePw));
        } else {
            dialog.setLoading(false);
            tilCurrentPassword.setError("Wrong password");
        }
    }

    private static void onPasswordUpdated(ConfirmDialogView dialog, ActivityAccount activity,
            TextInputLayout tilNewPassword, Task<Void> taskChangePw) {
        // Loading ends before either outcome is handled; on failure the dialog stays open so the
        // user can retry.
        dialog.setLoading(false);
        if (taskChangePw.isSuccessful()) {
            dialog.dismiss();
            BoardGameUtilsKt.showToast(activity, "Password successfully changed");
        } else {
            tilNewPassword.setError("Error changing password");
        }
    }
}
