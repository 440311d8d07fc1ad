/*
 * Binds the row_rankings_listitem layout to typed fields for a flag image, a points image and
 * three text views. inflate creates the layout and passes its root to bind. bind looks up the five
 * ids in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class RowRankingsListitemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgFlag;

    public final ImageView imgPoints;

    public final TextView txtPlacement;

    public final TextView txtRankingPoints;

    public final TextView txtRequestName;

    /**
     * Only bind calls this constructor, after it has checked each child for null.
     */
    private RowRankingsListitemBinding(ConstraintLayout rootView, ImageView imgFlag,
            ImageView imgPoints, TextView txtPlacement, TextView txtRankingPoints,
            TextView txtRequestName) {
        this.rootView = rootView;
        this.imgFlag = imgFlag;
        this.imgPoints = imgPoints;
        this.txtPlacement = txtPlacement;
        this.txtRankingPoints = txtRankingPoints;
        this.txtRequestName = txtRequestName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowRankingsListitemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind requires.
        // Attaching to parent is done below only when attachToParent is true.
        View root = inflater.inflate(R.layout.row_rankings_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowRankingsListitemBinding bind(View rootView) {
        // Leaves the block at the first required child that is missing.
        int id;
        missingId: {
            // The ids here mix camelCase (imgFlag, txtPlacement, txtRankingPoints) and snake_case
            // (img_points, txt_request_name). Each must match the layout's id exactly, or the
            // lookup returns null.
            id = R.id.imgFlag;
            ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgFlag == null) {
                break missingId;
            }

            id = R.id.img_points;
            ImageView imgPoints = ViewBindings.findChildViewById(rootView, id);
            if (imgPoints == null) {
                break missingId;
            }

            id = R.id.txtPlacement;
            TextView txtPlacement = ViewBindings.findChildViewById(rootView, id);
            if (txtPlacement == null) {
                break missingId;
            }

            id = R.id.txtRankingPoints;
            TextView txtRankingPoints = ViewBindings.findChildViewById(rootView, id);
            if (txtRankingPoints == null) {
                break missingId;
            }

            id = R.id.txt_request_name;
            TextView txtRequestName = ViewBindings.findChildViewById(rootView, id);
            if (txtRequestName == null) {
                break missingId;
            }

            // All five children were found. The cast requires the layout's top view to be a
            // ConstraintLayout.
            return new RowRankingsListitemBinding((ConstraintLayout) rootView, imgFlag, imgPoints,
                    txtPlacement, txtRankingPoints, txtRequestName);
        }
        // Example: if imgFlag and img_points are found but txtPlacement is not, id still holds
        // R.id.txtPlacement, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
