/*
 * Exposes the four widgets of the view_options_item layout, three ImageView references and one
 * TextView, as typed fields. inflate inflates the layout and passes it to bind, which looks up
 * each child ID in order, throws a NullPointerException naming the first one that is absent, and
 * then casts the root to ConstraintLayout for the private constructor.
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

public final class OptionsItemBinding implements ViewBinding {

  /**
   * Holds the view bind was given; getRoot returns it unchanged.
   */
  private final ConstraintLayout root;

  public final ImageView acceptIcon;
  public final ImageView denyIcon;
  public final ImageView optionsIcon;
  public final TextView titleText;

  private OptionsItemBinding(
      ConstraintLayout root,
      ImageView acceptIcon,
      ImageView denyIcon,
      ImageView optionsIcon,
      TextView titleText
  ) {

    this.root = root;
    this.acceptIcon = acceptIcon;
    this.denyIcon = denyIcon;
    this.optionsIcon = optionsIcon;
    this.titleText = titleText;
  }

  private static String withMessage(int id, View view) {
    return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
  }

  @NonNull
  public static OptionsItemBinding bind(@NonNull View view) {

    // Reused for all four lookups so the error message always carries the ID whose lookup has just
    // failed.
    int id;

    id = R.id.img_options_accept;
    ImageView acceptIcon = ViewBindings.findChildViewById(view, id);
    if (acceptIcon == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.img_options_deny;
    ImageView denyIcon = ViewBindings.findChildViewById(view, id);
    if (denyIcon == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.img_options_icon;
    ImageView optionsIcon = ViewBindings.findChildViewById(view, id);
    if (optionsIcon == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_options_title;
    TextView titleText = ViewBindings.findChildViewById(view, id);
    if (titleText == null)
      throw new NullPointerException(withMessage(id, view));

    // acceptIcon, denyIcon and optionsIcon share the ImageView type, so a swapped argument here
    // compiles but binds the wrong icon; the order must match the constructor.
    return new OptionsItemBinding((ConstraintLayout) view, acceptIcon, denyIcon, optionsIcon, titleText);
  }

  @NonNull
  public static OptionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the layout parameters; with attachToParent
    // true, parent must be non-null, since addView is called on it.
    View view = inflater.inflate(R.layout.view_options_item, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
