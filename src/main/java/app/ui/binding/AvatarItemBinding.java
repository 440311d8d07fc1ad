/*
 * Wraps one inflated item_avatar layout, exposing its ConstraintLayout root and four typed child
 * views: three ImageViews and one TextView. Callers either use inflate, which builds the view tree
 * and hands it to bind, or call bind on a tree they already hold. bind either returns a binding
 * with every child found or throws, and the constructor is private, so a live instance never holds
 * a null child.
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

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgAvatarMissionAmount;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView txtAvatar;

  private AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgAvatarMissionAmount, @NonNull ImageView imgCheck,
      @NonNull TextView txtAvatar) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgAvatarMissionAmount = imgAvatarMissionAmount;
    this.imgCheck = imgCheck;
    this.txtAvatar = txtAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachment is always
    // false here. When asked, attaching is done separately with addView, so the value handed to
    // bind is the item root itself, not the parent.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first child,
    // in this order, that was not found. If both img_avatar and txt_avatar are absent, the error
    // names img_avatar.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_avatar_mission_amount;
      ImageView imgAvatarMissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarMissionAmount == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.txt_avatar;
      TextView txtAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other root type
      // fails here with ClassCastException rather than with the missing-view error.
      return new AvatarItemBinding((ConstraintLayout) rootView, imgAvatar, imgAvatarMissionAmount,
          imgCheck, txtAvatar);
    }
    // Reached only after a break. The numeric ID is turned into its resource name so the exception
    // text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
