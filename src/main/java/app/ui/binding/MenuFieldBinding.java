/*
 * Gives typed access to the widgets of the view_menufield layout so callers read them as fields
 * instead of looking each one up. A caller either calls inflate, which inflates the layout and
 * hands its root to bind, or calls bind on a view it already has. bind looks up eleven child IDs
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. Only
 * when all are found does it cast the root to ConstraintLayout and build the instance through the
 * private constructor, whose references never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class MenuFieldBinding implements ViewBinding {

  /**
   * The same view bind received; it is cast to ConstraintLayout only after every child lookup has
   * passed, so a root of another type fails last.
   */
  private final ConstraintLayout root;

  /**
   * Every public field is set once by the constructor and is never null on a built instance,
   * because bind throws before construction when any lookup returns null.
   */
  public final ImageButton btnBackSavedGame;
  public final ImageView btnChat;
  public final ImageView btnOptions;
  public final ConstraintLayout clChat;
  public final ConstraintLayout clOptions;
  public final ImageView imgNew;
  public final ImageView imgSettings;
  public final ImageView imgUndo;
  public final LinearLayout llMenuButtons;
  public final TextView txtChatNew;
  public final TextView txtOptions;

  private MenuFieldBinding(
      ConstraintLayout root,
      ImageButton btnBackSavedGame,
      ImageView btnChat,
      ImageView btnOptions,
      ConstraintLayout clChat,
      ConstraintLayout clOptions,
      ImageView imgNew,
      ImageView imgSettings,
      ImageView imgUndo,
      LinearLayout llMenuButtons,
      TextView txtChatNew,
      TextView txtOptions
  ) {

    this.root = root;
    this.btnBackSavedGame = btnBackSavedGame;
    this.btnChat = btnChat;
    this.btnOptions = btnOptions;
    this.clChat = clChat;
    this.clOptions = clOptions;
    this.imgNew = imgNew;
    this.imgSettings = imgSettings;
    this.imgUndo = imgUndo;
    this.llMenuButtons = llMenuButtons;
    this.txtChatNew = txtChatNew;
    this.txtOptions = txtOptions;
  }

  /**
   * Turns the numeric ID back into its package:type/name resource name through the view's
   * resources, so the exception text names the missing widget instead of showing a bare integer.
   */
  private static String withMessage(int id, View view) {
    return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
  }

  @NonNull
  public static MenuFieldBinding bind(@NonNull View view) {

    // One variable is reused for every lookup, so when a check fails, withMessage receives exactly
    // the ID that was just searched for.
    int id;

    id = R.id.btnBackSavedGame;
    // Each local's type must match the widget type declared in the layout XML; changing a tag there
    // without changing it here fails with ClassCastException at bind time.
    ImageButton btnBackSavedGame = ViewBindings.findChildViewById(view, id);
    if (btnBackSavedGame == null)
      throw new NullPointerException(withMessage(id, view));

    // The lookups run in this fixed order, so if both btn_chat and img_undo are absent, only
    // btn_chat is reported, because the first failed check ends bind.
    id = R.id.btn_chat;
    ImageView btnChat = ViewBindings.findChildViewById(view, id);
    if (btnChat == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.btn_options;
    ImageView btnOptions = ViewBindings.findChildViewById(view, id);
    if (btnOptions == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.cl_chat;
    ConstraintLayout clChat = ViewBindings.findChildViewById(view, id);
    if (clChat == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.cl_options;
    ConstraintLayout clOptions = ViewBindings.findChildViewById(view, id);
    if (clOptions == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.img_new;
    ImageView imgNew = ViewBindings.findChildViewById(view, id);
    if (imgNew == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.img_settings;
    ImageView imgSettings = ViewBindings.findChildViewById(view, id);
    if (imgSettings == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.img_undo;
    ImageView imgUndo = ViewBindings.findChildViewById(view, id);
    if (imgUndo == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.ll_menu_buttons;
    LinearLayout llMenuButtons = ViewBindings.findChildViewById(view, id);
    if (llMenuButtons == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_chat_new;
    TextView txtChatNew = ViewBindings.findChildViewById(view, id);
    if (txtChatNew == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txt_options;
    TextView txtOptions = ViewBindings.findChildViewById(view, id);
    if (txtOptions == null)
      throw new NullPointerException(withMessage(id, view));

    // The arguments must follow the constructor's parameter order; several parameters share the
    // ImageView type, so swapping two of them would still compile but store widgets in the wrong
    // fields.
    return new MenuFieldBinding((ConstraintLayout) view, btnBackSavedGame, btnChat, btnOptions, clChat, clOptions, imgNew, imgSettings, imgUndo, llMenuButtons, txtChatNew, txtOptions);
  }

  @NonNull
  public static MenuFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // parameters here; when attachToParent is true the view is added by hand next, and a null
    // parent then throws in addView.
    View view = inflater.inflate(R.layout.view_menufield, parent, false);
    if (attachToParent)
      parent.addView(view);
    // bind runs after any addView call, so a layout missing an ID is already attached to parent
    // when the NullPointerException is thrown.
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
