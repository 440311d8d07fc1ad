// Stands in for Cloud Functions for Firebase (com.google.firebase:firebase-functions), which no Maven
// registry here serves. It serves the one callable the app calls, "getMsHag", which answers the server
// clock as {"millis": <epoch ms>}; any other name fails as an unknown function.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}

class HttpsCallableReference internal constructor(private val name: String) {
    /**
     * "getMsHag" answers from this device's clock with no network call, unlike the real SDK, which
     * calls the server.
     */
    fun call(): Task<HttpsCallableResult> = when (name) {
        "getMsHag" -> Tasks.forResult(HttpsCallableResult(hashMapOf("millis" to System.currentTimeMillis())))
        else -> Tasks.forException(FirebaseFunctionsException("NOT_FOUND: no function named $name"))
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException internal constructor(message: String) : FirebaseException(message)
