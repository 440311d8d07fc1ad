/*
 * Fills a leaderboard with rows, each showing a player's name, points, placement and country flag.
 * The placement comes only from the player's index in the list, so callers must pass the list
 * already in ranking order. The adapter does not sort it by points.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.RankedPlayer;

import app.ui.binding.RowRankingsListitemBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
    private final ArrayList<RankedPlayer> players;

    /**
     * Kept by reference, not copied; reordering the caller's list changes the placements shown
     * once rows are rebound.
     */
    public RankingAdapter(ArrayList<RankedPlayer> playersList) {
        Intrinsics.checkNotNullParameter(playersList, "playersList");
        this.players = playersList;
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below players.size(), or get throws.
        RankedPlayer rankedPlayer = this.players.get(position);
        Intrinsics.checkNotNullExpressionValue(rankedPlayer, "playersList[position]");
        // Passes separate fields instead of the RankedPlayer, and the list position doubles as the
        // rank.
        holder.bind(rankedPlayer.getName(), rankedPlayer.getPoints(), position, rankedPlayer.getCountry());
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves the row unattached, because RecyclerView adds it to the list
        // itself.
        RowRankingsListitemBinding inflate = RowRankingsListitemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        return new RankingViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.players.size();
    }

    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        private final RowRankingsListitemBinding binding;

        public RankingViewHolder(RowRankingsListitemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(String name, long points, int position, String country) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(country, "country");
            this.binding.txtRequestName.setText(name);
            // Points are a long, shown as plain decimal digits with no grouping, e.g. 12500
            // becomes "12500".
            this.binding.txtRankingPoints.setText(String.valueOf(points));
            // Index 0 becomes "#1": the displayed placement is the zero-based position plus one.
            this.binding.txtPlacement.setText("#" + (position + 1));
            RowRankingsListitemBinding rowRankingsListitemBinding = this.binding;
            ImageView imageView = rowRankingsListitemBinding.imgFlag;
            // The row's own context is passed so getCountryFlag can resolve the flag drawable for
            // the country string.
            Context context = rowRankingsListitemBinding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            imageView.setImageResource(BoardGameUtilsKt.getCountryFlag(country, context));
        }
    }
}
