/*
 * Lets the player choose a game mode (blitz, classic or no time limit) plus ranked and
 * push-notification options, and encodes the choice as a slash-separated mode string. The
 * constructor restores the radios and checkboxes from the "currentModeString" preference and shows
 * the matching time picker. It wires the classic picker so notifications are allowed only for
 * games of an hour or more, and installs listeners that keep a single radio checked.
 * getGameModeString, getErrorMessage and saveSettings read whichever radio is checked and delegate
 * to the SelectBlitzTimeView or SelectTimeView for that mode. The field order that
 * getGameModeString writes is the one the constructor parses back.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

import app.ui.binding.TimePickerBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * This view lists options for gameplay
 */
public final class TimePickerView extends ConstraintLayout {
    private final TimePickerBinding binding;

    public TimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setNotificationsEnabled(boolean enabled) {
        this.binding.cbNotifications.setEnabled(enabled);
        // Disabling also unchecks the box, so a mode string built afterwards reports notifications
        // off, and the label states the one-hour minimum.
        if (!enabled) {
            this.binding.cbNotifications.setChecked(false);
            this.binding.cbNotifications.setText("Push Notifications | 1+ hour");
        } else {
            this.binding.cbNotifications.setText("Push Notifications");
        }

        // Half opacity marks the box as unavailable; full opacity restores it.
        this.binding.cbNotifications.setAlpha(enabled ? 1.0F : 0.5F);
    }

    public final void disableRankedOption() {
        // Called from the constructor when online points reach 2000. It unchecks and dims the box
        // so ranked cannot be chosen.
        this.binding.cbRanked.setEnabled(false);
        this.binding.cbRanked.setChecked(false);
        this.binding.cbRanked.setAlpha(0.5F);
        this.binding.cbRanked.setText("Ranked Game | Maximum 2000p.");
    }

    public final void saveSettings() {
        // Only the checked mode's time is stored: blitz as its "start/increment" string and
        // classic as milliseconds. With no limit selected, nothing is saved.
        if (this.binding.radioBlitz.isChecked()) {
            ActivityBaseNew.Companion.getPrefs().putString2("currentBlitzTimeFriends", this.binding.selectBlitz.getTimeString());
        } else if (this.binding.radioClassic.isChecked()) {
            ActivityBaseNew.Companion.getPrefs().putInt("currentClassicTimeFriends", this.binding.selectClassic.getTime());
        }
    }

    public final void showBlitzPicker() {
        SelectBlitzTimeView blitz = this.binding.selectBlitz;
        BoardGameUtilsKt.setVisibleOrGone(blitz, true);
        SelectTimeView classic = this.binding.selectClassic;
        BoardGameUtilsKt.setVisibleOrGone(classic, false);
    }

    public final void showClassicPicker() {
        SelectBlitzTimeView blitz = this.binding.selectBlitz;
        BoardGameUtilsKt.setVisibleOrGone(blitz, false);
        SelectTimeView classic = this.binding.selectClassic;
        BoardGameUtilsKt.setVisibleOrGone(classic, true);
    }

    public final void hideTimePickers() {
        SelectBlitzTimeView blitz = this.binding.selectBlitz;
        BoardGameUtilsKt.setVisibleOrGone(blitz, false);
        SelectTimeView classic = this.binding.selectClassic;
        BoardGameUtilsKt.setVisibleOrGone(classic, false);
    }

    /**
     * Blitz delegates to its picker's one-minute check, and classic rejects totals under 20000 ms.
     * With no limit, null is returned, meaning valid.
     */
    public final String getErrorMessage() {
        if (this.binding.radioBlitz.isChecked()) {
            return this.binding.selectBlitz.getErrorMessage();
        } else {
            return this.binding.radioClassic.isChecked() && this.binding.selectClassic.getTime() < 20000 ? "Minimum time is 20 seconds." : null;
        }
    }

    public final String getGameModeString() {
        String ranked = this.binding.cbRanked.isChecked() ? "r" : "u";
        String notifications = this.binding.cbNotifications.isChecked() ? "y" : "n";
        // Always six fields: kind, two time values, ranked "r" or "u", notifications "y" or "n",
        // and the no-limit flag. For example, ranked blitz of 5 minutes plus 3 seconds without
        // notifications gives "b/300000/3000/r/n/n". Unranked classic of one hour with
        // notifications gives "c/3600000/0/u/y/n", and no limit gives "c/0/0/u/y/y".
        return this.binding.radioBlitz.isChecked() ? "b/" + this.binding.selectBlitz.getTimeString() + "/" + ranked + "/" + notifications + "/n" : (this.binding.radioClassic.isChecked() ? "c/" + this.binding.selectClassic.getTime() + "/0/" + ranked + "/" + notifications + "/n" : "c/0/0/" + ranked + "/" + notifications + "/y");
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TimePickerBinding inflated = TimePickerBinding.inflate(LayoutInflater.from(context), this, false);
        this.binding = inflated;

        this.addView(binding.getRoot());
        String modeString = ActivityBaseNew.Companion.getPrefs().getString("currentModeString");
        // Blitz is offered only when the app_start_id string equals "Chess"; in the other branches
        // the blitz radio is unchecked and hidden.
        boolean chessExclusive = Intrinsics.areEqual(AppStrings.getString$default(AppStrings.INSTANCE, R.string.app_start_id, null, 2, null), "Chess");
        if (chessExclusive) {
            if (Intrinsics.areEqual(modeString, "")) {
                // No saved mode: start in blitz with notifications disabled.
                this.setNotificationsEnabled(false);
                this.binding.radioNoLimit.setChecked(false);
                this.binding.radioBlitz.setChecked(true);
                this.binding.radioClassic.setChecked(false);
                this.showBlitzPicker();
            } else {
                List modes = StringsKt.split(modeString, new String[]{"/"}, false, 0);
                // Index 5, the no-limit flag, is checked before the kind at index 0, because
                // no-limit strings also begin with "c".
                if (Intrinsics.areEqual(modes.get(5), "y")) {
                    this.binding.radioNoLimit.setChecked(true);
                    this.hideTimePickers();
                } else if (Intrinsics.areEqual(modes.get(0), "c")) {
                    this.binding.radioClassic.setChecked(true);
                    this.showClassicPicker();
                } else {
                    this.binding.radioBlitz.setChecked(true);
                    this.showBlitzPicker();
                    // Blitz never allows notifications, matching the blitz radio's listener.
                    this.setNotificationsEnabled(false);
                }

                // Index 4 restores the notification box, and index 3 restores the ranked box along
                // with its icon.
                if (Intrinsics.areEqual(modes.get(4), "y")) {
                    this.binding.cbNotifications.setChecked(true);
                }

                if (Intrinsics.areEqual(modes.get(3), "r")) {
                    this.binding.cbRanked.setChecked(true);
                    this.binding.imgRanked.setImageResource(R.drawable.ic_ranking2);
                }
            }
        } else if (Intrinsics.areEqual(modeString, "")) {
            // No saved mode outside the "Chess" case: default to classic with notifications
            // enabled.
            this.setNotificationsEnabled(true);
            this.binding.radioBlitz.setChecked(false);
            MaterialRadioButton radioBlitz = this.binding.radioBlitz;
            BoardGameUtilsKt.setVisibleOrGone(radioBlitz, false);
            this.binding.radioClassic.setChecked(true);
            this.binding.radioNoLimit.setChecked(false);
            this.showClassicPicker();
        } else {
            this.binding.radioBlitz.setChecked(false);
            MaterialRadioButton radioBlitz = this.binding.radioBlitz;
            BoardGameUtilsKt.setVisibleOrGone(radioBlitz, false);
            List modes = StringsKt.split(modeString, new String[]{"/"}, false, 0);
            // The no-limit flag is checked first; any other saved mode opens the classic picker,
            // since blitz is not offered here.
            if (Intrinsics.areEqual(modes.get(5), "y")) {
                this.binding.radioNoLimit.setChecked(true);
                this.hideTimePickers();
            } else {
                this.binding.radioClassic.setChecked(true);
                this.showClassicPicker();
            }

            if (Intrinsics.areEqual(modes.get(4), "y")) {
                this.binding.cbNotifications.setChecked(true);
            }

            if (Intrinsics.areEqual(modes.get(3), "r")) {
                this.binding.cbRanked.setChecked(true);
                this.binding.imgRanked.setImageResource(R.drawable.ic_ranking2);
            }
        }

        // Set after the initial state is restored, so from here on each edit of the classic fields
        // re-evaluates whether notifications are allowed.
        this.binding.selectClassic.setNotificationAction(this.createTimeChangeListener());
        // At 2000 points or more the ranked option is forced off, overriding a restored ranked
        // flag.
        if (ActivityBaseNew.Companion.getPrefs().getOnlinePoints() >= 2000) {
            this.disableRankedOption();
        }

        // Each radio's listener unchecks the other two so only one stays checked, and shows the
        // picker for its own mode.
        this.binding.radioBlitz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttons, boolean checked) {
                if (checked) {
                    setNotificationsEnabled(false);
                    binding.radioNoLimit.setChecked(false);
                    binding.radioClassic.setChecked(false);
                    showBlitzPicker();
                }
            }
        });
        this.binding.radioClassic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttons, boolean checked) {
                if (checked) {
                    // Evaluates the current classic total at once, so notification availability
                    // matches the classic time instead of keeping the state left by the previous
                    // mode.
                    createTimeChangeListener().invoke(binding.selectClassic.getTime());
                    binding.radioNoLimit.setChecked(false);
                    binding.radioBlitz.setChecked(false);
                    showClassicPicker();
                }
            }
        });
        this.binding.radioNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttons, boolean checked) {
                if (checked) {
                    // With no time limit, notifications are always available.
                    setNotificationsEnabled(true);
                    binding.radioClassic.setChecked(false);
                    binding.radioBlitz.setChecked(false);
                    hideTimePickers();
                }
            }
        });
        this.binding.cbRanked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttons, boolean checked) {
                if (checked) {
                    // Swaps the ranked icon to follow the checkbox state.
                    binding.imgRanked.setImageResource(R.drawable.ic_ranking2);
                } else {
                    binding.imgRanked.setImageResource(R.drawable.ic_unranked);
                }
            }
        });

    }

    // Push notifications are only allowed for games of one hour or more.
    public final Function1<Integer, Unit> createTimeChangeListener() {
        final class TimeChangeListener extends Lambda implements Function1 {
            TimeChangeListener() {
                super(1);
            }

            public final void onTimeChanged(int millis) {
                // The threshold is 3600000 ms, one hour. For example, 59 minutes 59 seconds
                // (3599000 ms) disables and unchecks the box, while exactly one hour enables it.
                setNotificationsEnabled(millis >= 3600000);
            }

            @Override
            public Object invoke(Object p1) {
                // Unboxes the Integer argument passed by SelectTimeView or the classic radio
                // listener.
                onTimeChanged(((Number) p1).intValue());
                return Unit.INSTANCE;
            }
        }
        return new TimeChangeListener();
    }

    public final TimePickerBinding getBinding() {
        return this.binding;
    }
}
