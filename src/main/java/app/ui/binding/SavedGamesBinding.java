/*
 * Binds the activity_saved_games layout to three typed fields: a PageHeader, a RecyclerView and a
 * TextView. Callers use one of the two inflate overloads or call bind directly. bind looks up the
 * three IDs in order, throws a NullPointerException naming the first one it cannot find, and casts
 * the root to ConstraintLayout before building the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class SavedGamesBinding implements ViewBinding {

  private final ConstraintLayout root;

  /**
   * PageHeader is an app-defined view; the element under headerSavedGames must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  public final PageHeader header;
  public final RecyclerView savedGamesList;
  public final TextView noGamesText;

  private SavedGamesBinding(
      ConstraintLayout root,
      PageHeader header,
      RecyclerView savedGamesList,
      TextView noGamesText
  ) {

    this.root = root;
    this.header = header;
    this.savedGamesList = savedGamesList;
    this.noGamesText = noGamesText;
  }

  private static String withMessage(int id, View view) {
    return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
  }

  @NonNull
  public static SavedGamesBinding bind(@NonNull View view) {

    // Reused across lookups so a failed check reports the ID just searched; headerSavedGames is
    // checked before rvSavedGames and txtNoGames.
    int id;

    id = R.id.headerSavedGames;
    PageHeader header = ViewBindings.findChildViewById(view, id);
    if (header == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.rvSavedGames;
    RecyclerView savedGamesList = ViewBindings.findChildViewById(view, id);
    if (savedGamesList == null)
      throw new NullPointerException(withMessage(id, view));

    id = R.id.txtNoGames;
    TextView noGamesText = ViewBindings.findChildViewById(view, id);
    if (noGamesText == null)
      throw new NullPointerException(withMessage(id, view));

    return new SavedGamesBinding((ConstraintLayout) view, header, savedGamesList, noGamesText);
  }

  @NonNull
  public static SavedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and its layout_ attributes yield
    // no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_saved_games, parent, false);
    // Only reached with attachToParent true; parent must then be non-null.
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
