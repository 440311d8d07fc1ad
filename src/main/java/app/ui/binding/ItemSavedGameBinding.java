/*
 * Binds the item_saved_game layout to typed fields for an icon and two text views. inflate creates
 * the layout and passes its root to bind. bind checks img_icon, txt_date and txt_title in that
 * order and throws on the first one that is absent, so a returned instance has all three fields
 * set.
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

public final class ItemSavedGameBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgIcon;

    public final TextView txtDate;

    public final TextView txtTitle;

    private ItemSavedGameBinding(ConstraintLayout rootView, ImageView imgIcon, TextView txtDate,
            TextView txtTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtDate = txtDate;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSavedGameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects.
        // Attaching is done manually below.
        View root = inflater.inflate(R.layout.item_saved_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSavedGameBinding bind(View rootView) {
        // Leaves the block at the first required child that is missing.
        int id;
        missingId: {
            // The ids img_icon and txt_title also appear in item_profile. Lookups are limited to
            // this rootView, so they resolve to this layout's views.
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_date;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only after all three lookups found a view. The cast requires a
            // ConstraintLayout root.
            return new ItemSavedGameBinding((ConstraintLayout) rootView, imgIcon, txtDate,
                    txtTitle);
        }
        // Example: if img_icon is found but txt_date is not, id equals R.id.txt_date, and the
        // message names that id, not txt_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
