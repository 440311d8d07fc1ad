/*
 * Builds a help screen with four collapsible sections and small example boards for three special
 * moves. onCreate inflates the view binding, wires each section heading to a toggle method, and
 * fills three text views from string resources. Each toggle flips a boolean and shows or hides the
 * matching layout. The boards are built in one global-layout callback. For each example,
 * fillBoardGrid draws a plain checkered grid, and overlay grids of the same size take their cell
 * backgrounds and images from the singleton providers returned by the accessor methods at the end
 * of the class.
 */
package com.dalnevik.henrik.boardgames;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dalnevik.henrik.chess.R;

import app.ui.binding.HelpActivityBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityHelp extends ActivityBaseNew {
    /**
     * Assigned in onCreate and read by the toggle methods and the layout callback, none of which
     * are wired up until after it is assigned.
     */
    private HelpActivityBinding binding;
    /**
     * Each flag holds its section's visibility as last set by its toggle; all start false, so the
     * first click on a heading passes true.
     */
    private boolean howToPlayOpen = false;
    private boolean winContentOpen = false;
    private boolean drawContentOpen = false;
    private boolean specialMovesContentOpen = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, including setContentView, runs only when checkSavedState returns true;
        // otherwise this method sets no content and registers no listeners.
        if (checkSavedState(savedInstanceState)) {
            binding = HelpActivityBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // Each heading text acts as the button for its own section; the lambdas ignore the
            // clicked view.
            binding.howToPlayText.setOnClickListener(view -> onHowToPlayToggleClick());
            binding.winConditionsText.setOnClickListener(view -> onWinContentToggleClick());
            binding.drawConditionsText.setOnClickListener(view -> onDrawContentToggleClick());
            binding.specialMovesText.setOnClickListener(view -> onSpecialMovesToggleClick());

            // Every line gets a "- " prefix and the lines are joined with newlines, with none
            // after the last, so four resources give four bullet lines.
            binding.insufficientInfoText.setText("- " + getString(R.string.insufficient_info1) + "\n"
                    + "- " + getString(R.string.insufficient_info2) + "\n"
                    + "- " + getString(R.string.insufficient_info3) + "\n"
                    + "- " + getString(R.string.insufficient_info4));
            // Unlike the other two texts, the first string here has no bullet prefix, so it stands
            // as a lead-in line above three bullets.
            binding.newToChessText.setText(getString(R.string.new_to_chess1) + "\n"
                    + "- " + getString(R.string.new_to_chess2) + "\n"
                    + "- " + getString(R.string.new_to_chess3) + "\n"
                    + "- " + getString(R.string.new_to_chess4));
            binding.castlingMoreText.setText("- " + getString(R.string.castling_info1) + "\n"
            + "- " + getString(R.string.castling_info2) + "\n"
                    + "- " + getString(R.string.castling_info3));

            // The example boards are sized from the text width, so they are built once layout is known
            binding.specialMovesText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    // The global-layout callback fires on every layout pass. Removing it first
                    // means the boards are built once. That matters because fillBoardGrid only
                    // appends rows, so a second run would add another 4 rows to every grid.
                    binding.specialMovesText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Integer division: a text width of 1000 px gives cells 125 px tall, and 4
                    // rows make castlingHeight 500 px; leftover pixels are dropped.
                    int cellWidthEight = binding.specialMovesText.getWidth() / 8;
                    int castlingHeight = 4 * cellWidthEight;
                    // Castling boards have 4 rows, each cellWidthEight tall, so the container
                    // height is set to fit exactly those rows.
                    binding.castlingLayout.getLayoutParams().height = castlingHeight;
                    // Arguments map as: no click handler, checkered backgrounds, no images, no
                    // margin, 6 px padding, cell height cellWidthEight, no layout color.
                    fillBoardGrid(
                            binding.castling1Layout,
                            4,
                            4,
                            null,
                            BoardGameUtilsKt.getCheckersCellProvider(),
                            null,
                            null,
                            6,
                            cellWidthEight,
                            null);
                    fillBoardGrid(
                            binding.castling2Layout,
                            4,
                            4,
                            null,
                            BoardGameUtilsKt.getCheckersCellProvider(),
                            null,
                            null,
                            6,
                            cellWidthEight,
                            null);
                    // Same 4 by 4 size and spacing as the plain grid, but backgrounds mark the
                    // active move and images show the white pieces with move indicators.
                    fillBoardGrid(
                            binding.castling1OverLayout,
                            4,
                            4,
                            null,
                            castlingActiveMoveCells(),
                            castlingWhitePieceCells(),
                            null,
                            6,
                            cellWidthEight,
                            null);
                    // Second castling overlay: last-move backgrounds on two row-3 cells, and
                    // images with ic_white_tower and ic_white_king placed in columns 1 and 2 of
                    // row 3.
                    fillBoardGrid(
                            binding.castling2OverLayout,
                            4,
                            4,
                            null,
                            castlingLastMoveCells(),
                            castlingWhiteRookCells(),
                            null,
                            6,
                            cellWidthEight,
                            null);

                    // En passant boards use a ninth of the width per cell; with the same 1000 px
                    // text width, each cell is 111 px and the 4-row container is 444 px.
                    int cellWidthNine = binding.specialMovesText.getWidth() / 9;
                    int enPassantHeight = 4 * cellWidthNine;
                    binding.enPassantLayout.getLayoutParams().height = enPassantHeight;
                    // En passant grids are 4 rows by 3 columns, so each row's weightSum becomes 3.
                    fillBoardGrid(
                            binding.enPassant1Layout,
                            4,
                            3,
                            null,
                            BoardGameUtilsKt.getCheckersCellProvider(),
                            null,
                            null,
                            6,
                            cellWidthNine,
                            null);
                    fillBoardGrid(
                            binding.enPassant2Layout,
                            4,
                            3,
                            null,
                            BoardGameUtilsKt.getCheckersCellProvider(),
                            null,
                            null,
                            6,
                            cellWidthNine,
                            null);
                    fillBoardGrid(
                            binding.enPassant3Layout,
                            4,
                            3,
                            null,
                            BoardGameUtilsKt.getCheckersCellProvider(),
                            null,
                            null,
                            6,
                            cellWidthNine,
                            null);
                    // The three en passant overlays step through the example. The first has two
                    // last-move cells in column 0. The second has an active-move cell at row 3,
                    // column 1 plus indicators. The third has highlights and the white pawn at row
                    // 2, column 0.
                    fillBoardGrid(
                            binding.enPassant1OverLayout,
                            4,
                            3,
                            null,
                            enPassantLastMoveCells(),
                            enPassantBlackPieceCells(),
                            null,
                            6,
                            cellWidthNine,
                            null);
                    fillBoardGrid(
                            binding.enPassant2OverLayout,
                            4,
                            3,
                            null,
                            enPassantActiveMoveCells(),
                            enPassantPieceCells(),
                            null,
                            6,
                            cellWidthNine,
                            null);
                    fillBoardGrid(
                            binding.enPassant3OverLayout,
                            4,
                            3,
                            null,
                            enPassantHighlightCells(),
                            enPassantWhitePawnCells(),
                            null,
                            6,
                            cellWidthNine,
                            null);
                    // Promotion boards are also 4 rows of cellWidthEight, so castlingHeight is
                    // reused.
                    binding.promotionLayout.getLayoutParams().height = castlingHeight;
                    fillBoardGrid(
                            binding.promotion1Layout,
                            4,
                            4,
                            null,
                            BoardGameUtilsKt.getCheckersCellProvider(),
                            null,
                            null,
                            6,
                            cellWidthEight,
                            null);
                    fillBoardGrid(
                            binding.promotion2Layout,
                            4,
                            4,
                            null,
                            BoardGameUtilsKt.getCheckersCellProvider(),
                            null,
                            null,
                            6,
                            cellWidthEight,
                            null);
                    // The first promotion overlay pairs the active-move background with the pawn
                    // position. The second pairs last-move backgrounds with ic_white_queen at row
                    // 0, column 0.
                    fillBoardGrid(
                            binding.promotion1OverLayout,
                            4,
                            4,
                            null,
                            promotionActiveMoveCells(),
                            promotionPieceCells(),
                            null,
                            6,
                            cellWidthEight,
                            null);
                    fillBoardGrid(
                            binding.promotion2OverLayout,
                            4,
                            4,
                            null,
                            promotionLastMoveCells(),
                            promotionQueenCells(),
                            null,
                            6,
                            cellWidthEight,
                            null);
                }
            });
        }
    }

    private void onHowToPlayToggleClick() {
        // Flip first, then apply, so the flag and the layout's visibility change together on each
        // click.
        howToPlayOpen = !howToPlayOpen;
        LinearLayout llHowToPlay = binding.howToPlayLayout;
        BoardGameUtilsKt.setVisibleOrGone(llHowToPlay, howToPlayOpen);
    }

    private void onWinContentToggleClick() {
        winContentOpen = !winContentOpen;
        LinearLayout llWinContent = binding.winContentLayout;
        BoardGameUtilsKt.setVisibleOrGone(llWinContent, winContentOpen);
    }

    private void onDrawContentToggleClick() {
        drawContentOpen = !drawContentOpen;
        LinearLayout llDrawContent = binding.drawContentLayout;
        BoardGameUtilsKt.setVisibleOrGone(llDrawContent, drawContentOpen);
    }

    private void onSpecialMovesToggleClick() {
        specialMovesContentOpen = !specialMovesContentOpen;
        LinearLayout llSpecialMovesContent = binding.specialMovesLayout;
        BoardGameUtilsKt.setVisibleOrGone(llSpecialMovesContent, specialMovesContentOpen);
    }

    // Adds rows of equally weighted cells; each cell's background and image are looked up by row and column
    public final void fillBoardGrid(LinearLayout layout, int rows, int columns,
            Function2<? super Integer, ? super Integer, Unit> onCellClick,
            Function2<? super Integer, ? super Integer, Integer> cellBackground,
            Function2<? super Integer, ? super Integer, Integer> cellImage,
            Integer margin, Integer padding, int height, Integer backgroundColor) {
        // backgroundColor is a color resource id resolved through ContextCompat; null leaves the
        // layout's background untouched.
        if (backgroundColor != null) {
            layout.setBackgroundColor(ContextCompat.getColor(this, backgroundColor.intValue()));
        }
        // Rows are appended after any children the layout already has; zero rows or columns add
        // nothing.
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Each cell has weight 1 and the row's weight sum equals columns, so with 4 columns
            // every cell gets a quarter of the row's spare width on top of its base width.
            rowLayout.setWeightSum(columns);
            for (int column = 0; column < columns; column++) {
                ImageView cell = new ImageView(this);
                // Base width comes from the my_value dimension; the MATCH_PARENT height given here
                // is replaced by the explicit height a few steps later.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layout.getResources()
                        .getDimensionPixelSize(R.dimen.my_value), LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                // Margin and padding apply equally to all four sides, and null skips them.
                if (margin != null) {
                    int marginValue = margin.intValue();
                    params.setMargins(marginValue, marginValue, marginValue, marginValue);
                }
                // Height is in pixels; the callers pass a width divided by 8 or 9, taken from the
                // help text view.
                params.height = height;
                if (padding != null) {
                    int paddingValue = padding.intValue();
                    cell.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                }
                cell.setLayoutParams(params);
                // Each provider is called once per cell with its row and column and must return a
                // resource id; a null provider is skipped.
                if (cellBackground != null) {
                    cell.setBackground(ContextCompat.getDrawable(this, cellBackground.invoke(row, column).intValue()));
                }
                if (cellImage != null) {
                    cell.setImageResource(cellImage.invoke(row, column).intValue());
                }
                // The loop variables change on every pass, so the click lambda captures these
                // per-cell copies instead.
                int clickedRow = row;
                int clickedColumn = column;
                // A listener is attached even when onCellClick is null; the check runs at click
                // time, so such cells take clicks and do nothing.
                cell.setOnClickListener(view -> {
                    if (onCellClick != null) {
                        onCellClick.invoke(clickedRow, clickedColumn);
                    }
                });
                rowLayout.addView(cell);
            }
            layout.addView(rowLayout);
        }
    }

    /**
     * Every accessor below returns its provider's single shared INSTANCE, so repeated calls
     * allocate nothing.
     */
    public final Function2<Integer, Integer, Integer> castlingWhitePieceCells() {
        return CastlingWhitePieceCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> castlingWhiteRookCells() {
        return CastlingWhiteRookCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> castlingActiveMoveCells() {
        return CastlingActiveMoveCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> castlingLastMoveCells() {
        return CastlingLastMoveCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> enPassantBlackPieceCells() {
        return EnPassantBlackPieceCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> enPassantPieceCells() {
        return EnPassantPieceCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> enPassantWhitePawnCells() {
        return EnPassantWhitePawnCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> enPassantActiveMoveCells() {
        return EnPassantActiveMoveCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> enPassantLastMoveCells() {
        return EnPassantLastMoveCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> enPassantHighlightCells() {
        return EnPassantHighlightCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> promotionPieceCells() {
        return PromotionPieceCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> promotionQueenCells() {
        return PromotionQueenCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> promotionActiveMoveCells() {
        return PromotionActiveMoveCells.INSTANCE;
    }

    public final Function2<Integer, Integer, Integer> promotionLastMoveCells() {
        return PromotionLastMoveCells.INSTANCE;
    }
}
