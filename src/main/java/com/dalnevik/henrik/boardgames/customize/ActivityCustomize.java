/*
 * Shows the customization menu: onCreate inflates the layout, labels each row and wires it to open
 * ActivityCustomizeChoice with a "customizeChoice" extra naming the category. A preview button
 * opens ActivityCustomizePreview and a done button finishes the activity. The piece-style row is
 * wired only when getAppStartId() equals "Chess" and is hidden otherwise. onResume refreshes the
 * row icons and the color swatch from the base class's values each time the screen becomes
 * visible, so it depends on onCreate having stored the binding first.
 */
package com.dalnevik.henrik.boardgames.customize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;

import app.ui.binding.ActivityCustomizeBinding;

public final class ActivityCustomize extends ActivityBaseNew {
    /**
     * Set once in onCreate and read through getCustomizeBinding, which throws while it is still
     * null.
     */
    public ActivityCustomizeBinding binding;

    /**
     * Each open...Choice handler differs only in the string stored under "customizeChoice", which
     * is what tells ActivityCustomizeChoice which category to show. checkNotNullParameter throws a
     * NullPointerException if the activity reference is null.
     */
    private static final void openAvatarChoice(ActivityCustomize activityCustomize, View view) {
        Intrinsics.checkNotNullParameter(activityCustomize, "this$0");
        Intent intent = new Intent(activityCustomize, ActivityCustomizeChoice.class);
        intent.putExtra("customizeChoice", "Avatar");
        activityCustomize.startActivity(intent);
    }

    private static final void openNameColorChoice(ActivityCustomize activityCustomize, View view) {
        Intrinsics.checkNotNullParameter(activityCustomize, "this$0");
        Intent intent = new Intent(activityCustomize, ActivityCustomizeChoice.class);
        intent.putExtra("customizeChoice", "Name color");
        activityCustomize.startActivity(intent);
    }

    private static final void openPieceStyleChoice(ActivityCustomize activityCustomize, View view) {
        Intrinsics.checkNotNullParameter(activityCustomize, "this$0");
        Intent intent = new Intent(activityCustomize, ActivityCustomizeChoice.class);
        intent.putExtra("customizeChoice", "Piece style");
        activityCustomize.startActivity(intent);
    }

    private static final void openThemeChoice(ActivityCustomize activityCustomize, View view) {
        Intrinsics.checkNotNullParameter(activityCustomize, "this$0");
        Intent intent = new Intent(activityCustomize, ActivityCustomizeChoice.class);
        intent.putExtra("customizeChoice", "Theme");
        activityCustomize.startActivity(intent);
    }

    /**
     * Starts the preview with no extras, unlike the choice handlers.
     */
    private static final void openPreview(ActivityCustomize activityCustomize, View view) {
        Intrinsics.checkNotNullParameter(activityCustomize, "this$0");
        activityCustomize.startActivity(new Intent(activityCustomize, ActivityCustomizePreview.class));
    }

    /**
     * Only finishes this activity; nothing is saved here.
     */
    private static final void closeActivity(ActivityCustomize activityCustomize, View view) {
        Intrinsics.checkNotNullParameter(activityCustomize, "this$0");
        activityCustomize.finish();
    }

    public final void setCustomizeBinding(ActivityCustomizeBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkSavedState comes from the base class. When it returns false, none of the setup
        // below runs, so binding stays null and no listeners are attached.
        if (checkSavedState(savedInstanceState)) {
            ActivityCustomizeBinding customizeBinding = ActivityCustomizeBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(customizeBinding, "inflate(layoutInflater)");
            setCustomizeBinding(customizeBinding);
            setContentView(getCustomizeBinding().getRoot());

            // Avatars
            getCustomizeBinding().txtTitleAvatar.setText("Avatar");
            getCustomizeBinding().clAvatar.setOnClickListener((view) -> openAvatarChoice(this, view));

            // Colors
            getCustomizeBinding().txtTitleColor.setText("Name color");
            getCustomizeBinding().clColor.setOnClickListener((view) -> openNameColorChoice(this, view));

            // Chess pieces
            if (Intrinsics.areEqual(getAppStartId(), "Chess")) {
                getCustomizeBinding().txtTitlePieces.setText("Piece style");
                getCustomizeBinding().clPieces.setOnClickListener((view) -> openPieceStyleChoice(this, view));
            } else {
                ConstraintLayout constraintLayout = getCustomizeBinding().clPieces;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clPieces");
                // Passing false hides the pieces row, so games other than chess never offer a
                // piece style.
                BoardGameUtilsKt.setVisibleOrGone(constraintLayout, false);
            }

            // Themes
            getCustomizeBinding().txtTitleTheme.setText("Background theme");
            getCustomizeBinding().clTheme.setOnClickListener((view) -> openThemeChoice(this, view));

            // Preview button
            getCustomizeBinding().txtPreview.setOnClickListener((view) -> openPreview(this, view));

            // Buttons
            getCustomizeBinding().txtDone.setOnClickListener((view) -> closeActivity(this, view));
        }
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding". The
     * return null after it is never reached, because that Intrinsics call always throws.
     */
    public final ActivityCustomizeBinding getCustomizeBinding() {
        ActivityCustomizeBinding activityCustomizeBinding = binding;
        if (activityCustomizeBinding != null)
            return activityCustomizeBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Runs after onCreate and again whenever the user comes back from the screens this activity
     * starts, so the icons track the current avatar, pieces, theme and color each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Set icons
        getCustomizeBinding().imgIconAvatar.setImageResource(getAvatarId());
        getCustomizeBinding().imgIconPieces.setImageResource(getPiecesId());
        getCustomizeBinding().imgIconTheme.setImageResource(ActivityBaseNew.Companion.getPrefs().getCurrentTheme().getIcon());
        // getColorId() is a color resource id, which ContextCompat.getColor resolves to an ARGB
        // value before it is used as the swatch background.
        getCustomizeBinding().imgIconColor.setBackgroundColor(ContextCompat.getColor(this, getColorId()));
    }
}
