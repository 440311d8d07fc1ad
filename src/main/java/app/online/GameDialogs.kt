/*
 * Builds and shows the in-game dialogs of a board game screen: the opponent intro before a game,
 * game-over and result summaries, the rate prompt, pawn promotion, the options menu with draw,
 * chat, friend, report and resign entries, confirmations, help text, settings and chat. Many
 * functions cast the passed Context to ActivityGameNew and read or change game state through it,
 * so they work only when called from that activity. Simple confirmations go through DialogBuilder,
 * while the richer screens inflate a layout into a plain Dialog, make it transparent and show it
 * with showDialog. Several callbacks chain into others: game-over confirmation shows an
 * interstitial and may then request the rate dialog, and the options report item opens the report
 * confirmation. createSettingsAction and createChatDialog return lambdas that build a fresh dialog
 * on each call.
 */
@file:JvmName("GameDialogs")
package app.online

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.game.DialogBuilder
import app.game.ChoiceSetting
import app.game.Opponent
import app.game.SettingOption
import app.game.SettingsAdapter
import app.game.Winner
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.ActivityGameNew
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew
import com.dalnevik.henrik.boardgames.Helpclasses.OptionsItem
import com.dalnevik.henrik.boardgames.getSpamBlockSeconds
import com.dalnevik.henrik.boardgames.getCountryName
import com.dalnevik.henrik.boardgames.getResultColor
import com.dalnevik.henrik.boardgames.getSavedUsername
import com.dalnevik.henrik.boardgames.isEligibleForBonus
import com.dalnevik.henrik.boardgames.makeDialogTransparent
import com.dalnevik.henrik.boardgames.recreateActivity
import com.dalnevik.henrik.boardgames.setVisibleOrGone
import com.dalnevik.henrik.boardgames.showDialog
import com.dalnevik.henrik.boardgames.showToast
import com.dalnevik.henrik.chess.R

/**
 * Shows the pre-game card for an opponent: the rating change on a win and on a loss, taken from
 * the activity, and the opponent's country, name and points. It can also show a reason the game
 * will not count. onDismissAction is tied to the dismiss listener, not to the OK button, so it
 * runs however the dialog closes. With a null notCountingReason the info icon and text keep their
 * layout state. A non-null reason makes both visible. Any exception, including a context that is
 * not an ActivityGameNew, is swallowed and no dialog is shown.
 */
fun showGameStartDialog(context: Context, opponent: ActivePlayerNew, onDismissAction: () -> Unit, notCountingReason: String?) {
    try {
    val dialog = Dialog(context, R.style.DialogStyle)
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_game_start_new, null)
    dialog.setContentView(view)
    dialog.makeDialogTransparent()
    dialog.setOnDismissListener {
        onDismissAction()
    }
    val btnPointsWin = view.findViewById<TextView>(R.id.txt_points_win)
    val btnPointsLose = view.findViewById<TextView>(R.id.txt_points_lose)
    val txtOpponentName = view.findViewById<TextView>(R.id.txt_opponent_name)
    val txtOpponentPoints = view.findViewById<TextView>(R.id.txt_opponent_points)
    val txtOpponentCountry = view.findViewById<TextView>(R.id.txt_opponent_country)
    val imgPointsInfo = view.findViewById<ImageView>(R.id.img_points_info)
    val txtNotCounting = view.findViewById<TextView>(R.id.txt_not_counting)
    view.findViewById<TextView>(R.id.btn_opponent_ok).setOnClickListener { dialog.dismiss() }
    // getRatingGain() is converted to Double before concatenation, so a gain of 12 reads as
    // "+12.0".
    btnPointsWin.text = "+" + (context as ActivityGameNew).getRatingGain().toDouble()
    // The cast on the line above smart-casts context, so getRatingLoss is reached without a second
    // cast; a loss of 8 shows as "-8.0".
    btnPointsLose.text = "-" + context.getRatingLoss().toDouble()
    txtOpponentCountry.text = AppStrings.getString(R.string.country_colon) + " " + getCountryName(context, opponent.country)
    txtOpponentName.text = AppStrings.getString(R.string.name_colon) + " " + opponent.userId
    txtOpponentPoints.text = AppStrings.getString(R.string.points_colon_game) + " " + opponent.points
    if (notCountingReason != null) {
        imgPointsInfo.setVisibleOrGone(true)
        txtNotCounting.setVisibleOrGone(true)
        txtNotCounting.text = notCountingReason
    }
    dialog.showDialog()
    } catch (e: Exception) {}
}

/**
 * Asks the player to rate the app, but only when canAskToRate() returns false; when it returns
 * true nothing is shown. The dialog cannot be cancelled, so it closes only through its two
 * buttons. Closing with the X calls setCanAskToRate(true), after which later calls skip the
 * dialog. Tapping yes runs yesAction before dismissing and leaves that flag untouched.
 */
fun showRateAppDialog(context: Context, yesAction: () -> Unit) {
    if ((context as ActivityGameNew).canAskToRate()) {
    } else {
        try {
            val dialog = Dialog(context)
            dialog.setCancelable(false)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null)
            dialog.setContentView(view)
            dialog.makeDialogTransparent()
            val btnYes = view.findViewById<TextView>(R.id.txt_rate_app_yes)
            val btnClose = view.findViewById<ImageView>(R.id.img_rateapp_close)
            btnClose.setOnClickListener {
                context.setCanAskToRate(true)
                dialog.dismiss()
            }
            btnYes.setOnClickListener {
                yesAction()
                dialog.dismiss()
            }
            dialog.showDialog()
        } catch (e: Exception) {
        }
    }
}

/**
 * Shows a generic game-over message naming the winning side. On confirm the activity shows its
 * interstitial with no follow-up action. Then, only when isEligibleForBonus() is false, the rate
 * prompt is requested with the activity's rate action.
 */
fun showGameOverDialog(context: Context, gameWinner: Winner, message: String) {
    val builder = DialogBuilder(context)
                builder.setTitleAndMessage(
                    AppStrings.getString(R.string.game_over),
                    gameWinner.winnerText(),
                    message
                )
                builder.setOnConfirm {
                    val gameContext = context as ActivityGameNew
                    gameContext.showInterstitialThen()
                    if (!isEligibleForBonus()) {
                        showRateAppDialog(
                            context,
                            gameContext.createRateAction()
                        )
                    }
                }
                builder.show()
}

/**
 * Shows the detailed result panel with starting points, points gained, new total, next-level
 * target, level progress and an optional rank. The confirm handler decides which follow-ups run.
 * Any exception while building is swallowed and no dialog appears.
 */
fun showGameResultWithPost(context: Context, gameResult: String, gameOverReason: String, frontMessage: String, startPoints: Int, pointsGained: Int, newTotalPoints: Int, nextLevelPoints: Int, levelProgression: Int, rank: String?) {
    try {
    val builder = DialogBuilder(context)
    builder.setOnConfirm {
        val gameContext = context as ActivityGameNew
        // The rate prompt is queued only after a win by a player with more than ten games, and it
        // is handed to showInterstitialThen instead of being shown here. For example, 11 games
        // with "enum-win" gives a pending action, while 10 games or "enum-lose" gives null.
        val pendingAction: (() -> Unit)? = if (gameResult == "enum-win" && gameContext.getTotalGamesPlayed() > 10) {
            { showRateAppDialog(context, gameContext.createRateAction()) }
        } else null
        gameContext.showInterstitialThen(pendingAction)
        // The game is saved only when builder.isChecked() is true at confirm time; the checkbox is
        // offered only under the condition tested below.
        if(builder.isChecked())gameContext.saveGame(gameResult,gameOverReason)
    }
    // The save checkbox is offered only in the chess app with at least five moves in the history;
    // four moves gives no checkbox. This runs when the dialog is built, before the confirm lambda
    // can run.
    if ((context as ActivityGameNew).getMoveHistoryList().size >= 5 && context.getAppStartId() == "Chess") {
        builder.showCheckbox()
    }
    // resultText turns the raw result code into the headline, followed by the points label and
    // frontMessage; getResultColor picks the colour from the same code.
    builder.setGameResultWithPost(gameResult, resultText(gameResult), gameOverReason,AppStrings.getString(R.string.points_small), frontMessage, gameResult.getResultColor(), startPoints, pointsGained, newTotalPoints, nextLevelPoints, levelProgression, rank)
    builder.show()
    } catch (e: Exception) {}
}

/**
 * A variant with no rank and no save option. The fixed game-over caption takes the slot where
 * showGameResultWithPost puts the result text, the result text moves to the label slot, and the
 * front message is empty. Confirming only shows the interstitial. Exceptions are not caught here,
 * and the cast happens inside the confirm lambda, so a context that is not ActivityGameNew fails
 * only when confirm is pressed.
 */
fun showGameResultDialog(context: Context, gameResult: String, gameOverReason: String, startPoints: Int, pointsGained: Int, newTotalPoints: Int, nextLevelPoints: Int, levelProgression: Int) {
    val builder = DialogBuilder(context)
    builder.setOnConfirm {
        (context as ActivityGameNew).showInterstitialThen()
    }
    builder.setGameResultWithPost(
        gameResult,
        AppStrings.getString(R.string.game_over_caps),
        gameOverReason,
        resultText(gameResult),
        "",
        gameResult.getResultColor(),
        startPoints,
        pointsGained,
        newTotalPoints,
        nextLevelPoints,
        levelProgression
    )
    builder.show()
}

/**
 * Asks which piece a pawn promotes to. The dialog cannot be cancelled, so it stays until one of
 * the four pieces is tapped; each tap reports one character through action and dismisses. styleId
 * only selects the artwork: the plain drawables for the value compared against, and the retro2 set
 * for every other value.
 */
fun showPromotionDialog(context: Context, isWhite: Boolean, action: (Char) -> Unit, styleId: String) {
    try {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_promote_pawn, null)
        dialog.setContentView(view)
        dialog.makeDialogTransparent()
        dialog.setCancelable(false)
        val imgTower = view.findViewById<ImageView>(R.id.img_promotion_tower)
        val imgHorse = view.findViewById<ImageView>(R.id.img_promotion_horse)
        val imgRunner = view.findViewById<ImageView>(R.id.img_promotion_runner)
        val imgQueen = view.findViewById<ImageView>(R.id.img_promotion_queen)
        // Each handler gets the shared dialog so it can close it after reporting the choice.
        imgTower.setOnClickListener { onTowerClick(action, isWhite, dialog, it) }
        imgHorse.setOnClickListener { onHorseClick(action, isWhite, dialog, it) }
        imgRunner.setOnClickListener { onRunnerClick(action, isWhite, dialog, it) }
        imgQueen.setOnClickListener { onQueenClick(action, isWhite, dialog, it) }
        // Only the images depend on colour here; the character each handler reports is chosen from
        // isWhite inside that handler.
        if (isWhite) {
            imgTower.setImageResource(if (styleId == "")R.drawable.ic_white_tower else R.drawable.ic_white_tower_retro2)
            imgHorse.setImageResource(if (styleId == "")R.drawable.ic_white_horse else R.drawable.ic_white_horse_retro2)
            imgRunner.setImageResource(if (styleId == "")R.drawable.ic_white_runner else R.drawable.ic_white_runner_retro2)
            imgQueen.setImageResource(if (styleId == "")R.drawable.ic_white_queen else R.drawable.ic_white_queen_retro2)
        } else {
            imgTower.setImageResource(if (styleId == "")R.drawable.ic_black_tower else R.drawable.ic_black_tower_retro2)
            imgHorse.setImageResource(if (styleId == "")R.drawable.ic_black_horse else R.drawable.ic_black_horse_retro2)
            imgRunner.setImageResource(if (styleId == "")R.drawable.ic_black_runner else R.drawable.ic_black_runner_retro2)
            imgQueen.setImageResource(if (styleId == "")R.drawable.ic_black_queen else R.drawable.ic_black_queen_retro2)
        }
        dialog.showDialog()
    } catch (e: Exception) {
    }
}

/**
 * reportAction is attached as the confirm callback, so cancelling never runs it.
 */
fun showReportConfirm(context: Context, reportAction: () -> Unit) {
    val builder = DialogBuilder(context)
    builder.setContent(AppStrings.getString(R.string.report_player),null,AppStrings.getString(R.string.confirm_report),AppStrings.getString(R.string.cancel),AppStrings.getString(R.string.confirm)){reportAction()}
    builder.show()
}

/**
 * Builds the in-game options menu from five OptionsItem rows. Their content and visibility depend
 * on the activity's draw, chat, friend and report state when the menu opens. Labels are set once;
 * only the chat item updates its own title after a tap. Most actions first check isGameOver() and
 * do nothing once the game has ended. friendRequestAction comes from the caller and is used only
 * for sending a new request.
 */
fun showOptionsDialog(context: Context, friendRequestAction: () -> Unit) {
    try {
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_options_new, null)
        dialog.setContentView(view)
        dialog.makeDialogTransparent()
        dialog.setCancelable(true)

        val drawItem = view.findViewById<OptionsItem>(R.id.options_1)
        val ignoreItem = view.findViewById<OptionsItem>(R.id.options_2)
        val friendItem = view.findViewById<OptionsItem>(R.id.options_3)
        val reportItem = view.findViewById<OptionsItem>(R.id.options_4)
        val resignItem = view.findViewById<OptionsItem>(R.id.options_5)


        val playerUserId = (context as ActivityGameNew).getPlayerUserId()
        val canReport: Boolean = true

        // The friend option is first hidden for guests; the friend-state checks
        // below can override this.
        friendItem.setVisibleOrGone(!ActivityBaseNew.prefs.isGuest())

        // Three draw states: a received offer shows accept and deny actions, an offer made by this
        // player shows only a notice with no action, and no offer gives a plain tap to offer. If
        // both flags are set, the received offer wins because it is tested first.
        if (context.isDrawOffered() || context.isDrawOfferedByMe()) {
            if (context.isDrawOffered()) {
                drawItem.setContent("Accept draw?",R.drawable.ic_handshake,R.color.orange)
                drawItem.setAcceptAction {
                    if(!context.isGameOver()){
                        // Accepting is done by offering a draw back to the opponent. If the game
                        // is already over, the tap is ignored and the menu stays open.
                        context.offerDraw(context.getOpponent())
                        dialog.dismiss()
                    }
                }
                drawItem.setDenyAction {
                    dialog.dismiss()
                }
            } else if(context.isDrawOfferedByMe()){
                drawItem.setContent("You have offered a draw..",R.drawable.ic_handshake,R.color.orange)
            }

        } else {
            drawItem.setContent(AppStrings.getString(R.string.offer_draw),R.drawable.ic_handshake,R.color.orange)
            drawItem.setOnClickListener {
                if(!context.isGameOver()){
                    context.offerDraw(context.getOpponent())
                    dialog.dismiss()
                }
            }
        }
        // Tapping flips chat visibility and rebuilds the title from the new flag while the menu
        // stays open. For example, visible chat becomes hidden and the label switches to the
        // unignore text.
        ignoreItem.setContent(chatToggleLabel(context.isChatVisibleFlag()),R.drawable.ic_ignore,R.color.red)
        ignoreItem.setOnClickListener {
            if(!context.isGameOver()){
                context.setChatVisible(!context.isChatVisibleFlag())
                ignoreItem.setTitle(chatToggleLabel(context.isChatVisibleFlag()))
            }
        }
        // Friend games and accepted friendships hide the item whatever the guest check above
        // decided. Otherwise an incoming request takes precedence over sending one.
        if (context.isFriendGame() || context.isFriendAccepted()) {
            friendItem.setVisibleOrGone(false)
        } else {
            val pendingFriendRequest = context.getPendingFriendRequest()
            if (pendingFriendRequest != null) {
                friendItem.setContent("Accept friend?",R.drawable.ic_add_friend,R.color.white)
                friendItem.setAcceptAction {
                    context.acceptFriendRequest()
                    dialog.dismiss()
                }
                friendItem.setDenyAction {
                    // Denying clears the stored request with null, which the pending check above
                    // treats as no request.
                    context.setPendingFriendRequest(null)
                    dialog.dismiss()
                }
            } else {
                // A new friend request is offered only while no friend request was sent to
                // this opponent; otherwise the option is hidden.
                if(!context.isFriendRequestSent()){
                    friendItem.setContent("Send friend request",R.drawable.ic_add_friend,R.color.white)
                    friendItem.setOnClickListener {
                        if(!context.isGameOver()){
                            friendRequestAction()
                            dialog.dismiss()
                        }
                    }
                }else{
                    friendItem.setVisibleOrGone(false)
                }
            }
        }

        // Reporting is offered only in non-friend games, while the opponent is not paused and when
        // hasNewMessageFlag() is true. A report marks the opponent paused, which hides this item
        // the next time the menu opens.
        reportItem.setVisibleOrGone(!context.isFriendGame() && !context.isOpponentPaused() && context.hasNewMessageFlag() && canReport)
        reportItem.setContent("Report offensive language",R.drawable.ic_report,R.color.red)
        reportItem.setOnClickListener {
            dialog.dismiss()
            showReportConfirm(context) {
                if(!context.isGameOver()){
                    // The opponent is marked paused before the report is sent. The report is
                    // skipped when the opponent has no uid, but the toast is shown either way.
                    context.setOpponentPaused(true)
                    val opponentUid = context.getOpponentPlayer().uid
                    if (opponentUid != null) {
                        context.reportPlayer(opponentUid)
                    }
                    dialog.dismiss()
                    context.showToast ("Report submitted.")
                }
            }

        }
        resignItem.setContent("Resign", R.drawable.ic_resign, R.color.white)
        // Resigning closes the menu and hands over to the activity's own confirmation instead of
        // resigning directly. Unlike most items, it does not check isGameOver().
        resignItem.setOnClickListener {
            dialog.dismiss()
            context.confirmResign()
        }
        dialog.showDialog()
    } catch (e: Exception) {
    }
}

/**
 * Confirms a resign under a white title. Without checkboxAction, the confirm button just runs
 * onQuitAction; with one, a checkbox is shown as well.
 */
fun showResignConfirm(context: Context, subMessage: String, onQuitAction: () -> Unit, checkboxAction: (() -> Unit)? = null) {
    val builder = DialogBuilder(context)
    builder.setContent(AppStrings.getString(R.string.resign_game),null,subMessage,AppStrings.getString(R.string.cancel),AppStrings.getString(R.string.resign)){onQuitAction()}
    builder.setTitleColor(Color.parseColor("#ffffff"))
    if (checkboxAction != null) {
        builder.showCheckbox()
        // This confirm handler replaces the one set by setContent, so it runs onQuitAction too;
        // the checkbox action runs only when the box is ticked.
        builder.setOnConfirm {
            if (builder.isChecked()) {
                checkboxAction()
            }
            onQuitAction()
        }
    }
    builder.show()
}

/**
 * Confirms deleting a game with a red title and destructive styling; deleteAction runs only on
 * confirm. The body text reuses the log-out confirmation string.
 */
fun showDeleteConfirm(context: Context,deleteAction: () -> Unit) {
    val builder = DialogBuilder(context)
    builder.setContent(AppStrings.getString(R.string.delete_game),null,AppStrings.getString(R.string.log_out_are_you_sure),AppStrings.getString(R.string.cancel),AppStrings.getString(R.string.delete)){deleteAction()}
    builder.setTitleColor(Color.parseColor("#ff1919"))
    builder.setDestructive()
    builder.show()
}

/**
 * Shows the checkers rules text in an animated dialog that closes with its X icon. The dialog is
 * created outside the try block and shown after it, so showDialog runs even when building the
 * content throws.
 */
fun showHowToPlay(context: Context) {
    val dialog1 = Dialog(context,R.style.DialogStyleAnimated)
    try {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_howtoplay, null)
        dialog1.setContentView(view)
        dialog1.makeDialogTransparent()
        val txtHowToPlay = view.findViewById<TextView>(R.id.txt_howtoplay)
        view.findViewById<ImageView>(R.id.img_howtoplay_close).setOnClickListener {
            dialog1.dismiss()
        }
        txtHowToPlay.text = AppStrings.getString(R.string.how_to_play_checkers)
    } catch (e: Exception) {
    }
    dialog1.showDialog()
}

/**
 * Returns a callback that opens the settings list. Sound is always listed, and each flag adds its
 * own row. On dismiss, state captured at opening is compared with the state at closing. Sound is
 * always pushed to the app manager, a changed chat setting rebuilds the chat menu button, and a
 * changed difficulty recreates the activity and shows an interstitial. For example, raising
 * difficulty from 2 to 3 triggers the recreate, while raising it and lowering it back leaves it
 * equal and triggers nothing.
 */
fun createSettingsAction(context: Context, showAnimation: Boolean = false, showMoveHelp: Boolean = false, showDifficulty: Boolean = false, showLastMove: Boolean = false, showChat: Boolean = false, showTurnBoard: Boolean = false): () -> Unit {
    return {
        val dialog = Dialog(context, R.style.DialogStyle)
        try {
            // These start values are captured inside the returned lambda, so each opening compares
            // against the settings in effect when it opened.
            val difficultyAtStart = (context as ActivityGameNew).getDifficulty()
            val chatOnAtStart = context.isChatOn()
            dialog.setOnDismissListener {
                ActivityBaseNew.getAppManager().setSoundOn(context.isSoundOn())
                if (chatOnAtStart != context.isChatOn()) {
                    context.binding.menu.setupButtons(
                        null, null, null, null, null, context.createChatAction()
                    )
                }
                if (difficultyAtStart != context.getDifficulty()) {
                    context.recreateActivity()
                    context.showInterstitialThen()
                }
            }
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_settings_new, null)
            dialog.setContentView(view)
            dialog.makeDialogTransparent()
            view.findViewById<ImageView>(R.id.img_chat_close).setOnClickListener { dialog.dismiss() }
            val rvSettings = view.findViewById<RecyclerView>(R.id.rv_settings)
            val settingsList = mutableListOf<Any>()
            settingsList.add(SettingOption(AppStrings.getString(R.string.sound), R.drawable.ic_sound_on, "settings_soundOn"))
            if (showAnimation) settingsList.add(SettingOption(AppStrings.getString(R.string.piece_animation), R.drawable.ic_animation, "settings_animationOn"))
            if (showMoveHelp) settingsList.add(SettingOption(AppStrings.getString(R.string.show_move_help), R.drawable.ic_help, "settings_showMoveHelpOn"))
            if (showLastMove) settingsList.add(SettingOption(AppStrings.getString(R.string.show_last_move), R.drawable.ic_showlastmove, "settings_showLastMoveOn"))
            if (showTurnBoard) settingsList.add(SettingOption(AppStrings.getString(R.string.turn_after_move), R.drawable.ic_rotate, "settings_turnBoardOn"))
            // The chess app always gets the confirm-move and auto-queen rows, whatever flags were
            // passed in.
            if ((context).getAppStartId() == "Chess") {
                settingsList.add(SettingOption(AppStrings.getString(R.string.confirm_each_move), R.drawable.ic_checked, "settings_confirmMoveOn"))
                settingsList.add(SettingOption(AppStrings.getString(R.string.auto_promote_queen), R.drawable.ic_black_queen_retro2, "settings_autoQueenOn"))
            }
            if (showChat) settingsList.add(SettingOption(AppStrings.getString(R.string.allow_chat), R.drawable.ic_chat2, "settings_chatOn"))
            // Difficulty is a choice row driven by the activity's decrease and increase actions
            // rather than an on/off key.
            if (showDifficulty) {
                settingsList.add(ChoiceSetting(AppStrings.getString(R.string.difficulty), "difficulty", R.drawable.ic_difficulty, context.createDecreaseDifficultyAction(), context.createIncreaseDifficultyAction()))
            }
            rvSettings?.adapter = SettingsAdapter(settingsList)
        } catch (e: Exception) { }
        // Only the content steps are inside the try, so the dialog is shown even if building them
        // threw.
        dialog.showDialog()
    }
}

/**
 * Returns a callback that opens a full-width chat window anchored to the top, with the keyboard
 * shown and a banner ad. The activity keeps the window's TextView through setChatWindow and
 * refills it from buildChatText(), both on opening and after each send attempt. Sending checks, in
 * order, that the message is non-empty, the game is not over, it is shorter than 170 characters
 * and it is not spam-blocked. Each failed check adds a notice with an empty sender instead of
 * sending. Closing hides the menu's new-chat marker and re-enables the chat sound.
 */
fun createChatDialog(activity: Activity, opponent: Opponent): () -> Unit {
    return {
        try {
            val dialog = Dialog(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_chat_new, null)
            dialog.setContentView(view)
            dialog.makeDialogTransparent()
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.TOP)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val llAdContainer = view.findViewById<LinearLayout>(R.id.ll_banner_chat)
            ActivityBaseNew.getAppManager().showBanner(activity, llAdContainer)
            val edtChatMessage = view.findViewById<EditText>(R.id.edt_chat)
            val btnChatMessage = view.findViewById<TextView>(R.id.btn_chat_send)
            (activity as ActivityGameNew).setChatWindow(view.findViewById<View>(R.id.txt_chat_window) as TextView)
            view.findViewById<TextView>(R.id.txt_chat_title).text = AppStrings.getString(R.string.chat_with) + " " + opponent.name
            activity.getChatWindow()!!.movementMethod = ScrollingMovementMethod()
            val imgClose = view.findViewById<ImageView>(R.id.img_chat_close)
            btnChatMessage.setOnClickListener {
                val message = edtChatMessage.text.toString()
                // An empty message does nothing: no redraw of the chat text and no clearing of the
                // input.
                if(message.isNotEmpty()){
                if(!activity.isGameOver()){
                    // A 169-character message passes; 170 or more gets the too-long notice and is
                    // not sent.
                    if (message.length < 170) {
                        // A non-null value means the spam block is active. If it is fractional,
                        // toInt() drops the fraction, so 4.8 shows as 4.
                        val remainingTime = getSpamBlockSeconds("spamChat")
                        if (remainingTime != null) {
                            activity.addChatMessage("","You are typing too fast. Please wait  " + remainingTime.toInt() + " seconds")

                        }
                        if(remainingTime == null){
                            // Friend games send through the friend channel with the whole
                            // Opponent, and other games by the opponent's name. Either way, the
                            // message is also added locally under the saved username.
                            if (activity.isFriendGame()) {
                                activity.sendFriendChatMessage(opponent, message)
                            } else {
                                activity.sendChatMessage(opponent.name, message)
                            }
                            activity.addChatMessage(getSavedUsername(),message)
                        }
                    } else {
                        activity.addChatMessage("",AppStrings.getString(R.string.message_too_long))
                    }
                } else {
                    activity.addChatMessage("",AppStrings.getString(R.string.game_is_over))

                }
                // The chat view is cleared and rebuilt from the activity's full message text, so
                // any notice added above appears too. The input is cleared even when the message
                // was rejected.
                activity.getChatWindow()!!.text = ""
                activity.getChatWindow()!!.append(activity.buildChatText())
                edtChatMessage.setText("")
                }}
            imgClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
                activity.binding.menu.setChatNewVisible(false)
                activity.binding.menu.shouldPlayChatSound = true
            }
            activity.getChatWindow()!!.text = ""
            activity.getChatWindow()!!.append(activity.buildChatText())
            edtChatMessage?.requestFocus()
            dialog.showDialog()
        } catch (e: Exception) {
            // Failures while building are only logged, and the dialog is not shown.
            Log.d("apptest",e.localizedMessage)
        }
    }
}

/**
 * "enum-win" and "enum-lose" give the won and lost texts; any other value, including unexpected
 * ones, gives the draw text.
 */
fun resultText(gameResult: String): String {
    return if (gameResult == "enum-win") AppStrings.getString(R.string.you_won) else if (gameResult == "enum-lose") AppStrings.getString(R.string.you_lost) else AppStrings.getString(R.string.draw)
}

/**
 * PLAYER1 maps to the white-won text and PLAYER2 to the black-won text; every other Winner value
 * gives the no-winner text.
 */
fun Winner.winnerText(): String {
    return when (this) {
        Winner.PLAYER1 -> AppStrings.getString(R.string.white_won)
        Winner.PLAYER2 -> AppStrings.getString(R.string.black_won)
        else -> AppStrings.getString(R.string.no_winner)
    }
}

/**
 * The English suffix " chat" is appended after the localized word, so visible chat yields the
 * ignore string followed by " chat".
 */
fun chatToggleLabel(chatVisible: Boolean): String {
    // The label names what a tap does: visible chat gives the ignore label, hidden chat the unignore label.
    return AppStrings.getString(if (chatVisible) R.string.ignore else R.string.dialog_chat_unignore) + " chat"
}

// Each promoted piece is reported by a colour-specific character code.
private fun onTowerClick(action: (Char) -> Unit, isWhite: Boolean, builder: Dialog, it: View){
    // The reported code depends only on colour. action runs before dismiss, so the dialog is still
    // open while the choice is handled.
    val char = if (isWhite) 'w' else 's'
    action(char)
    builder.dismiss()
}

private fun onHorseClick(action: (Char) -> Unit, isWhite: Boolean, builder: Dialog, it: View){
    // Same pattern as the tower handler, with its own pair of codes.
    val char = if (isWhite) 'e' else 'd'
    action(char)
    builder.dismiss()
}

private fun onRunnerClick(action: (Char) -> Unit, isWhite: Boolean, builder: Dialog, it: View){
    // The runner handler also chooses one code per colour and then closes the dialog.
    val char = if (isWhite) 'r' else 'f'
    action(char)
    builder.dismiss()
}

private fun onQueenClick(action: (Char) -> Unit, isWhite: Boolean, builder: Dialog, it: View){
    // The queen handler follows the same order: report the colour-specific code, then dismiss.
    val char = if (isWhite) 't' else 'g'
    action(char)
    builder.dismiss()
}
