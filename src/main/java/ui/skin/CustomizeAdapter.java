/*
 * Shows a list of selectable Slot items, each inflated from AvatarItemBinding and filled by
 * SkinViewHolder.bind. On every bind the holder reads the player's experience and mission points
 * from ActivityBaseNew's prefs to decide whether the item is unlocked. It marks the item whose id
 * matches the stored value under prefName. A click reports prefName and the item id through
 * onSelectAction. The adapter itself never writes the pref or refreshes rows, so a new selection
 * only shows once rows are bound again.
 */
package ui.skin;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.Slot;

import app.ui.binding.AvatarItemBinding;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

public final class CustomizeAdapter extends RecyclerView.Adapter<CustomizeAdapter.SkinViewHolder> {

    /**
     * Stored as passed, not copied; positions and the item count follow this list, so any outside
     * change to it must be reported to the adapter.
     */
    private final ArrayList<Slot> skinsList;

    /**
     * Preference key used both to find the currently chosen id and as the first callback argument;
     * the value "myColor" also switches the avatar to a bordered background.
     */
    private final String prefName;
    private final Function2<String, String, Unit> onSelectAction;

    public CustomizeAdapter(ArrayList<Slot> skinsList, String prefName, Function2<? super String, ? super String, Unit> onSelectAction) {
        Intrinsics.checkNotNullParameter(skinsList, "skinsList");
        Intrinsics.checkNotNullParameter(prefName, "prefName");
        Intrinsics.checkNotNullParameter(onSelectAction, "onSelectAction");
        this.skinsList = skinsList;
        this.prefName = prefName;
        // The cast only narrows the wildcard parameter types so the callback can be handed on
        // unchanged to each bind.
        this.onSelectAction = (Function2<String, String, Unit>) onSelectAction;
    }

    @Override
    public void onBindViewHolder(SkinViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Slot item = skinsList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "skinsList[position]");
        holder.bind(item, this.prefName, this.onSelectAction);
    }

    @Override
    public SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        AvatarItemBinding binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new SkinViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.skinsList.size();
    }

    public static final class SkinViewHolder extends RecyclerView.ViewHolder {

        private final AvatarItemBinding binding;

        public SkinViewHolder(AvatarItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(Slot item, String prefName, Function2<? super String, ? super String, Unit> onSelectAction) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(prefName, "prefName");
            Intrinsics.checkNotNullParameter(onSelectAction, "onSelectAction");
            ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
            // Level and points are reread from prefs on each bind, so a row reflects progress as
            // of the moment it is bound.
            int exp = companion.getPrefs().getInt("myExp");
            int skinLevel = BoardGameUtilsKt.getLevelForExp(exp);
            int points = companion.getPrefs().getInt("missionPoints");
            String id = item.getId();
            int itemRes = item.getImageRes();
            int level = item.getRequiredLevel();
            Integer requiredPoints = item.getRequiredPoints();
            // Set for every item; locked rows are blocked afterwards by turning off clickable and
            // enabled, and that must come after this call because setting a listener makes the
            // view clickable again.
            binding.getRoot().setOnClickListener((v) ->
                    onSelectAction.invoke(prefName, id)
            );

            // unlocked either by player level or by enough mission points
            boolean enabled = skinLevel >= level;
            // A points threshold gives a second way to unlock. For example, a player at level 8
            // with 50 mission points can use a level-10 skin whose threshold is 40.
            if (requiredPoints != null) {
                enabled = enabled || points >= requiredPoints;
            }
            // Example hints: a threshold of 40 gives "40+", and with no threshold a level-10 item
            // gives the level string followed by " 10+".
            String hint = null;
            boolean showMissionLimit = false;
            if (requiredPoints != null) {
                showMissionLimit = true;
                hint = requiredPoints + "+";
            }
            if (hint == null) {
                hint = AppStrings.getString$default(AppStrings.INSTANCE, R.string.level, null, 2, null) + " " + level + "+";
            }

            if (Intrinsics.areEqual(prefName, "myColor")) {
                ImageView imgAvatar = binding.imgAvatar;
                Intrinsics.checkNotNullExpressionValue(imgAvatar, "binding.imgAvatar");
                BoardGameUtilsKt.setRoundedBorderedBackground(imgAvatar, 6, R.color.black, 0, itemRes);
            } else {
                binding.imgAvatar.setImageResource(itemRes);
            }

            ImageView imgCheck = binding.imgCheck;
            Intrinsics.checkNotNullExpressionValue(imgCheck, "binding.imgCheck");
            // The check mark appears only on the row whose id equals the value stored under
            // prefName.
            BoardGameUtilsKt.setVisibleOrGone(imgCheck, Intrinsics.areEqual(ActivityBaseNew.Companion.getPrefs().getString(prefName), id));

            binding.getRoot().setClickable(enabled);
            binding.getRoot().setFocusable(enabled);
            binding.getRoot().setEnabled(enabled);

            ImageView imgAvatarMissionAmount = binding.imgAvatarMissionAmount;
            Intrinsics.checkNotNullExpressionValue(imgAvatarMissionAmount, "binding.imgAvatarMissionAmount");

            // The mission icon appears only on a locked item that has a points threshold, next to
            // the points hint.
            BoardGameUtilsKt.setVisibleOrGone(imgAvatarMissionAmount, ((enabled) || !showMissionLimit) ? false : true);
            // Both branches set alpha and text because holders are recycled; a locked row dims to
            // 0.4 and shows the hint, an unlocked one clears it.
            if (enabled) {
                binding.imgAvatar.setAlpha(1.0f);
                binding.txtAvatar.setText("");
            } else {
                binding.imgAvatar.setAlpha(0.4f);
                binding.txtAvatar.setText(hint);
            }

        }


    }
}
