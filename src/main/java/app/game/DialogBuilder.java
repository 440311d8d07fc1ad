package app.game;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

import app.ui.binding.GameSummaryDialogBinding;

/**
 * A message dialog (title, message, sub message, cancel and confirm buttons) and the game-result
 * form. This view is the content of its own Dialog; the confirm button runs the confirm action
 * and closes it.
 */
public final class DialogBuilder extends LinearLayout {

   private final GameSummaryDialogBinding binding;
   private Dialog dialog;
   private Function0<Unit> onConfirm;

   public DialogBuilder(Context context) {
      this(context, null, 0);
   }

   public DialogBuilder(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 2 sets attributeSet to null and bit 4 sets defStyleAttr to 0, as in ConfirmDialogView.
      this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
   }

   public DialogBuilder(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      // Inflated unattached and then added, so the form's root becomes the only child of this
      // layout.
      binding = GameSummaryDialogBinding.inflate(LayoutInflater.from(context), this, false);
      addView(binding.getRoot());
      // Plain message dialogs show neither the game summary, the crowns nor the checkbox, and
      // have no cancel button until setContent names one.
      BoardGameUtilsKt.setVisibleOrGone(binding.llGameSummary, false);
      BoardGameUtilsKt.setVisibleOrGone(binding.imgLeftCrown, false);
      BoardGameUtilsKt.setVisibleOrGone(binding.imgRightCrown, false);
      BoardGameUtilsKt.setVisibleOrGone(binding.checkboxSaveGame, false);
      BoardGameUtilsKt.setVisibleOrGone(binding.btnNegative, false);
      // The front message starts hidden; only the game-result form fills it.
      setText(binding.txtFrontMsg, null);
      // Cancel only closes the dialog and never runs onConfirm.
      binding.btnNegative.setOnClickListener(view -> dismiss());
      binding.btnPositive.setOnClickListener(view -> {
         // onConfirm may be null if it was never set or was set to null; the button then only
         // closes the dialog.
         if (onConfirm != null) {
            onConfirm.invoke();
         }
         // Closing comes after the action, so the action runs while the dialog is still showing.
         dismiss();
      });
   }

   /** Shows the text, or hides the view when there is none. */
   private static void setText(TextView view, String text) {
      view.setText(text);
      // An empty string hides the view just as null does.
      BoardGameUtilsKt.setVisibleOrGone(view, text != null && !text.isEmpty());
   }

   public final void setTitleAndMessage(String title, String message, String subMessage) {
      // The title is set even when null or empty; only the texts below it hide.
      binding.txtTitle.setText(title);
      setText(binding.txtMessage, message);
      setText(binding.txtSubMessage, subMessage);
   }

   public final void setContent(String title, String message, String subMessage, String negativeText, String positiveText, Function0<Unit> onConfirm) {
      setTitleAndMessage(title, message, subMessage);
      // A null or empty negativeText keeps the cancel button hidden.
      setText(binding.btnNegative, negativeText);
      binding.btnPositive.setText(positiveText);
      // This replaces any earlier confirm action; null leaves a button that only closes.
      this.onConfirm = onConfirm;
   }

   public final void setOnConfirm(Function0<Unit> onConfirm) {
      this.onConfirm = onConfirm;
   }

   public final void setTitleColor(int color) {
      binding.txtTitle.setTextColor(color);
   }

   /** The confirm button of a dialog that deletes something is red. */
   public final void setDestructive() {
      binding.btnPositive.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
   }

   public final void showCheckbox() {
      BoardGameUtilsKt.setVisibleOrGone(binding.checkboxSaveGame, true);
   }

   public final boolean isChecked() {
      return binding.checkboxSaveGame.isChecked();
   }

   public final void setGameResultWithPost(String gameResult, String title, String subMessage, String message, String frontMessage, int colorRes, int startPoints, int pointsGained, int newTotalPoints, int nextLevelPoints, int levelProgression) {
      // The same form with no rank, so the rank row stays hidden.
      setGameResultWithPost(gameResult, title, subMessage, message, frontMessage, colorRes, startPoints, pointsGained, newTotalPoints, nextLevelPoints, levelProgression, null);
   }

   /**
    * The game-result form: the title in the result's colour (with crowns for a win), the points
    * before and after with the gain, the progress to the next level, and the rank when given.
    */
   public final void setGameResultWithPost(String gameResult, String title, String subMessage, String message, String frontMessage, int colorRes, int startPoints, int pointsGained, int newTotalPoints, int nextLevelPoints, int levelProgression, String rank) {
      setTitleAndMessage(title, message, subMessage);
      setText(binding.txtFrontMsg, frontMessage);
      setTitleColor(ContextCompat.getColor(getContext(), colorRes));
      // Only the exact value "enum-win" counts as a win; any other result, null included, hides
      // the crowns.
      boolean won = "enum-win".equals(gameResult);
      binding.imgLeftCrown.setImageResource(BoardGameUtilsKt.getKingIcon());
      binding.imgRightCrown.setImageResource(BoardGameUtilsKt.getKingIcon());
      BoardGameUtilsKt.setVisibleOrGone(binding.imgLeftCrown, won);
      BoardGameUtilsKt.setVisibleOrGone(binding.imgRightCrown, won);
      BoardGameUtilsKt.setVisibleOrGone(binding.llGameSummary, true);
      // Example: 1200, 50 and 1250 give "1200 → 1250 (+50)". A negative gain brings its own minus
      // sign, and zero shows as "+0".
      binding.txtReward.setText(startPoints + " \u2192 " + newTotalPoints + " (" + (pointsGained >= 0 ? "+" : "") + pointsGained + ")");
      // levelProgression is read against a maximum of 100, as a percentage.
      binding.pbReward.setMax(100);
      BoardGameUtilsKt.animateProgress(binding.pbReward, levelProgression, 3000L);
      // The points at which the next level starts.
      binding.txtNextLevel.setText(getContext().getString(R.string.level) + ": " + nextLevelPoints + " " + getContext().getString(R.string.points_small));
      // This form never shows the daily bonus, double points or new skin lines.
      BoardGameUtilsKt.setVisibleOrGone(binding.txtDailyBonus, false);
      BoardGameUtilsKt.setVisibleOrGone(binding.txtDoublePoints, false);
      // A rank of "" still shows the row and its icon, but setText hides the empty name.
      BoardGameUtilsKt.setVisibleOrGone(binding.llReward, rank != null);
      binding.imgReward.setImageResource(R.drawable.ic_ranking2);
      setText(binding.txtRewardName, rank);
      BoardGameUtilsKt.setVisibleOrGone(binding.txtNewSkin, false);
   }

   /** Puts this view in its dialog; show() does it too. */
   public final void build() {
      // The dialog is made only once. Later calls reuse it, and since this view is its content,
      // texts set after build still show.
      if (dialog == null) {
         dialog = new Dialog(getContext(), R.style.DialogStyle);
         dialog.setContentView(this);
         BoardGameUtilsKt.makeDialogTransparent(dialog);
      }
   }

   public final void show() {
      build();
      dialog.show();
   }

   private void dismiss() {
      // Before build there is no dialog, and closing does nothing.
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
