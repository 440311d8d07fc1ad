package com.dalnevik.henrik.boardgames

import android.app.Activity

/**
 * Stand-in for the rewarded-video ad service, which is not rebuilt: no video is ever ready, so
 * nothing is shown and nothing is granted. Only a test's own call to [watched] reports a video.
 */
class RewardedVideo {
    private var onWatched: ((Boolean) -> Unit)? = null
    private var listener: (() -> Unit)? = null

    fun onWatched(action: (Boolean) -> Unit) {
        onWatched = action
    }

    fun setListener(action: () -> Unit) {
        listener = action
    }

    /**
     * Always false: load and show do nothing, and the listener set here is never called.
     */
    fun isReady() = false

    fun load(activity: Activity) {}

    fun show(activity: Activity) {}

    /** What the ad service reports once a video ends. */
    fun watched(completed: Boolean) {
        // With no callback set, nothing happens.
        onWatched?.invoke(completed)
    }
}
