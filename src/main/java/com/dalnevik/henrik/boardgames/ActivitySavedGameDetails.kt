/*
 * Shows one finished game from the saved list, with both players, the result and a board that
 * steps through the recorded moves. onCreate reads the game from the intent, builds an 8x8 grid of
 * ChessCell views once and then shows the first move. Every navigation path (next, previous,
 * long-press to last, seek bar) updates currentIndex and calls showMove. showMove replays moves
 * from the start into a fresh ChessPosition and passes the result to renderBoard, which redraws
 * every cell and the capture counters. The delete button removes the game from the stored list by
 * its position and closes the screen.
 */
package com.dalnevik.henrik.boardgames

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import chess.state.ChessCell
import chess.state.ChessPosition
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew
import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame
import com.dalnevik.henrik.chess.R
import app.ui.binding.SavedGameDetailsBinding
import app.online.showDeleteConfirm
import app.game.CaptureAmounts
import app.game.GameState

class ActivitySavedGameDetails : ActivityBaseNew() {
    lateinit var game: SavedGame
    lateinit var state: ChessPosition
    private lateinit var binding: SavedGameDetailsBinding

    /**
     * Zero-based index of the move on screen; the navigation methods keep it within
     * 0..moveCount-1.
     */
    var currentIndex = 0
    /**
     * Height in pixels of each board cell, set to one eighth of the screen width.
     */
    private var cellSize = 0
    private var beigeColor = 0
    private var transparentColor = 0
    private var moveCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!checkSavedState(savedInstanceState)) return

        binding = SavedGameDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        beigeColor = ContextCompat.getColor(this, R.color.beige)
        transparentColor = ContextCompat.getColor(this, R.color.transparent)
        game = intent.getSerializableExtra("game") as SavedGame
        moveCount = game.turnList.size
        val gamePosition = intent.getSerializableExtra("gamePosition") as Int
        val origin = intent.getSerializableExtra("origin") as String

        val dm = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(dm)
        // For example, a screen 1080 pixels wide gives cells of 135 pixels.
        cellSize = dm.widthPixels / 8

        setupPlayers(game.opponent, game.imPlayerTwo)
        binding.txtSavedGameOverReason.text = game.gameOverReason
        binding.btnBackSavedGame.setOnClickListener { onBackPressed() }
        binding.btnDeleteGame.setOnClickListener {
            // The list is read again, and the entry is removed by its index from the intent, so
            // gamePosition must match that entry's place in the stored list. The screen closes
            // even when no list is stored.
            showDeleteConfirm(this) {
                val savedGames: List<SavedGame>? = prefs.getSavedGames("saved-games-dec21")
                if (savedGames != null) {
                    val list = savedGames.toMutableList()
                    list.removeAt(gamePosition)
                    prefs.putObject("saved-games-dec21", list)
                }
                finish()
            }
        }
        // When the screen is opened from statistics, deletion is not offered.
        if (origin == "stats") {
            binding.btnDeleteGame.setVisibleOrGone(false)
        }

        showResult(game.gameResult)

        // The grid is built in both branches because renderBoard and getCell expect its rows and
        // cells to exist. With no moves, the board keeps the empty look that buildGrid gives it
        // and the step arrows are hidden.
        if (game.turnList.isNotEmpty()) {
            buildGrid(binding.llSavedGameGrid, 8, 8, getCellColorPicker(), 6, true)
            state = ChessPosition()
            showMove(0)
        } else {
            buildGrid(binding.llSavedGameGrid, 8, 8, getCellColorPicker(), 6, true)
            binding.txtMoveCounter.text = getString(R.string.no_moves)
            binding.imgNext.setVisibleOrGone(false)
            binding.imgPrev.setVisibleOrGone(false)
        }

        binding.imgNext.setOnClickListener { goToNextMove() }
        binding.imgPrev.setOnClickListener { goToPreviousMove() }
        binding.imgNext.setOnLongClickListener {
            goToLastMove()
            true
        }
        setupSeekBar()
    }

    fun setupPlayers(opponent: ActivePlayerNew, imPlayerTwo: Boolean) {
        val opponentPlayer = ActivePlayerNew(opponent.userId, "", opponent.points, opponent.avatar, opponent.country, opponent.nameColor)
        binding.playerOpponent.setPlayer(opponentPlayer, imPlayerTwo)
        binding.playerMe.setPlayer(game.me, imPlayerTwo.not())
    }

    fun showResult(result: String) {
        if (result == "enum-win") {
            binding.txtSavedGameTitle.text = getString(R.string.you_won)
        } else if (result == "enum-lose") {
            binding.txtSavedGameTitle.text = getString(R.string.you_lost)
        } else {
            binding.txtSavedGameTitle.text = getString(R.string.draw)
        }
    }

    fun showMove(index: Int) {
        // Each call replays from the start rather than applying one move on top of the last one.
        // Index 4 replays turns 0 to 4 and the counter reads "5", so stepping backwards needs no
        // undo.
        renderBoard(ChessPosition().replayMoves(game.turnList.subList(0, index + 1), 0))
        binding.txtMoveCounter.text = getString(R.string.move_number) + " " + (index + 1)
        // Setting the progress here calls the seek bar listener with fromUser false, and that
        // listener ignores it, so no second render happens.
        binding.sbMoves.progress = index
    }

    /**
     * Each cell's back image holds the piece and its front image holds the check marker, with the
     * last-move border as the front's background.
     */
    fun renderBoard(state: GameState) {
        var oppQueens = 0
        var oppRunners = 0
        var oppKnights = 0
        var oppTowers = 0
        var oppPawns = 0
        var meQueens = 0
        var meRunners = 0
        var meKnights = 0
        var meTowers = 0
        var mePawns = 0
        for (row in 0..7) {
            for (col in 0..7) {
                val piece = state.boardSquares[row][col]
                getCell(row, col).back.setImageResource(getPieceDrawable(piece))
                // A king in check is marked: isInCheck holds the 'y' king's check and isGameOver
                // the 'h' king's.
                if (piece == 'y' && state.isInCheck || piece == 'h' && state.isGameOver) {
                    getCell(row, col).front.setImageResource(R.drawable.king_checked)
                } else {
                    getCell(row, col).front.setImageResource(transparentColor)
                }
                val move = state.lastMove
                // When there is no last move, borders from an earlier render are left in place.
                if (move != null) {
                    if (move.fromY == row && move.fromX == col || move.toY == row && move.toX == col) {
                        getCell(row, col).front.setRoundedBorderedBackground(6, R.color.orange)
                    } else {
                        getCell(row, col).front.background = null
                    }
                }
                // This counts the pieces still on the board for each type. Kings ('y' and 'h') are
                // not counted.
                if (piece == 'q') {
                    ++mePawns
                } else if (piece == 'w') {
                    ++meTowers
                } else if (piece == 'e') {
                    ++meKnights
                } else if (piece == 'r') {
                    ++meRunners
                } else if (piece == 't') {
                    ++meQueens
                } else if (piece == 'a') {
                    ++oppPawns
                } else if (piece == 's') {
                    ++oppTowers
                } else if (piece == 'd') {
                    ++oppKnights
                } else if (piece == 'f') {
                    ++oppRunners
                } else if (piece == 'g') {
                    ++oppQueens
                }
            }
        }

        // Counts of the 'a' to 'g' pieces go to the opponent's panel when imPlayerTwo is true and
        // to the local player's panel otherwise. The 'q' to 't' counts go to the other panel.
        if (game.imPlayerTwo) {
            binding.playerOpponent.getCapture().setCaptureAmounts(
                CaptureAmounts(oppPawns, oppTowers, oppKnights, oppRunners, oppQueens))
            binding.playerMe.getCapture().setCaptureAmounts(
                CaptureAmounts(mePawns, meTowers, meKnights, meRunners, meQueens))
        } else {
            binding.playerMe.getCapture().setCaptureAmounts(
                CaptureAmounts(oppPawns, oppTowers, oppKnights, oppRunners, oppQueens))
            binding.playerOpponent.getCapture().setCaptureAmounts(
                CaptureAmounts(mePawns, meTowers, meKnights, meRunners, meQueens))
        }
    }

    /**
     * Builds one horizontal LinearLayout per row, each holding cols cells of equal weight. This
     * child order is the one getCell depends on.
     */
    fun buildGrid(
        linearLayout: LinearLayout,
        rows: Int,
        cols: Int,
        getCellColor: ((Int, Int) -> Int)?,
        spacing: Int?,
        rotate: Boolean,
    ) {
        binding.container.background = ContextCompat.getDrawable(this, prefs.currentTheme.boardBackgroundRes)
        for (row in 0 until rows) {
            val rowLayout = LinearLayout(this)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            rowLayout.weightSum = cols.toFloat()
            for (col in 0 until cols) {
                val cell = ChessCell(this)
                val params =
                    LinearLayout.LayoutParams(linearLayout.resources.getDimensionPixelSize(R.dimen.my_value), LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                params.height = cellSize
                spacing?.let {
                    cell.back.setPadding(spacing, spacing, spacing, spacing)
                    cell.front.setPadding(spacing, spacing, spacing, spacing)
                }
                cell.layoutParams = params
                getCellColor?.let {
                    cell.setBackgroundColor(getCellColor(row, col))
                }
                cell.setup(row, col, game.imPlayerTwo.not(), prefs.currentTheme)
                // For player two, the whole grid is turned 180 degrees below. Each cell's images
                // and labels are turned too, so they appear upright on the flipped board.
                if (rotate && game.imPlayerTwo) {
                    cell.front.rotation = 180f
                    cell.back.rotation = 180f
                    cell.digit.rotation = 180f
                    cell.letter.rotation = 180f
                }
                rowLayout.addView(cell)
            }
            linearLayout.addView(rowLayout)
        }
        if (rotate && game.imPlayerTwo) {
            linearLayout.rotation = 180f
        }
    }

    /**
     * Both colours are resolved once. The returned lambda only picks one of them for each square
     * using isDarkCell.
     */
    fun getCellColorPicker(): (Int, Int) -> Int {
        val theme = prefs.currentTheme
        val light = ContextCompat.getColor(this, theme.lightCellColorRes)
        val dark = ContextCompat.getColor(this, theme.darkCellColorRes)
        return { row, col -> if (isDarkCell(row, col)) dark else light }
    }

    /**
     * Row and column are logical board indices, because rotating the grid changes only how it is
     * drawn, not the child order.
     */
    fun getCell(row: Int, col: Int): ChessCell {
        val rowLayout = binding.llSavedGameGrid.getChildAt(row) as LinearLayout
        return rowLayout.getChildAt(col) as ChessCell
    }

    /**
     * Any other character, such as an empty square, gets the transparent colour resource, which
     * clears the image.
     */
    fun getPieceDrawable(piece: Char): Int {
        return when (piece) {
            'q' -> R.drawable.ic_white_pawn
            'a' -> R.drawable.ic_black_pawn
            'w' -> R.drawable.ic_white_tower
            's' -> R.drawable.ic_black_tower
            'e' -> R.drawable.ic_white_horse
            'd' -> R.drawable.ic_black_horse
            'r' -> R.drawable.ic_white_runner
            'f' -> R.drawable.ic_black_runner
            't' -> R.drawable.ic_white_queen
            'g' -> R.drawable.ic_black_queen
            'y' -> R.drawable.ic_white_king
            'h' -> R.drawable.ic_black_king
            else -> R.color.transparent
        }
    }

    fun goToNextMove() {
        if (currentIndex < moveCount - 1) {
            currentIndex++
            showMove(currentIndex)
        }
    }

    fun goToPreviousMove() {
        if (currentIndex > 0) {
            currentIndex--
            showMove(currentIndex)
        }
    }

    /**
     * Used by a long press on the next arrow, which is hidden when there are no moves.
     */
    fun goToLastMove() {
        currentIndex = moveCount - 1
        showMove(game.turnList.size - 1)
        binding.txtMoveCounter.text = getString(R.string.move_number) + " " + (currentIndex + 1)
    }

    fun setupSeekBar() {
        // The range is 0 to moveCount-1, one step per move. With 40 moves, progress 39 shows move
        // 40.
        binding.sbMoves.max = moveCount - 1
        binding.sbMoves.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seek: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                // Only user drags are acted on, so the progress set by showMove does not start
                // another render.
                if (!fromUser) return
                currentIndex = if (progress >= 0) {
                    progress
                } else {
                    0
                }
                showMove(currentIndex)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
