/*
 * Shows player rankings under two tabs, global and a second scope supplied by MenuActivity, using
 * the lists cached on ActivityBaseNew.dbm or fetching them when a list is null. rankingScope is
 * the state shared by the whole class: tab clicks set it, loadRankings branches on it, and each
 * fetch callback checks it again before touching the view. Rankings load from onStart only while
 * the network is connected. Global results also set one-time achievement flags in prefs when the
 * saved username appears in the list.
 */
package app.screens

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.game.RankingAdapter
import app.ui.binding.MenuRankingsBinding
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.Helpclasses.RankedPlayer
import com.dalnevik.henrik.boardgames.getCountryFlag
import com.dalnevik.henrik.boardgames.getSavedUsername
import com.dalnevik.henrik.boardgames.isNetworkConnected
import com.dalnevik.henrik.boardgames.menu.MenuActivity
import com.dalnevik.henrik.chess.R

class RankingsFragment : Fragment() {
    lateinit var contextActivity: Activity
    private var _binding: MenuRankingsBinding? = null
    private val binding: MenuRankingsBinding get() = _binding!!
    /**
     * "GLOBAL" selects the global list, and any other value selects the local list. The default is
     * overwritten from prefs in onViewCreated.
     */
    private var rankingScope: String = "GLOBAL"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contextActivity = activity as MenuActivity
        _binding = MenuRankingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before onStart runs, so the first loadRankings call already uses the saved scope.
        rankingScope = ActivityBaseNew.prefs.getRankingScope()

        val countryCode = ActivityBaseNew.prefs.getMyCountry()
        // The second tab shows the flag for the country stored in prefs.
        binding.imgRankingIso.setImageResource(countryCode.getCountryFlag(requireContext()))

        binding.flRankingGlobal.setOnClickListener { onGlobalTabClick(it) }
        binding.flRankingIso.setOnClickListener { onFriendsTabClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        // Without a connection only a toast appears; the list keeps whatever adapter it already
        // had.
        if((contextActivity as MenuActivity).isNetworkConnected()) loadRankings()
        else activity?.let { Toast.makeText(it, getString(R.string.no_internet), Toast.LENGTH_SHORT).show() }

        super.onStart()
    }

    private fun loadRankings() {
        if (rankingScope == "GLOBAL") {
            updateTabHighlight(isGlobal = true)
            when {
                // A non-null cached list is shown at once without a fetch; that path does not run
                // checkRankingAchievements.
                ActivityBaseNew.dbm.globalRankings == null -> {
                    binding.loaderRankings.setLoading(true, true)
                    ActivityBaseNew.dbm.fetchGlobalRankings { players ->
                        // A reply for a tab no longer selected leaves the shown list alone.
                        if (_binding != null && rankingScope == "GLOBAL") {
                            binding.loaderRankings.setLoading(false)
                            binding.rvRankings.adapter = RankingAdapter(players)
                            checkRankingAchievements(players)
                        }
                    }
                }

                else -> {
                    binding.rvRankings.adapter = RankingAdapter(ActivityBaseNew.dbm.globalRankings!!)
                }
            }
        } else {
            updateTabHighlight(isGlobal = false)
            when {
                ActivityBaseNew.dbm.localRankings == null -> {
                    binding.loaderRankings.setLoading(true, true)
                    ActivityBaseNew.dbm.fetchLocalRankings { players ->
                        if (_binding != null && rankingScope != "GLOBAL") {
                            binding.loaderRankings.setLoading(false)
                            binding.rvRankings.adapter = RankingAdapter(players)
                            checkRankingAchievements(players)
                        }
                    }
                }

                else -> {
                    binding.rvRankings.adapter = RankingAdapter(ActivityBaseNew.dbm.localRankings!!)
                }
            }
        }
    }

    private fun onGlobalTabClick(view: View) {
        rankingScope = "GLOBAL"
        ActivityBaseNew.prefs.setRankingsListIso(false)
        loadRankings()
    }

    private fun onFriendsTabClick(view: View) {
        // The scope comes from MenuActivity; if it returned "GLOBAL", the global list would load
        // under this tab.
        rankingScope = (contextActivity as MenuActivity).getSelectedScope()
        ActivityBaseNew.prefs.setRankingsListIso(true)
        loadRankings()
    }

    private fun updateTabHighlight(isGlobal: Boolean) {
        // Exactly one tab gets the highlight drawable, and the other's background is cleared to
        // null.
        binding.flRankingGlobal.background = when {
            isGlobal -> ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_btn_play_online
            )

            else -> null
        }
        binding.flRankingIso.background = when {
            !isGlobal -> ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_btn_play_online
            )

            else -> null
        }
    }

    /**
     * Each achievement flag is written once, moving from 0 to 1, and never reset here. Only the
     * global list counts: a place in the country list is no place in the global rankings.
     */
    private fun checkRankingAchievements(players: ArrayList<RankedPlayer>) {
        // A detached fragment or a non-global scope leaves both flags untouched.
        if (activity != null && rankingScope == "GLOBAL") {
            val firstWasDoneSaved = ActivityBaseNew.prefs.getInt("number_one")
            val rankedInTop25WasDoneSaved = ActivityBaseNew.prefs.getInt("top25")
            when {
                // First place means the first entry's name equals the saved username; an empty
                // list skips this check.
                players.isNotEmpty() && players[0].name == getSavedUsername() -> {
                    // Only a stored 0 is changed; any other stored value is left as it is.
                    when (firstWasDoneSaved) {
                        0 -> {
                            ActivityBaseNew.prefs.putInt("number_one", 1)
                            ActivityBaseNew.prefs.putInt("number_one", 1)
                        }
                    }
                }
            }
            // A match at any index counts, whatever the list's length; for example, the username
            // at index 10 sets top25 to 1 when it was 0.
            val iterator: Iterator<RankedPlayer> = players.iterator()
            while (iterator.hasNext()) {
                when (iterator.next().name) {
                    getSavedUsername() -> {
                        when (rankedInTop25WasDoneSaved) {
                            0 -> {
                                ActivityBaseNew.prefs.putInt("top25", 1)
                                ActivityBaseNew.prefs.putInt("top25", 1)
                            }
                        }
                    }
                }
            }
        }
    }
}
