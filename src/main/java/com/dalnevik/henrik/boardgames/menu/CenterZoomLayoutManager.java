/*
 * Extends LinearLayoutManager so that after each scroll, every attached child is scaled by its
 * distance from the list's center along the scroll axis. The two zoom factors are fixed in the
 * constructor and shared by both scroll methods. Each method scales only when the orientation
 * matches its axis; otherwise it scrolls nothing and returns 0.
 */
package com.dalnevik.henrik.boardgames.menu;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CenterZoomLayoutManager extends LinearLayoutManager {
    /**
     * Share of size lost at full distance: 0.35 makes the smallest scale 0.65.
     */
    private final float zoomOutFactor;
    /**
     * Fraction of half the width or height over which the shrinking happens; children farther out
     * stay at the minimum scale.
     */
    private final float zoomRangeFactor;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        zoomOutFactor = .35f;
        zoomRangeFactor = .9f;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        int scrolled = 0;
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // Scroll first, so the decorated bounds read below are the children's new positions.
            scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            float midpoint = getWidth() / 2.f;
            float d0 = midpoint * zoomRangeFactor;
            float zoomFactorDiff = 1 - zoomOutFactor;
            // Shrink each child the farther it is from the center
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Intrinsics.checkNotNull(child);
                float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;

                // Simplifies to 1 - zoomOutFactor * min(d0, distance) / d0. A width of 1000 gives
                // midpoint 500 and d0 450, so a child centered at 725 is 225 away and gets scale 1
                // - 0.35 * 0.5 = 0.825; any child 450 or more away gets 0.65.
                float scale = 1 + (zoomFactorDiff - 1) * (Math.min(d0, Math.abs(midpoint - childMidpoint)) - 0) / (d0 - 0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
        // Returns what the superclass actually scrolled, which can be less than dx at an edge.
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        int scrolled = 0;
        if (getOrientation() == LinearLayoutManager.VERTICAL) {
            scrolled = super.scrollVerticallyBy(dy, recycler, state);
            float midpoint = getHeight() / 2.f;
            float d0 = midpoint * zoomRangeFactor;
            float zoomFactorDiff = 1 - zoomOutFactor;
            // Shrink each child the farther it is from the center
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Intrinsics.checkNotNull(child);

                float d1 = Math.abs(midpoint - (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f);
                // Same formula as the horizontal case, using the child's vertical center and half
                // the height.
                float scale = 1 + (zoomFactorDiff - 1) * (Math.min(d0, d1) - 0) / (d0 - 0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
        return scrolled;

    }

}
