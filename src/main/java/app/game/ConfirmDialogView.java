/*
 * Wraps its own inflated layout in a Dialog that is full-width, transparent and styled. The layout
 * has a title, a content area, positive and negative buttons, and a loader overlay. The
 * constructor builds the Dialog once and wires the negative button to close it. show() then fills
 * in the title and content, attaches the positive action and displays the window. The positive
 * action does not close the dialog, so callers drive setLoading() and dismiss() themselves while
 * that action's work runs.
 */
package app.game;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

import app.ui.binding.LoadableDialogBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConfirmDialogView extends LinearLayout {

   private final Dialog dialog;
   private final LoadableDialogBinding binding;

   /**
    * Bit 2 of defaultsMask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
    * No bit guards context, so it is always passed through.
    */
   public ConfirmDialogView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
   }

   public ConfirmDialogView(Context context) {
      this(context, null, 0);
   }

   public ConfirmDialogView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      // The layout is inflated with attachToRoot false and then added explicitly on the next
      // lines, so its root becomes this view's single child.
      LoadableDialogBinding inflated = LoadableDialogBinding.inflate(LayoutInflater.from(context), this, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, false)");
      this.binding = inflated;
      addView(inflated.getRoot());
      Dialog dialog = new Dialog(context, R.style.DialogStyle);
      // The Dialog takes this view as its content, so the two share a lifetime. Every show() and
      // dismiss() acts on this one Dialog.
      dialog.setContentView(this);
      BoardGameUtilsKt.makeDialogTransparent(dialog);
      // As wide as the screen: measured at a wrap-content width, a TextInputLayout showing an
      // error asks for a new layout after every pass, without end.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.dialog = dialog;
      setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dialog_latest));
      // Only the negative button is wired here. The positive listener depends on the action given
      // to show(), so it is set there.
      this.binding.btnLoadableNegative.setOnClickListener(view -> dismissOnClick(this, view));
   }

   private static final void dismissOnClick(ConfirmDialogView confirmDialogView, View view) {
      Intrinsics.checkNotNullParameter(confirmDialogView, "this$0");
      confirmDialogView.dialog.dismiss();
   }

   /**
    * The action runs but the dialog stays open. It is up to the action to call dismiss(), for
    * example after its loading finishes.
    */
   private static final void runPositiveAction(Function0 positiveAction, View view) {
      Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
      positiveAction.invoke();
   }

   public final void dismiss() {
      this.dialog.dismiss();
   }

   public final void setLoading(boolean loading) {
      FullscreenLoader fullscreenLoader = this.binding.loaderDialog;
      Intrinsics.checkNotNullExpressionValue(fullscreenLoader, "binding.loaderDialog");
      // mask 2: the second argument takes its default value
      FullscreenLoader.setLoading$default(fullscreenLoader, loading, false, 2, null);
   }

   public final void show(String title, View content, Function0<Unit> positiveAction, boolean showKeyboard) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(content, "content");
      Intrinsics.checkNotNullParameter(positiveAction, "positiveAction");
      this.binding.txtDialogTitle.setText(title);
      // Content is appended without clearing earlier children, so each show() call adds one more
      // view to the same content area.
      this.binding.llLoadableContent.addView(content);
      this.binding.btnLoadablePositive.setOnClickListener(view -> runPositiveAction(positiveAction, view));
      // The soft input mode is set before show() so the keyboard comes up with the window, and
      // focus goes to the content.
      if (showKeyboard) {
         Window window = this.dialog.getWindow();
         // getWindow() can return null, so the soft-input mode is set only when a window exists.
         if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
         }
         this.binding.llLoadableContent.requestFocus();
      }
      this.dialog.show();
   }
}
