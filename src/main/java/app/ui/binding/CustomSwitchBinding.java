/*
 * Wraps the switch layout's view tree: inflate builds it from view_custom_switch and hands the
 * root to bind, which finds the background, off and on views by id and returns a holder of them.
 * If any of the three is absent, bind throws instead, naming the first id it could not find. The
 * private root and the public switchLayout are the same ConstraintLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class CustomSwitchBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout switchLayout;

    public final View backgroundView;

    public final View offView;

    public final View onView;

    private CustomSwitchBinding(
            final ConstraintLayout root,
            final ConstraintLayout switchLayout,
            final View backgroundView,
            final View offView,
            final View onView
    ) {
        this.root = root;
        this.switchLayout = switchLayout;
        this.backgroundView = backgroundView;
        this.offView = offView;
        this.onView = onView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CustomSwitchBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than parent, which
        // is what bind must receive, while parent can still supply layout params. Attaching
        // afterwards with addView means parent must be non-null whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.view_custom_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomSwitchBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when all three children exist.
        final ConstraintLayout switchLayout = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.view_switch_bg;
            final View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.view_switch_off;
            final View offView = ViewBindings.findChildViewById(rootView, id);
            if (offView == null) {
                break missingId;
            }
            id = R.id.view_switch_on;
            final View onView = ViewBindings.findChildViewById(rootView, id);
            if (onView == null) {
                break missingId;
            }
            return new CustomSwitchBinding(switchLayout, switchLayout, backgroundView, offView, onView);
        }
        // id still holds the value from the lookup that broke out, so the message names only the
        // first missing view, not every one.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
