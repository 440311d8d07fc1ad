/*
 * Wraps the activity_register_account layout: bind looks up fourteen required children of a root
 * by ID in a fixed order, and inflate creates the layout and hands its root to bind. Only when
 * every lookup succeeds does the private constructor store the views in final fields. The first
 * child not found stops the sequence and throws a NullPointerException naming that ID. Callers
 * therefore never see a partly filled instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class RegisterAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnRegisterAccount;

  public final ConstraintLayout clForm;

  public final PageHeader headerRegisterAccount;

  public final ImageView imgCountry;

  public final FullscreenLoader loaderCreateAccount;

  /**
   * The TextInputEditText fields and the TextInputLayout fields below come from separate lookups
   * with their own IDs, so each of them must exist in the layout for bind to succeed.
   */
  public final TextInputEditText tietCountry;

  public final TextInputEditText tietEmail;

  public final TextInputEditText tietPassword;

  public final TextInputEditText tietUsername;

  public final TextInputLayout tilCountry;

  public final TextInputLayout tilEmail;

  public final TextInputLayout tilPassword;

  public final TextInputLayout tilUsername;

  public final View viewCountryClick;

  /**
   * Private, so instances come only from bind, after all fourteen views were found under rootView.
   */
  private RegisterAccountBinding(ConstraintLayout rootView, TextView btnRegisterAccount,
      ConstraintLayout clForm, PageHeader headerRegisterAccount, ImageView imgCountry,
      FullscreenLoader loaderCreateAccount, TextInputEditText tietCountry,
      TextInputEditText tietEmail, TextInputEditText tietPassword, TextInputEditText tietUsername,
      TextInputLayout tilCountry, TextInputLayout tilEmail, TextInputLayout tilPassword,
      TextInputLayout tilUsername, View viewCountryClick) {
    this.rootView = rootView;
    this.btnRegisterAccount = btnRegisterAccount;
    this.clForm = clForm;
    this.headerRegisterAccount = headerRegisterAccount;
    this.imgCountry = imgCountry;
    this.loaderCreateAccount = loaderCreateAccount;
    this.tietCountry = tietCountry;
    this.tietEmail = tietEmail;
    this.tietPassword = tietPassword;
    this.tietUsername = tietUsername;
    this.tilCountry = tilCountry;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.viewCountryClick = viewCountryClick;
  }

  public static RegisterAccountBinding bind(View rootView) {
    int id;
    // A null lookup leaves this labeled block with id still set to that lookup's ID. For example,
    // if til_email is absent, the first ten lookups succeed, id holds til_email's ID, and the
    // lookups for til_password, til_username and view_country_click never run.
    missingId: {
      id = R.id.btn_register_account;
      TextView btnRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterAccount == null) {
        break missingId;
      }

      id = R.id.cl_form;
      ConstraintLayout clForm = ViewBindings.findChildViewById(rootView, id);
      if (clForm == null) {
        break missingId;
      }

      id = R.id.header_register_account;
      PageHeader headerRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (headerRegisterAccount == null) {
        break missingId;
      }

      id = R.id.img_country;
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.loader_create_account;
      FullscreenLoader loaderCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (loaderCreateAccount == null) {
        break missingId;
      }

      // The edit field, its layout and the image for the country each have their own ID, and all
      // must be present even though only one country value is entered.
      id = R.id.tiet_country;
      TextInputEditText tietCountry = ViewBindings.findChildViewById(rootView, id);
      if (tietCountry == null) {
        break missingId;
      }

      id = R.id.tiet_email;
      TextInputEditText tietEmail = ViewBindings.findChildViewById(rootView, id);
      if (tietEmail == null) {
        break missingId;
      }

      id = R.id.tiet_password;
      TextInputEditText tietPassword = ViewBindings.findChildViewById(rootView, id);
      if (tietPassword == null) {
        break missingId;
      }

      id = R.id.tiet_username;
      TextInputEditText tietUsername = ViewBindings.findChildViewById(rootView, id);
      if (tietUsername == null) {
        break missingId;
      }

      id = R.id.til_country;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_username;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      // view_country_click is the last lookup, so its absence is reported only after the thirteen
      // earlier checks have passed.
      id = R.id.view_country_click;
      View viewCountryClick = ViewBindings.findChildViewById(rootView, id);
      if (viewCountryClick == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than a missing-ID error.
      return new RegisterAccountBinding((ConstraintLayout) rootView, btnRegisterAccount, clForm,
          headerRegisterAccount, imgCountry, loaderCreateAccount, tietCountry, tietEmail,
          tietPassword, tietUsername, tilCountry, tilEmail, tilPassword, tilUsername,
          viewCountryClick);
    }
    // getResourceName maps the numeric ID left in id back to a name of the form
    // package:id/til_email, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RegisterAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent.
    // That root is what bind must receive, and parent only supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_register_account, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates with no parent and no attaching, leaving the root detached and without parent layout
   * parameters.
   */
  public static RegisterAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
