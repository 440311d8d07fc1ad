/*
 * Shows the signed-in user's account screen and routes its four actions. onCreate inflates the
 * view binding, fills the fields and wires logout, change password, delete account and complete
 * registration. onResume refreshes the fields again, so they reflect any change made while another
 * activity was in front. Logout passes through a confirmation dialog whose confirm button runs
 * LogoutAction. Change password and delete account open dialogs whose action objects do the
 * Firebase work, and DeleteAccountAction reaches the full-screen loader through getBinding.
 */
package com.dalnevik.henrik.boardgames.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.game.DialogBuilder;
import app.game.ConfirmDialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

import app.ui.binding.ActivityAccountBinding;

public final class ActivityAccount extends ActivityBaseNew {

    /**
     * Set in onCreate and read by every other method and by getBinding, so none of them may run
     * before onCreate.
     */
    private ActivityAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        updateUi();

        // Listeners are set on all four buttons regardless of state; updateUi hides the ones that
        // do not apply, so only visible actions can be clicked.
        binding.txtLogout.setOnClickListener(view -> onLogoutClick());
        binding.txtChangePassword.setOnClickListener(view -> onChangePasswordClick());
        binding.txtDeleteAccount.setOnClickListener(view -> onDeleteAccountClick());
        binding.txtCompleteRegistration.setOnClickListener(view -> onRegisterClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUi();
    }

    private void updateUi() {
        binding.tietUsernameAccount.setText(BoardGameUtilsKt.getSavedUsername());

        // A user who is not anonymous has the email shown, and an anonymous one sees the
        // not-registered text.
        if (!Companion.getDbm().isAnonymous()) {
            // Throws if no Firebase user is signed in while the account is reported as not
            // anonymous.
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            Intrinsics.checkNotNull(currentUser);
            binding.tietEmailAccount.setText(currentUser.getEmail());
        } else {
            binding.tietEmailAccount.setText(getString(R.string.account_not_registered));
        }

        // Password change and deletion appear only for a user who is not anonymous, and completing
        // registration only for the other, so exactly one group is visible.
        BoardGameUtilsKt.setVisibleOrGone(binding.txtChangePassword, !Companion.getDbm().isAnonymous());
        BoardGameUtilsKt.setVisibleOrGone(binding.txtDeleteAccount, !Companion.getDbm().isAnonymous());
        BoardGameUtilsKt.setVisibleOrGone(binding.txtCompleteRegistration, Companion.getDbm().isAnonymous());
    }

    private void onLogoutClick() {
        // LogoutAction is wrapped again by ConfirmLogoutAction inside the dialog, so logOut(false)
        // runs only when the user presses the log-out button, not when the dialog opens.
        showLogoutDialog(new LogoutAction(this));
    }

    private void onChangePasswordClick() {
        showChangePasswordDialog();
    }

    private void onDeleteAccountClick() {
        showDeleteAccountDialog();
    }

    private void onRegisterClick() {
        // Registration runs in its own activity; on return onResume calls updateUi, which switches
        // the visible buttons if the user is no longer anonymous.
        startActivity(new Intent(this, RegisterAccountActivity.class));
    }

    public final void showLogoutDialog(Function0<Unit> logoutAction) {
        Intrinsics.checkNotNullParameter(logoutAction, "logoutAction");
        DialogBuilder dialogBuilder = new DialogBuilder(this, null, 0, 6, null);
        AppStrings appStrings = AppStrings.INSTANCE;
        // The body text switches on the guest flag from prefs, and only the log-out button carries
        // the action; cancel has none here.
        dialogBuilder.setContent(
                AppStrings.getString$default(appStrings, R.string.log_out_question, null, 2, null),
                null,
                AppStrings.getString$default(appStrings,
                        ActivityBaseNew.Companion.getPrefs().isGuest() ? R.string.log_out_guest
                                : R.string.log_out_are_you_sure, null, 2, null),
                AppStrings.getString$default(appStrings, R.string.cancel, null, 2, null),
                AppStrings.getString$default(appStrings, R.string.log_out, null, 2, null),
                new ConfirmLogoutAction(logoutAction));
        dialogBuilder.setTitleColor(Color.parseColor("#ffffff"));
        dialogBuilder.build();
        dialogBuilder.show();
    }

    public final void showChangePasswordDialog() {
        try {
            ConfirmDialogView dialog = new ConfirmDialogView(this, null, 0, 6, null);
            // Inflated with no parent, so the layout is attached by the dialog itself when shown.
            View customLayout =
                    LayoutInflater.from(this).inflate(R.layout.dialog_change_password_loadable, null);
            TextInputLayout tilCurrentPassword = customLayout.findViewById(R.id.til_password_old);
            TextInputLayout tilNewPassword = customLayout.findViewById(R.id.til_password_new);
            BoardGameUtilsKt.clearErrorOnTextChange(tilCurrentPassword);
            BoardGameUtilsKt.clearErrorOnTextChange(tilNewPassword);
            TextInputEditText tietCurrentPassword = customLayout.findViewById(R.id.tiet_password_old);
            TextInputEditText tietNewPassword = customLayout.findViewById(R.id.tiet_password_new);

            // The action keeps the fields, their layouts and this dialog so it can read input, set
            // errors and toggle the dialog's own loading state.
            ChangePasswordAction changeAction = new ChangePasswordAction(tietCurrentPassword, tietNewPassword,
                    tilCurrentPassword, tilNewPassword, this, dialog);

            dialog.show(
                    getString(R.string.change_password),
                    customLayout,
                    changeAction,
                    true);
        } catch (Exception e) {
            // a dialog that cannot be built is simply not shown
        }
    }

    public final void showDeleteAccountDialog() {
        try {
            ConfirmDialogView dialog = new ConfirmDialogView(this, null, 0, 6, null);
            View customLayout =
                    LayoutInflater.from(this).inflate(R.layout.dialog_delete_account, null);
            TextInputLayout tilPassword = customLayout.findViewById(R.id.til_password_delete);
            BoardGameUtilsKt.clearErrorOnTextChange(tilPassword);
            TextInputEditText tietPassword = customLayout.findViewById(R.id.tiet_password_delete);

            // Unlike the password dialog, the delete action shows progress on the activity's
            // full-screen loader rather than on the dialog.
            DeleteAccountAction deleteAction = new DeleteAccountAction(tietPassword, this, tilPassword, dialog);

            dialog.show(
                    getString(R.string.delete_account),
                    customLayout,
                    deleteAction,
                    true);
        } catch (Exception e) {
            // a dialog that cannot be built is simply not shown
        }
    }

    /**
     * Static accessor lets DeleteAccountAction reach the private binding's loaderAccount; it
     * returns null until onCreate has run.
     */
    public static ActivityAccountBinding getBinding(ActivityAccount activity) {
        return activity.binding;
    }
}
