/*
 * Screen that sends a password reset email. onCreate sets the layout and wires a back button and a
 * send button. Send checks the typed email with isValidEmail and shows an invalid_email toast when
 * it fails. A valid address goes to sendResetEmail, which shows the loader and asks FirebaseAuth
 * to send the reset mail. The completion handler hides the loader. On failure it shows a toast and
 * keeps the screen open. On success it returns RESULT_OK and finishes.
 */
package com.dalnevik.henrik.boardgames.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.firebase.auth.FirebaseAuth;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.chess.R;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public final class ActivityForgotPassword extends ActivityBaseNew {
    /**
     * Maps view id to the view found for it, so that button and field lookups reuse earlier
     * results.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    private static final void onBackClick(ActivityForgotPassword activityForgotPassword, View view) {
        Intrinsics.checkNotNullParameter(activityForgotPassword, "this$0");
        activityForgotPassword.onBackPressed();
    }

    private static final void onResetClick(ActivityForgotPassword activityForgotPassword, View view) {
        Intrinsics.checkNotNullParameter(activityForgotPassword, "this$0");
        // The field text is read again on the next line rather than stored. Both reads see the
        // same text, because nothing runs in between.
        if (BoardGameUtilsKt.isValidEmail(((EditText) activityForgotPassword.findViewCached(R.id.edit_email)).getText().toString())) {
            activityForgotPassword.sendResetEmail(((EditText) activityForgotPassword.findViewCached(R.id.edit_email)).getText().toString());
            return;
        }
        String string = activityForgotPassword.getString(R.string.invalid_email);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_email)");
        BoardGameUtilsKt.showToast(activityForgotPassword, string);
    }

    private final void sendResetEmail(String email) {
        // Shown before the request starts. onResetEmailComplete dismisses it on both success and
        // failure.
        getLoader().show();
        final ActivityForgotPassword activityForgotPassword = this;
        // The listener runs once the Firebase task completes, passing the task on to
        // onResetEmailComplete.
        FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(task -> onResetEmailComplete(activityForgotPassword, task));
    }

    private static final void onResetEmailComplete(ActivityForgotPassword activityForgotPassword, Task task) {
        Intrinsics.checkNotNullParameter(activityForgotPassword, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        activityForgotPassword.getLoader().dismiss();
        // On failure the screen stays open with the typed email, so the user can press send again.
        if (!task.isSuccessful()) {
            String string = activityForgotPassword.getString(R.string.could_not_send_email);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.could_not_send_email)");
            BoardGameUtilsKt.showToast(activityForgotPassword, string);
            return;
        }
        // The caller is told the reset email was sent before this screen closes.
        activityForgotPassword.setResult(RESULT_OK);
        activityForgotPassword.finish();
    }

    /**
     * A cache hit returns the stored view. On a miss it searches and stores only a non-null
     * result.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = this.cachedViews;
        Integer key = Integer.valueOf(id);
        View view = map.get(key);
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(key, found);
            return found;
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the findViewCached calls below. Without it findViewById returns null,
        // and the casts then fail when the listeners are set.
        setContentView(R.layout.activity_forgot_password);
        final ActivityForgotPassword activityForgotPassword = this;
        ((ImageButton) findViewCached(R.id.btn_back)).setOnClickListener(view -> onBackClick(activityForgotPassword, view));
        ((Button) findViewCached(R.id.btn_send)).setOnClickListener(view -> onResetClick(activityForgotPassword, view));
    }
}
