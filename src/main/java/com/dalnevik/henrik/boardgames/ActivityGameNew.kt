package com.dalnevik.henrik.boardgames

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.game.GameState
import app.game.Opponent
import app.game.TimeSetting
import app.game.Winner
import app.online.showGameOverDialog
import app.online.showGameResultWithPost
import app.online.showGameStartDialog
import app.online.showResignConfirm
import app.ui.binding.GameActivityBinding
import chess.state.ChessCell
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData
import com.dalnevik.henrik.boardgames.Helpclasses.GamePositionNew
import com.dalnevik.henrik.boardgames.Helpclasses.Move
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineMove
import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame
import com.dalnevik.henrik.chess.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import java.text.DateFormat
import java.util.Date
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Base of the chess and checkers screens (layout activity_game): the board of cells, the current
 * state and move history, whose turn it is, the clock that gates input, the two players' fields,
 * the settings read from the UserPrefs store, the end of a local, CPU or online game, and the
 * online and friend-game members of the in-game menu.
 *
 * Turn and side: isTurnToggled() is true while white is to move. isBoardTurned() is true when the
 * board is turned 180 degrees, black at the bottom (the local player is black online, or the
 * turn-board setting shows black's side).
 */
open class ActivityGameNew : ActivityBaseNew() {
    lateinit var binding: GameActivityBinding
    lateinit var currentState: GameState
    lateinit var gameInfo: OnlineGameInfo

    /** The players and the mode of an online or friend game (its GAME_DATA extra). */
    lateinit var gameMeta: GameMetaData

    /** Edge of a board cell in pixels: an eighth of the screen width. */
    var cellSize = 0
        private set

    /** Clears an image (setImageResource) or a background colour (setBackgroundColor). */
    val transparentColor = Color.TRANSPARENT

    /** Taps, undo and the rotation only act while the clock runs. */
    var isClockRunning = false
    var isOnlineGame = false
        protected set
    var isGameEndRequested = false
    var isConnectionLost = false

    /** The code of the last move this player sent; its echo from the database is ignored. */
    var lastMoveCode = ""

    /** The friend game's path (its FRIEND_GAME_PATH extra). */
    var gameCategory = ""

    private var moveHistoryList = ArrayList<Move>()
    private var turnToggle = true
    private var boardTurned = false
    private var gameOver = false
    private var gameInitialized = false
    private var friendGame = false
    private var opponentPlayer = ActivePlayerNew()
    private var latestMove: OnlineMove? = null
    private var drawOffered = false
    private var drawOfferedByMe = false
    private var chatVisible = true
    private var newMessage = false
    private var opponentPaused = false
    private var friendAccepted = false
    private var friendRequestSent = false
    private var pendingFriendRequest: Opponent? = null
    private var chatWindow: TextView? = null
    private val chatMessages = ArrayList<Pair<String, String>>()
    private var dataListener: ChildEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GameActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Integer division drops the remainder: a screen 1080 px wide gives 135 px cells, and so
        // does one 1087 px wide.
        cellSize = resources.displayMetrics.widthPixels / 8
    }

    override fun onDestroy() {
        // gameRef() is rebuilt from the friend flag, gameCategory and the opponent, so these must
        // not change after setDataListener, or the removal targets another node than the one
        // listened to.
        dataListener?.let { gameRef().removeEventListener(it) }
        cancelTimeout()
        super.onDestroy()
    }

    /**
     * Fills grid with rows of ChessCells coloured by cellColor, tapping a cell calls onClick(row,
     * col). With rotate, a board seen from black's side is turned 180 degrees, each cell's images
     * and labels back upright.
     */
    fun buildBoard(grid: LinearLayout, rows: Int, cols: Int, onClick: (Int, Int) -> Unit, cellColor: (Int, Int) -> Int, padding: Int, rotate: Boolean) {
        val theme = prefs.getCurrentTheme()
        // The board is turned only when the caller asks for rotation and the local player sees
        // black's side.
        val turned = rotate && boardTurned
        grid.background = ContextCompat.getDrawable(this, theme.boardBackgroundRes)
        for (row in 0 until rows) {
            val rowLayout = LinearLayout(this)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            rowLayout.weightSum = cols.toFloat()
            for (col in 0 until cols) {
                val cell = ChessCell(this)
                // Each cell takes weight 1 of the row's weightSum of cols, so the cells share the
                // row width equally; the height is cellSize.
                cell.layoutParams = LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.my_value), cellSize, 1f)
                cell.back.setPadding(padding, padding, padding, padding)
                cell.front.setPadding(padding, padding, padding, padding)
                cell.setBackgroundColor(cellColor(row, col))
                // The last flag tells the cell whether it is laid out from white's side.
                cell.setup(row, col, !turned, theme)
                if (turned) {
                    // These children are turned here because the whole grid is turned 180 degrees
                    // below; the two turns cancel, so pieces and labels stay upright.
                    for (view in listOf(cell.back, cell.front, cell.digit, cell.letter)) view.rotation = 180f
                }
                cell.setOnClickListener { onClick(row, col) }
                rowLayout.addView(cell)
            }
            grid.addView(rowLayout)
        }
        // The grid is rotated after it is filled, so row 0 ends up at the bottom of the screen.
        if (turned) grid.rotation = 180f
    }

    /** Light and dark cell colours of the chosen board theme. */
    fun createCellColorSelector(): (Int, Int) -> Int {
        val theme = prefs.getCurrentTheme()
        val light = ContextCompat.getColor(this, theme.lightCellColorRes)
        val dark = ContextCompat.getColor(this, theme.darkCellColorRes)
        return { row, col -> if (isDarkCell(row, col)) dark else light }
    }

    /**
     * Only works on a grid filled by buildBoard; an index outside it makes getChildAt return null
     * and the cast throws.
     */
    fun getCell(row: Int, col: Int) = (binding.gridLayout.getChildAt(row) as LinearLayout).getChildAt(col) as ChessCell

    fun getCellFront(row: Int, col: Int) = getCell(row, col).front

    /** True once an online game was set up from its start data, whose board may be turned. */
    fun isGameInitialized() = gameInitialized

    fun getMoveHistoryList() = moveHistoryList

    fun setMoveHistoryList(moves: ArrayList<Move>) {
        moveHistoryList = moves
    }

    fun isTurnToggled() = turnToggle

    fun setTurnToggle(whiteToMove: Boolean) {
        turnToggle = whiteToMove
    }

    fun isBoardTurned() = boardTurned

    fun setBoardTurned(turned: Boolean) {
        boardTurned = turned
    }

    /**
     * Example: white to move (true) and board not turned (local player white) gives true; white to
     * move on a turned board gives false.
     */
    val isMyTurn get() = turnToggle != boardTurned
    /**
     * isOnlineGame is checked first, so a local game never reads the uninitialised gameInfo.
     */
    val isBlitz get() = isOnlineGame && gameInfo.modeString.startsWith("b")

    fun isGameOver() = gameOver
    fun isFriendGame() = friendGame

    fun setFriendGame(friend: Boolean) {
        friendGame = friend
    }

    fun isAnimationOn() = prefs.getSettingEnabled("settings_animationOn")
    fun isShowLastMoveEnabled() = prefs.getSettingEnabled("settings_showLastMoveOn")
    fun isShowMoveHelpEnabled() = prefs.getSettingEnabled("settings_showMoveHelpOn")
    fun isConfirmMoveEnabled() = prefs.getSettingEnabled("settings_confirmMoveOn")
    fun isAutoQueenEnabled() = prefs.getSettingEnabled("settings_autoQueenOn")
    fun isTurnBoardOn() = prefs.getSettingEnabled("settings_turnBoardOn")
    fun isSoundOn() = prefs.getSettingEnabled("settings_soundOn")
    fun isChatOn() = prefs.getSettingEnabled("settings_chatOn")

    /** 0 easy, 1 medium, 2 hard; the settings dialog's arrows change it. */
    fun getDifficulty() = prefs.getInt("difficulty")

    /**
     * Clamped at 2, so pressing up on hard leaves it at 2.
     */
    fun createIncreaseDifficultyAction(): () -> Unit = { prefs.putInt("difficulty", minOf(getDifficulty() + 1, 2)) }

    /**
     * Clamped at 0, so pressing down on easy leaves it at 0.
     */
    fun createDecreaseDifficultyAction(): () -> Unit = { prefs.putInt("difficulty", maxOf(getDifficulty() - 1, 0)) }

    /** Plays res/raw/<sound> when sound is on and the app has that sound. */
    fun playSound(sound: String) {
        val id = resources.getIdentifier(sound, "raw", packageName)
        // getIdentifier returns 0 for a missing sound, and create may return null; each player
        // releases itself when it finishes.
        if (id != 0 && isSoundOn()) MediaPlayer.create(this, id)?.apply { setOnCompletionListener { release() } }?.start()
    }

    /** A moment of the game with its own sound, such as "start". */
    fun triggerEvent(event: String) = playSound(event)

    fun setCrashlyticsKeys() {
        FirebaseCrashlytics.getInstance().setCustomKey("game", javaClass.simpleName)
        FirebaseCrashlytics.getInstance().setCustomKey("online", isOnlineGame.toString())
    }

    /** A player of a game on this device, under the given name. */
    fun createActivePlayer(name: String) = ActivePlayerNew(name, null, "", "", prefs.getMyCountry(), null)

    /** Leaving a local game asks first. */
    fun createQuitAction(): () -> Unit = { showResignConfirm(this, "", { finish() }) }

    /** Leaving an online game is resigning it. */
    fun createBackAction(): () -> Unit = { confirmResign() }

    fun confirmResign() = showResignConfirm(this, "", {
        // The resignation is written first; gameEndedOnline then gets resigned = true, so a friend
        // game's endGame is not written a second time.
        if (isFriendGame()) friendsDb.endGame(getOpponent(), true, false, gameCategory)
        else matchmaker.writeData(gameInfo.dbEnum, getOpponent().name, "resign", getSavedUsername(), false)
        gameEndedOnline(sideWinner(false), getString(R.string.resign), true)
    })

    /** The winner when this player (me) or the opponent wins. */
    private fun sideWinner(me: Boolean) = if (me != boardTurned) Winner.PLAYER1 else Winner.PLAYER2

    private fun stopClocks() {
        isClockRunning = false
        cancelTimeout()
    }

    /** A game between two players on this device: the panels and the game-over dialog show the result. */
    fun endLocalGame(winner: Winner, reason: String) {
        stopGame(winner)
        showGameOverDialog(this, winner, reason)
    }

    private fun stopGame(winner: Winner) {
        gameOver = true
        stopClocks()
        // Each panel gets the result seen from its own side: the bottom one is the local player's
        // side and the top one the opponent's.
        binding.bottomPlayer.setGameOver(winner.getResultKey(boardTurned))
        binding.topPlayer.setGameOver(winner.getResultKey(!boardTurned))
    }

    /** A game against the CPU (the player has white): the result and missions are recorded too. */
    fun endCpuGame(winner: Winner, reason: String) {
        // Read from white's side (false), the side the player holds against the CPU.
        prefs.recordGameResult(winner.getResultKey(false))
        prefs.updateAchievements(currentState, moveHistoryList.size, true)
        endLocalGame(winner, reason)
    }

    /**
     * The end of an online or friend game: in a ranked mode the points change by getRatingGain or
     * getRatingLoss, and the result dialog shows them.
     */
    @JvmOverloads
    fun gameEndedOnline(winner: Winner, reason: String, resigned: Boolean = false) {
        // Only the first end counts, so a resign echo that arrives after a timeout does not change
        // points or stats twice.
        if (gameOver) return
        val result = winner.getResultKey(boardTurned)
        if (isFriendGame() && !resigned) friendsDb.endGame(getOpponent(), false, result == "enum-draw", gameCategory)
        val points = prefs.getOnlinePoints()
        // Points change only when field 3 of the mode is "r"; a draw or any other result leaves
        // them unchanged.
        val gained = if (gameMeta.modeString.splitField(3) != "r") 0 else when (result) {
            "enum-win" -> getRatingGain()
            "enum-lose" -> -getRatingLoss()
            else -> 0
        }
        prefs.recordOnlineGameResult(result, opponentPlayer.country, isFriendGame(), isMyTurn)
        dbm.setPoints(points + gained)
        prefs.addLatestGame(finishedGame(result, reason))
        stopGame(winner)
        val exp = prefs.getInt("myExp")
        val level = getLevelForExp(exp)
        val levelStart = getExpForLevel(level)
        val next = getExpForLevel(level + 1)
        // Progress within the level in percent. Example: exp 150 with a level from 100 to 200
        // gives 50. Equal bounds give 100, which avoids dividing by zero.
        showGameResultWithPost(this, result, reason, "", points, gained, points + gained, next, if (next > levelStart) 100 * (exp - levelStart) / (next - levelStart) else 100, null)
    }

    /** No ad service: the action after the interstitial runs at once. */
    fun showInterstitialThen(then: (() -> Unit)? = null) {
        then?.invoke()
    }

    /** The rate prompt's yes: the app's store page. */
    fun createRateAction(): () -> Unit = {
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))) }
    }

    /** Whether the rate prompt was already closed once; it is then not shown again. */
    fun canAskToRate() = prefs.getBoolean("askedToRate")

    fun setCanAskToRate(asked: Boolean) = prefs.putBoolean("askedToRate", asked)

    fun getTotalGamesPlayed() = prefs.getInt("totalGamesPlayed")

    fun saveGame(gameResult: String, gameOverReason: String) = prefs.addSavedGame(finishedGame(gameResult, gameOverReason))

    /** The finished game as the saved games and the stats' latest games keep it, with the points it left. */
    private fun finishedGame(gameResult: String, gameOverReason: String) = SavedGame(opponentPlayer, gameOverReason,
        prefs.createActivePlayer(prefs.getOnlinePoints().toString()), DateFormat.getDateInstance().format(Date()), boardTurned, gameResult, moveHistoryList)

    // Online and friend games

    /**
     * Reads the game's start data from the intent: the players and the mode (GAME_DATA), the
     * random match's database (GAME_INFO), or the friend's uid (OPPONENT_UID). The first player of
     * GAME_DATA (the searcher found in the queue, or the friend who accepted the challenge) has
     * white; the board is turned for the one with black.
     */
    fun initGameFromIntent() {
        isOnlineGame = true
        // Only ever set to true here; a plain intent leaves an earlier value unchanged.
        if (intent.getBooleanExtra("isFriendsGame", false)) friendGame = true
        // The cast throws when GAME_DATA is missing.
        gameMeta = intent.getSerializableExtra("GAME_DATA") as GameMetaData
        val white = gameMeta.p1.userId == getSavedUsername()
        opponentPlayer = if (white) gameMeta.p2 else gameMeta.p1
        boardTurned = !white
        // White moves first, so the side to move starts as white whichever side is local.
        turnToggle = true
        // Without GAME_INFO (a friend game), a record is built from the mode with empty fields.
        gameInfo = intent.getSerializableExtra("GAME_INFO") as OnlineGameInfo? ?: OnlineGameInfo(gameMeta.modeString, "", "")
        if (friendGame) {
            opponentPlayer.uid = intent.getStringExtra("OPPONENT_UID")
            // The friends tab passes the uid as FRIEND_GAME_PATH too; the game is stored under
            // the list that its mode names (FriendsDatabase.sendChallenge).
            gameCategory = gameMeta.modeString.getGameListType()
        }
        gameInitialized = true
    }

    /** The mode's clock: "b/<ms>/<increment ms>/..." is blitz, "c/<ms per move>/..." classic, 0 ms none. */
    fun getTimeSetting(): TimeSetting {
        val mode = gameMeta.modeString
        // A missing or non-numeric field counts as 0. Example: "b/300000/2000/..." gives 300000
        // ms, a 2000 ms increment and Blitz.
        return TimeSetting(mode.splitField(1).toLongOrNull() ?: 0L, mode.splitField(2).toLongOrNull() ?: 0L, if (mode.startsWith("b")) "Blitz" else "Classic")
    }

    /** The panels of an online or friend game, the opponent at the top; a random match first shows whom it found. */
    fun setupOnlinePlayers(styleId: String) {
        binding.topPlayer.setPlayer(opponentPlayer, boardTurned, styleId, false, friendGame, getTimeSetting())
        // The local player is p2 when the board is turned (black), else p1.
        binding.bottomPlayer.setPlayer(if (boardTurned) gameMeta.p2 else gameMeta.p1, !boardTurned, styleId, true, friendGame, getTimeSetting())
        if (!friendGame) showGameStartDialog(this, opponentPlayer, {}, null)
    }

    fun getOpponentPlayer() = opponentPlayer
    fun getOpponent() = Opponent(opponentPlayer.userId, opponentPlayer.uid ?: "")
    fun getPlayerUserId() = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    /** Points won or lost against this opponent (Elo, factor 32). */
    fun getRatingGain() = (32 * (1 - expectedScore())).roundToInt()
    fun getRatingLoss() = (32 * expectedScore()).roundToInt()
    /**
     * Opponent points that do not parse count as 0.
     */
    private fun expectedScore() = 1 / (1 + 10.0.pow(((opponentPlayer.points.toIntOrNull() ?: 0) - prefs.getOnlinePoints()) / 400.0))

    fun isDrawOffered() = drawOffered
    fun setDrawOffered(offered: Boolean) {
        drawOffered = offered
    }
    fun isDrawOfferedByMe() = drawOfferedByMe
    fun setDrawOfferedByMe(offered: Boolean) {
        drawOfferedByMe = offered
    }

    /** Whether the opponent offers a draw, which this move then declines. */
    fun consumeDrawOffer() = drawOffered.also { drawOffered = false }

    /** Offers a draw, or accepts the opponent's offer. */
    fun offerDraw(opponent: Opponent) {
        if (isFriendGame()) friendsDb.offerDraw(opponent, gameCategory)
        else matchmaker.writeData(gameInfo.dbEnum, opponent.name, "draw", if (drawOffered) "accept" else getSavedUsername(), false)
        if (drawOffered) gameEndedOnline(Winner.DRAW, getString(R.string.draw)) else drawOfferedByMe = true
    }

    /**
     * The board's info field of this player's move: the move, the move before it and the side to
     * move next, the opponent's (checkers sends its move before the turn passes in onTurnEnd).
     */
    fun formatMoveString(code: String) = code + "/" + (latestMove?.getInfoField(0) ?: "0") + "/" + (if (boardTurned) "w" else "b")

    /** The state that a resumed game needs besides the pieces: half-move clock and castling rights. */
    fun getScoreText() = "${currentState.getMoveCount()}/${currentState.getFen()}"

    /** This player's and the opponent's clock, in milliseconds, for a blitz game. */
    fun getBlitzTimeString() = if (isBlitz) "${binding.bottomPlayer.timeRemaining}/${binding.topPlayer.timeRemaining}" else ""

    fun updateLatestMove(move: OnlineMove) {
        latestMove = move
    }

    /** Resumes a game with no moves yet on this device from the stored position. */
    fun onPositionReceived(position: GamePositionNew) {
        val fen = position.fen
        // Only when nothing has been played here yet, so a running game is never overwritten by
        // the stored position.
        if (moveHistoryList.isEmpty() && !fen.isNullOrEmpty()) {
            currentState.loadFen(fen)
            // The extra must hold exactly two parts, "<count>/<text>"; a non-numeric count makes
            // toInt throw.
            position.move?.extra?.split("/")?.takeIf { it.size == 2 }?.let { currentState.restoreGameState(it[0].toInt(), it[1], "") }
            currentState.resetGame()
        }
    }

    fun updateTurnIndicators() {
        binding.bottomPlayer.setTurn(isMyTurn)
        binding.topPlayer.setTurn(!isMyTurn)
    }

    /** Runs the clock of the side to move; an untimed game (a mode of 0 ms) runs none. */
    fun startGameTimer() {
        // Local and CPU games always run a clock; only an online game with a 0 ms mode runs none.
        if (isOnlineGame && getTimeSetting().startTime == 0L) return
        if (isMyTurn) {
            binding.topPlayer.stopCountdown()
            binding.bottomPlayer.startCountdown()
        } else {
            binding.bottomPlayer.stopCountdown()
            binding.topPlayer.startCountdown()
        }
    }

    /**
     * Takes the mover's clock from the move (its timeLeft holds the mover's, then the receiver's
     * time), less elapsed. In a running game the receiver keeps its own clock: the mover's view of
     * it carries the opponent margin. With no elapsed given (a game being opened, or after a lost
     * connection), the receiver's clock is set from the move too; a game opened after this
     * player's own move takes both clocks from it the other way round. A new friend blitz game's
     * first move holds each side's mode instead ("/<ms>/<increment>/..", twice:
     * FriendsDatabase.modePath), and a classic friend game's moves hold no time, each move having
     * the mode's: both clocks are set from these.
     */
    @JvmOverloads
    fun setBothPlayersTime(move: OnlineMove, restart: Boolean = true, elapsed: Long? = null) {
        // The "//" mode form is tested first because mapNotNull below drops the empty parts and
        // could still leave two numbers.
        val modes = move.timeLeft?.split("//")
        val times = move.timeLeft?.split("/")?.mapNotNull { it.toLongOrNull() }
        when {
            // toLong throws if either field is not a number.
            modes?.size == 2 -> setBothClocks(modes[0].splitField(1).toLong(), modes[1].splitField(0).toLong())
            times?.size == 2 -> if (isMyTurn) {
                // Example: times 120000/95000 with 3000 elapsed set the opponent's clock to
                // 117000; with no elapsed, the local clock is also set to 95000.
                binding.topPlayer.setPausedTime(times[0] - (elapsed ?: 0L))
                if (elapsed == null) binding.bottomPlayer.setPausedTime(times[1])
            } else setBothClocks(times[1], times[0])
            isFriendGame() && !isBlitz -> getTimeSetting().startTime.let { setBothClocks(it, it) }
        }
        if (restart) startGameTimer()
    }

    private fun setBothClocks(opponent: Long, mine: Long) {
        binding.topPlayer.setPausedTime(opponent)
        binding.bottomPlayer.setPausedTime(mine)
    }

    /** The mover's clock in the move has run out. */
    fun isOutOfTime(move: OnlineMove) = move.timeLeft?.split("/")?.firstOrNull()?.toLongOrNull()?.let { it <= 0 } ?: false

    fun cancelTimeout() {
        binding.topPlayer.stopCountdown()
        binding.bottomPlayer.stopCountdown()
    }

    /** Called with true when this player's clock ran out, false for the opponent's. */
    fun createTimeoutHandler(): (Boolean) -> Unit = { mine -> gameEndedOnline(sideWinner(!mine), "Time out") }

    /** Listens to this game's node in the database. */
    fun setDataListener(listener: ChildEventListener) {
        // Only the latest listener is kept, and only it is removed in onDestroy.
        dataListener = listener
        gameRef().addChildEventListener(listener)
    }

    /**
     * A friend game is found under the opponent's uid and category, a random match under dbEnum
     * and the opponent's name.
     */
    private fun gameRef() = if (isFriendGame()) friendsDb.getFriendGamesRef(getOpponent().uid, gameCategory)
        else matchmaker.getMatchRef(gameInfo.dbEnum, getOpponent().name)

    /** A string child of the game node: chat, draw or resign. */
    fun onOnlineCommand(key: String, value: String, notify: Boolean) {
        when (key) {
            "chat" -> if (chatVisible && value.isNotEmpty()) {
                addChatMessage(opponentPlayer.userId, value)
                newMessage = true
                if (notify) binding.menu.setChatNewVisible(true)
            }
            // A friend game's offer is written to both copies: only the opponent's name offers.
            "draw" -> when (value) {
                "accept" -> gameEndedOnline(Winner.DRAW, getString(R.string.draw))
                else -> drawOffered = value == opponentPlayer.userId
            }
            "resign" -> gameEndedOnline(sideWinner(true), getString(R.string.resign))
            "friend" -> if (!friendAccepted) pendingFriendRequest = Opponent(opponentPlayer.userId, value)
        }
    }

    /** The chat button, shown while chat is allowed. */
    fun createChatAction(): (() -> Unit)? = if (isChatOn()) app.online.createChatDialog(this, getOpponent()) else null

    /** The request goes to the opponent's friend requests, and to the game, where the options offer to accept it. */
    fun createFriendRequestAction(): () -> Unit = {
        friendsDb.addFriendRequest(opponentPlayer.userId, opponentPlayer.uid)
        matchmaker.writeData(gameInfo.dbEnum, opponentPlayer.userId, "friend", getPlayerUserId(), false)
        friendRequestSent = true
    }

    fun getPendingFriendRequest() = pendingFriendRequest
    fun setPendingFriendRequest(request: Opponent?) {
        pendingFriendRequest = request
    }
    fun acceptFriendRequest() {
        pendingFriendRequest?.let { friendsDb.addFriend(it, null) }
        pendingFriendRequest = null
        friendAccepted = true
    }
    fun isFriendAccepted() = friendAccepted

    /** Whether a friend request was already sent to this opponent. */
    fun isFriendRequestSent() = friendRequestSent

    fun isChatVisibleFlag() = chatVisible
    fun setChatVisible(visible: Boolean) {
        chatVisible = visible
    }
    fun hasNewMessageFlag() = newMessage

    /** A reported opponent's chat is no longer shown. */
    fun isOpponentPaused() = opponentPaused
    fun setOpponentPaused(paused: Boolean) {
        opponentPaused = paused
        // Pausing hides the chat, and unpausing shows it again.
        chatVisible = !paused
    }

    fun reportPlayer(uid: String) {
        // There is one entry per reporter for each reported uid; reporting again replaces the
        // server timestamp.
        FirebaseDatabase.getInstance().getReference("reports").child(uid).child(getPlayerUserId()).setValue(ServerValue.TIMESTAMP)
    }

    fun sendChatMessage(opponentName: String, message: String) =
        matchmaker.writeData(gameInfo.dbEnum, opponentName, "chat", message, false)

    fun sendFriendChatMessage(opponent: Opponent, message: String) {
        // setValue replaces the child, so the node holds only the latest message.
        FirebaseDatabase.getInstance(getString(R.string.friend_db_new)).getReference(friendsDb.getOpponentGamePath(opponent, gameCategory)).child("chat").setValue(message)
    }

    fun getChatWindow() = chatWindow
    fun setChatWindow(window: TextView) {
        chatWindow = window
    }
    fun addChatMessage(name: String, message: String) {
        chatMessages.add(name to message)
    }
    /**
     * A message with an empty name is shown on its own, without a "name: " prefix.
     */
    fun buildChatText(): CharSequence = chatMessages.joinToString("\n") { (name, message) -> if (name.isEmpty()) message else "$name: $message" }
}
