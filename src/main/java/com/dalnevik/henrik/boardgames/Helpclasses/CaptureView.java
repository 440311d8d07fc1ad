/*
 * Shows, for one side, how many of each piece kind a row counts, as an image plus a number per
 * kind. The row views come from a CaptureBinding that is inflated and added in the constructor.
 * updatePieceImages picks drawables from the app-start string resource, the "myPieces" preference
 * and playerOne, so call setPlayerOne before it. setCaptureAmounts stores five counts and shows or
 * hides each row. getCurrentCaptures hands those counts back as a new CaptureAmounts.
 * setCaptureAmountsCheckers drives only the pawn row and stores nothing.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.game.CaptureAmounts;

import app.ui.binding.CaptureBinding;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.chess.R;

public final class CaptureView extends ConstraintLayout {
    private final CaptureBinding binding;
    /**
     * These five counts are written by setCaptureAmounts or by the single setters, and are read
     * back by getCurrentCaptures.
     */
    private int pawnsCaptured;
    private int rooksCaptured;
    private int knightsCaptured;
    private int bishopsCaptured;
    private int queensCaptured;

    /**
     * Chooses between the black and the white drawable sets in updatePieceImages; it starts as
     * true.
     */
    private boolean playerOne;
    /**
     * Whatever is stored here is overwritten on each updatePieceImages call.
     */
    private String gameId;
    private String styleId;

    public CaptureView(Context context, AttributeSet attrs) {
        // Mask 4 sets only defStyleAttr to 0; the attrs given here are passed on unchanged.
        this(context, attrs, 0, 4, null);
    }

    // Default-arguments constructor: bits in mask replace attrs and defStyleAttr with their defaults
    public CaptureView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CaptureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // These three fields get their defaults before the binding is inflated.
        this.playerOne = true;
        this.gameId = "";
        this.styleId = "";
        // Inflating with attachToRoot false and then calling addView adds the root exactly once.
        CaptureBinding it = CaptureBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkNotNullExpressionValue(it, "inflate(LayoutInflater.from(context), this, false)");
        binding = it;
        addView(binding.getRoot());
    }

    public final CaptureBinding getBinding() {
        return this.binding;
    }



    /**
     * Only stores the flag; the images change on the next updatePieceImages call.
     */
    public final void setPlayerOne(boolean playerOne) {
        this.playerOne = playerOne;
    }



    public final void setGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "<set-?>");
        this.gameId = gameId;
    }

    public final void updatePieceImages() {
        // gameId is re-read from the string resource each time, so a value set through setGameId
        // is replaced here.
        gameId = AppStrings.getString$default(AppStrings.INSTANCE, R.string.app_start_id, null, 2, null);
        // An empty styleId selects the standard drawables; any other value selects the retro2 set.
        styleId = ActivityBaseNew.Companion.getPrefs().getString("myPieces");
        // All five images are set only when gameId equals "Chess". For any other game only
        // pawnImage changes, to a disc drawable, and the other four images keep what they had.
        if (Intrinsics.areEqual(gameId, "Chess")) {
            // When playerOne is true the row shows black drawables; when false it shows white
            // ones.
            if (playerOne) {
                CaptureBinding pawnBinding = binding;
                pawnBinding.pawnImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_pawn : R.drawable.ic_black_pawn_retro2);
                CaptureBinding rookBinding = binding;
                rookBinding.rookImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_tower : R.drawable.ic_black_tower_retro2);
                CaptureBinding knightBinding = binding;
                knightBinding.knightImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_horse : R.drawable.ic_black_horse_retro2);
                CaptureBinding bishopBinding = binding;
                bishopBinding.bishopImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_runner : R.drawable.ic_black_runner_retro2);
                CaptureBinding queenBinding = binding;
                queenBinding.queenImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_queen : R.drawable.ic_black_queen_retro2);
            } else {
                CaptureBinding pawnBinding = binding;
                pawnBinding.pawnImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_pawn : R.drawable.ic_white_pawn_retro2);
                CaptureBinding rookBinding = binding;
                rookBinding.rookImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_tower : R.drawable.ic_white_tower_retro2);
                CaptureBinding knightBinding = binding;
                knightBinding.knightImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_horse : R.drawable.ic_white_horse_retro2);
                CaptureBinding bishopBinding = binding;
                bishopBinding.bishopImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_runner : R.drawable.ic_white_runner_retro2);
                CaptureBinding queenBinding = binding;
                queenBinding.queenImage.setImageResource(Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_queen : R.drawable.ic_white_queen_retro2);
            }
        } else if (playerOne) {
            CaptureBinding pawnBinding = binding;
            pawnBinding.pawnImage.setImageResource(R.drawable.ic_disc_black);
        } else {
            CaptureBinding pawnBinding = binding;
            pawnBinding.pawnImage.setImageResource(R.drawable.ic_disc_default);
        }
    }

    /**
     * This and the other single-count setters only store the value; no view is changed until
     * setCaptureAmounts runs.
     */
    public final void setPawnsCaptured(int pawnsCaptured) {
        this.pawnsCaptured = pawnsCaptured;
    }

    public final void setRooksCaptured(int rooksCaptured) {
        this.rooksCaptured = rooksCaptured;
    }

    public final void setKnightsCaptured(int knightsCaptured) {
        this.knightsCaptured = knightsCaptured;
    }

    public final void setBishopsCaptured(int bishopsCaptured) {
        this.bishopsCaptured = bishopsCaptured;
    }

    public final void setQueensCaptured(int queensCaptured) {
        this.queensCaptured = queensCaptured;
    }

    /**
     * Stores all five counts first, then sets each row's visibility and text from the same object.
     * For each kind the image and its count text are always shown or hidden together.
     */
    public final void setCaptureAmounts(CaptureAmounts captureObject) {
        Intrinsics.checkNotNullParameter(captureObject, "captureObject");
        pawnsCaptured = captureObject.getPawns();
        rooksCaptured = captureObject.getRooks();
        knightsCaptured = captureObject.getKnights();
        bishopsCaptured = captureObject.getBishops();
        queensCaptured = captureObject.getQueens();
        // The pawn row shows unless getPawns is exactly 8, and its text is 8 minus the value. For
        // example, getPawns 5 shows "3".
        if (captureObject.getPawns() != 8) {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.pawnImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.capturePawn");
            BoardGameUtilsKt.setVisibleOrGone(imageView, true);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.pawnCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.capturePawnCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, true);
            CaptureBinding textBinding = binding;
            textBinding.pawnCountText.setText(String.valueOf(8 - captureObject.getPawns()));
        } else {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.pawnImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.capturePawn");
            BoardGameUtilsKt.setVisibleOrGone(imageView, false);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.pawnCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.capturePawnCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, false);
        }
        // The rook row shows only when getRooks is at most 1: 2 fails the first test and 3 or more
        // fail the second. The text is 2 minus the value, so 1 shows "1" and 0 shows "2".
        if (captureObject.getRooks() != 2 && captureObject.getRooks() < 3) {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.rookImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureRook");
            BoardGameUtilsKt.setVisibleOrGone(imageView, true);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.rookCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.captureRookCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, true);
            CaptureBinding textBinding = binding;
            textBinding.rookCountText.setText(String.valueOf(2 - captureObject.getRooks()));
        } else {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.rookImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureRook");
            BoardGameUtilsKt.setVisibleOrGone(imageView, false);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.rookCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.captureRookCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, false);
        }
        // Same rule as rooks: a knights value of 0 shows "2" and a value of 1 shows "1", while 2
        // or more hides the row.
        if (captureObject.getKnights() != 2 && captureObject.getKnights() < 3) {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.knightImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureKnight");
            BoardGameUtilsKt.setVisibleOrGone(imageView, true);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.knightCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.captureKnightCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, true);
            CaptureBinding textBinding = binding;
            textBinding.knightCountText.setText(String.valueOf(2 - captureObject.getKnights()));
        } else {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.knightImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureKnight");
            BoardGameUtilsKt.setVisibleOrGone(imageView, false);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.knightCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.captureKnightCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, false);
        }
        // Same rule again: a bishops value of 0 shows "2" and a value of 1 shows "1", while 2 or
        // more hides the row.
        if (captureObject.getBishops() != 2 && captureObject.getBishops() < 3) {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.bishopImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureBishop");
            BoardGameUtilsKt.setVisibleOrGone(imageView, true);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.bishopCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.captureBishopCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, true);
            CaptureBinding textBinding = binding;
            textBinding.bishopCountText.setText(String.valueOf(2 - captureObject.getBishops()));
        } else {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.bishopImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureBishop");
            BoardGameUtilsKt.setVisibleOrGone(imageView, false);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.bishopCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.captureBishopCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, false);
        }
        // The queen row shows only when getQueens is 0. No setText runs here, so the count text
        // keeps whatever it already holds. The return skips the hiding code below.
        if (captureObject.getQueens() == 0) {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.queenImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureQueen");
            BoardGameUtilsKt.setVisibleOrGone(imageView, true);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.queenCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.captureQueenCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, true);
            return;
        }
        // Any queens value other than 0, negatives included, hides both queen views.
        CaptureBinding imageBinding = binding;
        ImageView imageView = imageBinding.queenImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.captureQueen");
        BoardGameUtilsKt.setVisibleOrGone(imageView, false);
        CaptureBinding countBinding = binding;
        TextView textView = countBinding.queenCountText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.captureQueenCount");
        BoardGameUtilsKt.setVisibleOrGone(textView, false);
    }

    /**
     * The pawn row hides only when newAmount is exactly 12; otherwise it shows 12 minus newAmount.
     * For example, 9 shows "3". pawnsCaptured is not updated, so getCurrentCaptures does not see
     * this value.
     */
    public final void setCaptureAmountsCheckers(int newAmount) {
        if (newAmount != 12) {
            CaptureBinding imageBinding = binding;
            ImageView imageView = imageBinding.pawnImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.capturePawn");
            BoardGameUtilsKt.setVisibleOrGone(imageView, true);
            CaptureBinding countBinding = binding;
            TextView textView = countBinding.pawnCountText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.capturePawnCount");
            BoardGameUtilsKt.setVisibleOrGone(textView, true);
            CaptureBinding textBinding = binding;
            textBinding.pawnCountText.setText(String.valueOf(12 - newAmount));
            return;
        }
        // Twelve left hides the row: the image and the count text.
        BoardGameUtilsKt.setVisibleOrGone(binding.pawnImage, false);
        CaptureBinding countBinding = binding;
        TextView textView = countBinding.pawnCountText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.capturePawnCount");
        BoardGameUtilsKt.setVisibleOrGone(textView, false);
    }

    /**
     * Builds a fresh object from the stored counts on every call, so later changes to the view do
     * not alter a returned object.
     */
    public final CaptureAmounts getCurrentCaptures() {
        return new CaptureAmounts(this.pawnsCaptured, this.rooksCaptured, this.knightsCaptured, this.bishopsCaptured, this.queensCaptured);
    }

    public final String getGameId() {
        return this.gameId;
    }

    public final String getStyleId() {
        return this.styleId;
    }

    public final int getPawnsCaptured() {
        return this.pawnsCaptured;
    }

    public final int getRooksCaptured() {
        return this.rooksCaptured;
    }

    public final int getKnightsCaptured() {
        return this.knightsCaptured;
    }

    public final int getBishopsCaptured() {
        return this.bishopsCaptured;
    }

    public final int getQueensCaptured() {
        return this.queensCaptured;
    }

    public final void setStyleId(String styleId) {
        Intrinsics.checkNotNullParameter(styleId, "<set-?>");
        this.styleId = styleId;
    }

}
