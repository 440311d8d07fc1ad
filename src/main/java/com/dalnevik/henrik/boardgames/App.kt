package com.dalnevik.henrik.boardgames

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

class App : Application() {
    companion object {
        lateinit var instance: App
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so code reached through App.instance can use it from here on.
        instance = this

        // Create notification channel on API >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one used when posting friend-move notifications.
            val channel = NotificationChannel("notifyFriendMove", "Friend Moves", NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }
}
