/*
 * Draws a horizontal row of dots that marks the current page of a pager. init inflates the binding
 * into the view, sets the dot count to 4, or 2 when the app start id string is "Checkers", and
 * prepares the selected and unselected oval drawables. It then builds a single row of dots.
 * selectDot clears every dot to the unselected drawable and then marks one, so exactly one dot is
 * highlighted after each call.
 */
package com.dalnevik.henrik.boardgames.Helpclasses

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.PageIndicatorBinding
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.chess.R

class PageIndicator(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val binding = PageIndicatorBinding.inflate(LayoutInflater.from(context), this, false)
    var itemAmount = 4
    val selectedBg: GradientDrawable
    val notSelectedBg: GradientDrawable

    init {
        addView(binding.root)

        // The dot count is fixed here, before buildDots runs. Changing itemAmount later does not
        // add or remove dots.
        if (AppStrings.getString(R.string.app_start_id) == "Checkers") {
            itemAmount = 2
        }
        selectedBg = createDotDrawable(R.color.menuBlueDark)
        notSelectedBg = createDotDrawable(
            R.color.menuModeNotSelected
        )
        buildDots(binding.indicatorLayout, 1, itemAmount)
    }

    /**
     * Adds one horizontal LinearLayout per row to the given layout, each holding a fixed number of
     * blank Views. getDot reads them back by row, then column.
     */
    fun buildDots(layout: LinearLayout, rows: Int, columns: Int) {
        for (i in 0 until rows) {
            var cLayout = LinearLayout(layout.context)
            cLayout.orientation = LinearLayout.HORIZONTAL
            // weightSum equals the column count and each dot has weight 1, so leftover horizontal
            // space is split evenly between dots.
            cLayout.weightSum = columns.toFloat()

            for (a in 0 until columns) {
                val dot = View(layout.context)
                val params: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        layout.resources.getDimensionPixelSize(R.dimen.my_value),
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f
                    )
                // These overwrite the dimension and MATCH_PARENT passed to the constructor, so
                // each dot is 36 by 36 pixels regardless of R.dimen.my_value.
                params.height = 36
                params.width = 36
                params.setMargins(10, 10, 10, 10)
                dot.layoutParams = params
                dot.setPadding(10, 10, 10, 10)
                cLayout.addView(dot)
            }

            layout.addView(cLayout)
        }
    }

    /**
     * Only row 0 is reset, which matches init building a single row.
     */
    fun resetDots() {
        for (i in 0 until this.itemAmount) {
            getDot(0, i).background = notSelectedBg
        }
    }

    fun createDotDrawable(colorRes: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        shape.setColor(
            ContextCompat.getColor(
                context,
                colorRes
            )
        )
        return shape
    }

    /**
     * The position must be below the number of dots, for example 0 or 1 with two items. Otherwise
     * getChildAt returns null and the cast in getDot throws.
     */
    fun selectDot(position: Int) {
        resetDots()
        getDot(0, position).background = selectedBg
    }

    fun getDot(row: Int, column: Int): View {
        // The row index selects a child of indicatorLayout, which must be one of the LinearLayouts
        // added by buildDots.
        val lin = binding.indicatorLayout.getChildAt(row) as LinearLayout
        return lin.getChildAt(column) as View
    }
}
