/*
 * Shows profile menu entries as rows, each with a title and an icon. Tapping a row runs the action
 * carried by its ProfileItem, so each item decides what happens and the adapter only displays the
 * items and routes the click. The list is kept by reference and sized on demand.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevik.henrik.boardgames.Helpclasses.ProfileItem;

import app.ui.binding.ItemProfileBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {
    private final ArrayList<ProfileItem> profiles;

    public ProfileAdapter(ArrayList<ProfileItem> profileList) {
        Intrinsics.checkNotNullParameter(profileList, "profileList");
        // Kept by reference, not copied; changes to the caller's list are what getItemCount and
        // onBindViewHolder see.
        this.profiles = profileList;
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below profiles.size(), or get throws.
        ProfileItem item = this.profiles.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "profileList[position]");
        holder.bind(item);
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves the row unattached, because RecyclerView adds it to the list
        // itself.
        ItemProfileBinding binding = ItemProfileBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new ProfileViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.profiles.size();
    }

    public static final class ProfileViewHolder extends RecyclerView.ViewHolder {
        private final ItemProfileBinding binding;

        public ProfileViewHolder(ItemProfileBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(ProfileItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.txtTitle.setText(item.getTitle());
            // getIcon supplies a drawable resource id for the row icon.
            this.binding.imgIcon.setImageResource(item.getIcon());
            // The lambda captures the item and calls getAction only when tapped. Rebinding a
            // recycled row replaces the listener, so the row always runs the action of the item it
            // currently shows.
            this.binding.getRoot().setOnClickListener(view -> item.getAction().invoke());
        }
    }
}
