/*
 * Resolves the eight required children of the main menu layout, including a button, two linear
 * layouts, a loader and four text views, into final fields beside the ConstraintLayout root. Both
 * inflate overloads build the tree and pass its root to bind, which searches for each child in a
 * fixed order and either returns a complete instance or throws a NullPointerException naming the
 * first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView newAccountText;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final FullscreenLoader loader;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView createAccountText;

  @NonNull
  public final TextView createAccountLaterText;

  private MainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull TextView newAccountText, @NonNull LinearLayout loginLayout,
      @NonNull LinearLayout guestLayout, @NonNull FullscreenLoader loader,
      @NonNull TextView appNameText, @NonNull TextView createAccountText,
      @NonNull TextView createAccountLaterText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.newAccountText = newAccountText;
    this.loginLayout = loginLayout;
    this.guestLayout = guestLayout;
    this.loader = loader;
    this.appNameText = appNameText;
    this.createAccountText = createAccountText;
    this.createAccountLaterText = createAccountLaterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no parent layout
    // parameters and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind needs, rather than
    // parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup yields null and the block is left
    // early, id is that view's ID; views after it are not searched.
    missingId: {
      id = R.id.btn_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btn_new_account;
      // The field type is TextView, so any TextView subclass with this ID fits; a view of an
      // unrelated type fails the implicit cast with ClassCastException instead of yielding null.
      TextView newAccountText = ViewBindings.findChildViewById(rootView, id);
      if (newAccountText == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.ll_play_as_guest;
      LinearLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.loader_main;
      FullscreenLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.txt_app_name;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.txt_create_account;
      TextView createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.txt_create_account_later;
      TextView createAccountLaterText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountLaterText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MainMenuBinding((ConstraintLayout) rootView, loginButton, newAccountText,
          loginLayout, guestLayout, loader, appNameText, createAccountText, createAccountLaterText);
    }
    // Converts the ID to its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
