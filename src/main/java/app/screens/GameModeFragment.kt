/*
 * Shows a horizontal, snapping carousel of game modes and turns the centred mode into the settings
 * for an online match. It also launches CPU, local multiplayer and rules screens. onCreateView
 * inflates the binding. onViewCreated then wires the buttons and calls setupLevels, which builds
 * the mode list, attaches the snap helper, layout manager and scroll listener, and restores the
 * saved index. When a scroll settles, SnapScrollListener writes the centred index into level and
 * prefs and refreshes the arrows and dots. The online path reads level through buildOnlineGameInfo
 * before starting the matchmaker, so level must match the centred item.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.game.MenuOption
import app.game.ModeAdapter
import app.online.showHowToPlay
import app.ui.binding.MenuPlayBinding
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.ActivityHelp
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.boardgames.Checkers.CheckersCPU
import com.dalnevik.henrik.boardgames.Checkers.CheckersMultiplayer
import com.dalnevik.henrik.boardgames.Chess.ChessCPU
import com.dalnevik.henrik.boardgames.Chess.ChessMultiplayer
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo
import com.dalnevik.henrik.boardgames.getSpamBlockSeconds
import com.dalnevik.henrik.boardgames.isNetworkConnected
import com.dalnevik.henrik.boardgames.showToast
import com.dalnevik.henrik.boardgames.menu.CenterZoomLayoutManager
import com.dalnevik.henrik.boardgames.menu.MenuActivity
import com.dalnevik.henrik.chess.R

class GameModeFragment : Fragment() {

    private var _binding: MenuPlayBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so any listener or lambda that reads it must
     * run while the view exists.
     */
    private val binding get() = _binding!!


    /**
     * Index of the centred mode in the list from buildGameModes; it selects the time control,
     * database name and speed category for online play.
     */
    var level = 0
    /**
     * Assigned in onCreateView; every later cast to MenuActivity assumes the host activity is a
     * MenuActivity.
     */
    lateinit var context : Activity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context = activity as MenuActivity

        _binding = MenuPlayBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- Online button ---
        binding.llPlayOnlineNow.setOnClickListener {
            if (!(context as MenuActivity).isNetworkConnected())
                (context as MenuActivity).showToast(AppStrings.getString(R.string.no_internet))
            else {
                // A non-null result is the remaining block time, shown truncated to whole seconds;
                // null means the online button may be used now.
                val secondsLeft = getSpamBlockSeconds("spamOnline")
                if (secondsLeft != null)
                    (context as MenuActivity).showToast("Please wait ${secondsLeft.toInt()} seconds")
                else {
                    (context as MenuActivity).showSearchDialog()
                    // The search dialog is shown before matchmaking starts, using the mode
                    // currently stored in level.
                    startOnlineGame()
                }
            }

        }

        // --- Mode level arrows ---
        binding.imgModeArrowLeft.setOnClickListener {
            // Scrolls one item from the current level; level itself only changes when
            // SnapScrollListener sees the scroll go idle, and updateButtons disables this arrow at
            // index 0.
            binding.rvGameMode.smoothScrollToPosition(level - 1)
        }
        binding.imgModeArrowRight.setOnClickListener {
            binding.rvGameMode.smoothScrollToPosition(level + 1)
        }

        binding.txtRules.setOnClickListener {
            // The id comes from the activity here, while the mode list and updateButtons read
            // R.string.app_start_id through AppStrings.
            if ((context as MenuActivity).getAppStartId() == "Chess")
                startActivity(Intent(context, ActivityHelp::class.java))
            else {
                showHowToPlay(context)
            }
        }

        // The safe call is needed because view binding makes this field nullable, which happens
        // when the view exists in only some layout variants.
        binding.playCpuContainer?.setOnClickListener {
            if ((context as MenuActivity).getAppStartId() == "Checkers")
                startActivity(Intent(context, CheckersCPU::class.java))
            else
                startActivity(Intent(context, ChessCPU::class.java))

        }

        binding.playMultiplayerContainer?.setOnClickListener {
            if ((context as MenuActivity).getAppStartId() == "Checkers")
                startActivity(Intent(context, CheckersMultiplayer::class.java))
            else
                startActivity(Intent(context, ChessMultiplayer::class.java))
        }
        val screenWidth = (context as MenuActivity).screenWidth

        // Build mode list and setup RecyclerView
        setupLevels(screenWidth)


    }

    private fun startOnlineGame() {
        // Start matchmaking
        ActivityBaseNew.matchmaker.start(buildOnlineGameInfo(), (context as MenuActivity).getStartGameAction(), false)
    }

    // Build the list of game modes
    private fun buildGameModes(): ArrayList<MenuOption> {
        val modes = arrayListOf(
            MenuOption(
                "Classic",
                "60 sec/move",
                R.drawable.ic_classic
            )
        )
        if (AppStrings.getString(R.string.app_start_id) == "Chess")
            modes.add(MenuOption("Blitz", "5 min + 3 sec", R.drawable.ic_flash2))

        modes.add(
            MenuOption(
                "Tempo",
                "20 sec/move",
                if (AppStrings.getString(R.string.app_start_id) == "Chess") R.drawable.ic_fast2 else R.drawable.ic_fast
            )
        )
        if (AppStrings.getString(R.string.app_start_id) == "Chess")
            modes.add(MenuOption("Blitz", "3 min", R.drawable.ic_flash2))



        return modes
    }

    // Setup RecyclerView, Adapter, LayoutManager, Snap behavior
    fun setupLevels(screenWidth: Int) {
        val modes = buildGameModes()

        // Gives the indicator one dot per mode: four for Chess and two otherwise.
        binding.pageIndicator.itemAmount = modes.size

        // The shake lambda is handed to the adapter so items can animate the online label.
        val adapter = ModeAdapter(modes, screenWidth, getShakeAnimation())
        binding.rvGameMode?.adapter = adapter

        // Snap helper to center items
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvGameMode)

        // Horizontal linear layout
        val layoutManager = CenterZoomLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGameMode.layoutManager = layoutManager



        // Scroll listener for level & page indicator
        binding.rvGameMode.addOnScrollListener(SnapScrollListener(snapHelper, layoutManager, this))

        // Restore saved level
        val saved = getSavedLevel()

        binding.pageIndicator.selectDot(saved)
        level=saved
        binding.rvGameMode.scrollToPosition(saved)

        // Update arrow buttons
        updateButtons()
    }

    /**
     * The right limit is the last index of the mode list: 3 when Chess builds four modes, 1 when
     * two are built. A disabled arrow is dimmed to 0.3 alpha.
     */
    fun updateButtons() {
        binding.imgModeArrowLeft.isEnabled = level != 0
        binding.imgModeArrowLeft.alpha = if (level == 0) 0.3f else 1f

        if (AppStrings.getString(R.string.app_start_id) == "Chess") {
            binding.imgModeArrowRight.isEnabled = level != 3
            binding.imgModeArrowRight.alpha = if (level == 3) 0.3f else 1f
        } else {
            binding.imgModeArrowRight.isEnabled = level != 1
            binding.imgModeArrowRight.alpha = if (level == 1) 0.3f else 1f
        }
    }


    // ----- Helper classes -----
    private class CenterSnapHelper : LinearSnapHelper() {
        /**
         * Moves exactly one item per fling, whatever its speed: backwards for negative velocityX,
         * otherwise forwards, clamped to the list bounds. Example: centre at 3 of 4 items, forward
         * fling gives 4, clamped to 3. A layout that cannot scroll horizontally yields -1, which
         * clamps to 0.
         */
        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager?,
            velocityX: Int,
            velocityY: Int
        ): Int {
            val centerView = findSnapView(layoutManager!!) ?: return RecyclerView.NO_POSITION
            val centerPos = layoutManager.getPosition(centerView)
            val target = if (layoutManager.canScrollHorizontally()) {
                if (velocityX < 0) centerPos - 1 else centerPos + 1
            } else -1
            return minOf(layoutManager.itemCount - 1, maxOf(target, 0))
        }
    }

    private class SnapScrollListener(
        private val snapHelper: CenterSnapHelper,
        private val manager: CenterZoomLayoutManager,
        private val fragment: GameModeFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Assumes a child view is attached whenever scrolling stops; the non-null
                // assertion throws otherwise.
                val centerView = snapHelper.findSnapView(manager)!!
                val pos = manager.getPosition(centerView)
                fragment.level = pos
                // Persisting the index lets getSavedLevel restore the same mode when the view is
                // rebuilt.
                ActivityBaseNew.prefs.setCurrentMode(pos)
                fragment.updateButtons()
                fragment.binding.pageIndicator.selectDot(pos)
            }
        }
    }

    /**
     * Only the top bound is inclusive. For example, exactly 2500 gives above2500, 2000 gives
     * until2000 and 1150 gives until1150.
     */
    private fun getChessRatingTier(): String {
        val rating = ActivityBaseNew.prefs.getOnlinePoints()
        return when {
            rating >= 2500 -> "above2500"
            rating > 2000 -> "until2500"
            rating > 1500 -> "until2000"
            rating > 1150 -> "until1500"
            else -> "until1150"
        }
    }

    private fun getCheckersRatingTier(): String {
        val rating = ActivityBaseNew.prefs.getOnlinePoints()
        return when {
            rating >= 2500 -> "above2500"
            rating > 2000 -> "until2500"
            rating > 1500 -> "until2000"
            rating > 1150 -> "until1500-new"
            rating > 950  -> "until1150-new"
            else          -> "below950"
        }
    }

    fun getSavedLevel() : Int {
        return ActivityBaseNew.prefs.getCurrentMode()
    }

    /**
     * The binding is read when the lambda runs, not when it is created, so calling it after
     * onDestroyView throws.
     */
    fun getShakeAnimation(): () -> Unit = {
        binding.txtPlayOnline.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }


    // ----- Time control for the selected level -----
    private fun getTimeControl(): String {
        // For Chess, levels 1 to 3 follow the order of buildGameModes (Blitz, Tempo, second
        // Blitz). Index 0 or any other value falls back to the Classic string.
        val isChess = AppStrings.getString(R.string.app_start_id) == "Chess"
        return if (isChess) {
            when (level) {
                1 -> "b/300000/3000/r/n/n"
                2 -> "c/20000/0/r/n/n"
                3 -> "b/180000/0/r/n/n"
                else -> "c/60000/0/r/n/n"
            }
        } else {
            // Non-Chess apps list only Classic and Tempo, so only level 1 selects the Tempo value.
            if (level == 1) "c/20000/0/r/n/n" else "c/60000/0/r/n/n"
        }
    }

    /**
     * Chess Classic is split further by online points: above 1150 uses the high database.
     * Non-Chess apps use one database for every level.
     */
    private fun getDbName() : String {
        return if (AppStrings.getString(R.string.app_start_id) == "Chess")
            when (level) {
                1 -> "dbBlitz53"
                2 -> "dbTempo20"
                3 -> "dbBlitz3"
                else -> if (ActivityBaseNew.prefs.getOnlinePoints() > 1150 ) "dbClassic60High" else "dbClassicLow"
            }
        else
            "dbCheckers"
    }


    /**
     * Chess uses the player's rating tier as the category, while non-Chess apps use the selected
     * mode.
     */
    private fun getSpeedCategory() : String {
        return if (AppStrings.getString(R.string.app_start_id) == "Chess")
            getChessRatingTier()
        else
            if (level == 1) "fast" else "classic"
    }

    /**
     * Bundles the three level-dependent values that startOnlineGame passes to the matchmaker.
     */
    private fun buildOnlineGameInfo() : OnlineGameInfo {
        return OnlineGameInfo(
            getTimeControl(),
            getDbName(),
            getSpeedCategory()
        )
    }


}
