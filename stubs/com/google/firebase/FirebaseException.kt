// Stands in for com.google.firebase.FirebaseException (firebase-common), the base of the Firebase
// stand-ins' failures; no Maven registry here serves Firebase.
package com.google.firebase

/**
 * An empty message is accepted here, while the SDK's constructor rejects one.
 */
open class FirebaseException(message: String) : Exception(message)
