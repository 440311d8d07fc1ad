package com.dalnevik.henrik.boardgames

import android.app.Activity
import android.widget.LinearLayout

/**
 * The app's sound switch and its banner ad. The banner is a stand-in for the ad service, which is
 * not rebuilt: no ad is ever loaded, so the container stays empty.
 */
class AppManager {
    /**
     * Starts on until setSoundOn changes it.
     */
    private var soundOn = true

    fun setSoundOn(on: Boolean) {
        soundOn = on
    }

    fun showBanner(activity: Activity, container: LinearLayout) {}
}
