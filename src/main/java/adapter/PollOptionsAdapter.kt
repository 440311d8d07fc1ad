package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PollItemBinding
import com.dalnevik.henrik.boardgames.setVisibleOrGone

/**
 * The answers of a poll. Before a vote each row has a radio button (the selected answer checked)
 * and a tap hands its answer to onSelect; once answered each row shows its share of the votes.
 * justVoted adds the vote just sent to the selected answer and to the total, which were read before it.
 */
class PollOptionsAdapter(
    private val items: List<PollItem>,
    private val answered: Boolean,
    private val justVoted: Boolean,
    private val selectedOption: String,
    private val totalVotes: Int,
    private val onSelect: (String) -> Unit
) : RecyclerView.Adapter<PollOptionsAdapter.OptionViewHolder>() {

    /**
     * Rows are recycled, so every bind below must set each view and listener again.
     */
    class OptionViewHolder(val binding: PollItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(PollItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val showResults = answered || justVoted
        binding.txtPollOption.text = item.option
        binding.radioPoll.setVisibleOrGone(!showResults)
        // The check state is set even while the button is hidden, so a recycled row never keeps
        // another answer's check.
        binding.radioPoll.isChecked = item.option == selectedOption
        binding.txtPollPercent.setVisibleOrGone(showResults)
        binding.pbPoll.setVisibleOrGone(showResults)
        if (showResults) {
            // Example: 3 of 9 votes on the answer just voted for gives 4 of 10, shown as 40%.
            val votes = item.votes + if (justVoted && item.option == selectedOption) 1 else 0
            val total = totalVotes + if (justVoted) 1 else 0
            // With no votes at all every row shows 0% instead of dividing by zero.
            val share = if (total > 0) votes.toFloat() / total else 0f
            binding.txtPollPercent.text = "${Math.round(share * 100)}%"
            binding.pbPoll.progress = Math.round(share * binding.pbPoll.max)
            // Cleared so a recycled row that was bound before the vote no longer calls onSelect.
            binding.root.setOnClickListener(null)
            binding.radioPoll.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener { onSelect(item.option) }
            binding.radioPoll.setOnClickListener { onSelect(item.option) }
        }
    }
}
