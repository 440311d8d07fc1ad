package com.dalnevik.henrik.boardgames

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.game.LoadingDialog
import app.online.OnlineDataRepository
import app.online.UserPrefs
import com.google.firebase.auth.FirebaseAuth

/**
 * Base of every screen. Its companion hands out the app's shared objects, created on first use.
 */
abstract class ActivityBaseNew : AppCompatActivity() {
    /** This screen's loading dialog. */
    val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Signs out (a deleted user already is), forgets the stored profile and opens the entry screen
     * as the only screen; RESULT_OK also tells the menu (request 1313) to close.
     */
    fun logOut(deleted: Boolean = false) {
        if (!deleted) FirebaseAuth.getInstance().signOut()
        prefs.clearAll()
        dbm.resetRootRef()
        setResult(RESULT_OK)
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    companion object {
        /** The one settings, profile and stats store. */
        @JvmStatic
        val prefs by lazy { UserPrefs() }

        /** Reads and writes the user's records and the rankings in the database. */
        @JvmStatic
        val dbm by lazy { OnlineDataRepository() }

    }
}
