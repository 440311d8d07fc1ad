/*
 * Binds the item_profile layout to typed fields for an icon, an arrow image, a progress bar and
 * two text views. inflate creates the layout under the given parent and hands its root to bind.
 * bind checks the five ids in order and returns either a complete binding or throws, naming the
 * first id that is absent. Only the three-argument inflate exists, so callers always pass a parent
 * and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class ItemProfileBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgIcon;

    /**
     * Filled from the id img_profile_arrow, so this field name and its layout id differ.
     */
    public final ImageView imgArrow;

    public final ProgressBar pbProfile;

    public final TextView txtNotification;

    public final TextView txtTitle;

    /**
     * Called only from bind, after all five children were found.
     */
    private ItemProfileBinding(ConstraintLayout rootView, ImageView imgIcon, ImageView imgArrow,
            ProgressBar pbProfile, TextView txtNotification, TextView txtTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgArrow = imgArrow;
        this.pbProfile = pbProfile;
        this.txtNotification = txtNotification;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind needs.
        // Attaching to parent happens separately when attachToParent is true.
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemProfileBinding bind(View rootView) {
        // Leaves the block at the first required child that is missing.
        int id;
        missingId: {
            // img_icon is looked up only inside this rootView, so the same id in other layouts
            // does not clash.
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.img_profile_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.pb_profile;
            ProgressBar pbProfile = ViewBindings.findChildViewById(rootView, id);
            if (pbProfile == null) {
                break missingId;
            }

            id = R.id.txt_notification;
            TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
            if (txtNotification == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // All five lookups succeeded. The root must be a ConstraintLayout for this cast.
            return new ItemProfileBinding((ConstraintLayout) rootView, imgIcon, imgArrow,
                    pbProfile, txtNotification, txtTitle);
        }
        // Example: if img_icon and img_profile_arrow are found but pb_profile is not, id still
        // holds R.id.pb_profile, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
