/*
 * A ConstraintLayout header that inflates its own binding, takes its initial title from the
 * PageHeader styleable in attrs, and wires a back image to the hosting Activity's back handling.
 * After construction, the setters replace the title text or fill in and reveal the subtitle.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.HeaderBinding;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

public final class PageHeader extends ConstraintLayout {
    private final HeaderBinding binding;

    public final HeaderBinding getBinding() {
        return this.binding;
    }

    public final void setTitleText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.binding.txtHeaderTitle.setText(text);
    }

    /**
     * Passes true to setVisibleOrGone before setting the text; no code in this class passes false,
     * so once revealed the subtitle is only ever given new text.
     */
    public final void setSubTitleText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView subTitle = this.binding.txtSubTitle;
        Intrinsics.checkNotNullExpressionValue(subTitle, "binding.txtSubTitle");
        BoardGameUtilsKt.setVisibleOrGone(subTitle, true);
        this.binding.txtSubTitle.setText(text);
    }

    public final void setRightText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
    }

    public PageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        HeaderBinding inflated = HeaderBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, false)");
        this.binding = inflated;
        this.addView(this.binding.getRoot());
        int[] styleableAttrs = R.styleable.PageHeader;
        Intrinsics.checkNotNullExpressionValue(styleableAttrs, "PageHeader");
        // Index 0 is the first entry of the PageHeader styleable; getString returns null when it
        // is unset, and setText(null) leaves the title empty.
        TypedArray style = context.obtainStyledAttributes(attrs, styleableAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(style, "obtainStyledAttributes(s\u2026efStyleAttr, defStyleRes)");
        this.binding.txtHeaderTitle.setText(style.getString(0));
        // The TypedArray must be recycled after its last read and must not be used afterwards.
        style.recycle();
        this.binding.imgHeaderBack.setOnClickListener((view) -> {
            onBackClick(context, view);
        });
        // Set after super has applied attrs, so this drawable replaces any background given in
        // layout XML.
        this.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_menu2));
    }

    // Bit 2 of mask drops attrs, bit 4 resets defStyleAttr to 0.
    public PageHeader(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The cast requires the view's context to be an Activity; any other context type throws
     * ClassCastException on the first back click.
     */
    private static final void onBackClick(Context context, View it) {
        Intrinsics.checkNotNullParameter(context, "$context");
        ((Activity) context).onBackPressed();
    }

    /**
     * Entry point for XML inflation; mask 4 resets defStyleAttr to 0 and keeps attrs.
     */
    public PageHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
