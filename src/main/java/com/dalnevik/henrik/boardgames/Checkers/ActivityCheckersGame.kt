package com.dalnevik.henrik.boardgames.Checkers

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import app.game.GameState
import app.game.ImageSpot
import app.online.GameDialogs
import velreza.VelrezaState
import velreza.MoveSequence
import com.google.firebase.database.DataSnapshot
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.ActivityGameNew
import com.dalnevik.henrik.boardgames.Helpclasses.GamePositionNew
import com.dalnevik.henrik.boardgames.Helpclasses.Move
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineMove
import com.dalnevik.henrik.boardgames.fadeOutImage
import com.dalnevik.henrik.boardgames.getMoveString
import com.dalnevik.henrik.boardgames.getMoveTimestamp
import com.dalnevik.henrik.boardgames.getServerTime
import com.dalnevik.henrik.boardgames.isDarkCell
import com.dalnevik.henrik.boardgames.isWhiteInfo
import com.dalnevik.henrik.boardgames.parseMoves
import com.dalnevik.henrik.boardgames.setCellBorder
import com.dalnevik.henrik.boardgames.setVisibleOrGone
import com.dalnevik.henrik.chess.R
import database.AppStrings
import database.ChildListener
import database.ServerTime
import java.util.ArrayList

/**
 * Checkers screen that drives local and online play. Board coordinates are (row, column) from 0 to
 * 7, and piece chars are 'a'/'s' for black and 'q'/'w' for white.
 */
open class ActivityCheckersGame : ActivityGameNew() {
    var selectedCell: ImageSpot? = null
    private var selectingSequence = false
    var hintCells: ArrayList<Pair<Int,Int>> = ArrayList()
        private set
    private var clearHighlights = false
    var mustMovesColor: Int = 0
        private set
    var moveLocked = false
    private var startFen = ""
    private var possibleMoves = ArrayList<Move>()
    var highlightedCells = ArrayList<Pair<Int,Int>>()
        private set
    var turnCount = 1
    /**
     * The three callbacks default to no-ops. setupGame replaces them only for online games, so
     * local play just skips these hooks.
     */
    private var onSeqSelected: (MoveSequence) -> Unit = NoOpSeqConsumer
    var onTurnEnd: () -> Unit = NoOpTurnAction
    var onMoveCancelled: () -> Unit = NoOpUnitAction
    /**
     * Squares of the current move in online play, four digits per step as fromY fromX toY toX. A
     * two-jump capture gives eight digits, e.g. "52341614". Empty means no step has been made yet
     * this turn.
     */
    private var moveKey = ""

    val moveTrail: ArrayList<Move> = ArrayList()

    private fun setIndicatorImages(resId: Int){
        if(possibleMoves.size > 0){
            for(move in possibleMoves){
                getCellBack(move.toY, move.toX).setImageResource(resId)
            }
        }
    }
    /**
     * Shows the legal moves from (row, col). Returns true when the player must still pick a
     * target. With exactly one move it plays that move immediately, unless animate is set, and
     * returns false.
     */
    private fun investigateMove(row: Int, col: Int, animate: Boolean = false): Boolean {
        // The old targets have to be blanked before possibleMoves is replaced, or their indicators
        // would stay on screen.
        setIndicatorImages(android.R.color.transparent)
        possibleMoves.clear()
        possibleMoves = currentState.movesFrom(row, col)

        if (possibleMoves.size > 0) {
            setIndicatorImages(R.drawable.ic_indicator_valid)
            if (possibleMoves.size == 1) {
                if (!animate) executeMove(possibleMoves[0])
                return false
            } else if(selectingSequence){
                setClockRunning(true)
                highlightedCells.clear()
                highlightedCells.add(row to col)
                getCellBack(row, col).setBackgroundColor(selectedColor)
                selectedCell = ImageSpot(row, col, getCellBack(row, col))
            }

            if (isOnlineGame) {
                if (isMyTurn) setIndicatorImages(R.drawable.ic_indicator_valid)
            } else {
                if (!moveLocked) setIndicatorImages(R.drawable.ic_indicator_valid)
            }
            return true
        }
        return false
    }
    /**
     * Returns true when (row, col) is one of the highlighted must-move cells.
     */
    private fun isInList(row: Int, col: Int): Boolean{
        var found = false
        for (m in highlightedCells) {
            if (m.first == row && m.second == col) {
                found = true
            }
        }
        return found
    }
    /**
     * Paints every must-move cell with color. With animate it blinks three times (0.4 to 1.0
     * alpha, reversed twice, 300 ms each) to show where the player has to move.
     */
    fun setCurrentMustMovesColor(color: Int, animate: Boolean = false) {
        for (c in highlightedCells) {
            getCellBack(c.first, c.second).setBackgroundColor(color)
            if (animate) {
                val animation: Animation = AlphaAnimation(0.4f, 1.0f)
                animation.duration = 300
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = 2
                getCellBack(c.first, c.second).startAnimation(animation)
            }
        }
    }

    fun setupMenu() {
        binding.menuGame
            .setActions(
                onHome = createBackAction(),
                onRuleset = {
                    binding.menuGame.setOpen(false)
                    GameDialogs.showRules(this, gameMode)
                },
                onSettings = { GameDialogs.settingsAction(this, rated = true, mustContinue = true).invoke() },
                onInvite = createInviteAction()
            )
    }

    fun setupGame() {
        buildGrid(binding.llGrid, 8, 8, getPieceClickHandler(), createCellColorSelector(), 6, gridStyle)
        applyStateToBoard(VelrezaState())

        if (isOnlineGame) {
            onSeqSelected = {
                setUndoEnabled(false)
                setOptionsEnabled(false)
            }

            onMoveCancelled = { handleGameEnd(currentState.endResult.title, currentState.endResult.text) }

            onTurnEnd = {
                turnCount++
                if (isMyTurn) {
                    setTurnToggle(playsWhiteSide)
                    binding.playerBottom.setTurn(false)
                    binding.playerBottom.stopTimer()
                    binding.playerBottom.refreshTimer()
                } else {
                    setTurnToggle(!playsWhiteSide)
                    updateMustMoves()
                }

                setClockRunning(isMyTurn)
                startGameTimer()
            }
        }
    }
    /**
     * Replaces the hint cells with the start and end squares of each step in seq. It only clears
     * the old backgrounds and does not paint the new cells.
     */
    fun setHintSequence(seq: MoveSequence){
        for(c in hintCells){
            getCellBack(c.first, c.second).background = null
        }
        hintCells.clear()
        for(move in seq.moveList){
            hintCells.add(move.fromY to move.fromX)
            hintCells.add(move.toY to move.toX)
        }
    }
    fun applyStateToBoard(state: GameState, seq: MoveSequence? = null) {
        applyStateRows(state, seq ?: MoveSequence(ArrayList()))
    }

    /**
     * Redraws every cell from state and counts the remaining white and black pieces. Steps of seq
     * get an orange border, but only while the chat is visible.
     */
    private fun applyStateRows(state: GameState, seq: MoveSequence){
        var w = 0
        var b = 0
        setState(state)
        for (i in 0..7) {
            for (j in 0..7) {
                if (currentState.board[i][j] != '0') {
                    if (currentState.isWhitePiece(currentState.board[i][j])) w++
                    else b++
                }
                if (isDarkCell(i, j)) {
                    val isPartOfSequence = seq.moveList.any {
                        it.fromY == i && it.fromX == j || it.toY == i && it.toX == j }
                    if (isPartOfSequence && isChatVisible) {
                        setCellBorder(getCellBack(i, j), 6, R.color.orange)
                    } else {
                        getCellBack(i, j).background = null
                    }
                }
                getCellBack(i, j).setImageResource(getPieceDrawable(state.board[i][j]))
            }
        }
        // Each capture display shows the opponent's remaining count, so the sides swap depending
        // on which colour sits at the bottom.
        if (playsWhiteSide) {
            binding.playerTop.getCapture().setCaptureAmountsCheckers(b)
            binding.playerBottom.getCapture().setCaptureAmountsCheckers(w)
        } else {
            binding.playerTop.getCapture().setCaptureAmountsCheckers(w)
            binding.playerBottom.getCapture().setCaptureAmountsCheckers(b)
        }
    }
    /**
     * Fades out the piece jumped over on a two-square diagonal step. Returns false for any other
     * distance, which means nothing was captured. A capture with a longer distance is not detected
     * here.
     */
    fun removeCapturedPiece(move: Move): Boolean {
        var change = true
        val fromY = move.fromY
        val fromX = move.fromX
        val toY = move.toY
        val toX = move.toX
        if (fromY - toY == 2 && fromX - toX == -2) {
            fadeOutImage(getCellBack(fromY - 1, fromX + 1))
        } else if (fromY - toY == 2 && fromX - toX == 2) {
            fadeOutImage(getCellBack(fromY - 1, fromX - 1))
        } else if (fromY - toY == -2 && fromX - toX == 2) {
            fadeOutImage(getCellBack(fromY + 1, fromX - 1))
        } else if (fromY - toY == -2 && fromX - toX == -2) {
            fadeOutImage(getCellBack(fromY + 1, fromX + 1))
        } else {
            change = false
        }
        return change
    }
    
    /**
     * Highlights the pieces that have a legal sequence for the side to move. A single candidate is
     * selected right away and its targets are shown without auto-playing it.
     */
    fun updateMustMoves(){
        val pieces = getMustMoveSequences()
        val positions = ArrayList<Pair<Int,Int>>()
        for(p in pieces){
            positions.add(p.moveList[0].fromY to p.moveList[0].fromX)
        }
        highlightedCells = positions
        if(!moveLocked && highlightedCells.size > 0){
            if(highlightedCells.size == 1){
                getCellBack(highlightedCells[0].first, highlightedCells[0].second).setBackgroundColor(selectedColor)
                selectedCell = ImageSpot(highlightedCells[0].first, highlightedCells[0].second, getCellBack(highlightedCells[0].first, highlightedCells[0].second))
                investigateMove(highlightedCells[0].first, highlightedCells[0].second, true)
            } else{
                setCurrentMustMovesColor(mustMovesColor)
            }
        }
    }
    /**
     * Milliseconds left until the move's deadline, measured against server time. It is 0 while the
     * clock is stopped.
     */
    fun getMoveTimeLeft(move: OnlineMove): Long {
        return if (isClockRunning) getMoveTimestamp(move) - getServerTime()
        else 0L
    }
    fun applyOpponentMove(oMove: OnlineMove) {
        // In friend games this applies the sequence at index 1 of the move string, where "0" means
        // none. A draw offer is flagged every time, whatever the branch.
        if (isFriendGame && isMyTurn && !isGameEndRequested) {
            val moves = getMoveString(oMove, 1)
            if (moves != "0") {
                val seq = parseMoves(moves)
                (currentState as VelrezaState).applySequenceTo(currentState as VelrezaState, seq)
            }
        }
        setDrawOffered(true)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(checkSavedState(savedInstanceState)){
            setClockRunning(true)
            selectedColor = ContextCompat.getColor(this, R.color.greenOpacity)
            mustMovesColor = ContextCompat.getColor(this,R.color.greenOpacity)
        }
    }
    /**
     * Plays one step of the local player's own move. The piece and the king check are read before
     * makeMove, because makeMove changes the board. The board is redrawn only when the slide
     * animation ends.
     */
    fun executeMove(move: Move) {
        clearBoardBackgrounds()
        moveTrail.add(move)
        val fromY = move.fromY
        val fromX = move.fromX
        val toY = move.toY
        val toX = move.toX
        setIndicatorImages(android.R.color.transparent)
        possibleMoves.clear()
        getCellBack(fromY, fromX).setBackgroundColor(transparent)
        getCellBack(fromY, fromX).setImageResource(transparent)
        getCellBack(toY, toX).setBackgroundColor(transparent)
        setCurrentMustMovesColor(transparent)
        val resId = getPieceDrawable(currentState.board[fromY][fromX])
        val piece = currentState.board[fromY][fromX]
        if (isOnlineGame) {
            // startFen keeps the position from before the first step of a turn, so the whole
            // multi-step move can be sent together with it.
            if (moveKey == "") startFen =  currentState.exportPosition()
            moveKey += "$fromY$fromX$toY$toX"
        }

        currentState.makeMove(move)
        if (clearHighlights) {
            for (c in hintCells) {
                getCellBack(c.first, c.second).background = null
            }
            hintCells.clear()
        }

        // The kinging check uses the piece as it was before the move. A man that reaches row 0 or
        // 7 becomes a king, and that ends the turn even if more captures are possible.
        val becomesking = (toY == 7 || toY == 0) && !currentState.isKing(piece)
        val b = removeCapturedPiece(move)
        setVisibleOrGone(binding.imgAnimation, true)
        binding.imgAnimation.setImageResource(resId)

        setClockRunning(false)

        var x = 0f
        var y = 0f
        var x2 = 0f
        var y2 = 0f
        // The board is drawn flipped when white is at the bottom. The start cell is then mirrored
        // as 7 - index and the slide delta is negated. Example: fromX 2 to toX 4 with 100 px cells
        // moves the image -200 px.
        if(!playsWhiteSide){
            x = fromX * cellSize.toFloat()
            y = fromY * cellSize.toFloat() + binding.llGrid.y
            // Set the start position.
            binding.imgAnimation.x = x
            binding.imgAnimation.y = y

            x2 = (toX - fromX) * cellSize.toFloat()
            y2 = (toY - fromY) * cellSize.toFloat()
        } else{
            x = (7 - fromX) * cellSize.toFloat()
            y = (7 - fromY) * cellSize.toFloat() + binding.llGrid.y
            // Set the start position.
            binding.imgAnimation.x = x
            binding.imgAnimation.y = y

            x2 = (fromX - toX) * cellSize.toFloat()
            y2 = (fromY - toY) * cellSize.toFloat()
        }
        val animation: Animation = TranslateAnimation(0f, x2, 0f, y2)
        animation.duration = 400
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                setVisibleOrGone(binding.imgAnimation, false)
                if (currentState.winner == null) {
                    playSound("move")
                }
                applyStateToBoard(currentState, MoveSequence(moveTrail))
                moveEnded(piece, toY, toX, b, becomesking)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.imgAnimation.startAnimation(animation)

    }
    /**
     * Animates an opponent's sequence one step at a time. After each step the first move is
     * removed from seq.moveList and the method calls itself with what remains.
     */
    fun executeSequence(seq: MoveSequence) {
        clearBoardBackgrounds()
        var fromY = seq.moveList[0].fromY
        var fromX = seq.moveList[0].fromX
        var toY = seq.moveList[0].toY
        var toX = seq.moveList[0].toX
        setIndicatorImages(transparent)
        possibleMoves.clear()
        getCellBack(fromY, fromX).setBackgroundColor(transparent)
        getCellBack(fromY, fromX).setImageResource(transparent)
        getCellBack(toY, toX).setBackgroundColor(transparent)
        setCurrentMustMovesColor(transparent)
        val resId = getPieceDrawable(currentState.board[fromY][fromX])
        val piece = currentState.board[fromY][fromX]
        currentState.makeMove(seq.moveList[0])
        // In online games onSeqSelected turns off undo and the options while the sequence plays.
        onSeqSelected(seq)
        removeCapturedPiece(Move(fromY, fromX, toY, toX))
        val becomesking =
            (toY == 7 || toY == 0) && !currentState.isKing(piece)
        setClockRunning(false)

        setVisibleOrGone(binding.imgAnimation, true)
        binding.imgAnimation.setImageResource(resId)
        var x = 0f
        var y = 0f
        var x2 = 0f
        var y2 = 0f
        if(!playsWhiteSide){
            x = fromX * cellSize.toFloat()
            y = fromY * cellSize.toFloat() + binding.llGrid.y
            // Set the start position.
            binding.imgAnimation.x = x
            binding.imgAnimation.y = y

            x2 = (toX - fromX) * cellSize.toFloat()
            y2 = (toY - fromY) * cellSize.toFloat()
        } else{
            x = (7 - fromX) * cellSize.toFloat()
            y = (7 - fromY) * cellSize.toFloat() + binding.llGrid.y
            // Set the start position.
            binding.imgAnimation.x = x
            binding.imgAnimation.y = y

            x2 = (fromX - toX) * cellSize.toFloat()
            y2 = (fromY - toY) * cellSize.toFloat()
        }
        val animation: Animation = TranslateAnimation(0f, x2, 0f, y2)
        animation.duration = 400
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                setVisibleOrGone(binding.imgAnimation, false)
                moveLocked = false
                playSound("move")
                // Play the remaining steps of a multi-capture one by one
                if (seq.moveList.size > 1) {
                    applyStateToBoard(currentState)
                    seq.moveList.removeAt(0)
                    executeSequence(MoveSequence(seq.moveList))
                } else {
                    applyStateToBoard(currentState, currentState.lastMoveSequence())
                    moveLocked = false
                    moveEnded(piece, toY, toX, false, becomesking)
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.imgAnimation.startAnimation(animation)
    }
    /**
     * Either continues a capture with the same piece or ends the turn. When the turn ends and a
     * move was made online, the full moveKey is sent once, then the per-turn state is reset.
     */
    fun moveEnded(piece: Char, toY: Int, toX: Int, openSeq: Boolean, becomesking: Boolean = false, selectCheckSeq: Boolean = false) {
        // A capture that can continue keeps the same piece selected
        if (!moveLocked && (openSeq) && currentState.canContinue(toY, toX) && !becomesking) {
            clearHighlights = false
            selectingSequence = true
            selectedCell = ImageSpot(toY, toX, getCellBack(toY,toX), currentState.isKing(piece))
            investigateMove(toY,toX)
        } else{
            if(moveKey != ""){
                recordMove(moveKey)
                if (isFriendGame) {
                    val moveCode = formatMoveString(moveKey)
                    val move = OnlineMove(moveCode, GameInfo = gameInfo, MoveTime = ServerTime.TIMESTAMP)
                    val posn = GamePositionNew(move, startFen)
                    ActivityBaseNew.friendGames().sendPosition(posn, opponent, isDrawOffered(), getBlitzTimeString())
                } else {
                    ActivityBaseNew.onlineGames().sendMove(gameCategory.dbEnum, opponent.key, OnlineMove(formatMoveString(moveKey), MoveTime = ServerTime.TIMESTAMP), isDrawOffered())
                }
            }
            moveKey = ""
            startFen = ""
            // When the game has a winner, onMoveCancelled runs instead of onTurnEnd, and moveTrail
            // and the highlights are kept.
            if(currentState.winner != null){
                onMoveCancelled()
            } else {
                moveTrail.clear()
                clearHighlights = true
                selectingSequence = false
                highlightedCells.clear()
                onTurnEnd()
            }
        }
    }
    /**
     * Handles a newly added child. Non-"game" keys carry command strings. The "game" node is
     * required to hold a GamePositionNew, and the !! throws if it does not.
     */
    fun handleSnapshot(snapshot: DataSnapshot) {
        if (snapshot.key != "game") {
            val msg = snapshot.getValue(String::class.java)
            if (msg != null) onOnlineCommand(snapshot.key.toString(), msg, true)
            return
        }
        val posn = snapshot.getValue(GamePositionNew::class.java)!!
        val move = posn.move

        binding.loaderGame.showLoader(false)

        setTurnToggle(isWhiteInfo(move))
        if (isOutOfTime(move)) {
            checkInternetConnection()
            onTimeout(false)
            return
        }

        updateTurnIndicators()
        onPositionReceived(posn)

        val moveCode = getMoveString(move, 0)
        // A code of "0" or the same code as lastMoveCode means no new opponent move, so only the
        // clocks are synced.
        if (moveCode != "0" && moveCode != lastMoveCode) {
            applyOpponentMove(move)
            binding.playerTop.stopTimer()
            setBothPlayersTime(move)
            updateLatestMove(move)

            val seq = parseMoves(moveCode)
            (currentState as VelrezaState).applySequenceTo(currentState as VelrezaState, seq)
            applyStateToBoard(currentState)
            if (currentState.winner != null) {
                handleGameEnd(currentState.endResult.title, currentState.endResult.text)
            } else {
                startGameTimer()
                setClockRunning(true)
                if(isMyTurn) updateMustMoves()
            }
        } else {
            setBothPlayersTime(move)
            startGameTimer()
        }
        setClockRunning(isMyTurn)
    }

    /**
     * Handles a changed "game" node by animating the opponent's move. Changes with no move, "0",
     * or an already applied code are ignored.
     */
    fun handleChildChanged(snapshot: DataSnapshot) {
        if (snapshot.key != "game") {
            val msg = snapshot.getValue(String::class.java)
            if (msg != null) onOnlineCommand(snapshot.key.toString(), msg, true)
            return
        }

        val move = snapshot.child("move").getValue(OnlineMove::class.java)
        if (move == null) return

        val moveCode = getMoveString(move, 0)
        if (moveCode == "0" || moveCode == lastMoveCode) return

        updateLatestMove(move)
        applyMoveToClocks(getMoveString(move, 0), move)
    }
    fun applyMoveToClocks(moveString: String, move: OnlineMove) {
        binding.playerTop.stopTimer()
        binding.playerTop.setTurn(false)
        if (!isUnlimited) {
            binding.playerTop.resetTimer()
            binding.playerTop.setPausedTime(binding.playerTop.getTimeSetting().moveTime)
            binding.playerBottom.setTimeLeftClassic(getMoveTimeLeft(move))
        }
        executeSequence(parseMoves(moveString))
    }

    fun clearBoardBackgrounds(){
        for(r in 0..7){
            for(c in 0..7){
                if(isDarkCell(r, c)){
                    getCellBack(r, c).background = null
                }
            }
        }
    }

    fun clearSelection() {
        if (selectedCell != null) selectedCell!!.image?.setBackgroundColor(transparent)
        selectedCell = null
        if(possibleMoves.size > 0){
            for(move in possibleMoves){
                getCellBack(move.toY, move.toX).setImageResource(transparent)
            }
        }
    }

    /**
     * Sequences for the side to move. Their first steps mark which pieces are allowed to move.
     */
    private fun getMustMoveSequences(): ArrayList<MoveSequence> {
        return if (isWhiteToMove) currentState.whiteMoveSequences() else currentState.blackMoveSequences()
    }

    fun setDataListener() {
        addChildListener(object : ChildListener {
            override fun onChildAdded(snapshot: DataSnapshot, pos: String?) = handleSnapshot(snapshot)
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) = handleChildChanged(snapshot)
            override fun onChildRemoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildMoved(snapshot: DataSnapshot) {}
            override fun onCancelled(databaseError: AppStrings) {}
        })
    }
    fun getPieceDrawable(piece: Char): Int =
        when (piece) {
            'a' -> R.drawable.ic_disc_black
            's' -> R.drawable.ic_disc_black_king
            'q' -> R.drawable.ic_disc_default
            'w' -> R.drawable.ic_disc_default_king
            else -> R.color.transparent
        }

    /**
     * Handles a click. Clicking an empty dark cell plays a move from the selected piece to that
     * cell if it is legal. Clicking a piece selects it if it belongs to the side to move and is
     * allowed by the must-move highlights. Any other click clears the selection and blinks the
     * required pieces.
     */
    fun getPieceClickHandler(): (Int, Int) -> Unit {
        return click@{ R, C ->
            if (!isBoardClickable) return@click
            if(isDarkCell(R, C) && !isGameOver()) {
                if (currentState.board[R][C] == '0') {
                    selectedCell?.let {
                        val posMoves = currentState.movesFrom(it.row, it.column)
                        posMoves.firstOrNull { m -> R == m.toY && C == m.toX }?.let { move -> executeMove(move) }
                    }
                } else {
                    val isCurrentSelectedCell = R == selectedCell?.row && C == selectedCell?.column
                    val isSelectedCell = highlightedCells.isEmpty() || isInList(R, C)
                    // Re-clicking the only forced piece is not treated as a misclick and does not
                    // trigger the blink.
                    val isInvalidClick = highlightedCells.size == 1 && isCurrentSelectedCell
                    val isPlaysWhiteAndTurn = isWhiteToMove && currentState.isWhitePiece(currentState.board[R][C])
                    val isPlaysBlackAndTurn = !isWhiteToMove && currentState.isBlackPiece(currentState.board[R][C])
                    val invalidClick = !isPlaysWhiteAndTurn && !isPlaysBlackAndTurn || isCurrentSelectedCell || !isSelectedCell

                    if (!isInvalidClick && invalidClick) {
                        clearSelection()
                        setCurrentMustMovesColor(mustMovesColor, true)
                    } else if(investigateMove(R, C)) {
                        getCellBack(R,C).setBackgroundColor(selectedColor)
                        selectedCell?.image?.setBackgroundColor(transparent)
                        selectedCell = ImageSpot(R, C, getCellBack(R,C))

                    } else {
                        clearSelection()
                    }
                }
            } else{
                clearSelection()
                setCurrentMustMovesColor(mustMovesColor, true)
            }
        }
    }


}
