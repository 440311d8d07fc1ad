/*
 * Gives typed access to the header and the RecyclerView of the activity_avatars layout. The
 * inflate methods create the layout and pass its root to bind. bind looks up both children by id,
 * the header first, and throws when either is absent, so a returned instance always has both
 * fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class ActivityAvatarsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PageHeader headerAppearanceSelect;

    public final RecyclerView rvAvatars;

    private ActivityAvatarsBinding(ConstraintLayout rootView, PageHeader headerAppearanceSelect,
            RecyclerView rvAvatars) {
        this.rootView = rootView;
        this.headerAppearanceSelect = headerAppearanceSelect;
        this.rvAvatars = rvAvatars;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAvatarsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAvatarsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout root that bind expects.
        // Attaching to the parent is done separately below.
        View root = inflater.inflate(R.layout.activity_avatars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAvatarsBinding bind(View rootView) {
        // Leaves the block at the first required child that is missing.
        int id;
        missingId: {
            id = R.id.header_appearance_select;
            PageHeader headerAppearanceSelect = ViewBindings.findChildViewById(rootView, id);
            if (headerAppearanceSelect == null) {
                break missingId;
            }

            id = R.id.rv_avatars;
            RecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatars == null) {
                break missingId;
            }

            // Both lookups succeeded. The cast requires the layout's top view to be a
            // ConstraintLayout.
            return new ActivityAvatarsBinding((ConstraintLayout) rootView,
                    headerAppearanceSelect, rvAvatars);
        }
        // If the header is found but rv_avatars is not, id still holds R.id.rv_avatars, so the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
