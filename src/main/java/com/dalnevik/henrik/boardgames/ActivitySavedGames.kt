package com.dalnevik.henrik.boardgames

import android.os.Bundle
import app.game.GameListAdapter
import app.ui.binding.SavedGamesBinding

/** The games saved at a game's end, newest first; a row opens the game's replay. */
class ActivitySavedGames : ActivityBaseNew() {
    private lateinit var binding: SavedGamesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves binding unset; onResume checks for that.
        if (!checkSavedState(savedInstanceState)) return
        binding = SavedGamesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Reloads on every return, as the replay screen can delete a game. The list is shown as stored:
     * the replay screen deletes by the row's position.
     */
    override fun onResume() {
        super.onResume()
        if (!::binding.isInitialized) return
        // A missing list counts as empty and shows the no-games text.
        val games = prefs.getSavedGames("saved-games-dec21").orEmpty()
        binding.savedGamesList.adapter = GameListAdapter(games, "saved")
        binding.noGamesText.setVisibleOrGone(games.isEmpty())
    }
}
