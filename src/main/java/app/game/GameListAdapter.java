/*
 * Shows saved games in a RecyclerView, one row per list element, each labelled with the opponent
 * and date. Each icon is tinted by result. onCreateViewHolder inflates a row binding and
 * onBindViewHolder passes the element at that position, plus the adapter-wide origin string, to
 * the holder. Tapping a row starts the saved-game details activity, which receives the game, its
 * position and the origin as intent extras.
 */
package app.game;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.ActivitySavedGameDetails;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame;

import app.ui.binding.ItemSavedGameBinding;

import java.util.List;

public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.SavedGameViewHolder> {

   /**
    * The list is kept as passed in, not copied, so the row count and row contents follow whatever
    * the caller later does to it.
    */
   private final List<SavedGame> savedGames;
   private final String origin;

   public GameListAdapter(List<SavedGame> savedGamesList, String origin) {
      Intrinsics.checkNotNullParameter(savedGamesList, "savedGamesList");
      Intrinsics.checkNotNullParameter(origin, "origin");
      this.savedGames = savedGamesList;
      this.origin = origin;
   }

   @Override
   public void onBindViewHolder(SavedGameViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The position indexes directly into the list, so it must lie in the range 0 to size minus
      // 1, as getItemCount() reports.
      holder.bind(this.savedGames.get(position), this.origin);
   }

   @Override
   public SavedGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView adds item views to the parent itself.
      ItemSavedGameBinding binding = ItemSavedGameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
      return new SavedGameViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.savedGames.size();
   }

   public static final class SavedGameViewHolder extends RecyclerView.ViewHolder {

      private final ItemSavedGameBinding binding;

      public SavedGameViewHolder(ItemSavedGameBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      private static final void openDetails(SavedGameViewHolder holder, SavedGame item, String origin, View view) {
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(item, "$item");
         Intrinsics.checkNotNullParameter(origin, "$origin");
         Intent intent = new Intent(holder.binding.getRoot().getContext(), ActivitySavedGameDetails.class);
         intent.putExtra("game", item);
         // The position is read when the row is clicked, not when it is bound. During pending
         // adapter updates it can be RecyclerView.NO_POSITION, which is -1.
         intent.putExtra("gamePosition", holder.getAdapterPosition());
         intent.putExtra("origin", origin);
         holder.binding.getRoot().getContext().startActivity(intent);
      }

      public final void bind(SavedGame item, String origin) {
         Intrinsics.checkNotNullParameter(item, "item");
         Intrinsics.checkNotNullParameter(origin, "origin");
         ItemSavedGameBinding itemSavedGameBinding = this.binding;
         // With an opponent user id of "rook7", the title reads "vs. rook7".
         itemSavedGameBinding.txtTitle.setText("vs. " + item.getOpponent().getUserId());
         itemSavedGameBinding.txtDate.setText(item.getDate());
         ImageView imageView = itemSavedGameBinding.imgIcon;
         Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgIcon");
         // Tinted with the result's colour resource.
         ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(imageView.getContext(), BoardGameUtilsKt.getResultColor(item.getGameResult()))));
         // The listener is replaced on every bind, so a recycled holder always opens the item it
         // currently shows.
         itemSavedGameBinding.getRoot().setOnClickListener(view -> openDetails(this, item, origin, view));
      }
   }
}
