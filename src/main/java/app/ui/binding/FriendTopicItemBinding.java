/*
 * Binds the item_friend_topic layout, exposing its ConstraintLayout root and a single TextView.
 * inflate creates the tree and passes it to bind; bind returns a binding once txt_friend_topic is
 * found, and otherwise throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class FriendTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFriendTopic;

  private FriendTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtFriendTopic) {
    this.rootView = rootView;
    this.txtFriendTopic = txtFriendTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; parent only supplies layout params. The explicit addView
    // attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.item_friend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendTopicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_friend_topic;
      TextView txtFriendTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendTopic == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FriendTopicItemBinding((ConstraintLayout) rootView, txtFriendTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
