/*
 * Binds the game progress dialog layout: inflate builds the tree from view_game_progress_dialog
 * and passes its root to bind, which finds the cancel text, the progress image and the loading
 * text by id. The holder is created only once all three are found; otherwise bind throws naming
 * the first missing id. getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class GameProgressDialogBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Typed as TextView, so the view with id btn_cancel must be a TextView or a subclass of it.
     */
    public final TextView cancelButton;

    public final ImageView progressImage;

    public final TextView loadingText;

    private GameProgressDialogBinding(
            final LinearLayout root,
            final TextView cancelButton,
            final ImageView progressImage,
            final TextView loadingText
    ) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.progressImage = progressImage;
        this.loadingText = loadingText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GameProgressDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind; attaching afterwards
        // requires parent to be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.view_game_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GameProgressDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // The order of the lookups decides which id is reported: with btn_cancel and
            // txt_loading both missing, the message names btn_cancel.
            id = R.id.btn_cancel;
            final TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.img_progress;
            final ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
            if (progressImage == null) {
                break missingId;
            }
            id = R.id.txt_loading;
            final TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }
            // The root is cast here, after all three lookups, so a root that is not a LinearLayout
            // is detected only once every child has been found.
            return new GameProgressDialogBinding((LinearLayout) rootView, cancelButton, progressImage, loadingText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
