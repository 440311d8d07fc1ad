/*
 * Gathers the nine required views of the email login layout, among them two input fields, their
 * two wrapping input layouts and two text views, into final fields next to the ConstraintLayout
 * root. Callers either inflate the layout, optionally attaching it to a parent, or bind a root
 * they already have; both paths end in bind, which resolves each view in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class LoginEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageHeader header;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final FullscreenLoader loader;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView loginAccountText;

  private LoginEmailBinding(@NonNull ConstraintLayout rootView, @NonNull PageHeader header,
      @NonNull LinearLayout loginLayout, @NonNull FullscreenLoader loader,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView forgotPasswordText, @NonNull TextView loginAccountText) {
    this.rootView = rootView;
    this.header = header;
    this.loginLayout = loginLayout;
    this.loader = loader;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.loginAccountText = loginAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no parent layout parameters are applied and nothing is attached, so the caller
   * must place the returned root itself.
   */
  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root for bind; attaching, when
    // asked, is done on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants, so the inputs may sit nested inside their
    // input layouts. id tracks the ID being tried, so a break leaves it at the missing view.
    // Example: if til_password_login is absent, the search stops after the five views found before
    // it and the message names til_password_login.
    missingId: {
      id = R.id.headerLogin;
      PageHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loader_login;
      FullscreenLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tiet_email_login;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.tiet_password_login;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tilEmailLogin;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.til_password_login;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.txt_forgot_my_password;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.txt_login_account;
      TextView loginAccountText = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, so bind also requires
      // that root type.
      return new LoginEmailBinding((ConstraintLayout) rootView, header, loginLayout, loader,
          emailInput, passwordInput, emailLayout, passwordLayout, forgotPasswordText,
          loginAccountText);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
