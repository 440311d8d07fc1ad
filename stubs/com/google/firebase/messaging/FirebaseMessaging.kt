// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no Maven registry
// here serves: topic subscriptions are kept in memory, and the service base class turns the intents FCM
// would send (a message) into onMessageReceived.
@file:Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") // Tasks.forResult(null) for Task<Void>

package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    private val topics = HashSet<String>()

    fun subscribeToTopic(topic: String): Task<Void> = changeTopic(topic, true)

    fun unsubscribeFromTopic(topic: String): Task<Void> = changeTopic(topic, false)

    @Synchronized
    private fun changeTopic(topic: String, subscribe: Boolean): Task<Void> {
        val name = topic.removePrefix("/topics/")
        if (!TOPIC.matches(name)) return Tasks.forException(IllegalArgumentException("Invalid topic name: $topic does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."))
        // The subscription is only kept in memory and completes at once, whereas the real SDK
        // registers it with FCM's servers.
        if (subscribe) topics += name else topics -= name
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()
        private val TOPIC = Regex("[a-zA-Z0-9-_.~%]{1,900}")

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "com.google.android.c2dm.intent.RECEIVE") onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(private val bundle: Bundle) {
    /** The message's data payload: its string extras less FCM's own keys. */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it !in setOf("from", "message_type", "collapse_key") }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()
}
