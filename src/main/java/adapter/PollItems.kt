@file:JvmName("PollItems")
package adapter

import com.dalnevik.henrik.boardgames.poll.PollObject

/** One answer of a poll with its votes. */
data class PollItem(val option: String, val votes: Long)

/** The poll's answers in the order of their keys; none when the poll has no options. */
fun toItems(poll: PollObject): List<PollItem> =
    poll.options.orEmpty().toSortedMap().map { (option, votes) -> PollItem(option, votes) }
