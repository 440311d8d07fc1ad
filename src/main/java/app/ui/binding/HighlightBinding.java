/*
 * Wraps the view_highlight layout: bind looks up thirteen required children of a root by ID in a
 * fixed order and builds the object only if every one is found, and inflate creates the layout and
 * hands its root to bind. The fields are final and set once in the private constructor, so they
 * always point at the views found in that single bind call. The first missing child stops the
 * lookups and ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class HighlightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clHlTop;

  public final ImageView imgHlDown;

  public final ImageView imgHlUp;

  public final LinearLayout llHighlightGrid;

  public final LinearLayout llHlDown;

  public final LinearLayout llHlUp;

  public final AppCompatSeekBar sbMoves;

  public final TextView txtHlCategory;

  public final TextView txtHlDown;

  public final TextView txtHlPlayers;

  public final TextView txtHlTime;

  public final TextView txtHlUp;

  public final View viewHlDummy;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument is a view already
   * found under rootView.
   */
  private HighlightBinding(ConstraintLayout rootView, ConstraintLayout clHlTop,
      ImageView imgHlDown, ImageView imgHlUp, LinearLayout llHighlightGrid, LinearLayout llHlDown,
      LinearLayout llHlUp, AppCompatSeekBar sbMoves, TextView txtHlCategory, TextView txtHlDown,
      TextView txtHlPlayers, TextView txtHlTime, TextView txtHlUp, View viewHlDummy) {
    this.rootView = rootView;
    this.clHlTop = clHlTop;
    this.imgHlDown = imgHlDown;
    this.imgHlUp = imgHlUp;
    this.llHighlightGrid = llHighlightGrid;
    this.llHlDown = llHlDown;
    this.llHlUp = llHlUp;
    this.sbMoves = sbMoves;
    this.txtHlCategory = txtHlCategory;
    this.txtHlDown = txtHlDown;
    this.txtHlPlayers = txtHlPlayers;
    this.txtHlTime = txtHlTime;
    this.txtHlUp = txtHlUp;
    this.viewHlDummy = viewHlDummy;
  }

  public static HighlightBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id set to that lookup's ID. For example, if
    // txt_hl_time is absent, the first ten lookups succeed, id holds txt_hl_time's ID, and
    // txt_hl_up and view_hl_dummy are never looked up.
    missingId: {
      id = R.id.cl_hl_top;
      ConstraintLayout clHlTop = ViewBindings.findChildViewById(rootView, id);
      if (clHlTop == null) {
        break missingId;
      }

      id = R.id.img_hl_down;
      ImageView imgHlDown = ViewBindings.findChildViewById(rootView, id);
      if (imgHlDown == null) {
        break missingId;
      }

      id = R.id.img_hl_up;
      ImageView imgHlUp = ViewBindings.findChildViewById(rootView, id);
      if (imgHlUp == null) {
        break missingId;
      }

      id = R.id.ll_highlight_grid;
      LinearLayout llHighlightGrid = ViewBindings.findChildViewById(rootView, id);
      if (llHighlightGrid == null) {
        break missingId;
      }

      id = R.id.ll_hl_down;
      LinearLayout llHlDown = ViewBindings.findChildViewById(rootView, id);
      if (llHlDown == null) {
        break missingId;
      }

      id = R.id.ll_hl_up;
      LinearLayout llHlUp = ViewBindings.findChildViewById(rootView, id);
      if (llHlUp == null) {
        break missingId;
      }

      // SavedGameDetailsBinding looks up the same sbMoves ID, but each lookup searches only under
      // its own root, so the two bindings do not interfere.
      id = R.id.sbMoves;
      AppCompatSeekBar sbMoves = ViewBindings.findChildViewById(rootView, id);
      if (sbMoves == null) {
        break missingId;
      }

      id = R.id.txt_hl_category;
      TextView txtHlCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtHlCategory == null) {
        break missingId;
      }

      id = R.id.txt_hl_down;
      TextView txtHlDown = ViewBindings.findChildViewById(rootView, id);
      if (txtHlDown == null) {
        break missingId;
      }

      id = R.id.txt_hl_players;
      TextView txtHlPlayers = ViewBindings.findChildViewById(rootView, id);
      if (txtHlPlayers == null) {
        break missingId;
      }

      id = R.id.txt_hl_time;
      TextView txtHlTime = ViewBindings.findChildViewById(rootView, id);
      if (txtHlTime == null) {
        break missingId;
      }

      id = R.id.txt_hl_up;
      TextView txtHlUp = ViewBindings.findChildViewById(rootView, id);
      if (txtHlUp == null) {
        break missingId;
      }

      id = R.id.view_hl_dummy;
      View viewHlDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewHlDummy == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups succeed; a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead.
      return new HighlightBinding((ConstraintLayout) rootView, clHlTop, imgHlDown, imgHlUp,
          llHighlightGrid, llHlDown, llHlUp, sbMoves, txtHlCategory, txtHlDown, txtHlPlayers,
          txtHlTime, txtHlUp, viewHlDummy);
    }
    // getResourceName turns the numeric ID back into a full name of the form
    // package:id/txt_hl_time, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HighlightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout parameters and
    // returns the layout's own root. bind needs that root: attaching during inflation would return
    // the parent instead.
    View root = inflater.inflate(R.layout.view_highlight, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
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
