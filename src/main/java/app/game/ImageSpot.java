/*
 * Ties a board square's row and column to the ImageView drawn there, along with selected and
 * highlighted flags set at construction. Only the position and the image have getters.
 */
package app.game;

import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSpot {
    private int row;
    private int column;
    private ImageView image;
    private boolean selected;
    private boolean highlighted;

    public ImageSpot(int row, int column, ImageView imgSpot, boolean selected, boolean highlighted) {
        // A null image fails here with an exception, so every ImageSpot holds a view.
        Intrinsics.checkNotNullParameter(imgSpot, "imgSpot");
        this.row = row;
        this.column = column;
        this.image = imgSpot;
        this.selected = selected;
        this.highlighted = highlighted;
    }

    // Default-argument constructor: mask bits select the defaults for selected and highlighted
    public /* synthetic */ ImageSpot(int row, int column, ImageView imgSpot, boolean selected, boolean highlighted,
                                     int mask, DefaultConstructorMarker marker) {
        // Bit 8 stands for the fourth parameter and bit 16 (0x10) for the fifth; e.g. mask 24
        // yields ImageSpot(row, column, img, false, false).
        this(row, column, imgSpot, (mask & 8) != 0 ? false : selected, (mask & 0x10) != 0 ? false : highlighted);
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getRow() {
        return this.row;
    }

    public final ImageView getImage() {
        return this.image;
    }
}
