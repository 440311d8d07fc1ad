/*
 * Collects the four required children of the board-cell layout, two images and two text views
 * under a ConstraintLayout root, into final fields so callers reach them without repeated lookups.
 * inflate builds the view tree and passes its root to bind, which either finds every child or
 * throws; bind can also be called directly on a root that already exists.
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

import com.dalnevik.henrik.chess.R;

public final class BoardCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final TextView digitText;

  @NonNull
  public final TextView letterText;

  private BoardCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView frontImage, @NonNull TextView digitText, @NonNull TextView letterText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.frontImage = frontImage;
    this.digitText = digitText;
    this.letterText = letterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters
    // and returns the layout's own root, which bind needs; attaching happens on the next lines.
    // When attachToParent is true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.view_board_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardCellBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried, so leaving the block early makes the exception below
    // name exactly the view that was not found; lookups stop at the first miss.
    missingId: {
      id = R.id.img_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.img_front;
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.txt_digit;
      TextView digitText = ViewBindings.findChildViewById(rootView, id);
      if (digitText == null) {
        break missingId;
      }

      id = R.id.txt_letter;
      TextView letterText = ViewBindings.findChildViewById(rootView, id);
      if (letterText == null) {
        break missingId;
      }

      return new BoardCellBinding((ConstraintLayout) rootView, backImage, frontImage, digitText,
          letterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
