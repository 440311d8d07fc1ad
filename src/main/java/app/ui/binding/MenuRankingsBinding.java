/*
 * Binds the fragment_menu_rankings screen layout: a ConstraintLayout root plus seven children.
 * These are two FrameLayouts, two ImageViews, a LinearLayout, a FullscreenLoader and a
 * RecyclerView. inflate builds the tree and passes it to bind; bind also works alone on a view
 * already created elsewhere. bind looks up each child in a fixed order and either returns a
 * binding with all seven present or throws a NullPointerException naming the first missing ID. The
 * fields are final and assigned once, so code holding the binding always reaches the same view
 * instances.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

public final class MenuRankingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRankingGlobal;

  @NonNull
  public final FrameLayout flRankingIso;

  @NonNull
  public final ImageView imgRankingGlobal;

  @NonNull
  public final ImageView imgRankingIso;

  @NonNull
  public final LinearLayout llRankingFlags;

  @NonNull
  public final FullscreenLoader loaderRankings;

  @NonNull
  public final RecyclerView rvRankings;

  /**
   * Reachable only from bind, after all seven lookups succeeded. Both FrameLayouts and both
   * ImageViews share a type, so a swapped argument pair would compile silently; the order must
   * match the field names.
   */
  private MenuRankingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRankingGlobal, @NonNull FrameLayout flRankingIso,
      @NonNull ImageView imgRankingGlobal, @NonNull ImageView imgRankingIso,
      @NonNull LinearLayout llRankingFlags, @NonNull FullscreenLoader loaderRankings,
      @NonNull RecyclerView rvRankings) {
    this.rootView = rootView;
    this.flRankingGlobal = flRankingGlobal;
    this.flRankingIso = flRankingIso;
    this.imgRankingGlobal = imgRankingGlobal;
    this.imgRankingIso = imgRankingIso;
    this.llRankingFlags = llRankingFlags;
    this.loaderRankings = loaderRankings;
    this.rvRankings = rvRankings;
  }

  /**
   * Returns the ConstraintLayout given to bind, so callers can use it as the content view without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent supplies layout params only. When attachToParent is true
    // the root is added explicitly, and bind still receives the screen's own root.
    View root = inflater.inflate(R.layout.fragment_menu_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRankingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so after a break id names the failed view.
    // Order matters when several are absent: if loader_rankings and rv_rankings are both missing,
    // the message names loader_rankings.
    missingId: {
      id = R.id.fl_ranking_global;
      FrameLayout flRankingGlobal = ViewBindings.findChildViewById(rootView, id);
      if (flRankingGlobal == null) {
        break missingId;
      }

      id = R.id.fl_ranking_iso;
      FrameLayout flRankingIso = ViewBindings.findChildViewById(rootView, id);
      if (flRankingIso == null) {
        break missingId;
      }

      id = R.id.img_ranking_global;
      ImageView imgRankingGlobal = ViewBindings.findChildViewById(rootView, id);
      if (imgRankingGlobal == null) {
        break missingId;
      }

      id = R.id.img_ranking_iso;
      ImageView imgRankingIso = ViewBindings.findChildViewById(rootView, id);
      if (imgRankingIso == null) {
        break missingId;
      }

      id = R.id.ll_ranking_flags;
      LinearLayout llRankingFlags = ViewBindings.findChildViewById(rootView, id);
      if (llRankingFlags == null) {
        break missingId;
      }

      id = R.id.loader_rankings;
      // The lookup's result is assigned to the custom loader type. A view with this ID of a
      // different class would fail with ClassCastException, not with the missing-view error.
      FullscreenLoader loaderRankings = ViewBindings.findChildViewById(rootView, id);
      if (loaderRankings == null) {
        break missingId;
      }

      id = R.id.rv_rankings;
      RecyclerView rvRankings = ViewBindings.findChildViewById(rootView, id);
      if (rvRankings == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MenuRankingsBinding((ConstraintLayout) rootView, flRankingGlobal, flRankingIso,
          imgRankingGlobal, imgRankingIso, llRankingFlags, loaderRankings, rvRankings);
    }
    // Runs only after a break, converting the failing ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
