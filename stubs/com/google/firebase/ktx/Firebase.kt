// Stands in for com.google.firebase.ktx.Firebase (firebase-common-ktx): the receiver of the ktx
// extension properties (Firebase.auth, Firebase.functions).
package com.google.firebase.ktx

object Firebase
