/*
 * Inflates the view_staples layout into this ConstraintLayout, and tints its three progress bars
 * and three explain views from colour resource ids. findViewCached keeps each child it finds in a
 * map, so repeated lookups skip findViewById. Inflation happens in the three-argument constructor,
 * which every other constructor reaches. That means the children exist before any colour call.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnevik.henrik.chess.R;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StapleView extends ConstraintLayout {
    /**
     * Maps view id to the child found for it. Entries are added only on a successful lookup.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    /**
     * Passes mask 4, so the attribute set is kept and defStyleAttr becomes 0. Work it through: (4
     * & 2) is 0, which keeps attributeSet, and (4 & 4) is nonzero, which gives 0.
     */
    public StapleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * On a cache miss it searches the hierarchy. A missing id returns null and is not stored, so
     * the next call searches again.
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

    /**
     * The colour arguments are resource ids, turned into colour values with ContextCompat.getColor
     * for the tints. The same ids go unresolved to setRoundedBorderedBackground. If a progress bar
     * is absent, findViewCached returns null and getProgressDrawable throws NullPointerException.
     */
    public final void setIndicatorColors(int topColor, int midColor, int botColor, int spareColor) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(((ProgressBar) findViewCached(R.id.progress_top)).getProgressDrawable(), androidx.core.content.ContextCompat.getColor(getContext(), topColor));
        androidx.core.graphics.drawable.DrawableCompat.setTint(((ProgressBar) findViewCached(R.id.progress_mid)).getProgressDrawable(), androidx.core.content.ContextCompat.getColor(getContext(), midColor));
        androidx.core.graphics.drawable.DrawableCompat.setTint(((ProgressBar) findViewCached(R.id.progress_bot)).getProgressDrawable(), androidx.core.content.ContextCompat.getColor(getContext(), botColor));
        View explainTop = findViewCached(R.id.view_explain_top);
        // Throws if view_explain_top is absent, naming that view in the message.
        Intrinsics.checkNotNullExpressionValue(explainTop, "view_explain_top");
        BoardGameUtilsKt.setRoundedBorderedBackground(explainTop, 0, R.color.transparent, 12, topColor);
        View explainMid = findViewCached(R.id.view_explain_mid);
        Intrinsics.checkNotNullExpressionValue(explainMid, "view_explain_mid");
        BoardGameUtilsKt.setRoundedBorderedBackground(explainMid, 0, R.color.transparent, 12, midColor);
        View explainBot = findViewCached(R.id.view_explain_bot);
        Intrinsics.checkNotNullExpressionValue(explainBot, "view_explain_bot");
        BoardGameUtilsKt.setRoundedBorderedBackground(explainBot, 0, R.color.transparent, 12, botColor);
    }

    // Bit 2 of mask drops the attributes, bit 4 the default style
    public StapleView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 drops both, giving attrs null and defStyleAttr 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StapleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaches the inflated children to this layout. The findViewCached lookups depend on it
        // having run.
        View.inflate(context, R.layout.view_staples, this);
    }
}
