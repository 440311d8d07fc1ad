/*
 * Shows one player's panel in a board game (name, rating, avatar, flag, captured pieces, clock)
 * and runs that player's turn clock. setPlayer or setCpuPlayer fills the panel first. Each turn
 * then runs startCountdown, then onMoveMade, then endTurn. A CountDownTimer ticks every 100 ms,
 * and its onFinish hands a timeout to the hosting ActivityGameNew. The shared counters
 * playedMoves, timeRemaining and timeElapsed drive every timing rule. While playedMoves is 0 in a
 * non-friend game, the clock is a fixed 30 s first-move window that does not use up the player's
 * own time.
 */
package com.dalnevik.henrik.boardgames.Helpclasses

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.ui.binding.PlayerFieldBinding

import app.game.TimeSetting

import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.ActivityGameNew
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.boardgames.formatClockTime
import com.dalnevik.henrik.boardgames.formatMillisTenths
import com.dalnevik.henrik.boardgames.getAvatarIcon
import com.dalnevik.henrik.boardgames.getColorForName
import com.dalnevik.henrik.boardgames.getCountryFlag
import com.dalnevik.henrik.boardgames.getDifficultyText
import com.dalnevik.henrik.boardgames.isClassicMode
import com.dalnevik.henrik.boardgames.setVisibleOrGone

import com.dalnevik.henrik.chess.R

class PlayerField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The one active countdown. startCountdown cancels the previous timer before it creates a new
     * one, so two timers never tick at once.
     */
    var timer: CountDownTimer? = null
    /**
     * onFinish reports a timeout only while this is true. stopCountdown clears it.
     */
    var timerRunning = false
    var thisIsMe = false
    var playedMoves = 0
    private var friendGame = false
    /**
     * Set only by setPlayer with a non-null timeSetting. endTurn, getMaxTime, the extra-time
     * getters and the colour thresholds read it, so they fail until it is set.
     */
    lateinit var timeSetting: TimeSetting
    var timeElapsed = 0L
    /**
     * The player's bank of clock time in milliseconds. It is lowered 100 per tick once the game
     * has started, and endTurn adjusts it.
     */
    var timeRemaining = 30000L
    var inactivityWarningActive = false

    var whiteColor = 0
    var redColor = 0
    var orangeColor = 0
    var greenColor = 0

    /**
     * Inflated without attaching, so init can add the root exactly once.
     */
    var binding: PlayerFieldBinding = PlayerFieldBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        // The four colours are resolved once here, so that the 100 ms ticks do not look them up
        // again.
        whiteColor = ContextCompat.getColor(context, R.color.white)
        redColor = ContextCompat.getColor(context, R.color.red)
        orangeColor = ContextCompat.getColor(context, R.color.orange)
        greenColor = ContextCompat.getColor(context, R.color.green)
    }

    /**
     * Leaves timeSetting unset and shows the panel as inactive.
     */
    fun setCpuPlayer(playerOne: Boolean) {
        binding.txtName.text = "CPU"
        binding.txtPoints.text = "(${getDifficultyText()})"
        binding.imgAvatar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.imgFlag.setVisibleOrGone(false)
        binding.imgAvatar.setImageResource(R.drawable.ic_cpu)
        binding.viewCapture.setPlayerOne(playerOne)
        binding.viewCapture.updatePieceImages()
        setTurn(false)
    }

    fun setPlayer(
        player: ActivePlayerNew,
        playerOne: Boolean,
        styleId: String = "",
        thisIsMe: Boolean = false,
        friendGame: Boolean = false,
        timeSetting: TimeSetting? = null
    ) {
        this.thisIsMe = thisIsMe
        this.friendGame = friendGame
        binding.txtName.text = player.userId
        // An empty points string leaves the existing points text unchanged.
        if (player.points != "") {
            binding.txtPoints.text = "(${player.points})"
        }
        // With no nameColor, only the avatar background is set (to white). The text colours are
        // left as they are.
        player.nameColor?.let {
            binding.txtPoints.setTextColor(ContextCompat.getColor(context, it.getColorForName()))
            binding.txtName.setTextColor(ContextCompat.getColor(context, it.getColorForName()))
            binding.imgAvatar.setBackgroundColor(ContextCompat.getColor(context, it.getColorForName()))
        } ?: run {
            binding.imgAvatar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        // A null timeSetting keeps any earlier value. A startTime of 0 skips showing the clock
        // views.
        timeSetting?.let {
            this.timeSetting = it
            if (it.startTime != 0L) {
                binding.txtTime.setVisibleOrGone(true)
                binding.imgTime.setVisibleOrGone(true)
                if (thisIsMe) {
                    if (ActivityBaseNew.prefs.isGuest()) {
                        binding.txtName.text = "You"
                    }
                }
            }
        }

        binding.imgFlag.setImageResource(player.country.getCountryFlag(context))
        binding.imgAvatar.setImageResource(player.avatar.getAvatarIcon())

        binding.viewCapture.setPlayerOne(playerOne)
        binding.viewCapture.updatePieceImages()
        // Player one starts highlighted as the side to move.
        setTurn(playerOne)
    }

    private fun beginTurn(time: Long) {
        setTurn(true)
        // Before the first move, and outside friend games, a countdown label asks for the first
        // move.
        if (!isGameStarted()) {
            if (!friendGame) {
                binding.txtFirstMove.setVisibleOrGone(true)
                setFirstTimeInText(time)
            }
        }
    }

    fun onMoveMade() {
        // Resetting timeElapsed restarts the inactivity measurement for the next turn.
        timeElapsed = 0
        hideInactivityWarning()
        if (!isGameStarted()) {
            binding.txtFirstMove.setVisibleOrGone(false)
        }
        playedMoves++
    }


    fun endTurn() {
        // The clock bank changes only on the owner's own panel. For the opponent, the current
        // value is only redrawn.
        if (thisIsMe) {
            // In classic mode every move gets the full start time again. In other modes the
            // increment is added.
            if (timeSetting.isClassicMode()) {
                timeRemaining = timeSetting.startTime
            } else if (playedMoves == 1 && !friendGame) { // Dont add bonus time on first move
                timeRemaining = timeSetting.startTime
            } else {
                timeRemaining += timeSetting.increment
            }
        }
        setTimeInText(timeRemaining)
        setTurn(false)
        stopCountdown()
    }

    fun hideInactivityWarning() {
        inactivityWarningActive = false
        binding.imgTime.setImageResource(R.drawable.ic_clock)
        binding.vGameOver.setBackgroundColor(ContextCompat.getColor(context, R.color.darkBlackOpacity))
    }

    fun showInactivityWarning() {
        inactivityWarningActive = true
        binding.imgTime.setImageResource(R.drawable.ic_sleep)
        binding.vGameOver.setBackgroundColor(ContextCompat.getColor(context, R.color.redOpacity))
    }

    fun restoreState(startTime: Long, timeElapsed: Long) {
        // Before the first move in a non-friend game, the 30 s window is the base. Example:
        // opponent panel, non-classic, elapsed 10000 gives 30000 − 10000 + 5000 = 25000.
        val baseTime = if (!isGameStarted() && !friendGame) 30000L else startTime
        this.timeElapsed = timeElapsed
        this.timeRemaining = baseTime - timeElapsed + getBlitzExtraTime()
        setTimeInText(timeRemaining)
    }

    fun startCountdown(opponentTimeOut: Long? = null) {
        val time = opponentTimeOut ?: timeRemaining
        // An inactivity countdown gets getOpponentExtraTime. A normal turn gets
        // getClassicExtraTime. Example: startCountdown(12000) on the opponent's panel runs for
        // 17000 ms.
        val bonus = opponentTimeOut?.let { getOpponentExtraTime() } ?: getClassicExtraTime()
        val timeWithBonus = time + bonus
        opponentTimeOut?.let { showInactivityWarning() }
        beginTurn(timeWithBonus)
        timer?.cancel()
        timerRunning = true
        timer = object : CountDownTimer(timeWithBonus, 100L) {
            override fun onFinish() {
                if (timerRunning) {
                    (context as ActivityGameNew).createTimeoutHandler().invoke(thisIsMe)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // During the first-move window of a non-friend game, the bank and elapsed time
                // stay frozen. The display still follows millisUntilFinished.
                if (isGameStarted() || friendGame) {
                    timeRemaining -= 100L
                    timeElapsed += 100L
                }
                setTimeInText(millisUntilFinished)
                setTimeTextColor(millisUntilFinished)
                // Sound, the first-move label and the inactivity check run only once per second,
                // not on every tick.
                if (isTickDue(millisUntilFinished)) {
                    playLowTimeSound(millisUntilFinished)
                    if (!isGameStarted()) {
                        setFirstTimeInText(millisUntilFinished)
                    } else {
                        updateInactivityWarning()
                    }
                }
            }
        }.start()
    }

    // True on ticks that fall on a whole second
    fun isTickDue(millisUntilFinished: Long) =
        (millisUntilFinished / 100).toInt().toString().endsWith("0")

    fun updateInactivityWarning() {
        // The warning applies only to Blitz games that are not friend games, fewer than 15 moves
        // in, after more than 2 minutes of this turn, and with more than 12 s still in the bank.
        val inactivityTimeOutDue =
            !friendGame && playedMoves < 15 && timeElapsed > 120000L && timeRemaining > 12000L && timeSetting.label == "Blitz"
        if (inactivityTimeOutDue) {
            // On first detection, the running clock is replaced by a 12 s countdown. Later checks
            // only refresh the warning look.
            if (!inactivityWarningActive) {
                inactivityWarningActive = true
                timer?.cancel()
                startCountdown(12000)
            }
            showInactivityWarning()
        } else {
            hideInactivityWarning()
        }
    }

    fun stopCountdown() {
        timer?.cancel()
        timerRunning = false
        binding.txtTime.setTextColor(whiteColor)
    }

    /**
     * This is the upper bound used by setTimeLeftClassic. In non-classic games, the opponent's
     * panel is allowed startTime plus 60 s.
     */
    fun getMaxTime(): Long {
        if (!isGameStarted() && !friendGame) {
            return 30000L
        } else if (timeSetting.isClassicMode()) {
            return timeSetting.startTime
        } else {
            return if (thisIsMe) {
                timeRemaining
            } else {
                timeSetting.startTime + 60000L
            }
        }
    }

    fun getCapture(): CaptureView = binding.viewCapture

    fun setBoardPoints(points: Int) {
        binding.txtCapturePoints.setVisibleOrGone(points > 0)
        binding.txtCapturePoints.text = "+${points}"
    }

    fun setFirstTimeInText(millisUntilFinished: Long) {
        // Integer division rounds down, so 29999 ms shows as 29.
        val timeLeft = millisUntilFinished / 1000
        binding.txtFirstMove.text =
            "$timeLeft ${AppStrings.getString(R.string.make_first_move)}"
    }

    fun setGameOver(result: String) {
        stopCountdown()
        binding.txtFirstMove.setVisibleOrGone(false)
        // Full opacity keeps the result overlay readable.
        setTurn(true)
        when (result) {
            "enum-win" -> binding.vGameOver.setBackgroundColor(ContextCompat.getColor(context, R.color.greenOpacity))
            "enum-lose" -> binding.vGameOver.setBackgroundColor(ContextCompat.getColor(context, R.color.redOpacity))
            else -> binding.vGameOver.setBackgroundColor(ContextCompat.getColor(context, R.color.orangeOpacity))
        }
    }

    fun setPausedTime(pausedTime: Long) {
        // Before the first move in a non-friend game, the paused value is ignored and the 30 s
        // window is restored.
        timeRemaining = if (!isGameStarted() && !friendGame) {
            30000L + getBlitzExtraTime()
        } else {
            pausedTime + getBlitzExtraTime()
        }
        setTimeInText(timeRemaining)
    }

    fun setPlayerName(name: String) {
        binding.txtName.text = name
    }

    fun setTimeInText(timeInMillis: Long) {
        // From 10 s down, tenths are shown, and sound starts around the same point.
        if (timeInMillis <= 10000) {
            binding.txtTime.text = formatMillisTenths(timeInMillis)
        } else {
            binding.txtTime.text = formatClockTime(timeInMillis)
        }
    }

    fun setTimeLeftClassic(opponentTimeRemaining: Long) {
        // The result is capped at getMaxTime when the sum passes startTime. Example: classic,
        // startTime 60000, before the first move in a non-friend game, opponent at 5000: 5000 +
        // 30000 = 35000, which is kept.
        val classicTime = opponentTimeRemaining + getMaxTime()
        timeRemaining = if (classicTime > timeSetting.startTime) {
            getMaxTime()
        } else {
            classicTime
        }
        setTimeInText(timeRemaining)
    }

    fun setTimeTextColor(time: Long) {
        // Example in a non-classic game: 25000 ms turns the text orange, and 15000 ms turns it
        // red.
        when {
            time <= getRedTextThreshold() -> binding.txtTime.setTextColor(redColor)
            time <= getOrangeTextThreshold() -> binding.txtTime.setTextColor(orangeColor)
            else -> binding.txtTime.setTextColor(greenColor)
        }
    }

    fun setTurn(isTurn: Boolean) {
        val opacity = if (isTurn) 1F else 0.4F
        binding.txtName.alpha = opacity
        binding.txtTime.alpha = opacity
        binding.imgTime.alpha = opacity
        binding.txtPoints.alpha = opacity
    }

    fun playLowTimeSound(time: Long) {
        // This plays only on the owner's panel. Because it is called on whole-second ticks, 10100
        // includes the 10 s tick itself.
        if (thisIsMe && time <= 10100) {
            (context as ActivityGameNew).playSound("clock")
        }
    }

    fun setFriendGame(isFriendGame: Boolean) {
        friendGame = isFriendGame
    }

    /**
     * Every first-move rule depends on this staying 0 until onMoveMade.
     */
    fun isGameStarted() = playedMoves != 0

    /**
     * The 5 s extra time goes only to the opponent's panel. The three getters split it between
     * non-classic restores, classic turn starts and inactivity countdowns.
     */
    fun getBlitzExtraTime() =
        if (!thisIsMe && !timeSetting.isClassicMode()) 5000L else 0L

    fun getClassicExtraTime() =
        if (!thisIsMe && timeSetting.isClassicMode()) 5000L else 0L

    fun getOpponentExtraTime() =
        if (!thisIsMe) 5000L else 0L

    fun getOrangeTextThreshold() =
        if (timeSetting.isClassicMode()) 30000 else 90000

    fun getRedTextThreshold() =
        if (timeSetting.isClassicMode()) 10000 else 20000
}
