/*
 * Wraps the activity_preview layout: bind casts the root, finds five required children by ID and
 * exposes the root as container as well; inflate creates the layout and passes its root to bind.
 * The first child not found ends bind with a NullPointerException naming its ID.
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

import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;
import com.dalnevik.henrik.chess.R;

public final class PreviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final PageHeader headerPreview;

  public final LinearLayout llGrid;

  public final PlayerField playerBottom;

  public final PlayerField playerTop;

  public final TextView txtGameInfo;

  private PreviewBinding(ConstraintLayout rootView, ConstraintLayout container,
      PageHeader headerPreview, LinearLayout llGrid, PlayerField playerBottom,
      PlayerField playerTop, TextView txtGameInfo) {
    this.rootView = rootView;
    this.container = container;
    this.headerPreview = headerPreview;
    this.llGrid = llGrid;
    this.playerBottom = playerBottom;
    this.playerTop = playerTop;
    this.txtGameInfo = txtGameInfo;
  }

  public static PreviewBinding bind(View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException even when children are also missing.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // id is set before each lookup so that, when the labeled block is left on a null result, the
      // throw below names that exact ID.
      id = R.id.header_preview;
      PageHeader headerPreview = ViewBindings.findChildViewById(rootView, id);
      if (headerPreview == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.player_bottom;
      PlayerField playerBottom = ViewBindings.findChildViewById(rootView, id);
      if (playerBottom == null) {
        break missingId;
      }

      id = R.id.player_top;
      PlayerField playerTop = ViewBindings.findChildViewById(rootView, id);
      if (playerTop == null) {
        break missingId;
      }

      id = R.id.txt_game_info;
      TextView txtGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtGameInfo == null) {
        break missingId;
      }

      // The same root is passed twice, so container and getRoot() return one object.
      return new PreviewBinding(container, container, headerPreview, llGrid,
          playerBottom, playerTop, txtGameInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind; parent only
    // supplies layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Passes a null parent and no attaching, so the root carries no parent layout parameters until
   * the caller adds it.
   */
  public static PreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
