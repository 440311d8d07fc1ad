/*
 * Binds the view_playerfield layout, rooted in a ConstraintLayout, to twelve typed children: an
 * avatar, two images, five text views, a CaptureView and three plain views. inflate builds the
 * tree without attaching it and passes the root to bind. bind fetches each child by id in field
 * order and throws on the first one missing. Every field is final and set once in the private
 * constructor, and getRoot returns the root that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnevik.henrik.boardgames.Helpclasses.CaptureView;
import com.dalnevik.henrik.chess.R;

public final class PlayerFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView from the Material library. A plain ImageView under img_avatar
   * would make bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextView txtCapturePoints;

  @NonNull
  public final TextView txtFirstMove;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final View vGameOver;

  /**
   * bind requires the view under view_capture to be a CaptureView or a subclass. Any other widget
   * there fails with ClassCastException.
   */
  @NonNull
  public final CaptureView viewCapture;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  /**
   * Every argument must be non-null, and bind guarantees that. Several parameters share the
   * TextView or View type, so the order in bind's call must match this list.
   */
  private PlayerFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imgAvatar,
      @NonNull ImageView imgFlag, @NonNull ImageView imgTime, @NonNull TextView txtCapturePoints,
      @NonNull TextView txtFirstMove, @NonNull TextView txtName, @NonNull TextView txtPoints,
      @NonNull TextView txtTime, @NonNull View vGameOver, @NonNull CaptureView viewCapture,
      @NonNull View viewDividerBottom, @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgFlag = imgFlag;
    this.imgTime = imgTime;
    this.txtCapturePoints = txtCapturePoints;
    this.txtFirstMove = txtFirstMove;
    this.txtName = txtName;
    this.txtPoints = txtPoints;
    this.txtTime = txtTime;
    this.vGameOver = vGameOver;
    this.viewCapture = viewCapture;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params but the root is not attached here. The manual addView below
    // means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_playerfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFieldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first missing view ends the search. For example, if img_flag is missing, id is
    // R.id.img_flag at the break, and img_time and the later views are never looked up.
    missingId: {
      id = R.id.img_avatar;
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.txt_capture_points;
      TextView txtCapturePoints = ViewBindings.findChildViewById(rootView, id);
      if (txtCapturePoints == null) {
        break missingId;
      }

      id = R.id.txt_first_move;
      TextView txtFirstMove = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstMove == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_points;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.v_game_over;
      // The three View-typed lookups here and below can fail only through absence, since any
      // widget is assignable to View.
      View vGameOver = ViewBindings.findChildViewById(rootView, id);
      if (vGameOver == null) {
        break missingId;
      }

      id = R.id.view_capture;
      CaptureView viewCapture = ViewBindings.findChildViewById(rootView, id);
      if (viewCapture == null) {
        break missingId;
      }

      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here and only here.
      return new PlayerFieldBinding((ConstraintLayout) rootView, imgAvatar, imgFlag, imgTime,
          txtCapturePoints, txtFirstMove, txtName, txtPoints, txtTime, vGameOver, viewCapture,
          viewDividerBottom, viewDividerTop);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
