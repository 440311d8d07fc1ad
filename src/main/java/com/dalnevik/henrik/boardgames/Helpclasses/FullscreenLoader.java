/*
 * Full-screen loading overlay that hides or shows itself and bobs a king icon while shown. The
 * constructor inflates the binding and builds one endless up-and-down animation. setLoading starts
 * or stops that animation. setLoading also chooses whether a tap on the container dismisses the
 * overlay or is simply swallowed.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FullscreenLoaderBinding;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;

public final class FullscreenLoader extends LinearLayout {
    private final FullscreenLoaderBinding binding;
    /**
     * Built once in the constructor and reused by every setLoading(true) call.
     */
    private Animation animation;

    public FullscreenLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-arguments constructor: bits in mask replace attrs and defStyleAttr with their defaults
    public FullscreenLoader(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FullscreenLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        FullscreenLoaderBinding it = FullscreenLoaderBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkNotNullExpressionValue(it, "inflate(LayoutInflater.from(context), this, false)");
        binding = it;
        addView(binding.getRoot());
        // Moves only vertically, from the start position down to 100 pixels below it.
        TranslateAnimation tAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, 100.0f);

        // Each pass lasts 600 ms; the reverse mode makes the return trip take another 600 ms.
        tAnim.setDuration(600L);
        // Runs back and forth until clearAnimation is called.
        tAnim.setRepeatMode(Animation.REVERSE);
        tAnim.setRepeatCount(Animation.INFINITE);
        this.animation = tAnim;
    }

    public final FullscreenLoaderBinding getBinding() {
        return this.binding;
    }

    // Default-arguments form of setLoading: bit 2 of mask makes dismissOnClick false
    public static void setLoading$default(FullscreenLoader fullscreenLoader, boolean loading, boolean dismissOnClick, int mask, Object handler) {
        // Bit 2 of mask makes dismissOnClick false; the handler argument is not used.
        fullscreenLoader.setLoading(loading, (mask & 2) != 0 ? false : dismissOnClick);
    }

    /**
     * Same as passing false for dismissOnClick, so taps are swallowed rather than closing the
     * overlay.
     */
    public final void setLoading(boolean loading) {
        setLoading(loading, false);
    }

    public final void setLoading(boolean loading, boolean dismissOnClick) {
        // The container listener is replaced on every call, so only the latest dismissOnClick
        // choice applies.
        if (dismissOnClick) {
            binding.container.setOnClickListener(view -> onBackgroundClick(this, view));
        } else {
            binding.container.setOnClickListener(view -> ignoreClick(view));
        }
        if (loading) {
            // The icon is set again before each start, so it follows the current getKingIcon
            // value.
            binding.progressImage.setImageResource(BoardGameUtilsKt.getKingIcon());
            binding.progressImage.startAnimation(this.animation);
        } else {
            binding.progressImage.clearAnimation();
        }
        // Visibility is set last, after the listener and animation are ready.
        BoardGameUtilsKt.setVisibleOrGone(this, loading);
    }

    /**
     * Hides the overlay without calling setLoading, so clearAnimation is not called on this path.
     */
    private static final void onBackgroundClick(FullscreenLoader loader, View it) {
        Intrinsics.checkNotNullParameter(loader, "this$0");
        BoardGameUtilsKt.setVisibleOrGone(loader, false);
    }

    /**
     * This listener does nothing, but setting it makes the container clickable, so taps stop here
     * and do not reach the views behind it.
     */
    private static final void ignoreClick(View v) {
    }
}
