// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which no Maven registry here
// serves. Like the database stand-in holds what is written to it, this one holds a template in memory:
// the values published to it (publish, which stands for the console's publish and is called by a run or
// a test, never by the app) are activated by fetchAndActivate, and the getters answer the active values;
// a key never published answers the SDK's static default ("" and 0).
@file:Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") // Tasks.forResult(null) for Task<Void>

package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private var published: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()

    /** The console's publish: the template's values, kept as the strings Remote Config stores. */
    @Synchronized
    fun publish(values: Map<String, Any>) {
        published = values.mapValues { it.value.toString() }
    }

    /**
     * The settings are ignored here, so no fetch interval throttles fetchAndActivate as it does in
     * the real SDK.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Completes with true when the published template was new and is now active, false when nothing changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val changed = published != active
        active = published
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getString(key: String) = active[key] ?: ""

    @Synchronized
    fun getLong(key: String) = active[key]?.toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchInterval = 43200L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0) { "Minimum interval between fetches has to be a non-negative number. $duration is an invalid argument" }
            minimumFetchInterval = duration
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval)
    }
}
