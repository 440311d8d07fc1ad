/*
 * Builds a read-only 8x8 chess board that previews the stored board theme and piece style, with a
 * player bar above and below it. onCreate first sets cellSize from the screen width, because
 * populateGrid reads it for every cell height. It then builds the rows with checkerboard colours
 * from cellColors. Last, drawBoard reaches each cell through getCell and sets its image from
 * drawableForPiece. pieceStyle and theme are read from prefs once, when the activity object is
 * constructed.
 */
package com.dalnevik.henrik.boardgames.customize

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.game.GameState
import app.ui.binding.PreviewBinding
import chess.state.ChessCell
import chess.state.ChessPosition
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew
import com.dalnevik.henrik.boardgames.isDarkCell
import com.dalnevik.henrik.chess.R

class ActivityCustomizePreview : ActivityBaseNew() {
    lateinit var binding: PreviewBinding
    private var cellSize = 0
    private var pieceStyle = prefs.getString("myPieces")
    private var theme = prefs.getCurrentTheme()

    /**
     * Must run after populateGrid, since getCell expects llGrid to hold eight row layouts of eight
     * cells each. Each square's char becomes an image on the cell's back layer.
     */
    fun drawBoard(state: GameState) {
        for (row in 0..7) {
            for (col in 0..7) {
                val piece = state.boardSquares[row][col]
                getCell(row, col).back.setImageResource(drawableForPiece(piece))
            }
        }
    }

    fun LinearLayout.populateGrid(
        nrRow: Int,
        nrCol: Int,
        onCellClick: ((row: Int, col: Int) -> Unit)? = null,
        cellColorFor: ((row: Int, col: Int) -> Int)? = null,
        cellPadding: Int? = null

    ) {
        binding.container.setBackground(ContextCompat.getDrawable(this@ActivityCustomizePreview, theme.boardBackgroundRes))
        for (r in 0 until nrRow) {
            val rowLayout = LinearLayout(this@ActivityCustomizePreview)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            rowLayout.weightSum = nrCol.toFloat() // allow weight distribution
            for (c in 0 until nrCol) {
                val cell = ChessCell(this@ActivityCustomizePreview)
                // give weight so cells share width equally
                val cellParams = LinearLayout.LayoutParams(
                    this.getResources().getDimensionPixelSize(R.dimen.my_value),
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f
                )
                // Width comes from the dimension with weight 1, so the cells share the row. Height
                // is forced to cellSize, which must already be set, or the cells get zero height.
                cellParams.height = cellSize
                if (cellPadding != null) {
                    cell.back.setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                    cell.front.setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                }
                cell.setLayoutParams(cellParams)
                if (cellColorFor != null) cell.setBackgroundColor(cellColorFor(r, c))

                // onCellClick is optional, and the preview passes none, so taps on cells do
                // nothing.
                cell.setOnClickListener { v: View? -> onCellClick?.invoke(r, c) }
                cell.setup(r, c, true, theme)
                rowLayout.addView(cell)
            }
            this.addView(rowLayout)
        }
    }

    /**
     * Maps each board char to a drawable, one letter per piece and colour; for example, 'q' gives
     * the white pawn. An empty pieceStyle selects the plain drawable and any other value selects
     * the retro variant: retro2 for most pieces, retro for the kings. Unlisted chars yield
     * R.color.transparent.
     */
    fun drawableForPiece(piece: Char): Int {
        return when (piece) {
            'q' -> {
                return if (pieceStyle == "") R.drawable.ic_white_pawn
                else R.drawable.ic_white_pawn_retro2
            }
            'a' -> {
                return if (pieceStyle == "") R.drawable.ic_black_pawn
                else R.drawable.ic_black_pawn_retro2
            }
            'w' -> {
                return if (pieceStyle == "") R.drawable.ic_white_tower
                else R.drawable.ic_white_tower_retro2
            }
            's' -> {
                return if (pieceStyle == "") R.drawable.ic_black_tower
                else R.drawable.ic_black_tower_retro2
            }
            'e' -> {
                return if (pieceStyle == "") R.drawable.ic_white_horse
                else R.drawable.ic_white_horse_retro2
            }
            'd' -> {
                return if (pieceStyle == "") R.drawable.ic_black_horse
                else R.drawable.ic_black_horse_retro2
            }
            'r' -> {
                return if (pieceStyle == "") R.drawable.ic_white_runner
                else R.drawable.ic_white_runner_retro2
            }
            'f' -> {
                return if (pieceStyle == "") R.drawable.ic_black_runner
                else R.drawable.ic_black_runner_retro2
            }
            't' -> {
                return if (pieceStyle == "") R.drawable.ic_white_queen
                else R.drawable.ic_white_queen_retro2
            }
            'g' -> {
                return if (pieceStyle == "") R.drawable.ic_black_queen
                else R.drawable.ic_black_queen_retro2
            }
            'y' -> {
                return if (pieceStyle == "") R.drawable.ic_white_king
                else R.drawable.ic_white_king_retro
            }
            'h' -> {
                return if (pieceStyle == "") R.drawable.ic_black_king
                else R.drawable.ic_black_king_retro
            }
            else -> R.color.transparent
        }
    }

    /**
     * Treats llGrid's children as rows and each row's children as cells. An index outside the
     * built grid, or a call before populateGrid, makes the cast fail.
     */
    fun getCell(row: Int, col: Int): ChessCell {
        val rowLayout = binding.llGrid.getChildAt(row) as LinearLayout
        return rowLayout.getChildAt(col) as ChessCell
    }

    /**
     * Resolves both theme colours once and returns a lambda that closes over them, so the per-cell
     * calls in populateGrid do no resource lookups.
     */
    fun cellColors(): (row: Int, col: Int) -> Int {
        val lightColor = ContextCompat.getColor(this, theme.lightCellColorRes)
        val darkColor = ContextCompat.getColor(this, theme.darkCellColorRes)
        return { row: Int, col: Int -> if (isDarkCell(row, col)) darkColor else lightColor }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (checkSavedState(savedInstanceState)) {
            binding = PreviewBinding.inflate(layoutInflater)
            setContentView(binding.root)

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // This is an eighth of the screen width, rounded down: a width of 1080 pixels gives
            // 135 per cell.
            cellSize = displayMetrics.widthPixels / 8
            val cellColorFor = cellColors()

            binding.llGrid.populateGrid(8, 8, cellColorFor = cellColorFor, cellPadding = 6)

            // A freshly constructed ChessPosition supplies the pieces shown. Drawing it must come
            // after populateGrid.
            val preview = ChessPosition()
            drawBoard(preview)

            binding.playerTop.setPlayer(
                // A stranger above, so the user sees their own name, colour and avatar only below.
                ActivePlayerNew("Opponent", "", "", "", "", null),
                false,
                pieceStyle
            )
            // The bottom bar shows the user's own player built from preferences, with onlinePoints
            // passed as text.
            binding.playerBottom.setPlayer(
                prefs.createActivePlayer(prefs.onlinePoints.toString()),
                true,
                pieceStyle
            )
        }
    }
}
