/*
 * Wraps the row_mission layout with typed fields for a reward image, a PercentView and five text
 * views. inflate builds the layout and passes its root to bind. bind resolves the seven ids in a
 * fixed order. It returns a full binding when all exist and otherwise throws with the resource
 * name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.PercentView;
import com.dalnevik.henrik.chess.R;

public final class RowMissionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgRewardAmount;

    /**
     * The view with id percent_mission must be of class PercentView, or the typed assignment in
     * bind fails with a ClassCastException.
     */
    public final PercentView percentMission;

    public final TextView txtAchCompletedAmount;

    public final TextView txtAchDesc;

    public final TextView txtAchReward;

    public final TextView txtAchTitle;

    public final TextView txtRewardAmount;

    /**
     * Called only from bind, so every argument has already been checked for null.
     */
    private RowMissionBinding(ConstraintLayout rootView, ImageView imgRewardAmount,
            PercentView percentMission, TextView txtAchCompletedAmount, TextView txtAchDesc,
            TextView txtAchReward, TextView txtAchTitle, TextView txtRewardAmount) {
        this.rootView = rootView;
        this.imgRewardAmount = imgRewardAmount;
        this.percentMission = percentMission;
        this.txtAchCompletedAmount = txtAchCompletedAmount;
        this.txtAchDesc = txtAchDesc;
        this.txtAchReward = txtAchReward;
        this.txtAchTitle = txtAchTitle;
        this.txtRewardAmount = txtRewardAmount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowMissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the row's own root rather than parent. bind
        // needs that root, and the parent still provides its layout params.
        View root = inflater.inflate(R.layout.row_mission, parent, false);
        // Adds the row to parent only on request, and parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowMissionBinding bind(View rootView) {
        // Leaves the block at the first required child that is missing.
        int id;
        // id is reassigned before each lookup, so after a break it still identifies the child that
        // was not found.
        missingId: {
            id = R.id.img_reward_amount;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has this id.
            ImageView imgRewardAmount = ViewBindings.findChildViewById(rootView, id);
            if (imgRewardAmount == null) {
                break missingId;
            }

            id = R.id.percent_mission;
            PercentView percentMission = ViewBindings.findChildViewById(rootView, id);
            if (percentMission == null) {
                break missingId;
            }

            id = R.id.txt_ach_completed_amount;
            TextView txtAchCompletedAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtAchCompletedAmount == null) {
                break missingId;
            }

            id = R.id.txt_ach_desc;
            TextView txtAchDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtAchDesc == null) {
                break missingId;
            }

            id = R.id.txt_ach_reward;
            TextView txtAchReward = ViewBindings.findChildViewById(rootView, id);
            if (txtAchReward == null) {
                break missingId;
            }

            id = R.id.txt_ach_title;
            TextView txtAchTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAchTitle == null) {
                break missingId;
            }

            id = R.id.txt_reward_amount;
            TextView txtRewardAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtRewardAmount == null) {
                break missingId;
            }

            // All seven lookups succeeded. The root must be a ConstraintLayout for this cast.
            return new RowMissionBinding((ConstraintLayout) rootView, imgRewardAmount,
                    percentMission, txtAchCompletedAmount, txtAchDesc, txtAchReward, txtAchTitle,
                    txtRewardAmount);
        }
        // Example: if img_reward_amount, percent_mission and txt_ach_completed_amount are present
        // but txt_ach_desc is absent, the fourth lookup breaks out with id equal to
        // R.id.txt_ach_desc. The exception message then names that id.
        String missingId = rootView.getResources().getResourceName(id);
        // Remaining lookups are skipped, so only the first absent view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
