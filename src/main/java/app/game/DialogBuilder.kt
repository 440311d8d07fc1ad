package app.game

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.GameSummaryDialogBinding
import com.dalnevik.henrik.boardgames.makeDialogTransparent
import com.dalnevik.henrik.boardgames.setVisibleOrGone
import com.dalnevik.henrik.boardgames.showDialog
import com.dalnevik.henrik.chess.R

/**
 * The app's message dialog (layout dialog_new): a title, up to three lines of text, the optional
 * game summary and save checkbox, and a confirm button (plus cancel when setContent names one).
 * This view is the content of its own Dialog; confirming runs the confirm action, then closes it.
 */
class DialogBuilder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = GameSummaryDialogBinding.inflate(LayoutInflater.from(context), this, true)
    private val dialog = Dialog(context, R.style.DialogStyle)
    private var onConfirm: () -> Unit = {}

    init {
        dialog.setContentView(this)
        dialog.makeDialogTransparent()
        binding.llGameSummary.setVisibleOrGone(false)
        binding.checkboxSaveGame.setVisibleOrGone(false)
        binding.btnNegative.setVisibleOrGone(false)
        binding.txtFrontMsg.setVisibleOrGone(false)
        binding.btnNegative.setOnClickListener { dialog.dismiss() }
        binding.btnPositive.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
    }

    private fun setLines(title: String, frontMessage: String?, message: String, subMessage: String?) {
        binding.txtTitle.text = title
        binding.txtFrontMsg.setVisibleOrGone(frontMessage != null)
        binding.txtFrontMsg.text = frontMessage
        binding.txtMessage.text = message
        binding.txtSubMessage.setVisibleOrGone(subMessage != null)
        binding.txtSubMessage.text = subMessage
    }

    fun setTitleAndMessage(title: String, message: String, subMessage: String) =
        setLines(title, null, message, subMessage)

    /** A question with cancel and confirm buttons; confirming runs action. */
    fun setContent(title: String, frontMessage: String?, message: String, negative: String, positive: String, action: () -> Unit) {
        setLines(title, frontMessage, message, null)
        binding.btnNegative.text = negative
        binding.btnNegative.setVisibleOrGone(true)
        binding.btnPositive.text = positive
        onConfirm = action
    }

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    fun setTitleColor(color: Int) = binding.txtTitle.setTextColor(color)

    fun setDestructive() = binding.btnPositive.setTextColor(ContextCompat.getColor(context, R.color.red))

    fun showCheckbox() = binding.checkboxSaveGame.setVisibleOrGone(true)

    fun isChecked() = binding.checkboxSaveGame.isChecked

    /**
     * The end of a rated game: the result title in colorRes, the reason, the points before, won
     * or lost, and after, and the progress (out of 1000) toward the next level.
     */
    fun setGameResultWithPost(gameResult: String, title: String, reason: String, pointsLabel: String, frontMessage: String, colorRes: Int,
                              startPoints: Int, pointsGained: Int, newTotalPoints: Int, nextLevelPoints: Int, levelProgression: Int, rank: String? = null) {
        setLines(title, frontMessage.ifEmpty { null }, reason, rank)
        binding.txtTitle.setTextColor(ContextCompat.getColor(context, colorRes))
        binding.llGameSummary.setVisibleOrGone(true)
        binding.llReward.setVisibleOrGone(false)
        val sign = if (pointsGained < 0 || gameResult == "enum-lose") "" else "+"
        binding.txtReward.text = "$startPoints ($sign$pointsGained) = $newTotalPoints $pointsLabel"
        binding.pbReward.progress = levelProgression
        binding.txtNextLevel.text = "$nextLevelPoints"
        binding.txtDailyBonus.setVisibleOrGone(false)
        binding.txtDoublePoints.setVisibleOrGone(false)
    }

    fun show() = dialog.showDialog()
}
