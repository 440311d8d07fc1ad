/*
 * Wraps the view_loadable_dialog layout: bind finds five required children of a root by ID and
 * also exposes the root itself as container, and inflate builds the layout and passes its root to
 * bind. The first missing child ends bind with a NullPointerException naming its ID, and only a
 * full set of views yields an object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

public final class LoadableDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnLoadableNegative;

  public final TextView btnLoadablePositive;

  public final ConstraintLayout container;

  public final LinearLayout llLoadableContent;

  public final FullscreenLoader loaderDialog;

  public final TextView txtDialogTitle;

  private LoadableDialogBinding(ConstraintLayout rootView, TextView btnLoadableNegative,
      TextView btnLoadablePositive, ConstraintLayout container, LinearLayout llLoadableContent,
      FullscreenLoader loaderDialog, TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnLoadableNegative = btnLoadableNegative;
    this.btnLoadablePositive = btnLoadablePositive;
    this.container = container;
    this.llLoadableContent = llLoadableContent;
    this.loaderDialog = loaderDialog;
    this.txtDialogTitle = txtDialogTitle;
  }

  public static LoadableDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_loadable_negative;
      TextView btnLoadableNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadableNegative == null) {
        break missingId;
      }

      id = R.id.btn_loadable_positive;
      TextView btnLoadablePositive = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadablePositive == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself. The cast sits between lookups, so
      // a non-ConstraintLayout root throws ClassCastException only if both button lookups
      // succeeded; otherwise the missing-ID exception comes first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_loadable_content;
      LinearLayout llLoadableContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoadableContent == null) {
        break missingId;
      }

      id = R.id.loader_dialog;
      FullscreenLoader loaderDialog = ViewBindings.findChildViewById(rootView, id);
      if (loaderDialog == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // container is passed both as the root and as the container field, so getRoot() and
      // container always return the same object.
      return new LoadableDialogBinding(container, btnLoadableNegative,
          btnLoadablePositive, container, llLoadableContent, loaderDialog, txtDialogTitle);
    }
    // id still holds the ID of the lookup that failed, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoadableDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind, while parent
    // still supplies its layout parameters; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_loadable_dialog, parent, false);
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
