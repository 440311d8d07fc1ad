/*
 * Binds the loader layout: inflate builds the tree from view_fullscreen_loader and passes its root
 * to bind, which finds the progress image and the text by id. The root LinearLayout is stored
 * twice, as the private root and as the public container, and getRoot returns it.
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

public final class FullscreenLoaderBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView progressImage;

    public final LinearLayout container;

    public final TextView loaderText;

    private FullscreenLoaderBinding(
            final LinearLayout root,
            final ImageView progressImage,
            final LinearLayout container,
            final TextView loaderText
    ) {
        this.root = root;
        this.progressImage = progressImage;
        this.container = container;
        this.loaderText = loaderText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FullscreenLoaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root for bind; a true
        // attachToParent then needs a non-null parent for addView.
        final View root = inflater.inflate(R.layout.view_fullscreen_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FullscreenLoaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img_progress;
            final ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
            if (progressImage == null) {
                break missingId;
            }
            // The cast sits between the two lookups, so a missing img_progress is reported as
            // NullPointerException before the root type is checked, while a missing txt_loader is
            // reported only after the cast has succeeded.
            final LinearLayout container = (LinearLayout) rootView;
            id = R.id.txt_loader;
            final TextView loaderText = ViewBindings.findChildViewById(rootView, id);
            if (loaderText == null) {
                break missingId;
            }
            return new FullscreenLoaderBinding(container, progressImage, container, loaderText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
