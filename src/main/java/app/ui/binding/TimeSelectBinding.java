/*
 * Binds the view_select_time layout to three EditText inputs and three TextView labels under a
 * ConstraintLayout root. inflate builds the tree and hands the root to bind, which either returns
 * a binding with all six children or throws, naming the first missing id.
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

public final class TimeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtHours;

  @NonNull
  public final EditText edtMin;

  @NonNull
  public final EditText edtSec;

  @NonNull
  public final TextView txtHrs;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtSec;

  /**
   * Private, so instances exist only through bind, which has already rejected null children.
   */
  private TimeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtHours,
      @NonNull EditText edtMin, @NonNull EditText edtSec, @NonNull TextView txtHrs,
      @NonNull TextView txtMin, @NonNull TextView txtSec) {
    this.rootView = rootView;
    this.edtHours = edtHours;
    this.edtMin = edtMin;
    this.edtSec = edtSec;
    this.txtHrs = txtHrs;
    this.txtMin = txtMin;
    this.txtSec = txtSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching it. The addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go hours, minutes, seconds, then the three labels. edt_min and edt_sec are also used
    // in view_select_blitz_time, but each lookup searches only under this rootView.
    missingId: {
      id = R.id.edt_hours;
      EditText edtHours = ViewBindings.findChildViewById(rootView, id);
      if (edtHours == null) {
        break missingId;
      }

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

      id = R.id.txt_hrs;
      TextView txtHrs = ViewBindings.findChildViewById(rootView, id);
      if (txtHrs == null) {
        break missingId;
      }

      id = R.id.txt_min;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txt_sec;
      TextView txtSec = ViewBindings.findChildViewById(rootView, id);
      if (txtSec == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups pass. A root of another type
      // throws ClassCastException here, not the missing-view error.
      return new TimeSelectBinding((ConstraintLayout) rootView, edtHours, edtMin, edtSec, txtHrs,
          txtMin, txtSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
