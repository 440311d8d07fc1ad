/*
 * Binds MenuOption entries to skin-row layouts that show an icon, a name and a description. Every
 * row runs the same no-argument callback, so the callback receives nothing that tells which mode
 * was tapped.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SkinRowBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists mode items as rows whose height depends on the screen width given at construction.
 */
public final class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ModeViewHolder> {
    /**
     * Used only to size each row in bind; it is not read again after the adapter is built.
     */
    private final int screenWidth;
    private final Function0<Unit> onItemClick;
    /**
     * Kept by reference, not copied; getItemCount reads its size on each call.
     */
    private final ArrayList<MenuOption> modes;

    /**
     * The parameter order (list, width, callback) differs from the order of the fields.
     */
    public ModeAdapter(ArrayList<MenuOption> modeList, int screenWidth, Function0<Unit> onClickItem) {
        Intrinsics.checkNotNullParameter(modeList, "modeList");
        Intrinsics.checkNotNullParameter(onClickItem, "onClickItem");
        this.screenWidth = screenWidth;
        this.onItemClick = onClickItem;
        this.modes = modeList;
    }

    @Override
    public void onBindViewHolder(ModeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below modes.size(), or get throws.
        MenuOption item = this.modes.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "modeList[position]");
        // The shared click callback and screen width are passed on every bind, so recycled
        // holders pick up the current values.
        holder.bind(item, this.screenWidth, this.onItemClick);
    }

    @Override
    public ModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves the row unattached, because RecyclerView adds it to the list
        // itself.
        SkinRowBinding binding = SkinRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new ModeViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.modes.size();
    }

    public static final class ModeViewHolder extends RecyclerView.ViewHolder {
        private final SkinRowBinding binding;

        public ModeViewHolder(SkinRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(MenuOption item, int screenWidth, Function0<Unit> onClickItem) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onClickItem, "onClickItem");
            // The icon is a drawable resource id taken from the item.
            this.binding.timeModeImage.setImageResource(item.getIconResId());
            this.binding.modeNameText.setText(item.getName());
            this.binding.modeInfoText.setText(item.getDescription());
            // Each row is as high as the screen width minus 390, so a screen narrower than 390 gives
            // a negative height, e.g. 300 - 390 = -90.
            this.binding.modeLayout.getLayoutParams().height = screenWidth - 390;
            // setOnClickListener replaces any listener from an earlier bind, so a recycled row
            // never runs two callbacks.
            this.binding.getRoot().setOnClickListener(view -> onClickItem.invoke());
        }
    }
}
