/*
 * A LinearLayout that inflates a menu bar from MenuFieldBinding and offers methods to show, hide
 * and wire its buttons. Callers pass actions as Function0 callbacks to setupButtons. It shows each
 * button that has a callback, sets that button's click listener, and then adds a press-dimming
 * touch listener to every child of llMenuButtons. setupSpectator and the hide methods change
 * visibility afterwards. The binding is created once in the constructor and shared by every
 * method.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.MenuFieldBinding;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;

import kotlin.Unit;

public final class MenuField extends LinearLayout {
    private final MenuFieldBinding binding;
    /**
     * Starts true. No method in this class reads it, so it only stores a flag for other code.
     */
    private boolean shouldPlayChatSound;

    public final MenuFieldBinding getBinding() {
        return this.binding;
    }

    public final boolean getShouldPlayChatSound() {
        return this.shouldPlayChatSound;
    }

    public final void setShouldPlayChatSound(boolean shouldPlayChatSound) {
        this.shouldPlayChatSound = shouldPlayChatSound;
    }

    public MenuField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.shouldPlayChatSound = true;
        // Inflated with attachToRoot false, so the addView call below is what actually places the
        // menu inside this layout. Without it the menu would not appear.
        MenuFieldBinding inflated = MenuFieldBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, false)");
        this.binding = inflated;
        this.addView(this.binding.getRoot());
    }

    public MenuField(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. For
        // example, the two-argument constructor passes mask 4, so attrs is kept and defStyleAttr
        // becomes 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MenuField(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Hides the options area, the chat area, the undo button and the settings button. The back and
     * new buttons keep whatever visibility they had.
     */
    public final void hideMenuButtons() {
        boolean visible = false;
        ConstraintLayout layout = this.binding.clOptions;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.clOptions");
        BoardGameUtilsKt.setVisibleOrGone(layout, visible);
        visible = false;
        layout = this.binding.clChat;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.clChat");
        BoardGameUtilsKt.setVisibleOrGone(layout, visible);
        visible = false;
        ImageView image = this.binding.imgUndo;
        Intrinsics.checkNotNullExpressionValue(image, "binding.imgUndo");
        BoardGameUtilsKt.setVisibleOrGone(image, visible);
        visible = false;
        image = this.binding.imgSettings;
        Intrinsics.checkNotNullExpressionValue(image, "binding.imgSettings");
        BoardGameUtilsKt.setVisibleOrGone(image, visible);
    }

    /**
     * Hides settings, shows the back button and routes its click to backAction. This replaces any
     * earlier click listener on that button, including one set by setupButtons.
     */
    public final void setupSpectator(final Function0<Unit> backAction) {
        Intrinsics.checkNotNullParameter(backAction, "backAction");
        boolean visible = false;
        ImageView settingsImage = this.binding.imgSettings;
        Intrinsics.checkNotNullExpressionValue(settingsImage, "binding.imgSettings");
        BoardGameUtilsKt.setVisibleOrGone(settingsImage, visible);
        visible = true;
        ImageButton backButton = this.binding.btnBackSavedGame;
        Intrinsics.checkNotNullExpressionValue(backButton, "binding.btnBackSavedGame");
        BoardGameUtilsKt.setVisibleOrGone(backButton, visible);
        MenuFieldBinding menuBinding = this.binding;
        menuBinding.btnBackSavedGame.setOnClickListener(view -> backAction.invoke());
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 of mask map in order to the six callbacks, and each set bit
     * replaces its callback with null. For example, mask 48 drops undo and chat, so setupButtons
     * leaves undo untouched and hides chat.
     */
    public static void setupButtons$default(MenuField field, Function0 onBackSavedGame, Function0 onOptions, Function0 onNew, Function0 onSettings, Function0 onUndo, Function0 onChat, int mask, Object unused) {
        if ((mask & 1) != 0) {
            onBackSavedGame = null;
        }

        if ((mask & 2) != 0) {
            onOptions = null;
        }

        if ((mask & 4) != 0) {
            onNew = null;
        }

        if ((mask & 8) != 0) {
            onSettings = null;
        }

        if ((mask & 16) != 0) {
            onUndo = null;
        }

        if ((mask & 32) != 0) {
            onChat = null;
        }

        field.setupButtons(onBackSavedGame, onOptions, onNew, onSettings, onUndo, onChat);
    }

    /**
     * A null callback leaves that button's visibility and listener as they were, except chat,
     * which is hidden when onChat is null. For each button with a callback, visibility is set
     * first and then the click listener.
     */
    public final void setupButtons(final Function0<Unit> onBackSavedGame, final Function0<Unit> onOptions, final Function0<Unit> onNew, final Function0<Unit> onSettings, final Function0<Unit> onUndo, final Function0<Unit> onChat) {
        boolean visible;
        if (onBackSavedGame != null) {
            visible = true;
            ImageButton backButton = this.binding.btnBackSavedGame;
            Intrinsics.checkNotNullExpressionValue(backButton, "binding.btnBackSavedGame");
            BoardGameUtilsKt.setVisibleOrGone(backButton, visible);
            MenuFieldBinding menuBinding = this.binding;
            menuBinding.btnBackSavedGame.setOnClickListener(view -> onBackSavedGame.invoke());
        }

        if (onOptions != null) {
            visible = true;
            ConstraintLayout optionsLayout = this.binding.clOptions;
            Intrinsics.checkNotNullExpressionValue(optionsLayout, "binding.clOptions");
            BoardGameUtilsKt.setVisibleOrGone(optionsLayout, visible);
            MenuFieldBinding menuBinding = this.binding;
            menuBinding.clOptions.setOnClickListener(view -> onOptions.invoke());
        }

        if (onNew != null) {
            visible = true;
            ImageView newImage = this.binding.imgNew;
            Intrinsics.checkNotNullExpressionValue(newImage, "binding.imgNew");
            BoardGameUtilsKt.setVisibleOrGone(newImage, visible);
            MenuFieldBinding menuBinding = this.binding;
            menuBinding.imgNew.setOnClickListener(view -> onNew.invoke());
        }

        if (onSettings != null) {
            visible = true;
            ImageView settingsImage = this.binding.imgSettings;
            Intrinsics.checkNotNullExpressionValue(settingsImage, "binding.imgSettings");
            BoardGameUtilsKt.setVisibleOrGone(settingsImage, visible);
            MenuFieldBinding menuBinding = this.binding;
            menuBinding.imgSettings.setOnClickListener(view -> onSettings.invoke());
        }

        if (onUndo != null) {
            visible = true;
            ImageView undoImage = this.binding.imgUndo;
            Intrinsics.checkNotNullExpressionValue(undoImage, "binding.imgUndo");
            BoardGameUtilsKt.setVisibleOrGone(undoImage, visible);
            MenuFieldBinding menuBinding = this.binding;
            menuBinding.imgUndo.setOnClickListener(view -> onUndo.invoke());
        }

        if (onChat != null) {
            visible = true;
            final MenuField menuField = this;
            ConstraintLayout chatLayout = this.binding.clChat;
            Intrinsics.checkNotNullExpressionValue(chatLayout, "binding.clChat");
            BoardGameUtilsKt.setVisibleOrGone(chatLayout, visible);
            MenuFieldBinding menuBinding = this.binding;
            menuBinding.clChat.setOnClickListener(view -> {
                onChat.invoke();
                // A chat click runs onChat first and then hides the new-message marker txtChatNew.
                menuField.setChatNewVisible(false);
            });
        } else {
            visible = false;
            ConstraintLayout chatLayout = this.binding.clChat;
            Intrinsics.checkNotNullExpressionValue(chatLayout, "binding.clChat");
            BoardGameUtilsKt.setVisibleOrGone(chatLayout, visible);
        }

        int childCount = this.binding.llMenuButtons.getChildCount();

        // Dims each menu button while it is pressed.
        for(int i = 0; i < childCount; ++i) {
            View child = this.binding.llMenuButtons.getChildAt(i);
            // setOnTouchListener replaces any earlier touch listener, so calling setupButtons
            // again does not stack dimming handlers.
            child.setOnTouchListener((view, motionEvent) -> {
                // A cancelled touch undims the button as a release does.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setAlpha(0.5F);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1.0F);
                }

                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs and the click listeners set above still fire.
                return false;
            });
        }

    }

    /**
     * Toggles only the txtOptions text. The clOptions container keeps its own visibility.
     */
    public final void setOptionsVisible(boolean visible) {
        TextView optionsText = this.binding.txtOptions;
        Intrinsics.checkNotNullExpressionValue(optionsText, "binding.txtOptions");
        BoardGameUtilsKt.setVisibleOrGone(optionsText, visible);
    }

    public final void hideSettingsButton() {
        boolean visible = false;
        ImageView settingsImage = this.binding.imgSettings;
        Intrinsics.checkNotNullExpressionValue(settingsImage, "binding.imgSettings");
        BoardGameUtilsKt.setVisibleOrGone(settingsImage, visible);
    }

    /**
     * Shows or hides the txtChatNew marker. The chat click listener in setupButtons calls this
     * with false.
     */
    public final void setChatNewVisible(boolean visible) {
        TextView chatNewText = this.binding.txtChatNew;
        Intrinsics.checkNotNullExpressionValue(chatNewText, "binding.txtChatNew");
        BoardGameUtilsKt.setVisibleOrGone(chatNewText, visible);
    }

}
