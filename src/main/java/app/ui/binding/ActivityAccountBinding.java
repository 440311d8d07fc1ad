/*
 * Gives callers typed references to the header, the full-screen loader, two text input fields with
 * their layouts and four text views of the activity_account layout, so no caller has to look them
 * up by id. Either inflate method creates the layout and hands its root to bind. bind resolves the
 * ten required children in a fixed order and passes them, with the root, to the private
 * constructor. If a child is absent, bind throws instead of returning a partly filled object, so
 * every public field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class ActivityAccountBinding implements ViewBinding {
    /**
     * Top view of the layout, exposed through getRoot. bind casts it to ConstraintLayout, so a
     * layout with another root type fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final PageHeader headerAccount;

    public final FullscreenLoader loaderAccount;

    public final TextInputEditText tietEmailAccount;

    public final TextInputEditText tietUsernameAccount;

    public final TextInputLayout tilEmailAccount;

    public final TextInputLayout tilUsernameAccount;

    public final TextView txtChangePassword;

    public final TextView txtCompleteRegistration;

    public final TextView txtDeleteAccount;

    public final TextView txtLogout;

    /**
     * Only bind calls this constructor, and only after it has checked each argument for null.
     */
    private ActivityAccountBinding(ConstraintLayout rootView, PageHeader headerAccount,
            FullscreenLoader loaderAccount, TextInputEditText tietEmailAccount,
            TextInputEditText tietUsernameAccount, TextInputLayout tilEmailAccount,
            TextInputLayout tilUsernameAccount, TextView txtChangePassword,
            TextView txtCompleteRegistration, TextView txtDeleteAccount, TextView txtLogout) {
        this.rootView = rootView;
        this.headerAccount = headerAccount;
        this.loaderAccount = loaderAccount;
        this.tietEmailAccount = tietEmailAccount;
        this.tietUsernameAccount = tietUsernameAccount;
        this.tilEmailAccount = tilEmailAccount;
        this.tilUsernameAccount = tilUsernameAccount;
        this.txtChangePassword = txtChangePassword;
        this.txtCompleteRegistration = txtCompleteRegistration;
        this.txtDeleteAccount = txtDeleteAccount;
        this.txtLogout = txtLogout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root takes no layout params from a container. Identical to
     * inflate(inflater, null, false).
     */
    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, because LayoutInflater then returns the
        // layout's own root rather than the parent, and bind needs that root. The parent still
        // supplies layout params, and the view is added to it separately just below.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and in that case parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree that holds all ten ids, whether it came from inflate or was inflated
     * elsewhere.
     */
    public static ActivityAccountBinding bind(View rootView) {
        // Leaves the block at the first required child that is missing.
        int id;
        // id is set before each lookup, so when control leaves the block it still holds the id
        // that was not found.
        missingId: {
            id = R.id.headerAccount;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id. A view of the wrong class would instead fail at this typed assignment.
            PageHeader headerAccount = ViewBindings.findChildViewById(rootView, id);
            if (headerAccount == null) {
                break missingId;
            }

            id = R.id.loaderAccount;
            FullscreenLoader loaderAccount = ViewBindings.findChildViewById(rootView, id);
            if (loaderAccount == null) {
                break missingId;
            }

            id = R.id.tietEmailAccount;
            TextInputEditText tietEmailAccount = ViewBindings.findChildViewById(rootView, id);
            if (tietEmailAccount == null) {
                break missingId;
            }

            id = R.id.tietUsernameAccount;
            TextInputEditText tietUsernameAccount = ViewBindings.findChildViewById(rootView, id);
            if (tietUsernameAccount == null) {
                break missingId;
            }

            id = R.id.tilEmailAccount;
            TextInputLayout tilEmailAccount = ViewBindings.findChildViewById(rootView, id);
            if (tilEmailAccount == null) {
                break missingId;
            }

            id = R.id.tilUsernameAccount;
            TextInputLayout tilUsernameAccount = ViewBindings.findChildViewById(rootView, id);
            if (tilUsernameAccount == null) {
                break missingId;
            }

            id = R.id.txtChangePassword;
            TextView txtChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (txtChangePassword == null) {
                break missingId;
            }

            id = R.id.txtCompleteRegistration;
            TextView txtCompleteRegistration = ViewBindings.findChildViewById(rootView, id);
            if (txtCompleteRegistration == null) {
                break missingId;
            }

            id = R.id.txtDeleteAccount;
            TextView txtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (txtDeleteAccount == null) {
                break missingId;
            }

            id = R.id.txtLogout;
            TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
            if (txtLogout == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view.
            return new ActivityAccountBinding((ConstraintLayout) rootView, headerAccount, loaderAccount, tietEmailAccount, tietUsernameAccount, tilEmailAccount, tilUsernameAccount, txtChangePassword, txtCompleteRegistration, txtDeleteAccount, txtLogout);
        }
        // Example: if headerAccount and loaderAccount are found but tietEmailAccount is not, id
        // still equals R.id.tietEmailAccount. The message then ends with that id's full resource
        // name, in the form package:id/tietEmailAccount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
