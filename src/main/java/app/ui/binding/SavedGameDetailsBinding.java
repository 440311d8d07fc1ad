/*
 * Wraps the activity_saved_game_details layout: bind finds eleven required children of a root by
 * ID and exposes the root itself as container, and the two inflate overloads create the layout and
 * pass its root to bind. All fields are final and filled once by the private constructor, and only
 * when every lookup succeeds. The first missing child ends bind with a NullPointerException that
 * names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;
import com.dalnevik.henrik.chess.R;

public final class SavedGameDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnBackSavedGame;

  public final ImageButton btnDeleteGame;

  /**
   * Not looked up by ID: it is the root view, so it always equals the object returned by
   * getRoot().
   */
  public final ConstraintLayout container;

  public final ImageView imgNext;

  public final ImageView imgPrev;

  public final LinearLayout llSavedGameGrid;

  public final PlayerField playerMe;

  public final PlayerField playerOpponent;

  public final AppCompatSeekBar sbMoves;

  public final TextView txtMoveCounter;

  public final TextView txtSavedGameOverReason;

  public final TextView txtSavedGameTitle;

  private SavedGameDetailsBinding(ConstraintLayout rootView, ImageButton btnBackSavedGame,
      ImageButton btnDeleteGame, ConstraintLayout container, ImageView imgNext, ImageView imgPrev,
      LinearLayout llSavedGameGrid, PlayerField playerMe, PlayerField playerOpponent,
      AppCompatSeekBar sbMoves, TextView txtMoveCounter, TextView txtSavedGameOverReason,
      TextView txtSavedGameTitle) {
    this.rootView = rootView;
    this.btnBackSavedGame = btnBackSavedGame;
    this.btnDeleteGame = btnDeleteGame;
    this.container = container;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.llSavedGameGrid = llSavedGameGrid;
    this.playerMe = playerMe;
    this.playerOpponent = playerOpponent;
    this.sbMoves = sbMoves;
    this.txtMoveCounter = txtMoveCounter;
    this.txtSavedGameOverReason = txtSavedGameOverReason;
    this.txtSavedGameTitle = txtSavedGameTitle;
  }

  public static SavedGameDetailsBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so a null result can break out with the failing ID in
    // hand. For example, if sbMoves is absent, the first seven lookups succeed, id holds sbMoves'
    // ID, and the three text views are never looked up.
    missingId: {
      id = R.id.btnBackSavedGame;
      ImageButton btnBackSavedGame = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSavedGame == null) {
        break missingId;
      }

      id = R.id.btnDeleteGame;
      ImageButton btnDeleteGame = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGame == null) {
        break missingId;
      }

      // The root is cast between lookups, so a non-ConstraintLayout root throws ClassCastException
      // only after both button lookups have succeeded; a missing button is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.llSavedGameGrid;
      LinearLayout llSavedGameGrid = ViewBindings.findChildViewById(rootView, id);
      if (llSavedGameGrid == null) {
        break missingId;
      }

      id = R.id.playerMe;
      PlayerField playerMe = ViewBindings.findChildViewById(rootView, id);
      if (playerMe == null) {
        break missingId;
      }

      id = R.id.playerOpponent;
      PlayerField playerOpponent = ViewBindings.findChildViewById(rootView, id);
      if (playerOpponent == null) {
        break missingId;
      }

      // HighlightBinding also looks up the sbMoves ID; each lookup searches only under its own
      // root, so the two do not conflict.
      id = R.id.sbMoves;
      AppCompatSeekBar sbMoves = ViewBindings.findChildViewById(rootView, id);
      if (sbMoves == null) {
        break missingId;
      }

      id = R.id.txtMoveCounter;
      TextView txtMoveCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtMoveCounter == null) {
        break missingId;
      }

      id = R.id.txtSavedGameOverReason;
      TextView txtSavedGameOverReason = ViewBindings.findChildViewById(rootView, id);
      if (txtSavedGameOverReason == null) {
        break missingId;
      }

      id = R.id.txtSavedGameTitle;
      TextView txtSavedGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSavedGameTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields hold the
      // same object.
      return new SavedGameDetailsBinding(container, btnBackSavedGame, btnDeleteGame,
          container, imgNext, imgPrev, llSavedGameGrid, playerMe, playerOpponent, sbMoves,
          txtMoveCounter, txtSavedGameOverReason, txtSavedGameTitle);
    }
    // getResourceName converts the numeric ID still held in id into its resource name, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SavedGameDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root for bind, while parent
    // only supplies layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_saved_game_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Supplies no parent, so the root is returned detached and without parent layout parameters.
   */
  public static SavedGameDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the root cast in bind, the same object as container.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
