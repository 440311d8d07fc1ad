/*
 * Wraps the view_header layout: bind finds three required children under a root by ID and stores
 * them in final fields, and inflate creates the layout and then calls bind on it. If any child is
 * missing, bind throws a NullPointerException that names the missing ID. A caller therefore gets
 * either an object with every field set or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class HeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton imgHeaderBack;

  public final TextView txtHeaderTitle;

  public final TextView txtSubTitle;

  private HeaderBinding(ConstraintLayout rootView, ImageButton imgHeaderBack,
      TextView txtHeaderTitle, TextView txtSubTitle) {
    this.rootView = rootView;
    this.imgHeaderBack = imgHeaderBack;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtSubTitle = txtSubTitle;
  }

  public static HeaderBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block exits
    // early, id still holds the ID that failed and the throw below can name it.
    missingId: {
      id = R.id.img_header_back;
      ImageButton imgHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderBack == null) {
        break missingId;
      }

      id = R.id.txt_header_title;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new HeaderBinding((ConstraintLayout) rootView, imgHeaderBack, txtHeaderTitle,
          txtSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters and
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
