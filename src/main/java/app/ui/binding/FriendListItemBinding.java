/*
 * Binds one item_friend_list row: a ConstraintLayout root plus twelve children, made up of nine
 * ImageViews and three TextViews. inflate builds the tree from that layout and passes it to bind;
 * bind alone serves a row that already exists. bind searches for each child in a fixed sequence
 * and either constructs the binding with all twelve found or throws a NullPointerException naming
 * the first missing one. All fields are final and are filled once in the private constructor, so a
 * binding keeps pointing at the same views for its whole life.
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

public final class FriendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgFriendAvatarList;

  @NonNull
  public final ImageView imgFriendChallengeAccept;

  @NonNull
  public final ImageView imgFriendChallengeDeny;

  @NonNull
  public final ImageView imgFriendRemove;

  @NonNull
  public final ImageView imgNotificationInfo;

  @NonNull
  public final ImageView imgRankedInfo;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgTimeInfo;

  @NonNull
  public final TextView txtFriendInfo;

  @NonNull
  public final TextView txtFriendNameList;

  @NonNull
  public final TextView txtStatus;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null. Nine of the
   * parameters are ImageViews, so their order must match the fields exactly; for example, passing
   * imgFriendChallengeAccept and imgFriendChallengeDeny the wrong way round would still compile
   * but bind the wrong icons.
   */
  private FriendListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFlag,
      @NonNull ImageView imgFriendAvatarList, @NonNull ImageView imgFriendChallengeAccept,
      @NonNull ImageView imgFriendChallengeDeny, @NonNull ImageView imgFriendRemove,
      @NonNull ImageView imgNotificationInfo, @NonNull ImageView imgRankedInfo,
      @NonNull ImageView imgStatus, @NonNull ImageView imgTimeInfo,
      @NonNull TextView txtFriendInfo, @NonNull TextView txtFriendNameList,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgFriendAvatarList = imgFriendAvatarList;
    this.imgFriendChallengeAccept = imgFriendChallengeAccept;
    this.imgFriendChallengeDeny = imgFriendChallengeDeny;
    this.imgFriendRemove = imgFriendRemove;
    this.imgNotificationInfo = imgNotificationInfo;
    this.imgRankedInfo = imgRankedInfo;
    this.imgStatus = imgStatus;
    this.imgTimeInfo = imgTimeInfo;
    this.txtFriendInfo = txtFriendInfo;
    this.txtFriendNameList = txtFriendNameList;
    this.txtStatus = txtStatus;
  }

  /**
   * Gives back the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params fitting that parent without being
    // attached yet. Attaching happens only through the explicit addView, so the view given to bind
    // is always the row root.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id. A failed lookup breaks out with id still set, so
    // the error reports the earliest missing view in this sequence. For instance, with img_flag
    // present but img_friend_avatar_list missing, the later lookups never run and the message
    // names img_friend_avatar_list.
    missingId: {
      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.img_friend_avatar_list;
      ImageView imgFriendAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendAvatarList == null) {
        break missingId;
      }

      id = R.id.img_friend_challenge_accept;
      ImageView imgFriendChallengeAccept = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendChallengeAccept == null) {
        break missingId;
      }

      id = R.id.img_friend_challenge_deny;
      ImageView imgFriendChallengeDeny = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendChallengeDeny == null) {
        break missingId;
      }

      id = R.id.img_friend_remove;
      ImageView imgFriendRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendRemove == null) {
        break missingId;
      }

      id = R.id.img_notification_info;
      ImageView imgNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationInfo == null) {
        break missingId;
      }

      id = R.id.img_ranked_info;
      ImageView imgRankedInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgRankedInfo == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_time_info;
      ImageView imgTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeInfo == null) {
        break missingId;
      }

      id = R.id.txt_friend_info;
      TextView txtFriendInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendInfo == null) {
        break missingId;
      }

      id = R.id.txt_friend_name_list;
      TextView txtFriendNameList = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendNameList == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Requires the row's top-level view to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new FriendListItemBinding((ConstraintLayout) rootView, imgFlag, imgFriendAvatarList,
          imgFriendChallengeAccept, imgFriendChallengeDeny, imgFriendRemove, imgNotificationInfo,
          imgRankedInfo, imgStatus, imgTimeInfo, txtFriendInfo, txtFriendNameList, txtStatus);
    }
    // Reached only through a break. The resource name is looked up from the failing ID so the
    // exception text names the view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
