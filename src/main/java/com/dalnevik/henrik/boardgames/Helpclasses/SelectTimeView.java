/*
 * Edits a classic time control as hours, minutes and seconds fields and converts between them and
 * one total in milliseconds. The constructor inflates the layout and attaches a listener to each
 * field, capping hours at 24 and minutes and seconds at 60. It then restores the total from the
 * "currentClassicTimeFriends" preference. On every text change the listener first passes the
 * getTime total to the optional notificationAction callback, then clamps the field. setTime splits
 * a total into the three fields and getTime adds them back.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;

import app.ui.binding.TimeSelectBinding;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class SelectTimeView extends ConstraintLayout {
    private final TimeSelectBinding binding;
    /**
     * Optional callback that receives the total time in milliseconds on each field change; null
     * means nobody is notified. It is still null while the constructor restores the saved time, so
     * restoring reports nothing.
     */
    private Function1<? super Integer, Unit> notificationAction;

    public SelectTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SelectTimeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Function1<Integer, Unit> getNotificationAction() {
        return (Function1<Integer, Unit>) this.notificationAction;
    }

    public final void setNotificationAction(Function1<? super Integer, Unit> action) {
        this.notificationAction = action;
    }

    public final void restoreSavedTime() {
        int saved = ActivityBaseNew.Companion.getPrefs().getInt("currentClassicTimeFriends");
        // 0 is read as no saved time, which gives a default of 3600000 ms, one hour.
        if (saved == 0) {
            this.setTime(3600000);
        } else {
            this.setTime(saved);
        }

    }

    public final void setTime(int time) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long hours = unit.toHours(time);
        // Each unit is taken from what is left after subtracting the larger ones. For example,
        // 3725000 ms gives 1 hour, the remaining 125000 ms give 2 minutes, and the final 5000 ms
        // give 5 seconds.
        long minutes = unit.toMinutes(time - (hours * 60 * 60 * 1000));
        long sec = unit.toSeconds(time - (hours * 60 * 60 * 1000) - minutes * 60 * 1000);
        this.binding.edtHours.setText(String.valueOf(hours));
        this.binding.edtMin.setText(String.valueOf(minutes));
        this.binding.edtSec.setText(String.valueOf(sec));
    }

    public final int getTime() {
        Editable e = binding.edtHours.getText();
        // Empty fields count as 0, so 1 hour, 2 minutes and 5 seconds add up to 3725000 ms. With
        // the field caps, the largest total is 90060000 ms, which fits in an int.
        int hrs = e.length() > 0 ? Integer.parseInt(binding.edtHours.getText().toString()) * 60 * 60 * 1000 : 0;
        e = binding.edtMin.getText();
        int min = e.length() > 0 ? Integer.parseInt(binding.edtMin.getText().toString()) * 60 * 1000 : 0;
        e = binding.edtSec.getText();
        int sec = e.length() > 0 ? Integer.parseInt(binding.edtSec.getText().toString()) * 1000 : 0;
        return hrs + min + sec;
    }

    public SelectTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TimeSelectBinding inflated = TimeSelectBinding.inflate(LayoutInflater.from(context), this, false);
        this.binding = inflated;
        this.addView(this.binding.getRoot());
        EditText field = this.binding.edtHours;
        this.attachMaxLimit(field, 24);
        field = this.binding.edtMin;
        this.attachMaxLimit(field, 60);
        field = this.binding.edtSec;
        this.attachMaxLimit(field, 60);
        this.restoreSavedTime();
    }

    private final void attachMaxLimit(final EditText editText, final int limit) {
        // Reports the new total time, then clamps the field to its maximum.
        final class TimeLimitAction extends Lambda implements Function0 {
            TimeLimitAction() {
                super(0);
            }

            public final void clampAndNotify() {
                // The callback runs before the clamp, so it receives the total computed from the
                // text as typed.
                Function1<Integer, Unit> action = SelectTimeView.this.getNotificationAction();
                if (action != null) {
                    action.invoke(SelectTimeView.this.getTime());
                }

                Editable text = editText.getText();
                if (text.length() > 0) {
                    int value = Integer.parseInt(editText.getText().toString());
                    // Only values above the limit are rewritten, and the cursor is then placed at
                    // the end of the new text.
                    if (value > limit) {
                        editText.setText(String.valueOf(limit));
                        editText.setSelection(editText.length());
                    }
                }

            }

            @Override
            public Object invoke() {
                this.clampAndNotify();
                return Unit.INSTANCE;
            }
        }

        BoardGameUtilsKt.addAfterTextChangedListener(editText, new TimeLimitAction());
    }

    public final TimeSelectBinding getBinding() {
        return this.binding;
    }
}
