package com.dalnevik.henrik.boardgames.Helpclasses;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scales each visible child down as its midpoint moves away from the middle of the width, so items
 * near the center look zoomed.
 */
public final class CenterZoomLayoutManager extends LinearLayoutManager {
    private float minScale = .35f; // Subtracted from 1 to give the scale of the items farthest from the center
    private float zoomRange = .9f; // Multiple of half the width over which the scaling applies

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            float mid = getWidth() / 2f;
            float d0 = mid * zoomRange; // The distance over which to scale the item

            // The scaling formula
            float scale = 1f - minScale;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                Intrinsics.checkNotNull(child);
                float childMid = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f;
                float distanceFromCenter = Math.abs(mid - childMid);
                // Works out to 1 - minScale * min(d0, distance) / d0. With minScale 0.3 and d0
                // 200, distance 100 gives 0.85, and any distance of 200 or more stays at 0.7.
                float scaleValue = 1f + (scale - 1f) * (Math.min(d0, distanceFromCenter) - 0) / (d0 - 0);
                child.setScaleX(scaleValue);
                child.setScaleY(scaleValue);
            }
            return scrolled;
        }
        // Any other orientation scrolls nothing and skips the scaling.
        return 0;
    }

    protected CenterZoomLayoutManager() {
        super(null);
    }
}
