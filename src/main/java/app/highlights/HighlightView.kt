/*
 * Shows a replayable game as a list row: an 8x8 grid of ChessCell views built from a
 * slash-separated position string, with a seek bar that steps through the recorded moves.
 * showHighlight must run first, because it sets grid, table, moveList and the seek bar range.
 * After that, each user drag copies the start position with getCopy, replays moves 0 through the
 * slider value on the copy with applyMovesUpTo, and repaints every square with drawBoard. The copy
 * is needed because only buildGrid writes table, so each replay starts from the start position
 * again.
 */
package app.highlights

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.HighlightBinding
import chess.state.ChessCell
import com.dalnevik.henrik.boardgames.Helpclasses.Highlight
import com.dalnevik.henrik.boardgames.Helpclasses.Move
import com.dalnevik.henrik.boardgames.copyStartLayout
import com.dalnevik.henrik.boardgames.getCheckersCellProvider
import com.dalnevik.henrik.boardgames.getRelativeTimeText
import com.dalnevik.henrik.boardgames.setRoundedBorderedBackground
import com.dalnevik.henrik.boardgames.toMove
import com.dalnevik.henrik.chess.R

class HighlightView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = HighlightBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Start position, one char per square with '0' for empty. buildGrid overwrites the squares its
     * string covers, and replays never change this array.
     */
    var table: Array<Array<Char>> = copyStartLayout()
    /**
     * Together with highlight, this lets showHighlight skip rebuilding when the same object is
     * bound again.
     */
    var hasCreatedGrid = false
    /**
     * Set by buildGrid. getCell reads rows and cells from it, so any drawing before the first
     * buildGrid fails.
     */
    lateinit var grid: LinearLayout
    lateinit var highlight: Highlight
    var sliderIndex = 0
    /**
     * The highlight's moves split on '/', where index i holds move i+1 in a form that toMove
     * parses.
     */
    lateinit var moveList: List<String>
    var startTime = 10000
    var timer: CountDownTimer? = null

    /**
     * The body is empty; the category text is set in showHighlight.
     */
    fun bindCategory(category: String) {}

    /**
     * Replays moves 0 through index inclusive onto tableCopy in place, then redraws. Each move
     * carries whatever char sits on its from-square to its to-square and leaves '0' behind, so a
     * capture is just an overwrite. For example, index 2 applies three moves. Even at index 0 the
     * first move is already applied.
     */
    fun applyMovesUpTo(tableCopy: Array<Array<Char>>, index: Int) {
        var lastMove: Move? = null
        for (i in 0..index) {
            val move = moveList[i].toMove()
            val piece = tableCopy[move.fromY][move.fromX]
            tableCopy[move.fromY][move.fromX] = '0'
            tableCopy[move.toY][move.toX] = piece
            lastMove = move
        }
        // lastMove stays null only when index is negative and the range 0..index is empty. In that
        // case the board is drawn with no outline.
        lastMove?.let {
            drawBoard(tableCopy, it)
        } ?: drawBoard(tableCopy, null)
    }



    /**
     * Repaints all 64 squares from the array. The back layer shows the piece image, and the front
     * layer outlines only the from-square and to-square of lastMove. Every other front background
     * is cleared, so an outline from an earlier slider position does not linger.
     */
    fun drawBoard(tableCopy: Array<Array<Char>>, lastMove: Move?) {
        for (y in 0..7) {
            for (x in 0..7) {
                val piece = tableCopy[y][x]
                getCell(y, x).back.setImageResource(getPieceResource(piece))


                lastMove?.let {
                    val isFrom = (y == it.fromY && x == it.fromX)
                    val isTo = (y == it.toY && x == it.toX)
                    if (isFrom || isTo) {
                        getCell(y, x).front.setRoundedBorderedBackground(6, R.color.orange)
                    } else {
                        getCell(y, x).front.background = null
                    }
                }?: run {
                    getCell(y, x).front.background= null

                }
            }
        }
    }

    fun showHighlight(height: Int, highlight: Highlight) {
        // The first call, and each later one with another highlight (a recycled row), builds the
        // grid afresh and reads the highlight; a call with the same highlight changes nothing.
        if (!hasCreatedGrid || this.highlight !== highlight) {
            hasCreatedGrid = true
            this.highlight = highlight
            // Old rows are removed first; otherwise a recycled row would stack a second grid under
            // the first.
            binding.llHighlightGrid.removeAllViews()
             buildGrid(binding.llHighlightGrid, getCheckersCellProvider(), 6, height, highlight.fen)
            moveList = highlight.moves.split("/")
            // The slider's 0..max range maps onto move indices 0..size-1. For example, a moves
            // string with three parts gives max 2.
            binding.sbMoves.max = moveList.size  - 1
            binding.sbMoves.progress = 0
            binding.txtHlCategory.text = highlight.category
            binding.txtHlTime.text = getRelativeTimeText(highlight.time as Long)
            setNamesAndPoints(highlight.players)
            // Draws the position after the first move, which matches progress 0.
            applyMovesUpTo(getCopy(), 0)
            // Replaces any listener from an earlier binding.
            setupSeekBar()

        }
    }

    /**
     * Builds 8 horizontal rows of 8 cells, then fills them from fenString. Each cell gets the
     * dimension width plus an equal share of the row's leftover width, through weight 1 of
     * weightSum 8. It also gets the requested height, the optional padding on both layers, and a
     * background drawable from backgroundFunction(row, col).
     */
    fun buildGrid(
        grid: LinearLayout,
        backgroundFunction: ((row: Int, col: Int) -> Int)?,
        itemPadding: Int?,
        height: Int,
        fenString: String
    ) {
        this.grid = grid
        // build grid
        for (i in 0..7) {
            val row = LinearLayout(grid.context).apply {
                orientation = LinearLayout.HORIZONTAL
                weightSum = 8f
            }

            for (j in 0..7) {
                val cell = ChessCell(grid.context).apply {
                    val width = grid.resources.getDimensionPixelSize(R.dimen.my_value)
                    layoutParams = LinearLayout.LayoutParams(
                        width,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    ).apply {
                        // This replaces MATCH_PARENT, so each cell is exactly height pixels tall.
                        this.height = height
                    }
                    itemPadding?.let {
                        back.setPadding(it, it, it, it)
                        front.setPadding(it, it, it, it)
                    }
                    backgroundFunction?.let {
                        background = it(i, j).let { colorResId ->
                            ContextCompat.getDrawable(context, colorResId)
                        }
                    }
                }
                row.addView(cell)
            }
            grid.addView(row)
        }
        // Row i of the string fills board row i, so the string needs at least 8 parts. In each
        // part, a letter places a piece and advances one column, and a digit n writes n empty
        // squares. For example, "3q4" gives three empties, q in column 3, then four empties. Any
        // other char is skipped without advancing, and letters plus digit counts must not pass 8
        // columns.
        val rows = fenString.split("/") // split initial positions
        for (row in 0..7) {
            val rowString = rows[row]
            var insertedPieces = 0
            for (value in 0 until rowString.length) {
                val char: Char = rowString[value]
                if (char.isLetter()) {
                    getCell(row, insertedPieces).back.setImageResource(
                            getPieceResource(
                                    char
                            )
                    )
                    table[row][insertedPieces] = char
                    insertedPieces++
                } else if (char.isDigit()) {
                    val emptySlots = char.toString().toInt()
                    for (i in 0 until emptySlots) {
                        table[row][insertedPieces] = '0'
                        getCell(row, insertedPieces).back.setImageResource(getPieceResource('0'))
                        insertedPieces++
                    }
                }
            }
        }
    }

    /**
     * Maps each piece letter to its drawable. An empty theme picks the plain set and any other
     * theme picks the retro set. Callers here never pass a theme. Any other char, including '0',
     * gives a transparent color, which clears a square's image.
     */
    fun getPieceResource(piece: Char, theme: String = ""): Int {
        return when (piece) {
            'q' -> if (theme == "") R.drawable.ic_white_pawn else R.drawable.ic_white_pawn_retro2
            'a' -> if (theme == "") R.drawable.ic_black_pawn else R.drawable.ic_black_pawn_retro2
            'w' -> if (theme == "") R.drawable.ic_white_tower else R.drawable.ic_white_tower_retro2
            's' -> if (theme == "") R.drawable.ic_black_tower else R.drawable.ic_black_tower_retro2
            'e' -> if (theme == "") R.drawable.ic_white_horse else R.drawable.ic_white_horse_retro2
            'd' -> if (theme == "") R.drawable.ic_black_horse else R.drawable.ic_black_horse_retro2
            'r' -> if (theme == "") R.drawable.ic_white_runner else R.drawable.ic_white_runner_retro2
            'f' -> if (theme == "") R.drawable.ic_black_runner else R.drawable.ic_black_runner_retro2
            't' -> if (theme == "") R.drawable.ic_white_queen else R.drawable.ic_white_queen_retro2
            'g' -> if (theme == "") R.drawable.ic_black_queen else R.drawable.ic_black_queen_retro2
            'y' -> if (theme == "") R.drawable.ic_white_king else R.drawable.ic_white_king_retro
            'h' -> if (theme == "") R.drawable.ic_black_king else R.drawable.ic_black_king_retro
            else -> R.color.transparent
        }
    }

    /**
     * Builds a fresh 8x8 array filled from table, so applyMovesUpTo can move pieces without
     * touching the start position.
     */
    fun getCopy(): Array<Array<Char>> {
        val coloredPieces = arrayOf(
                Array(8) { '0' },
                Array(8) { '0' },
                Array(8) { '0' },
                Array(8) { '0' },
                Array(8) { '0' },
                Array(8) { '0' },
                Array(8) { '0' },
                Array(8) { '0' })
        for (y in 0..7) {
            for (x in 0..7) {
                coloredPieces[y][x] = table[y][x]
            }
        }
        return coloredPieces
    }

    /**
     * Both row and column run from 0 to 7, matching the order buildGrid adds rows and cells.
     */
    fun getCell(row: Int, column: Int): ChessCell {
        return (grid.getChildAt(row) as LinearLayout).getChildAt(column) as ChessCell
    }

    fun setNamesAndPoints(nameString: String) {
        // Expects at least four parts: a name, its value, the other name and its value. For
        // example, "A/1200/B/1100" gives "A (1200) vs. B (1100)". Fewer parts throw an index
        // error.
        var names = nameString.split("/")
        binding.txtHlPlayers.text = "${names[0]} (${names[1]}) vs. ${names[2]} (${names[3]})"
    }

    private fun setupSeekBar() {
        binding.sbMoves.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user replay moves; changes made in code, such as the reset to
                // 0 in showHighlight, are ignored. Every replay starts again from the start copy,
                // so dragging backwards needs no undo.
                if (fromUser) {
                    if(progress >= 0) {
                        applyMovesUpTo(getCopy(), progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

}
