/*
 * Gives every grid child a fixed square size and spreads the spacing so all gaps come out equal.
 * Left and right offsets are split by column, so each gap between two columns adds up to spacing.
 * Only the first row gets top spacing, and every item gets bottom spacing.
 */
package ui.skin;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final int itemSize;

    public GridSpacingDecoration(int spanCount, int spacing, int itemSize) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.itemSize = itemSize;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Overwrites the child's layout params on each offset pass, so any size set elsewhere is
        // replaced by itemSize.
        layoutParams.height = this.itemSize;
        view.getLayoutParams().width = this.itemSize;
        int column = position % this.spanCount;
        // With spanCount 3 and spacing 12, columns get left/right of 12/4, 8/8 and 4/12, so each
        // inner gap is 4+8 or 8+4, which is 12.
        outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
        outRect.right = ((column + 1) * this.spacing) / this.spanCount;

        // only the first row gets spacing on top
        if (position < this.spanCount) {
            outRect.top = this.spacing;
        }
        outRect.bottom = this.spacing;
    }
}
