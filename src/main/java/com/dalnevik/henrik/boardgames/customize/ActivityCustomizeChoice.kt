/*
 * Shows a three-column grid of customization options and saves the one the user picks. onCreate
 * sizes the cells from the screen width, then uses the "customizeChoice" extra to pick an option
 * list and a preference key, and passes both with onChoose to a CustomizeAdapter.
 */
package com.dalnevik.henrik.boardgames.customize

import android.os.Bundle
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ActivityAvatarsBinding
import ui.skin.CustomizeAdapter
import ui.skin.GridSpacingDecoration
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.getAvatarList
import com.dalnevik.henrik.boardgames.getBoardBackgrounds
import com.dalnevik.henrik.boardgames.getColorOptions
import com.dalnevik.henrik.boardgames.getPieceStyles

class ActivityCustomizeChoice : ActivityBaseNew() {
    lateinit var binding: ActivityAvatarsBinding
    private val spacing = 30
    private val columns = 3
    private var cellSize = 0

    /**
     * Stores the chosen id under the preference key handed to the adapter, then finishes so the
     * previous screen resumes.
     */
    private val onChoose: (String, String) -> Unit = { prefName, id ->
        prefs.putString2(prefName, id)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (checkSavedState(savedInstanceState)) {
            binding = ActivityAvatarsBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.rvAvatars.layoutManager = GridLayoutManager(this, columns)
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // This is the width left after four gaps, split over three columns and rounded down: a
            // 1080-pixel screen with spacing 30 gives (1080 - 120) / 3 = 320.
            cellSize = (displayMetrics.widthPixels - spacing * (columns + 1)) / columns
            binding.rvAvatars.addItemDecoration(GridSpacingDecoration(columns, spacing, cellSize))

            // The extra must be present and a String, or the cast throws. An unknown value sets no
            // adapter, so the grid stays empty while the header still shows the text.
            val choice = intent.getSerializableExtra("customizeChoice") as String
            when (choice) {
                "Avatar" -> binding.rvAvatars.adapter = CustomizeAdapter(getAvatarList(), "myAvatar", onChoose)
                "Theme" -> binding.rvAvatars.adapter = CustomizeAdapter(getBoardBackgrounds(), "myTheme", onChoose)
                "Piece style" -> binding.rvAvatars.adapter = CustomizeAdapter(getPieceStyles(), "myPieces", onChoose)
                "Name color" -> binding.rvAvatars.adapter = CustomizeAdapter(getColorOptions(), "myColor", onChoose)
                else -> {
                }
            }
            binding.headerAppearanceSelect.setTitleText(choice)
        }
    }
}
