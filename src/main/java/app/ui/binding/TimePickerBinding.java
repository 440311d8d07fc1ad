/*
 * Binds the view_time_picker_new layout, whose root is a LinearLayout rather than the
 * ConstraintLayout used by the sibling bindings. It exposes eight children: two
 * MaterialCheckBoxes, an ImageView, three MaterialRadioButtons, a SelectBlitzTimeView and a
 * SelectTimeView. inflate builds the tree and delegates to bind, and bind can also be called on an
 * existing tree. bind checks each child in a fixed order, returning only when all are found and
 * otherwise throwing with the first missing ID. All fields are final and filled once by the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dalnevik.henrik.boardgames.Helpclasses.SelectBlitzTimeView;
import com.dalnevik.henrik.boardgames.Helpclasses.SelectTimeView;
import com.dalnevik.henrik.chess.R;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbNotifications;

  @NonNull
  public final MaterialCheckBox cbRanked;

  @NonNull
  public final ImageView imgRanked;

  @NonNull
  public final MaterialRadioButton radioBlitz;

  @NonNull
  public final MaterialRadioButton radioClassic;

  @NonNull
  public final MaterialRadioButton radioNoLimit;

  @NonNull
  public final SelectBlitzTimeView selectBlitz;

  @NonNull
  public final SelectTimeView selectClassic;

  /**
   * Private, and called only by bind once every child has been located. The three radio buttons
   * share a type, so the argument order must match the fields; swapping radioBlitz and
   * radioClassic would compile and quietly bind the wrong buttons.
   */
  private TimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbNotifications, @NonNull MaterialCheckBox cbRanked,
      @NonNull ImageView imgRanked, @NonNull MaterialRadioButton radioBlitz,
      @NonNull MaterialRadioButton radioClassic, @NonNull MaterialRadioButton radioNoLimit,
      @NonNull SelectBlitzTimeView selectBlitz, @NonNull SelectTimeView selectClassic) {
    this.rootView = rootView;
    this.cbNotifications = cbNotifications;
    this.cbRanked = cbRanked;
    this.imgRanked = imgRanked;
    this.radioBlitz = radioBlitz;
    this.radioClassic = radioClassic;
    this.radioNoLimit = radioNoLimit;
    this.selectBlitz = selectBlitz;
    this.selectClassic = selectClassic;
  }

  /**
   * Return type is narrowed to LinearLayout, matching the cast in bind. Callers get that type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The explicit addView below
    // attaches it only when attachToParent is true, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_time_picker_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the search, so a break leaves id on the first child
    // not found. For instance, if cb_ranked and select_classic are both absent, the message names
    // cb_ranked.
    missingId: {
      id = R.id.cb_notifications;
      MaterialCheckBox cbNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cbNotifications == null) {
        break missingId;
      }

      id = R.id.cb_ranked;
      MaterialCheckBox cbRanked = ViewBindings.findChildViewById(rootView, id);
      if (cbRanked == null) {
        break missingId;
      }

      id = R.id.img_ranked;
      ImageView imgRanked = ViewBindings.findChildViewById(rootView, id);
      if (imgRanked == null) {
        break missingId;
      }

      id = R.id.radio_blitz;
      MaterialRadioButton radioBlitz = ViewBindings.findChildViewById(rootView, id);
      if (radioBlitz == null) {
        break missingId;
      }

      id = R.id.radio_classic;
      MaterialRadioButton radioClassic = ViewBindings.findChildViewById(rootView, id);
      if (radioClassic == null) {
        break missingId;
      }

      id = R.id.radio_no_limit;
      MaterialRadioButton radioNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (radioNoLimit == null) {
        break missingId;
      }

      id = R.id.select_blitz;
      // The result is assigned to the custom view type. A view with this ID of another class would
      // throw ClassCastException here instead of producing the missing-view message.
      SelectBlitzTimeView selectBlitz = ViewBindings.findChildViewById(rootView, id);
      if (selectBlitz == null) {
        break missingId;
      }

      id = R.id.select_classic;
      SelectTimeView selectClassic = ViewBindings.findChildViewById(rootView, id);
      if (selectClassic == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's top-level view is a LinearLayout.
      return new TimePickerBinding((LinearLayout) rootView, cbNotifications, cbRanked, imgRanked,
          radioBlitz, radioClassic, radioNoLimit, selectBlitz, selectClassic);
    }
    // Reached only after a break. The resource name of the failing ID makes the exception identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
