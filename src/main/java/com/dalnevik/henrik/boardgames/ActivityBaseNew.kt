package com.dalnevik.henrik.boardgames

import androidx.appcompat.app.AppCompatActivity
import app.online.FriendsDatabase
import app.online.OnlineDataRepository
import app.online.OnlineMatchmaker
import app.online.UserPrefs
import com.dalnevik.henrik.chess.R

/**
 * Base of every screen. Its companion hands out the app's shared objects, created on first use.
 */
abstract class ActivityBaseNew : AppCompatActivity() {
    /** The game this app plays: "Chess" or "Checkers". */
    val appStartId: String get() = getString(R.string.app_start_id)

    companion object {
        /** The one settings, profile and stats store. */
        @JvmStatic
        val prefs by lazy { UserPrefs() }

        /** Reads and writes the user's records and the rankings in the database. */
        @JvmStatic
        val dbm by lazy { OnlineDataRepository() }

        /** Finds online opponents and carries online games. */
        @JvmStatic
        val matchmaker by lazy { OnlineMatchmaker() }

        /** Friends, friend requests, challenges and friend games. */
        @JvmStatic
        val friendsDb by lazy { FriendsDatabase() }

        /** The rewarded-video ad, a stand-in with no video ready. */
        @JvmStatic
        val rewardedVideo by lazy { RewardedVideo() }

    }
}
