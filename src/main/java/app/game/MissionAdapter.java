/*
 * Fills a RecyclerView with mission rows, each showing title, description, progress, reward and a
 * claim button. Whether a reward was claimed comes from the app preferences, keyed by mission
 * title. The claim callback is kept in a static field through Companion, so every row of every
 * adapter uses the callback given to the most recent constructor. A click runs the callback only
 * for a completed, unclaimed mission.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

import app.ui.binding.RowMissionBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.MissionViewHolder> {
    public static final Companion companion = new Companion(null);
    /**
     * Static and shared, so constructing a second adapter replaces the callback used by rows
     * already bound in the first. Reading it through getOnCompleteClick before any adapter exists
     * throws.
     */
    public static Function1<? super Mission, Unit> onCompleteClick;
    private final ArrayList<Mission> missions;

    public MissionAdapter(ArrayList<Mission> missionsList, Function1<? super Mission, Unit> onCompleteClick) {
        Intrinsics.checkNotNullParameter(missionsList, "missionsList");
        Intrinsics.checkNotNullParameter(onCompleteClick, "onCompleteClick");
        // The list is kept by reference, not copied; getItemCount reads its current size on each
        // call.
        this.missions = missionsList;
        companion.setOnCompleteClick(onCompleteClick);
    }

    @Override
    public void onBindViewHolder(MissionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below missions.size(), or get throws.
        Mission item = this.missions.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "missionsList[position]");
        holder.bind(item);
    }

    @Override
    public MissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false keeps the row unattached here, because RecyclerView attaches the row
        // itself.
        RowMissionBinding binding = RowMissionBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new MissionViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.missions.size();
    }

    public static final class MissionViewHolder extends RecyclerView.ViewHolder {
        private final RowMissionBinding binding;

        public MissionViewHolder(RowMissionBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(Mission item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // A mission counts as claimed only when the preference stored under its title equals
            // "claimedReward". areEqual returns false for null, so any other value, or none, means
            // unclaimed.
            final boolean claimed = Intrinsics.areEqual(ActivityBaseNew.Companion.getPrefs().getString(item.getTitle()),
                    "claimedReward");
            // Uses >=, so progress above the target still counts, e.g. progress 7 with target 5 is
            // complete.
            final boolean completed = item.getProgress() >= item.getTarget();

            binding.txtAchTitle.setText(item.getTitle());
            binding.txtAchDesc.setText(item.getDescription());
            TextView textView = binding.txtRewardAmount;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtRewardAmount");
            // claimed ^ true is the same as !claimed: the reward text and its icon disappear once
            // the reward is claimed.
            BoardGameUtilsKt.setVisibleOrGone(textView, claimed ^ true);
            ImageView imgRewardAmount = binding.imgRewardAmount;
            Intrinsics.checkNotNullExpressionValue(imgRewardAmount, "binding.imgRewardAmount");
            BoardGameUtilsKt.setVisibleOrGone(imgRewardAmount, claimed ^ true);

            // The listener captures claimed and completed from this bind and checks them again on
            // click. A hidden button therefore still cannot fire the callback for a claimed or
            // unfinished mission.
            binding.txtAchReward.setOnClickListener(view -> {
                if (!claimed && completed) {
                    companion.getOnCompleteClick().invoke(item);
                }
            });

            TextView textView2 = binding.txtAchReward;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtAchReward");
            // The claim button shows only for a completed, unclaimed mission, e.g. progress 5 of 5
            // and no "claimedReward" entry.
            BoardGameUtilsKt.setVisibleOrGone(textView2, !claimed && completed);
            if (claimed) {
                // A claimed mission shows as full whatever its stored progress, e.g. progress 3
                // with target 10 displays 100% and "10 / 10".
                binding.percentMission.setPercentage(100.0f);
                binding.txtAchCompletedAmount.setText(item.getTarget() + " / " + item.getTarget());
            } else {
                binding.txtAchCompletedAmount.setText(item.getProgress() + " / " + item.getTarget());
                // Casting to float keeps the fraction, so progress 3 with target 4 gives 75 rather
                // than the 0 that int division would give.
                binding.percentMission.setPercentage((item.getProgress() / (float) item.getTarget()) * 100);
                binding.txtRewardAmount.setText(item.getRewardAmount() + " + " + item.getRewardExp() + " EXP");
                // The mask value 2 leaves the second argument of getString at its default.
                binding.txtAchReward.setText(AppStrings.getString$default(AppStrings.INSTANCE, R.string.missions_claim,
                        null, 2, null));
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Function1<Mission, Unit> getOnCompleteClick() {
            Function1 callback = MissionAdapter.onCompleteClick;
            // Returns the stored callback whenever one has been set; otherwise the next call
            // throws.
            if (callback != null) {
                return callback;
            }
            // This call throws, so the return null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("onCompleteClicked");
            return null;
        }

        public final void setOnCompleteClick(Function1<? super Mission, Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "<set-?>");
            // Writes the shared static field, so the new callback applies to all rows, old and
            // new.
            MissionAdapter.onCompleteClick = callback;
        }
    }
}
