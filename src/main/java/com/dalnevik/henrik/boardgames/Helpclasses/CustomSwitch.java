/*
 * A two-state toggle on top of an inflated CustomSwitchBinding. The on flag decides which of
 * offView and onView is visible and which color backgroundView gets. bind sets the starting state,
 * draws the borders of the off and on views and installs the click handler. setOn only stores the
 * flag, and updateAppearance must follow it before the views change.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.CustomSwitchBinding;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

public final class CustomSwitch extends LinearLayout {
    private final CustomSwitchBinding binding;

    /**
     * Starts as false until bind or setOn changes it.
     */
    private boolean on;

    public CustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-arguments constructor: bits in mask replace attrs and defStyleAttr with their defaults
    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        CustomSwitchBinding it = CustomSwitchBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkNotNullExpressionValue(it, "inflate(LayoutInflater.from(context), this, false)");
        binding = it;
        addView(binding.getRoot());
    }

    public final CustomSwitchBinding getBinding() {
        return binding;
    }


    public final void setOn(boolean on) {
        this.on = on;
    }

    /**
     * Sets the state and redraws before installing the listener, so the switch shows isOn at once.
     * Calling bind again replaces the earlier click listener and action.
     */
    public final void bind(boolean isOn, final Function1<? super Boolean, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        on = isOn;
        updateAppearance();
        View offView = binding.offView;
        Intrinsics.checkNotNullExpressionValue(offView, "binding.viewSwitchOff");
        // The off and on views get their borders here, with radius 40, in darkGray and menuOrange.
        // updateAppearance redraws only the background view, so it does not touch these borders.
        BoardGameUtilsKt.setRoundedBorderedBackground(offView, 0, R.color.transparent, 40, R.color.darkGray);
        View onView = binding.onView;
        Intrinsics.checkNotNullExpressionValue(onView, "binding.viewSwitchOn");
        BoardGameUtilsKt.setRoundedBorderedBackground(onView, 0, R.color.transparent, 40, R.color.menuOrange);
        final CustomSwitch self = this;
        CustomSwitchBinding switchBinding = binding;
        // A click flips the flag, passes the new value to action, and only then redraws. So action
        // runs before the views show the change.
        switchBinding.switchLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                self.on = !self.on;
                action.invoke(self.on);
                self.updateAppearance();
            }
        });
    }

    /**
     * Sets the background to menuOrangeLight when on and grayDetail when off. It also makes
     * exactly one of offView and onView visible.
     */
    public final void updateAppearance() {
        CustomSwitchBinding backgroundBinding = binding;
        View backgroundView = backgroundBinding.backgroundView;
        Intrinsics.checkNotNullExpressionValue(backgroundView, "binding.viewSwitchBg");
        BoardGameUtilsKt.setRoundedBorderedBackground(backgroundView, 0, R.color.transparent, 40, on ? R.color.menuOrangeLight : R.color.grayDetail);
        CustomSwitchBinding offBinding = binding;
        View offView = offBinding.offView;
        Intrinsics.checkNotNullExpressionValue(offView, "binding.viewSwitchOff");
        BoardGameUtilsKt.setVisibleOrGone(offView, !on);
        CustomSwitchBinding onBinding = binding;
        View onView = onBinding.onView;
        Intrinsics.checkNotNullExpressionValue(onView, "binding.viewSwitchOn");
        BoardGameUtilsKt.setVisibleOrGone(onView, on);
    }
}
