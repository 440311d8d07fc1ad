/*
 * Binds the missions screen's layout: inflate builds the tree from activity_missions and passes
 * its root to bind, which finds the page header, the reward image, the missions list and the
 * points text by id. The holder is built only once all four are present; otherwise bind throws
 * naming the first missing id. getRoot returns the root ConstraintLayout, cast only after every
 * lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class MissionsBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Typed as PageHeader, so the view with id header_missions must be that class, or the
     * assignment in bind throws ClassCastException.
     */
    public final PageHeader missionsHeader;

    public final ImageView rewardAmountImage;

    /**
     * Only held here; an adapter and layout manager must be set by the caller before it shows
     * items.
     */
    public final RecyclerView missionsList;

    public final TextView missionPointsText;

    private MissionsBinding(
            final ConstraintLayout root,
            final PageHeader missionsHeader,
            final ImageView rewardAmountImage,
            final RecyclerView missionsList,
            final TextView missionPointsText
    ) {
        this.root = root;
        this.missionsHeader = missionsHeader;
        this.rewardAmountImage = rewardAmountImage;
        this.missionsList = missionsList;
        this.missionPointsText = missionPointsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller adds the root, usually through
     * setContentView.
     */
    public static MissionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MissionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, reaches bind; a true
        // attachToParent then requires a non-null parent.
        final View root = inflater.inflate(R.layout.activity_missions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MissionsBinding bind(View rootView) {
        int id;
        missingId: {
            // With several ids missing, the order of these lookups decides which one is reported;
            // header_missions is checked first.
            id = R.id.header_missions;
            final PageHeader missionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (missionsHeader == null) {
                break missingId;
            }
            id = R.id.img_reward_amount;
            final ImageView rewardAmountImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardAmountImage == null) {
                break missingId;
            }
            id = R.id.rv_missions;
            final RecyclerView missionsList = ViewBindings.findChildViewById(rootView, id);
            if (missionsList == null) {
                break missingId;
            }
            id = R.id.txt_mission_points;
            final TextView missionPointsText = ViewBindings.findChildViewById(rootView, id);
            if (missionPointsText == null) {
                break missingId;
            }
            // Reached only when all four lookups returned non-null; the root cast here throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new MissionsBinding((ConstraintLayout) rootView, missionsHeader, rewardAmountImage, missionsList, missionPointsText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
