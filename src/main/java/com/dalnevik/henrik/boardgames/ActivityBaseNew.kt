package com.dalnevik.henrik.boardgames

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.game.LoadingDialog
import app.online.FriendsDatabase
import app.online.OnlineDataRepository
import app.online.OnlineMatchmaker
import app.online.UserPrefs
import com.dalnevik.henrik.chess.R
import com.google.firebase.auth.FirebaseAuth

/**
 * Base of every screen. Its companion hands out the app's shared objects, which live as long as
 * the App instance (one set per process).
 */
abstract class ActivityBaseNew : AppCompatActivity() {
    /** This screen's loading dialog. */
    val loader by lazy { LoadingDialog(this) }

    /**
     * Signs out (a deleted user already is), forgets the stored profile and opens the entry screen
     * as the only screen; RESULT_OK also tells the menu (request 1313) to close.
     */
    fun logOut(deleted: Boolean = false) {
        // Sign-out and clearing the stored profile come before the entry screen opens, so that
        // screen finds no user and no profile.
        if (!deleted) FirebaseAuth.getInstance().signOut()
        prefs.clearAll()
        dbm.resetRootRef()
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK)
        // CLEAR_TASK with NEW_TASK removes every screen of the task, so Back cannot return to a
        // signed-in screen.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** The drawables and colour of the stored avatar, piece style and name colour. */
    fun getAvatarId(): Int = prefs.getMyAvatar().getAvatarIcon()
    fun getPiecesId(): Int = getMyPieces().getHorseIcon()
    fun getColorId(): Int = prefs.getMyColor().getColorForName()

    companion object {
        /** The one settings, profile and stats store. */
        @JvmStatic
        val prefs: UserPrefs get() = App.instance.prefs

        /** Reads and writes the user's records and the rankings in the database. */
        @JvmStatic
        val dbm: OnlineDataRepository get() = App.instance.dbm

        /** Finds random online opponents and carries the moves of those games. */
        @JvmStatic
        val matchmaker: OnlineMatchmaker get() = App.instance.matchmaker

        /** Friends, their requests and challenges, and the moves of friend games. */
        @JvmStatic
        val friendsDb: FriendsDatabase get() = App.instance.friendsDb

        /** The rewarded-video ad, a stand-in with no video ready. */
        @JvmStatic
        val rewardedVideo: RewardedVideo get() = App.instance.rewardedVideo

        /** The sound switch and the banner ad. */
        @JvmStatic
        fun getAppManager(): AppManager = App.instance.appManager
    }

    /** "Chess" or "Checkers": which of the two games this build is. */
    fun getAppStartId(): String = AppStrings.getString(R.string.app_start_id)

    /**
     * False when Android restores this screen after the process was ended and no one is signed in
     * any more: the app then starts again at its entry screen.
     */
    fun checkSavedState(savedInstanceState: Bundle?): Boolean {
        // A fresh start (no saved state) always goes on; only a restore with no signed-in user is
        // sent back to the entry screen.
        if (savedInstanceState == null || FirebaseAuth.getInstance().currentUser != null) return true
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
        return false
    }
}
