/*
 * Feeds a fixed list of Highlight records to a RecyclerView, one HighlightView row per item.
 * onCreateViewHolder builds each row in code, and onBindViewHolder hands that row the shared cell
 * height and the item at its position. The row itself decides whether it needs rebuilding.
 */
package app.highlights

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnevik.henrik.boardgames.Helpclasses.Highlight
import com.dalnevik.henrik.chess.R

/**
 * cellHeight is the pixel height given to every board square in every row.
 */
class HighlightAdapter (private val highlightsList: List<Highlight>, private val cellHeight: Int) : RecyclerView.Adapter<HighlightAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var context: Context = v.context

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever makes HighlightView rows.
        val view = holder.itemView as HighlightView
        view.showHighlight(cellHeight, highlightsList[position])
        view.bindCategory(highlightsList[position].category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        LayoutInflater.from(parent.context).inflate(R.layout.view_highlight, parent, false)
        // As wide as the list: a view made in code would otherwise wrap its content and show nothing.
        val view = HighlightView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return highlightsList.size
    }

}
