/*
 * A LinearLayout row that inflates its own binding, shows a title with a tinted icon, and offers
 * optional accept and deny icons. Each action setter first passes true to setVisibleOrGone for its
 * icon and installs a click listener; a click runs the caller's action and then passes false for
 * that icon. The binding is created in the constructor, so every setter can use it right away.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.OptionsItemBinding;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;

import kotlin.Unit;

public final class OptionsItem extends LinearLayout {
    private final OptionsItemBinding binding;

    public final OptionsItemBinding getBinding() {
        return this.binding;
    }

    /**
     * icon is a drawable resource id and color is a color resource id; the color is resolved
     * against this view's context and applied as a single-state tint, so pressed or disabled
     * states share the same tint.
     */
    public final void setContent(String title, int icon, int color) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.titleText.setText(title);
        this.binding.optionsIcon.setImageResource(icon);
        ImageViewCompat.setImageTintList(this.binding.optionsIcon, ColorStateList.valueOf(ContextCompat.getColor(this.getContext(), color)));
    }

    /**
     * Calling this again replaces the earlier listener rather than adding a second one, so only
     * the latest action runs on click.
     */
    public final void setAcceptAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ImageView acceptIcon = this.binding.acceptIcon;
        Intrinsics.checkNotNullExpressionValue(acceptIcon, "binding.imgOptionsAccept");
        BoardGameUtilsKt.setVisibleOrGone(acceptIcon, true);
        this.binding.acceptIcon.setOnClickListener((view) -> {
            onAcceptClick(action, this, view);
        });
    }

    /**
     * The action runs before the visibility call, so if it throws, setVisibleOrGone(false) is
     * never reached for the accept icon.
     */
    private static final void onAcceptClick(Function0<Unit> action, OptionsItem item, View it) {
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(item, "this$0");
        action.invoke();
        ImageView acceptIcon = item.binding.acceptIcon;
        Intrinsics.checkNotNullExpressionValue(acceptIcon, "binding.imgOptionsAccept");
        BoardGameUtilsKt.setVisibleOrGone(acceptIcon, false);
    }

    /**
     * Works like setAcceptAction but on the deny icon; the two icons are independent, so setting
     * one leaves the other's visibility and listener unchanged.
     */
    public final void setDenyAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        ImageView denyIcon = this.binding.denyIcon;
        Intrinsics.checkNotNullExpressionValue(denyIcon, "binding.imgOptionsDeny");
        BoardGameUtilsKt.setVisibleOrGone(denyIcon, true);
        this.binding.denyIcon.setOnClickListener((view) -> {
            onDenyClick(action, this, view);
        });
    }

    /**
     * As with accept, a throwing action leaves the deny icon's visibility call unreached.
     */
    private static final void onDenyClick(Function0<Unit> action, OptionsItem item, View it) {
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(item, "this$0");
        action.invoke();
        ImageView denyIcon = item.binding.denyIcon;
        Intrinsics.checkNotNullExpressionValue(denyIcon, "binding.imgOptionsDeny");
        BoardGameUtilsKt.setVisibleOrGone(denyIcon, false);
    }

    /**
     * Changes only the text, leaving the icon and tint from setContent untouched.
     */
    public final void setTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.binding.titleText.setText(text);
    }

    public OptionsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToParent false and then added explicitly, so the binding root
        // becomes the single child of this layout; because binding is final and assigned here, it
        // is ready before any setter can run.
        OptionsItemBinding inflated = OptionsItemBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, false)");
        this.binding = inflated;
        this.addView(this.binding.getRoot());
    }

    // Bit 2 of mask drops attrs, bit 4 resets defStyleAttr to 0.
    public OptionsItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Entry point for XML inflation; mask 4 forces defStyleAttr to 0 and keeps attrs as given.
     */
    public OptionsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
