/*
 * Edits a blitz time control as two numeric fields, start minutes and increment seconds, and
 * converts it to and from a "startMillis/incrementMillis" string. The constructor inflates the
 * layout and attaches a clamping listener to each field. It then fills the fields from the
 * "currentBlitzTimeFriends" preference through restoreSavedTime. getTimeString reads the fields
 * back into the same string format that restoreSavedTime parses, and getErrorMessage checks the
 * start part of that string. TextLimitAction holds a field and its maximum and runs on every text
 * change.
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

import app.ui.binding.BlitzTimeBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SelectBlitzTimeView extends ConstraintLayout {
    private final BlitzTimeBinding binding;

    public SelectBlitzTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
     * two-argument constructor passes 4, so it keeps attrs and uses style 0.
     */
    public SelectBlitzTimeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void restoreSavedTime() {
        // Expects "startMillis/incrementMillis", the format getTimeString produces and
        // TimePickerView.saveSettings stores.
        String saved = ActivityBaseNew.Companion.getPrefs().getString("currentBlitzTimeFriends");
        List parts;
        if (!Intrinsics.areEqual(saved, "")) {
            parts = StringsKt.split(saved, new String[]{"/"}, false, 0);
            this.setMinutesAndSeconds(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)));
            return;
        }

        // Nothing saved yet: the default is a 300000 ms start and a 3000 ms increment, shown as 5
        // minutes and 3 seconds.
        this.setMinutesAndSeconds(300000, 3000);
    }

    /**
     * Integer division truncates, so a 90000 ms start shows as 1 minute and a 2500 ms increment as
     * 2 seconds.
     */
    public final void setMinutesAndSeconds(int startMillis, int incrementMillis) {
        binding.edtMin.setText(String.valueOf(startMillis / 60000));
        binding.edtSec.setText(String.valueOf(incrementMillis / 1000));
    }

    public final String getErrorMessage() {
        String timeMS = getTimeString();
        // A start below 60000 ms yields the message, and so does an empty minute field, which
        // getTimeString counts as 0. Otherwise it returns null, meaning the time is valid.
        return Integer.parseInt((String) StringsKt.split(timeMS, new String[]{"/"}, false, 0).get(0)) < 60000 ? "Minimum start time is 1 minute." : null;
    }

    public final String getTimeString() {
        Editable e = binding.edtMin.getText();
        // An empty field counts as 0. For example, 5 minutes and 3 seconds give "300000/3000".
        int min = e.length() > 0 ? Integer.parseInt(binding.edtMin.getText().toString()) * 60 * 1000 : 0;
        e = binding.edtSec.getText();
        int sec = e.length() > 0 ? Integer.parseInt(binding.edtSec.getText().toString()) * 1000 : 0;
        StringBuilder builder = new StringBuilder();
        builder.append(min);
        builder.append("/");
        builder.append(sec);
        return builder.toString();
    }

    public SelectBlitzTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BlitzTimeBinding inflated = BlitzTimeBinding.inflate(LayoutInflater.from(context), this, false);
        this.binding = inflated;
        this.addView(this.binding.getRoot());
        EditText field = this.binding.edtMin;
        this.attachMaxLimit(field, 60);
        field = this.binding.edtSec;
        this.attachMaxLimit(field, 60);
        // Runs after the listeners are attached, so restored values also pass through the clamp.
        this.restoreSavedTime();
    }

    private final void attachMaxLimit(final EditText editText, final int limit) {
        BoardGameUtilsKt.addAfterTextChangedListener(editText, new TextLimitAction(editText, limit));
    }

    public final BlitzTimeBinding getBinding() {
        return this.binding;
    }

    // Clamps the field's numeric value to the given maximum whenever the text changes.
    static final class TextLimitAction extends Lambda implements Function0 {
        final EditText editText;
        final int limit;

        /**
         * A value above the limit is replaced by the limit and the cursor is moved to the end. For
         * example, typing 75 in a field with limit 60 leaves 60, and 60 itself is allowed. The
         * rewritten text equals the limit, so a repeat run leaves it unchanged.
         */
        public final void clampToMax() {
            Editable e = editText.getText();
            if (e.length() > 0) {
                int value = Integer.parseInt(editText.getText().toString());
                if (value > this.limit) {
                    editText.setText(String.valueOf(limit));
                    editText.setSelection(editText.length());
                }
            }

        }

        @Override
        public Object invoke() {
            this.clampToMax();
            // Function0 must return a value, so the clamp is wrapped to return Unit.
            return Unit.INSTANCE;
        }

        TextLimitAction(EditText editText, int limit) {
            super(0);
            this.editText = editText;
            this.limit = limit;
        }
    }
}
