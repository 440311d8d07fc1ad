/*
 * Binds one item_poll row: a ConstraintLayout root holding a ProgressBar, an AppCompatRadioButton
 * and two TextViews. inflate creates the tree and passes it to bind; bind on its own serves a row
 * that already exists. bind returns a binding only when all four children are found, and otherwise
 * throws a NullPointerException naming the first missing ID, so callers can use the fields without
 * null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class PollItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbPoll;

  @NonNull
  public final AppCompatRadioButton radioPoll;

  @NonNull
  public final TextView txtPollOption;

  @NonNull
  public final TextView txtPollPercent;

  /**
   * Only bind calls this, after every lookup has returned non-null. txtPollOption and
   * txtPollPercent share a type, so swapping them would compile but bind each field to the other's
   * view.
   */
  private PollItemBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbPoll,
      @NonNull AppCompatRadioButton radioPoll, @NonNull TextView txtPollOption,
      @NonNull TextView txtPollPercent) {
    this.rootView = rootView;
    this.pbPoll = pbPoll;
    this.radioPoll = radioPoll;
    this.txtPollOption = txtPollOption;
    this.txtPollPercent = txtPollPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is a separate addView
    // step that runs when attachToParent is true.
    View root = inflater.inflate(R.layout.item_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup breaks out it still names that view. With
    // pb_poll present but radio_poll missing, the error names radio_poll and the two text lookups
    // never run.
    missingId: {
      id = R.id.pb_poll;
      ProgressBar pbPoll = ViewBindings.findChildViewById(rootView, id);
      if (pbPoll == null) {
        break missingId;
      }

      id = R.id.radio_poll;
      AppCompatRadioButton radioPoll = ViewBindings.findChildViewById(rootView, id);
      if (radioPoll == null) {
        break missingId;
      }

      id = R.id.txt_poll_option;
      TextView txtPollOption = ViewBindings.findChildViewById(rootView, id);
      if (txtPollOption == null) {
        break missingId;
      }

      id = R.id.txt_poll_percent;
      TextView txtPollPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtPollPercent == null) {
        break missingId;
      }

      return new PollItemBinding((ConstraintLayout) rootView, pbPoll, radioPoll, txtPollOption,
          txtPollPercent);
    }
    // Only reached through a break. The resource name replaces the raw number in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
