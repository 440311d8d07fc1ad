/*
 * Runs when the delete-account dialog is confirmed. After a local check of the entered password it
 * shows the activity's full-screen loader and reauthenticates the current Firebase user with email
 * and that password. On success it unsubscribes messaging from the topic named by the user's uid,
 * waits 1.5 seconds, then deletes the user, and a successful delete ends in activity.logOut(true).
 * A wrong password sets an error on the dialog field and leaves the dialog open.
 */
package com.dalnevik.henrik.boardgames.account;

import android.os.Handler;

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
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

final class DeleteAccountAction extends Lambda<Unit> implements Function0<Unit> {
    final TextInputEditText tietDeletePassword;
    final ActivityAccount activity;
    final TextInputLayout tilDeletePassword;
    final ConfirmDialogView dialog;

    DeleteAccountAction(TextInputEditText tietDeletePassword, ActivityAccount activity,
            TextInputLayout tilDeletePassword, ConfirmDialogView dialog) {
        super(0);
        this.tietDeletePassword = tietDeletePassword;
        this.activity = activity;
        this.tilDeletePassword = tilDeletePassword;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        deleteAccount();
        return Unit.INSTANCE;
    }

    public final void deleteAccount() {
        String pw = BoardGameUtilsKt.getTextValue(tietDeletePassword);
        // An invalid password only sets the password_char error and makes no network call.
        if (BoardGameUtilsKt.isValidPassword(pw)) {
            FullscreenLoader.setLoading$default(ActivityAccount.getBinding(activity).loaderAccount, true, false, 2,
                    null);
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            Intrinsics.checkNotNull(currentUser);
            // The uid is read now, while the user exists, because the topic unsubscription after
            // reauthentication is keyed by it.
            String uid = currentUser.getUid();
            String email = currentUser.getEmail();
            Intrinsics.checkNotNull(email);
            AuthCredential credential = EmailAuthProvider.getCredential(email, pw);
            currentUser.reauthenticate(credential)
                    .addOnCompleteListener(task -> onReauthenticated(activity, uid, tilDeletePassword, currentUser,
                            dialog, task));
        } else {
            tilDeletePassword.setError(activity.getString(R.string.password_char));
        }
    }

    private static void onReauthenticated(ActivityAccount activity, String uid, TextInputLayout tilDeletePassword,
            FirebaseUser currentUser, ConfirmDialogView dialog, Task<Void> task) {
        // The loader is turned off as soon as reauthentication returns, on both paths, so it is
        // not shown during the wait or the delete call.
        FullscreenLoader.setLoading$default(ActivityAccount.getBinding(activity).loaderAccount, false, false, 2, null);
        if (task.isSuccessful()) {
            // The unsubscribe result is not awaited; the delayed delete is scheduled whatever its
            // outcome.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(uid);
            // The Handler binds to the looper of the thread running this listener, which for Task
            // listeners is the main thread by default, so the delete starts there 1500 ms later.
            new Handler().postDelayed(() -> deleteCurrentUser(currentUser, dialog, activity), 1500L);
        } else {
            FullscreenLoader.setLoading$default(ActivityAccount.getBinding(activity).loaderAccount, false, false, 2,
                    null);
            tilDeletePassword.setError(activity.getString(R.string.wrong_password));
        }
    }

    private static void deleteCurrentUser(FirebaseUser currentUser, ConfirmDialogView dialog, ActivityAccount activity) {
        // Deleting the user does not depend on the dialog; onUserDeleted closes it once Firebase
        // answers.
        currentUser.delete().addOnCompleteListener(task -> onUserDeleted(dialog, activity, task));
    }

    /**
     * Closes the dialog either way; only a deletion that succeeded logs the user out, a failed
     * one leaves the account signed in with a connection toast.
     */
    private static void onUserDeleted(ConfirmDialogView dialog, ActivityAccount activity, Task<Void> task) {
        dialog.dismiss();
        FullscreenLoader.setLoading$default(ActivityAccount.getBinding(activity).loaderAccount, false, false, 2, null);
        if (!task.isSuccessful()) {
            BoardGameUtilsKt.showToast(activity, activity.getString(R.string.error_check_internet));
            return;
        }
        activity.logOut(true);
    }
}
