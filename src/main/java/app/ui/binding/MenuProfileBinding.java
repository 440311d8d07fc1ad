/*
 * Binds the fragment_menu_profile layout, whose root is a ScrollView, to its RecyclerView and one
 * TextView. inflate creates the tree, and bind checks both ids before returning, otherwise
 * throwing with the name of the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class MenuProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView txtProfileRegister;

  /**
   * Private, so every instance comes from bind, with both children already checked for null.
   */
  private MenuProfileBinding(@NonNull ScrollView rootView, @NonNull RecyclerView rvProfile,
      @NonNull TextView txtProfileRegister) {
    this.rootView = rootView;
    this.rvProfile = rvProfile;
    this.txtProfileRegister = txtProfileRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the addView below attaches it. For that reason,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // rv_profile is checked before txt_profile_register, so if both are missing, the exception
    // names rv_profile.
    missingId: {
      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.txt_profile_register;
      TextView txtProfileRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileRegister == null) {
        break missingId;
      }

      // The ScrollView cast runs after both lookups pass. A root of another type throws
      // ClassCastException here.
      return new MenuProfileBinding((ScrollView) rootView, rvProfile, txtProfileRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
