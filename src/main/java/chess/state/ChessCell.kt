package chess.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.game.ColorTheme
import app.ui.binding.BoardCellBinding
import com.dalnevik.henrik.boardgames.setVisibleOrGone

/**
 * One board square: the back image holds the piece, the front image the markers (move targets,
 * check) over it, and the digit and letter name the rank and file on the board's edge.
 */
class ChessCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated attached to this cell, so no separate addView is needed.
     */
    private val binding = BoardCellBinding.inflate(LayoutInflater.from(context), this, true)

    val back: ImageView get() = binding.backImage
    val front: ImageView get() = binding.frontImage
    val digit: TextView get() = binding.digitText
    val letter: TextView get() = binding.letterText

    /**
     * Labels the square at (row, col), row 0 being black's back rank: the rank digit shows on the
     * left edge and the file letter on the bottom edge, as seen from the side at the bottom
     * (white when whiteBottom, else black, whose board is turned 180 degrees).
     */
    fun setup(row: Int, col: Int, whiteBottom: Boolean, theme: ColorTheme) {
        val textColor = ContextCompat.getColor(context, theme.textColorRes)
        // Example: row 0 is rank 8 and col 0 is file a, so (0, 0) reads a8 and (7, 7) reads h1.
        digit.text = (8 - row).toString()
        letter.text = ('a' + col).toString()
        digit.setTextColor(textColor)
        letter.setTextColor(textColor)
        // The digit shows on col 0 with white at the bottom and on col 7 when the board is turned.
        // The letter likewise shows on row 7 or row 0.
        digit.setVisibleOrGone(col == if (whiteBottom) 0 else 7)
        letter.setVisibleOrGone(row == if (whiteBottom) 7 else 0)
    }
}
