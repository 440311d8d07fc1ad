package app.game

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import app.ui.binding.GameProgressDialogBinding
import com.dalnevik.henrik.boardgames.getKingIcon
import com.dalnevik.henrik.boardgames.makeDialogTransparent
import com.dalnevik.henrik.boardgames.setVisibleOrGone
import com.dalnevik.henrik.chess.R

/**
 * The loading dialog of one screen (ActivityBaseNew.loader): the king icon with an optional
 * text, and a cancel button when the wait may be cut short.
 */
class LoadingDialog(private val activity: Activity) {
    private var dialog: Dialog? = null

    @JvmOverloads
    fun show(text: String? = null, cancelable: Boolean = false) {
        // Any dialog already showing is closed first, so two calls never stack two dialogs.
        dismiss()
        val binding = GameProgressDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.progressImage.setImageResource(getKingIcon())
        // An empty text still shows the text view; only null hides it.
        binding.loadingText.setVisibleOrGone(text != null)
        binding.loadingText.text = text
        binding.cancelButton.setVisibleOrGone(cancelable)
        binding.cancelButton.setOnClickListener { dismiss() }
        dialog = Dialog(activity, R.style.DialogStyle).apply {
            setContentView(binding.root)
            makeDialogTransparent()
            // Back and outside taps close it only when cancelable; otherwise only dismiss() closes
            // it.
            setCancelable(cancelable)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        // Cleared so that a second dismiss() does nothing.
        dialog = null
    }
}
