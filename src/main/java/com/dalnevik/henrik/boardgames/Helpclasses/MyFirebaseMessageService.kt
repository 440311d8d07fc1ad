/*
 * Handles incoming push messages by copying two optional data values, "banned" and "message", into
 * default shared preferences under "banned" and "newMessage". Other screens can read them from
 * there. The private sendNotification builds a notification that opens MainActivity on the default
 * channel, after posting a toast on the main thread.
 */
package com.dalnevik.henrik.boardgames.Helpclasses

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalnevik.henrik.boardgames.MainActivity
import com.dalnevik.henrik.chess.R

@Keep
class MyFirebaseMessageService : FirebaseMessagingService() {

    /**
     * Each key is handled independently. A message carrying both writes both, and an absent key
     * leaves any earlier stored value in place.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val banned = remoteMessage.data["banned"]
        if (banned != null){
            val prefs = PreferenceManager.getDefaultSharedPreferences(this).edit()
            prefs.putString("banned", banned)
            // apply commits the edit in memory at once and writes it to disk in the background.
            prefs.apply()
        }

        val message = remoteMessage.data["message"]
        if (message != null){
            val prefs = PreferenceManager.getDefaultSharedPreferences(this).edit()
            prefs.putString("newMessage", message)
            prefs.apply()
        }
    }

    private fun sendNotification() {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(this, "Something", Toast.LENGTH_SHORT).show()
        }

        // CLEAR_TOP brings an existing MainActivity to the front and finishes activities above it,
        // instead of stacking a new instance on top.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // FLAG_ONE_SHOT lets this PendingIntent fire only once. Request code 0 is shared by every
        // call.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT)

        // The builder's channel id must match the channel registered below on Oreo and later, or
        // the notification is not shown there.
        val channelId = "Default"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_header_chess)
            .setContentTitle("hej")
            .setContentText("hej")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels are required since Android Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                channelId,
                "Default channel",
                importance
            )
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed id means each new notification replaces the previous one instead of adding
        // another.
        val notificationId = 0
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

}
