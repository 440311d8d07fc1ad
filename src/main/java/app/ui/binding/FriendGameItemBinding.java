/*
 * Holds typed references to the ten child views of one item_friend_game row (seven ImageViews and
 * three TextViews) together with its ConstraintLayout root. inflate creates the row's view tree
 * and delegates to bind. bind can also be used alone on an already inflated row, for example one
 * being reused. bind checks the children one at a time in a fixed order and stops at the first one
 * absent, throwing with that view's resource name. As a result, every binding it does return has
 * all ten fields non-null. Fields are public and final, so callers read the views directly and
 * cannot swap them.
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

public final class FriendGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFlagGame;

  @NonNull
  public final ImageView imgFriendAvatar;

  @NonNull
  public final ImageView imgFriendRemoveGame;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgRanked;

  @NonNull
  public final ImageView imgStatusGame;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextView txtFriendName;

  @NonNull
  public final TextView txtFriendTime;

  @NonNull
  public final TextView txtStatusGame;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all ten
   * lookups succeed. The arguments must follow this declared order; two neighbours of the same
   * type, such as imgRanked and imgStatusGame, would compile if swapped and silently point at the
   * wrong views.
   */
  private FriendGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFlagGame,
      @NonNull ImageView imgFriendAvatar, @NonNull ImageView imgFriendRemoveGame,
      @NonNull ImageView imgNotification, @NonNull ImageView imgRanked,
      @NonNull ImageView imgStatusGame, @NonNull ImageView imgTime, @NonNull TextView txtFriendName,
      @NonNull TextView txtFriendTime, @NonNull TextView txtStatusGame) {
    this.rootView = rootView;
    this.imgFlagGame = imgFlagGame;
    this.imgFriendAvatar = imgFriendAvatar;
    this.imgFriendRemoveGame = imgFriendRemoveGame;
    this.imgNotification = imgNotification;
    this.imgRanked = imgRanked;
    this.imgStatusGame = imgStatusGame;
    this.imgTime = imgTime;
    this.txtFriendName = txtFriendName;
    this.txtFriendTime = txtFriendTime;
    this.txtStatusGame = txtStatusGame;
  }

  /**
   * Returns the same ConstraintLayout that bind was given. Because the return type is narrowed
   * from View, callers get ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The tree is always inflated detached,
    // using the parent only for its layout params, and then added to the parent only when the flag
    // is true.
    View root = inflater.inflate(R.layout.item_friend_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendGameItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still holds the ID that failed.
    // Checks run top to bottom: if img_time and txt_status_game are both missing, the thrown
    // message names img_time because it is checked first.
    missingId: {
      id = R.id.img_flag_game;
      ImageView imgFlagGame = ViewBindings.findChildViewById(rootView, id);
      if (imgFlagGame == null) {
        break missingId;
      }

      id = R.id.img_friend_avatar;
      ImageView imgFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendAvatar == null) {
        break missingId;
      }

      id = R.id.img_friend_remove_game;
      ImageView imgFriendRemoveGame = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendRemoveGame == null) {
        break missingId;
      }

      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_ranked;
      ImageView imgRanked = ViewBindings.findChildViewById(rootView, id);
      if (imgRanked == null) {
        break missingId;
      }

      id = R.id.img_status_game;
      ImageView imgStatusGame = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusGame == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.txt_friend_name;
      TextView txtFriendName = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendName == null) {
        break missingId;
      }

      id = R.id.txt_friend_time;
      TextView txtFriendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendTime == null) {
        break missingId;
      }

      id = R.id.txt_status_game;
      TextView txtStatusGame = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusGame == null) {
        break missingId;
      }

      // This works only if the inflated root is a ConstraintLayout; a different root type throws
      // ClassCastException at this cast.
      return new FriendGameItemBinding((ConstraintLayout) rootView, imgFlagGame, imgFriendAvatar,
          imgFriendRemoveGame, imgNotification, imgRanked, imgStatusGame, imgTime, txtFriendName,
          txtFriendTime, txtStatusGame);
    }
    // Only runs after a break. Converting the ID to its full resource name makes the exception
    // point at the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
