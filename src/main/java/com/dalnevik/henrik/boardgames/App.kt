/*
 * Application subclass that publishes itself through App.instance. It holds single shared
 * instances of the preferences, online data, matchmaking, friends, rewarded video and app manager
 * objects, each created lazily. At startup it registers the notification channel for friend moves.
 */
package com.dalnevik.henrik.boardgames

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.online.FriendsDatabase
import app.online.OnlineDataRepository
import app.online.OnlineMatchmaker
import app.online.UserPrefs

class App : Application() {
    companion object {
        /**
         * Assigned in onCreate, so it can be read only after the application has been created.
         */
        lateinit var instance: App
            private set
    }

    // The shared objects that ActivityBaseNew hands out, created on first use.
    val prefs by lazy { UserPrefs() }
    val dbm by lazy { OnlineDataRepository() }
    val matchmaker by lazy { OnlineMatchmaker() }
    val friendsDb by lazy { FriendsDatabase() }
    val rewardedVideo by lazy { RewardedVideo() }
    val appManager by lazy { AppManager() }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Create notification channel on API >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "notifyFriendMove" is the one notifications must use to post to this channel.
            val channel = NotificationChannel("notifyFriendMove", "Friend Moves", NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }
}
