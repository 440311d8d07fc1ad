/*
 * Holds the capture layout's ten required children, an image and a count text for each of five
 * piece kinds, in final fields next to the ConstraintLayout root. inflate creates the view tree
 * and hands its root to bind; bind looks the children up in a fixed order and either returns a
 * fully filled instance or throws on the first one absent. Nothing changes after construction.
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

public final class CaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bishopImage;

  @NonNull
  public final TextView bishopCountText;

  @NonNull
  public final ImageView knightImage;

  @NonNull
  public final TextView knightCountText;

  @NonNull
  public final ImageView pawnImage;

  @NonNull
  public final TextView pawnCountText;

  @NonNull
  public final ImageView queenImage;

  @NonNull
  public final TextView queenCountText;

  @NonNull
  public final ImageView rookImage;

  @NonNull
  public final TextView rookCountText;

  /**
   * Points to the same object as the private root field, because bind passes one cast reference
   * for both; it is public access to the root under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  private CaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bishopImage,
      @NonNull TextView bishopCountText, @NonNull ImageView knightImage,
      @NonNull TextView knightCountText, @NonNull ImageView pawnImage,
      @NonNull TextView pawnCountText, @NonNull ImageView queenImage,
      @NonNull TextView queenCountText, @NonNull ImageView rookImage,
      @NonNull TextView rookCountText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bishopImage = bishopImage;
    this.bishopCountText = bishopCountText;
    this.knightImage = knightImage;
    this.knightCountText = knightCountText;
    this.pawnImage = pawnImage;
    this.pawnCountText = pawnCountText;
    this.queenImage = queenImage;
    this.queenCountText = queenCountText;
    this.rookImage = rookImage;
    this.rookCountText = rookCountText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater applies the parent's layout parameters but returns the
    // inflated root that bind expects; passing true would make it return parent instead. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup; a break skips the constructor and leaves id
    // at the missing view's ID, which the code after the block turns into a name for the message.
    // Example: if capture_bishop is found but capture_bishop_count is not, the message names
    // capture_bishop_count and the eight later lookups never run.
    missingId: {
      id = R.id.capture_bishop;
      ImageView bishopImage = ViewBindings.findChildViewById(rootView, id);
      if (bishopImage == null) {
        break missingId;
      }

      id = R.id.capture_bishop_count;
      TextView bishopCountText = ViewBindings.findChildViewById(rootView, id);
      if (bishopCountText == null) {
        break missingId;
      }

      id = R.id.capture_knight;
      ImageView knightImage = ViewBindings.findChildViewById(rootView, id);
      if (knightImage == null) {
        break missingId;
      }

      id = R.id.capture_knight_count;
      TextView knightCountText = ViewBindings.findChildViewById(rootView, id);
      if (knightCountText == null) {
        break missingId;
      }

      id = R.id.capture_pawn;
      ImageView pawnImage = ViewBindings.findChildViewById(rootView, id);
      if (pawnImage == null) {
        break missingId;
      }

      id = R.id.capture_pawn_count;
      TextView pawnCountText = ViewBindings.findChildViewById(rootView, id);
      if (pawnCountText == null) {
        break missingId;
      }

      id = R.id.capture_queen;
      ImageView queenImage = ViewBindings.findChildViewById(rootView, id);
      if (queenImage == null) {
        break missingId;
      }

      id = R.id.capture_queen_count;
      TextView queenCountText = ViewBindings.findChildViewById(rootView, id);
      if (queenCountText == null) {
        break missingId;
      }

      id = R.id.capture_rook;
      ImageView rookImage = ViewBindings.findChildViewById(rootView, id);
      if (rookImage == null) {
        break missingId;
      }

      id = R.id.capture_rook_count;
      TextView rookCountText = ViewBindings.findChildViewById(rootView, id);
      if (rookCountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the one result becomes
      // both the root and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CaptureBinding(container, bishopImage, bishopCountText,
          knightImage, knightCountText, pawnImage, pawnCountText, queenImage, queenCountText,
          rookImage, rookCountText, container);
    }
    // getResourceName turns the numeric ID into its package:type/entry text so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
