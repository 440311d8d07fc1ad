package com.dalnevik.henrik.boardgames

import androidx.appcompat.app.AppCompatActivity
import app.online.OnlineDataRepository
import app.online.UserPrefs

/**
 * Base of every screen. Its companion hands out the app's shared objects, created on first use.
 */
abstract class ActivityBaseNew : AppCompatActivity() {
    companion object {
        /** The one settings, profile and stats store. */
        @JvmStatic
        val prefs by lazy { UserPrefs() }

        /** Reads and writes the user's records and the rankings in the database. */
        @JvmStatic
        val dbm by lazy { OnlineDataRepository() }

    }
}
