/*
 * Runs an 8x8 checkers board screen where taps select pieces, show their targets and play moves.
 * executeMove updates currentState first, then slides a copy of the piece image across the board,
 * and only when that animation ends calls moveEnded. moveEnded either keeps the same piece
 * selected to continue a capture, or sends the move code collected in moveKey (online games only)
 * and runs onGameEnd or onTurnEnd. Opponent moves come from a Firebase ChildEventListener:
 * handleSnapshot applies a whole position at once, while handleChildChanged animates a sequence
 * step by step through executeSequence. The selection, highlight and move-trail fields link these
 * steps and are reset in moveEnded when a turn finishes.
 */
package com.dalnevik.henrik.boardgames.Checkers

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import app.game.GameState
import app.game.ImageSpot
import app.online.createSettingsAction
import app.online.showHowToPlay
import velreza.VelrezaState
import velreza.MoveSequence
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ServerValue
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.ActivityGameNew
import com.dalnevik.henrik.boardgames.Helpclasses.GamePositionNew
import com.dalnevik.henrik.boardgames.Helpclasses.Move
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineMove
import com.dalnevik.henrik.boardgames.fadeOutImage
import com.dalnevik.henrik.boardgames.getInfoField
import com.dalnevik.henrik.boardgames.getMyPieces
import com.dalnevik.henrik.boardgames.getTimeAsLong
import com.dalnevik.henrik.boardgames.getServerTime
import com.dalnevik.henrik.boardgames.isDarkCell
import com.dalnevik.henrik.boardgames.isWhiteInfo
import com.dalnevik.henrik.boardgames.parseMoves
import com.dalnevik.henrik.boardgames.setRoundedBorderedBackground
import com.dalnevik.henrik.boardgames.setVisibleOrGone
import com.dalnevik.henrik.chess.R
import java.util.ArrayList

open class ActivityCheckersGame : ActivityGameNew() {
    /**
     * The piece whose targets are shown; a tap on an empty cell looks up this piece's moves to
     * find the one ending there.
     */
    var selectedCell: ImageSpot? = null
    /**
     * True while a capture continues after moveEnded; investigateMove then marks the piece as
     * selected and restarts the clock when it has several continuations.
     */
    private var selectingSequence = false
    /**
     * Both ends of every step of the last hint sequence, kept so their backgrounds can be erased
     * later.
     */
    var hintCells: ArrayList<Pair<Int,Int>> = ArrayList()
        private set
    /**
     * executeMove erases hint cells only when this is true. It is false during a continuing
     * capture and becomes true when a turn ends.
     */
    private var clearHighlights = false
    /**
     * Background for the cells in highlightedCells; set in onCreate.
     */
    var mustMovesColor: Int = 0
        private set
    /**
     * While true, updateMustMoves highlights nothing, moveEnded does not continue a capture, and
     * offline investigateMove shows no indicators a second time.
     */
    var moveLocked = false
    /**
     * Position before the first step of this turn; it is sent together with the move in friend
     * games.
     */
    private var startFen = ""
    /**
     * Moves of the piece last examined; each target cell shows an indicator image.
     */
    private var possibleMoves = ArrayList<Move>()
    /**
     * Start cells of the captures the side to move must make, or only the capturing piece during a
     * multi-branch continuation. A tapped piece is accepted when this list is empty or contains
     * it.
     */
    var highlightedCells = ArrayList<Pair<Int,Int>>()
        private set
    /**
     * Incremented by the online onTurnEnd only.
     */
    var turnCount = 1
    /** Colour of the selected piece's cell. */
    var selectedColor = 0
    /** Set while the CPU chooses its move: the board then shows no must-move cells. */
    var isCpuThinking = false
    /**
     * These three callbacks do nothing by default; initBoard replaces them only for online games.
     */
    private var onSeqSelected: (MoveSequence) -> Unit = NoOpSeqConsumer
    var onTurnEnd: () -> Unit = NoOpTurnAction
    var onGameEnd: () -> Unit = NoOpUnitAction
    /**
     * Four digits per step are appended (fromY, fromX, toY, toX); for example, moving from (5,2)
     * to (3,4) adds "5234". moveEnded sends the code and then empties it.
     */
    private var moveKey = ""

    /**
     * Moves made in the current turn; they are outlined as the last move, and the list is cleared
     * when the turn ends without a winner.
     */
    val moveTrail: ArrayList<Move> = ArrayList()

    /**
     * Sets the image of each possible target cell; pass a transparent resource to erase the
     * indicators.
     */
    private fun setIndicatorImages(resId: Int){
        if(possibleMoves.size > 0){
            for(move in possibleMoves){
                getCellBack(move.toY, move.toX).setImageResource(resId)
            }
        }
    }
    /**
     * Replaces possibleMoves with the moves of the piece at (row, col), erasing the old indicators
     * first. If there are no moves it returns false. With exactly one move it plays that move at
     * once, unless animate is set (updateMustMoves then only shows the target), and returns false.
     * With several moves it returns true so that the caller marks the piece as selected.
     */
    private fun investigateMove(row: Int, col: Int, animate: Boolean = false): Boolean {
        setIndicatorImages(android.R.color.transparent)
        possibleMoves.clear()
        possibleMoves = currentState.getPossibleMovesFor(row, col, false)

        if (possibleMoves.size > 0) {
            setIndicatorImages(R.drawable.ic_indicator_valid)
            if (possibleMoves.size == 1) {
                if (!animate) executeMove(possibleMoves[0])
                return false
            } else if(selectingSequence){
                // A continuing capture with several branches needs the clock running so that taps
                // are accepted, and it limits valid taps to this piece.
                isClockRunning = true
                highlightedCells.clear()
                highlightedCells.add(row to col)
                getCellBack(row, col).setBackgroundColor(selectedColor)
                selectedCell = ImageSpot(row, col, getCellBack(row, col), false, false)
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
     * Tells whether (row, col) is one of the cells the click handler currently allows to be
     * picked.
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
     * Paints every highlighted cell. With animate set, each cell blinks from alpha 0.4 to 1 over
     * 300 ms, repeated twice in reverse, so the blink lasts three passes or 900 ms. executeMove
     * passes transparentColor here to erase the highlight.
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

    /** The panels of an online or friend game, the opponent at the top, and its menu. */
    fun setupCheckersPlayers() {
        // The bottom panel shows the local player, built from the stored online points.
        binding.topPlayer.setPlayer(getOpponentPlayer(), isBoardTurned(), getMyPieces(), false, isFriendGame(), getTimeSetting())
        binding.bottomPlayer.setPlayer(ActivityBaseNew.prefs.createActivePlayer(ActivityBaseNew.prefs.getOnlinePoints().toString()),
            !isBoardTurned(), getMyPieces(), true, isFriendGame(), getTimeSetting())
        updateTurnIndicators()
        setupMenu()
    }

    /**
     * Wires the menu buttons; the how-to-play action hides the options panel before opening its
     * help.
     */
    fun setupMenu() {
        binding.menu
            .setupButtons(
                createBackAction(),
                {
                    binding.menu.setOptionsVisible(false)
                    showHowToPlay(this)
                }, null,
                { createSettingsAction(this, showLastMove = true, showChat = true).invoke() }, null,
                createChatAction()
            )
    }

    fun initBoard() {
        // Builds the 8x8 grid with the tap handler, then draws a fresh starting VelrezaState.
        buildBoard(binding.gridLayout, 8, 8, getPieceClickHandler(), createCellColorSelector(), 6, isGameInitialized())
        applyStateToBoard(VelrezaState())

        if (isOnlineGame) {
            onSeqSelected = {
                binding.menu.setOptionsVisible(false)
            }

            onGameEnd = { gameEndedOnline(currentState.gameResult.winner, currentState.gameResult.gameOverReason) }

            // Runs after any move that ends without a winner, whether own or opponent's. If it is
            // the player's turn, the turn is handed over and the bottom panel stops. Otherwise the
            // turn is toggled the other way and the captures the player must make are marked.
            // Afterward the clock runs only on the player's own turn.
            onTurnEnd = {
                turnCount++
                if (isMyTurn) {
                    setTurnToggle(isBoardTurned())
                    binding.bottomPlayer.setTurn(false)
                    binding.bottomPlayer.onMoveMade()
                    binding.bottomPlayer.endTurn()
                } else {
                    setTurnToggle(!isBoardTurned())
                    updateMustMoves()
                }

                isClockRunning = isMyTurn
                startGameTimer()
            }
        }
    }
    /**
     * Erases the backgrounds of the previous hint cells and records the new ones without drawing
     * them. A two-jump sequence adds four cells, and the shared middle cell appears twice.
     */
    fun setHintSequence(seq: MoveSequence){
        for(c in hintCells){
            getCellBack(c.first, c.second).background = null
        }
        hintCells.clear()
        for(move in seq.moves){
            hintCells.add(move.fromY to move.fromX)
            hintCells.add(move.toY to move.toX)
        }
    }
    /**
     * JvmOverloads lets Java callers pass only the state; a null sequence becomes an empty one, so
     * no cell is outlined.
     */
    @JvmOverloads
    fun applyStateToBoard(state: GameState, seq: MoveSequence? = null) {
        applyStateRows(state, seq ?: MoveSequence(ArrayList()))
    }

    /**
     * Makes state the current one and redraws all 64 cell images. A dark cell gets an orange
     * outline when it starts or ends a step of seq and show-last-move is on; otherwise its
     * background is cleared. It counts white and black pieces ('0' is empty) and puts the white
     * count on the top panel unless the board is turned.
     */
    private fun applyStateRows(state: GameState, seq: MoveSequence){
        var w = 0
        var b = 0
        currentState = state
        for (i in 0..7) {
            for (j in 0..7) {
                if (currentState.boardSquares[i][j] != '0') {
                    if (currentState.isWhitePiece(currentState.boardSquares[i][j])) w++
                    else b++
                }
                if (isDarkCell(i, j)) {
                    val isPartOfSequence = seq.moves.any {
                        it.fromY == i && it.fromX == j || it.toY == i && it.toX == j }
                    if (isPartOfSequence && isShowLastMoveEnabled()) {
                        getCellBack(i, j).setRoundedBorderedBackground(6, R.color.orange)
                    } else {
                        getCellBack(i, j).background = null
                    }
                }
                getCellBack(i, j).setImageResource(getPieceDrawable(state.boardSquares[i][j]))
            }
        }
        if (isBoardTurned()) {
            binding.topPlayer.getCapture().setCaptureAmountsCheckers(b)
            binding.bottomPlayer.getCapture().setCaptureAmountsCheckers(w)
        } else {
            binding.topPlayer.getCapture().setCaptureAmountsCheckers(w)
            binding.bottomPlayer.getCapture().setCaptureAmountsCheckers(b)
        }
    }
    /**
     * Only a diagonal jump of exactly two rows and two columns counts as a capture, and the jumped
     * middle cell fades out. Example: from (5,2) to (3,4), fromY-toY is 2 and fromX-toX is -2, so
     * (4,3) fades. Any other move fades nothing and returns false; moveEnded uses this result to
     * decide whether the capture may continue.
     */
    fun removeCapturedPiece(move: Move): Boolean {
        var change = true
        val fromY = move.fromY
        val fromX = move.fromX
        val toY = move.toY
        val toX = move.toX
        if (fromY - toY == 2 && fromX - toX == -2) {
            getCellBack(fromY - 1, fromX + 1).fadeOutImage()
        } else if (fromY - toY == 2 && fromX - toX == 2) {
            getCellBack(fromY - 1, fromX - 1).fadeOutImage()
        } else if (fromY - toY == -2 && fromX - toX == 2) {
            getCellBack(fromY + 1, fromX - 1).fadeOutImage()
        } else if (fromY - toY == -2 && fromX - toX == -2) {
            getCellBack(fromY + 1, fromX + 1).fadeOutImage()
        } else {
            change = false
        }
        return change
    }
    
    /**
     * Collects the start cell of every capture sequence for the side to move into a new
     * highlightedCells list. A single forced piece is selected and its targets are shown without
     * playing the move; several forced pieces are painted with mustMovesColor. Nothing is drawn
     * when moveLocked is set or no capture exists.
     */
    fun updateMustMoves(){
        val pieces = getMustMoveSequences()
        val positions = ArrayList<Pair<Int,Int>>()
        for(p in pieces){
            positions.add(p.moves[0].fromY to p.moves[0].fromX)
        }
        highlightedCells = positions
        if(!moveLocked && highlightedCells.size > 0){
            if(highlightedCells.size == 1){
                getCellBack(highlightedCells[0].first, highlightedCells[0].second).setBackgroundColor(selectedColor)
                selectedCell = ImageSpot(highlightedCells[0].first, highlightedCells[0].second, getCellBack(highlightedCells[0].first, highlightedCells[0].second), false, false)
                investigateMove(highlightedCells[0].first, highlightedCells[0].second, true)
            } else{
                setCurrentMustMovesColor(mustMovesColor)
            }
        }
    }
    /**
     * Time left is the move's stored time minus server time; for example, 5000 minus 3000 gives
     * 2000. It is 0 while the clock is stopped.
     */
    fun getMoveTimeLeft(move: OnlineMove): Long {
        return if (isClockRunning) move.getTimeAsLong() - getServerTime()
        else 0L
    }
    fun applyOpponentMove(oMove: OnlineMove) {
        // In friend games this applies the sequence at index 1 of the move string, where "0" means
        // none. A draw offer comes only as the game's "draw" entry (onOnlineCommand).
        if (isFriendGame() && isMyTurn && !isGameEndRequested) {
            val moves = oMove.getInfoField(1)
            if (moves != "0") {
                val seq = moves.parseMoves()
                (currentState as VelrezaState).applySequence(currentState as VelrezaState, seq, false)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both colours and the running clock are set only when checkSavedState returns true.
        if(checkSavedState(savedInstanceState)){
            isClockRunning = true
            selectedColor = ContextCompat.getColor(this, R.color.greenOpacity)
            mustMovesColor = ContextCompat.getColor(this,R.color.greenOpacity)
        }
    }
    fun executeMove(move: Move) {
        // Erases the old outlines and indicators and empties the source cell before the state
        // changes.
        clearBoardBackgrounds()
        moveTrail.add(move)
        val fromY = move.fromY
        val fromX = move.fromX
        val toY = move.toY
        val toX = move.toX
        setIndicatorImages(android.R.color.transparent)
        possibleMoves.clear()
        getCellBack(fromY, fromX).setBackgroundColor(transparentColor)
        getCellBack(fromY, fromX).setImageResource(transparentColor)
        getCellBack(toY, toX).setBackgroundColor(transparentColor)
        setCurrentMustMovesColor(transparentColor)
        // The piece is read before performMove because the source square is empty afterward.
        val resId = getPieceDrawable(currentState.boardSquares[fromY][fromX])
        val piece = currentState.boardSquares[fromY][fromX]
        if (isOnlineGame) {
            // startFen is taken only at the first step of the turn, while moveKey is still empty.
            if (moveKey == "") startFen =  currentState.fen
            moveKey += "$fromY$fromX$toY$toX"
        }

        currentState.performMove(move, false, false)
        if (clearHighlights) {
            for (c in hintCells) {
                getCellBack(c.first, c.second).background = null
            }
            hintCells.clear()
        }

        // Reaching row 0 or 7 with a piece that is not already promoted crowns it, and moveEnded
        // then ends the sequence.
        val becomesking = (toY == 7 || toY == 0) && !currentState.isPromotionPiece(piece)
        val captured = removeCapturedPiece(move)
        binding.animationImage.setVisibleOrGone(true)
        binding.animationImage.setImageResource(resId)

        // A stopped clock makes the tap handler ignore input until the move has been handled.
        isClockRunning = false

        var x = 0f
        var y = 0f
        var x2 = 0f
        var y2 = 0f
        // The board is drawn flipped when black is at the bottom. The start cell is then mirrored
        // as 7 - index and the slide delta is negated. Example: fromX 2 to toX 4 with 100 px cells
        // moves the image -200 px.
        if(!isBoardTurned()){
            x = fromX * cellSize.toFloat()
            y = fromY * cellSize.toFloat() + binding.gridLayout.y
            // Set the start position.
            binding.animationImage.x = x
            binding.animationImage.y = y

            x2 = (toX - fromX) * cellSize.toFloat()
            y2 = (toY - fromY) * cellSize.toFloat()
        } else{
            x = (7 - fromX) * cellSize.toFloat()
            y = (7 - fromY) * cellSize.toFloat() + binding.gridLayout.y
            // Set the start position.
            binding.animationImage.x = x
            binding.animationImage.y = y

            x2 = (fromX - toX) * cellSize.toFloat()
            y2 = (fromY - toY) * cellSize.toFloat()
        }
        val animation: Animation = TranslateAnimation(0f, x2, 0f, y2)
        animation.duration = 400
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.animationImage.setVisibleOrGone(false)
                // No move sound plays when the move decided the game.
                if (currentState.winner == null) {
                    playSound("move")
                }
                // Redraws with every step of this turn outlined, then decides whether the turn
                // continues.
                applyStateToBoard(currentState, MoveSequence(moveTrail))
                moveEnded(piece, toY, toX, captured, becomesking)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.animationImage.startAnimation(animation)

    }
    /**
     * Animates an opponent's sequence one step at a time. After each step the first move is
     * removed from seq.moves and the method calls itself with what remains.
     */
    fun executeSequence(seq: MoveSequence) {
        clearBoardBackgrounds()
        var fromY = seq.moves[0].fromY
        var fromX = seq.moves[0].fromX
        var toY = seq.moves[0].toY
        var toX = seq.moves[0].toX
        setIndicatorImages(transparentColor)
        possibleMoves.clear()
        getCellBack(fromY, fromX).setBackgroundColor(transparentColor)
        getCellBack(fromY, fromX).setImageResource(transparentColor)
        getCellBack(toY, toX).setBackgroundColor(transparentColor)
        setCurrentMustMovesColor(transparentColor)
        val resId = getPieceDrawable(currentState.boardSquares[fromY][fromX])
        val piece = currentState.boardSquares[fromY][fromX]
        // Only the first step is applied to the state here; each later step is applied by the
        // recursive call.
        currentState.performMove(seq.moves[0], false, false)
        onSeqSelected(seq)
        removeCapturedPiece(Move(fromY, fromX, toY, toX, true, null))
        // A crowning step ends the sequence, just as in executeMove.
        val becomesking =
            (toY == 7 || toY == 0) && !currentState.isPromotionPiece(piece)
        isClockRunning = false

        binding.animationImage.setVisibleOrGone(true)
        binding.animationImage.setImageResource(resId)
        var x = 0f
        var y = 0f
        var x2 = 0f
        var y2 = 0f
        if(!isBoardTurned()){
            x = fromX * cellSize.toFloat()
            y = fromY * cellSize.toFloat() + binding.gridLayout.y
            // Set the start position.
            binding.animationImage.x = x
            binding.animationImage.y = y

            x2 = (toX - fromX) * cellSize.toFloat()
            y2 = (toY - fromY) * cellSize.toFloat()
        } else{
            x = (7 - fromX) * cellSize.toFloat()
            y = (7 - fromY) * cellSize.toFloat() + binding.gridLayout.y
            // Set the start position.
            binding.animationImage.x = x
            binding.animationImage.y = y

            x2 = (fromX - toX) * cellSize.toFloat()
            y2 = (fromY - toY) * cellSize.toFloat()
        }
        val animation: Animation = TranslateAnimation(0f, x2, 0f, y2)
        animation.duration = 400
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.animationImage.setVisibleOrGone(false)
                moveLocked = false
                playSound("move")
                // Play the remaining steps of a multi-capture one by one
                if (seq.moves.size > 1) {
                    applyStateToBoard(currentState)
                    // removeAt changes the list inside the seq that was passed in, so the caller's
                    // sequence shrinks as well.
                    seq.moves.removeAt(0)
                    executeSequence(MoveSequence(seq.moves))
                } else {
                    // The empty sequence leaves no cell outlined after the last step.
                    applyStateToBoard(currentState, currentState.emptySequence)
                    moveLocked = false
                    // openSeq is false, so moveEnded never continues a selection for the opponent
                    // and goes straight to ending the turn.
                    moveEnded(piece, toY, toX, false, becomesking)
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.animationImage.startAnimation(animation)
    }
    /**
     * A capture continues only when the board is unlocked, the last step captured, the landing
     * cell is valid and the piece was not just crowned. In that case investigateMove may play a
     * single continuation at once. Otherwise the turn is over: any collected move code is sent, to
     * the friend game with the start position or through the matchmaker, and then the turn state
     * is reset.
     */
    fun moveEnded(piece: Char, toY: Int, toX: Int, openSeq: Boolean, becomesking: Boolean = false, selectCheckSeq: Boolean = false) {
        // A capture that can continue keeps the same piece selected
        if (!moveLocked && (openSeq) && currentState.isValidSquare(toY, toX) && !becomesking) {
            clearHighlights = false
            selectingSequence = true
            selectedCell = ImageSpot(toY, toX, getCellBack(toY,toX), currentState.isPromotionPiece(piece), false)
            investigateMove(toY,toX)
        } else{
            if(moveKey != ""){
                // Received moves whose code equals lastMoveCode are skipped by handleSnapshot and
                // handleChildChanged.
                lastMoveCode = moveKey
                val moveCode = formatMoveString(moveKey)
                if (isFriendGame()) {
                    val move = OnlineMove(moveCode, getScoreText(), getBlitzTimeString(), ServerValue.TIMESTAMP)
                    val posn = GamePositionNew(move, startFen)
                    ActivityBaseNew.friendsDb.sendMove(posn, getOpponent(), consumeDrawOffer(), gameCategory)
                } else {
                    ActivityBaseNew.matchmaker.sendMove(gameInfo.dbEnum, getOpponent().name, OnlineMove(moveCode, null, getBlitzTimeString(), ServerValue.TIMESTAMP), isDrawOffered())
                }
            }
            moveKey = ""
            startFen = ""
            // When the game has a winner, onGameEnd runs instead of onTurnEnd, and moveTrail
            // and the highlights are kept.
            if(currentState.winner != null){
                onGameEnd()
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
     * Children other than "game" carry string commands for onOnlineCommand. The "game" child holds
     * a whole position; its read uses !!, so a missing value throws. The turn toggle and timeout
     * are checked first. A new move code is applied to the state without animation and the board
     * is redrawn; then the game ends, or the clock restarts and the player's forced captures are
     * marked. Any other code only syncs the clocks.
     */
    fun handleSnapshot(snapshot: DataSnapshot) {
        if (snapshot.key != "game") {
            val msg = snapshot.getValue(String::class.java)
            if (msg != null) onOnlineCommand(snapshot.key.toString(), msg, true)
            return
        }
        val posn = snapshot.getValue(GamePositionNew::class.java)!!
        val move = posn.move

        binding.loader.setLoading(false, false)

        setTurnToggle(move.isWhiteInfo())
        if (isOutOfTime(move)) {
            cancelTimeout()
            createTimeoutHandler().invoke(false)
            return
        }

        updateTurnIndicators()
        onPositionReceived(posn)

        val moveCode = move.getInfoField(0)
        if (moveCode != "0" && moveCode != lastMoveCode) {
            applyOpponentMove(move)
            binding.topPlayer.onMoveMade()
            setBothPlayersTime(move)
            updateLatestMove(move)

            val seq = moveCode.parseMoves()
            (currentState as VelrezaState).applySequence(currentState as VelrezaState, seq, false)
            applyStateToBoard(currentState)
            if (currentState.winner != null) {
                gameEndedOnline(currentState.gameResult.winner, currentState.gameResult.gameOverReason)
            } else {
                startGameTimer()
                isClockRunning = true
                if(isMyTurn) updateMustMoves()
            }
        } else {
            setBothPlayersTime(move)
            startGameTimer()
        }
        // Whatever branch ran, the clock finally runs only on the player's turn.
        isClockRunning = isMyTurn
    }

    /**
     * Reads only the "move" child. It ignores a missing move, code "0" and the player's own last
     * code; any other move is animated through applyMoveToClocks.
     */
    fun handleChildChanged(snapshot: DataSnapshot) {
        if (snapshot.key != "game") {
            val msg = snapshot.getValue(String::class.java)
            if (msg != null) onOnlineCommand(snapshot.key.toString(), msg, true)
            return
        }

        val move = snapshot.child("move").getValue(OnlineMove::class.java)
        if (move == null) return

        val moveCode = move.getInfoField(0)
        if (moveCode == "0" || moveCode == lastMoveCode) return

        updateLatestMove(move)
        applyMoveToClocks(move.getInfoField(0), move)
    }
    /**
     * When the time setting has a non-zero start time, the opponent's countdown stops and is reset
     * to the start time, and the player's remaining time is taken from the move. The sequence is
     * then animated.
     */
    fun applyMoveToClocks(moveString: String, move: OnlineMove) {
        binding.topPlayer.onMoveMade()
        binding.topPlayer.setTurn(false)
        if (binding.topPlayer.timeSetting.startTime != 0L) {
            binding.topPlayer.stopCountdown()
            binding.topPlayer.setPausedTime(binding.topPlayer.timeSetting.startTime)
            binding.bottomPlayer.setTimeLeftClassic(getMoveTimeLeft(move))
        }
        executeSequence(moveString.parseMoves())
    }

    /**
     * Only dark cells are cleared, because every highlight and outline is drawn on dark cells.
     */
    fun clearBoardBackgrounds(){
        for(r in 0..7){
            for(c in 0..7){
                if(isDarkCell(r, c)){
                    getCellBack(r, c).background = null
                }
            }
        }
    }

    /**
     * Unpaints the selected cell and erases the target indicators, but keeps possibleMoves as it
     * is.
     */
    fun clearSelection() {
        if (selectedCell != null) selectedCell!!.image?.setBackgroundColor(transparentColor)
        selectedCell = null
        if(possibleMoves.size > 0){
            for(move in possibleMoves){
                getCellBack(move.toY, move.toX).setImageResource(transparentColor)
            }
        }
    }

    /**
     * Capture sequences for the side to move. Their first steps mark which pieces must move.
     */
    private fun getMustMoveSequences(): ArrayList<MoveSequence> {
        // A toggled turn means white moves, matching the tap handler's colour checks.
        return if (isTurnToggled()) currentState.whiteJumpSeqs else currentState.blackJumpSeqs
    }

    /**
     * After the turn passed: marks the pieces of the side to move that must capture, unless the
     * CPU is choosing its move.
     */
    fun refreshBoard() {
        if (!isCpuThinking) updateMustMoves()
    }

    fun listenForOpponentMoves() {
        // Added children go to handleSnapshot and changed ones to handleChildChanged; removals,
        // reorders and cancellation are ignored.
        setDataListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, pos: String?) = handleSnapshot(snapshot)
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) = handleChildChanged(snapshot)
            override fun onChildRemoved(snapshot: DataSnapshot) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }
    /** The image of cell (row, col) that shows its piece. */
    fun getCellBack(row: Int, col: Int) = getCell(row, col).back

    /**
     * The four piece letters map to plain or king discs; every other char, including the empty
     * '0', is transparent.
     */
    fun getPieceDrawable(piece: Char): Int =
        when (piece) {
            'a' -> R.drawable.ic_disc_black
            's' -> R.drawable.ic_disc_black_king
            'q' -> R.drawable.ic_disc_default
            'w' -> R.drawable.ic_disc_default_king
            else -> R.color.transparent
        }

    /**
     * Taps are ignored while the clock is stopped. An empty dark cell plays the selected piece's
     * move that ends there, if it has one. A tapped piece is rejected when it is not the mover's,
     * is already selected, or is outside the must-move list. The exception is a repeat tap on the
     * single forced piece, which is examined again. Rejected taps, light cells and taps after the
     * game ends clear the selection and blink the must-move cells.
     */
    fun getPieceClickHandler(): (Int, Int) -> Unit {
        return click@{ R, C ->
            if (!isClockRunning) return@click
            if(isDarkCell(R, C) && !isGameOver()) {
                if (currentState.boardSquares[R][C] == '0') {
                    selectedCell?.let {
                        val posMoves = currentState.getPossibleMovesFor(it.row, it.column, false)
                        posMoves.firstOrNull { m -> R == m.toY && C == m.toX }?.let { move -> executeMove(move) }
                    }
                } else {
                    val isCurrentSelectedCell = R == selectedCell?.row && C == selectedCell?.column
                    val isSelectedCell = highlightedCells.isEmpty() || isInList(R, C)
                    val isForcedReclick = highlightedCells.size == 1 && isCurrentSelectedCell
                    val isPlaysWhiteAndTurn = isTurnToggled() && currentState.isWhitePiece(currentState.boardSquares[R][C])
                    val isPlaysBlackAndTurn = !isTurnToggled() && currentState.isBlackPiece(currentState.boardSquares[R][C])
                    val invalidClick = !isPlaysWhiteAndTurn && !isPlaysBlackAndTurn || isCurrentSelectedCell || !isSelectedCell

                    if (!isForcedReclick && invalidClick) {
                        clearSelection()
                        setCurrentMustMovesColor(mustMovesColor, true)
                    } else if(investigateMove(R, C)) {
                        getCellBack(R,C).setBackgroundColor(selectedColor)
                        selectedCell?.image?.setBackgroundColor(transparentColor)
                        selectedCell = ImageSpot(R, C, getCellBack(R,C), false, false)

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
