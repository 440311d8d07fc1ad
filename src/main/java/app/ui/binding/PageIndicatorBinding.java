/*
 * Wraps the view_page_indicator layout, whose root LinearLayout is the only widget exposed. bind
 * does no child lookups; it checks for null and casts the given view, and inflate feeds it a
 * freshly inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnevik.henrik.chess.R;

public final class PageIndicatorBinding implements ViewBinding {

  private final LinearLayout root;

  public final LinearLayout indicatorLayout;

  private PageIndicatorBinding(LinearLayout root, LinearLayout indicatorLayout) {
    this.root = root;
    this.indicatorLayout = indicatorLayout;
  }

  @NonNull
  public static PageIndicatorBinding bind(@NonNull View view) {
    // The @NonNull annotation is not checked at run time; without this test a null view would pass
    // the cast and produce a binding whose root is null.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout is itself the indicator container.
    LinearLayout indicatorLayout = (LinearLayout) view;

    // Both fields hold the same object, so getRoot() and indicatorLayout are interchangeable.
    return new PageIndicatorBinding(
        indicatorLayout, indicatorLayout);
  }

  @NonNull
  public static PageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when asked, so a null parent with
    // attachToParent true throws in addView.
    View view = inflater.inflate(R.layout.view_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return PageIndicatorBinding.bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
