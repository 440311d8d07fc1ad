// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no Maven registry
// here serves: custom keys are kept in memory, and no report is ever sent.
package com.google.firebase.crashlytics

import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    private val customKeys = ConcurrentHashMap<String, String>()

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
