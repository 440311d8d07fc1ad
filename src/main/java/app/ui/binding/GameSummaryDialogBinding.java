/*
 * Binds the dialog_new layout, whose root is a LinearLayout, to twenty-three public view fields:
 * twenty-two children found by id plus the root itself. inflate creates the tree without attaching
 * it and passes the root to bind. bind checks the children one at a time, in the same order as the
 * fields, and either returns a binding with every field set or throws, naming the first missing
 * id. The root is held twice, as the private rootView that getRoot returns and as the public
 * container field, so both refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class GameSummaryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final AppCompatCheckBox checkboxSaveGame;

  /**
   * Not a child view: bind sets this to the root view itself, the same object getRoot returns, so
   * a change made through either one changes the whole dialog content.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgLeftCrown;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final ImageView imgRightCrown;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llGameSummary;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final LinearLayout llReward;

  /**
   * Declared as ConstraintLayout, so the view with id ll_rewards must be a ConstraintLayout or a
   * subclass. Any other type makes bind throw ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout llRewards;

  @NonNull
  public final ProgressBar pbReward;

  @NonNull
  public final TextView txtDailyBonus;

  @NonNull
  public final TextView txtDoublePoints;

  @NonNull
  public final TextView txtFrontMsg;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNewSkin;

  @NonNull
  public final TextView txtNextLevel;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtRewardName;

  @NonNull
  public final TextView txtSubMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * bind passes the same view for rootView and container. Many parameters share a type, so
   * swapping two of them would still compile; the argument order in bind has to match this list
   * exactly.
   */
  private GameSummaryDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull AppCompatCheckBox checkboxSaveGame,
      @NonNull LinearLayout container, @NonNull ImageView imgLeftCrown,
      @NonNull ImageView imgReward, @NonNull ImageView imgRightCrown, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llGameSummary, @NonNull LinearLayout llMid,
      @NonNull LinearLayout llReward, @NonNull ConstraintLayout llRewards,
      @NonNull ProgressBar pbReward, @NonNull TextView txtDailyBonus,
      @NonNull TextView txtDoublePoints, @NonNull TextView txtFrontMsg, @NonNull TextView txtMessage,
      @NonNull TextView txtNewSkin, @NonNull TextView txtNextLevel, @NonNull TextView txtReward,
      @NonNull TextView txtRewardName, @NonNull TextView txtSubMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.checkboxSaveGame = checkboxSaveGame;
    this.container = container;
    this.imgLeftCrown = imgLeftCrown;
    this.imgReward = imgReward;
    this.imgRightCrown = imgRightCrown;
    this.llButtons = llButtons;
    this.llGameSummary = llGameSummary;
    this.llMid = llMid;
    this.llReward = llReward;
    this.llRewards = llRewards;
    this.pbReward = pbReward;
    this.txtDailyBonus = txtDailyBonus;
    this.txtDoublePoints = txtDoublePoints;
    this.txtFrontMsg = txtFrontMsg;
    this.txtMessage = txtMessage;
    this.txtNewSkin = txtNewSkin;
    this.txtNextLevel = txtNextLevel;
    this.txtReward = txtReward;
    this.txtRewardName = txtRewardName;
    this.txtSubMessage = txtSubMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSummaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take its layout params from parent. The
    // manual addView below means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order and stops at the first missing one. The root must
   * be a LinearLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static GameSummaryDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block gives every missing view one exit: a break skips the return and falls
    // through to the throw below, with id holding the view that failed.
    missingId: {
      id = R.id.btnNegative;
      // The generic lookup takes its type from this assignment. If the view with this id exists
      // but is not a TextView, the result is a ClassCastException, not a break.
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.checkbox_save_game;
      AppCompatCheckBox checkboxSaveGame = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSaveGame == null) {
        break missingId;
      }

      // The root cast runs here, after the first three lookups. If btnNegative, btnPositive or
      // checkbox_save_game is missing, the missing-view error comes first. If the root is not a
      // LinearLayout, the cast fails before img_left_crown and the later views are searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgLeftCrown;
      ImageView imgLeftCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftCrown == null) {
        break missingId;
      }

      id = R.id.imgReward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.imgRightCrown;
      ImageView imgRightCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgRightCrown == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_game_summary;
      LinearLayout llGameSummary = ViewBindings.findChildViewById(rootView, id);
      if (llGameSummary == null) {
        break missingId;
      }

      id = R.id.llMid;
      LinearLayout llMid = ViewBindings.findChildViewById(rootView, id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.llReward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_rewards;
      ConstraintLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.pb_reward;
      ProgressBar pbReward = ViewBindings.findChildViewById(rootView, id);
      if (pbReward == null) {
        break missingId;
      }

      id = R.id.txt_dailybonus;
      TextView txtDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyBonus == null) {
        break missingId;
      }

      id = R.id.txt_double_points;
      TextView txtDoublePoints = ViewBindings.findChildViewById(rootView, id);
      if (txtDoublePoints == null) {
        break missingId;
      }

      id = R.id.txtFrontMsg;
      TextView txtFrontMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtFrontMsg == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtNewSkin;
      TextView txtNewSkin = ViewBindings.findChildViewById(rootView, id);
      if (txtNewSkin == null) {
        break missingId;
      }

      id = R.id.txt_nextLevel;
      TextView txtNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtNextLevel == null) {
        break missingId;
      }

      id = R.id.txt_reward;
      TextView txtReward = ViewBindings.findChildViewById(rootView, id);
      if (txtReward == null) {
        break missingId;
      }

      id = R.id.txtRewardName;
      TextView txtRewardName = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardName == null) {
        break missingId;
      }

      id = R.id.txtSubMessage;
      TextView txtSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSubMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded, so every argument is non-null, as
      // the constructor's annotations require.
      return new GameSummaryDialogBinding(container, btnNegative, btnPositive,
          checkboxSaveGame, container, imgLeftCrown, imgReward, imgRightCrown, llButtons,
          llGameSummary, llMid, llReward, llRewards, pbReward, txtDailyBonus, txtDoublePoints,
          txtFrontMsg, txtMessage, txtNewSkin, txtNextLevel, txtReward, txtRewardName, txtSubMessage,
          txtTitle);
    }
    // For example, if txt_reward is absent, every earlier lookup has passed and id is
    // R.id.txt_reward. The message is the fixed prefix followed by that id's full resource name,
    // in package:id/txt_reward form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
