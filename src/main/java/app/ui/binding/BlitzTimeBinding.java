/*
 * Binds the view_select_blitz_time layout: inflate builds the view tree and hands its root to
 * bind, which finds two EditText and three TextView children by id and wraps them, with the root,
 * in one object whose fields never change. Callers read the public final fields, and getRoot
 * returns the ConstraintLayout that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class BlitzTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtMin;

  @NonNull
  public final EditText edtSec;

  @NonNull
  public final TextView txtMiddle;

  @NonNull
  public final TextView txtMinExplain;

  @NonNull
  public final TextView txtSecExplain;

  /**
   * Private, so every instance comes from bind, and bind has already checked that no argument is
   * null.
   */
  private BlitzTimeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtMin,
      @NonNull EditText edtSec, @NonNull TextView txtMiddle, @NonNull TextView txtMinExplain,
      @NonNull TextView txtSecExplain) {
    this.rootView = rootView;
    this.edtMin = edtMin;
    this.edtSec = edtSec;
    this.txtMiddle = txtMiddle;
    this.txtMinExplain = txtMinExplain;
    this.txtSecExplain = txtSecExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlitzTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed while attaching stays off, so the inflater can give the root layout params
    // from parent. The addView below does the attaching by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_blitz_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlitzTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before it searches, and the first null breaks out of the block with id
    // still naming that view. For example, with edt_min present and edt_sec absent, the exception
    // ends in the resource name of edt_sec and the later lookups never run.
    missingId: {
      id = R.id.edt_min;
      EditText edtMin = ViewBindings.findChildViewById(rootView, id);
      if (edtMin == null) {
        break missingId;
      }

      id = R.id.edt_sec;
      EditText edtSec = ViewBindings.findChildViewById(rootView, id);
      if (edtSec == null) {
        break missingId;
      }

      id = R.id.txt_middle;
      TextView txtMiddle = ViewBindings.findChildViewById(rootView, id);
      if (txtMiddle == null) {
        break missingId;
      }

      id = R.id.txt_min_explain;
      TextView txtMinExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtMinExplain == null) {
        break missingId;
      }

      id = R.id.txt_sec_explain;
      TextView txtSecExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtSecExplain == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new BlitzTimeBinding((ConstraintLayout) rootView, edtMin, edtSec, txtMiddle,
          txtMinExplain, txtSecExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
