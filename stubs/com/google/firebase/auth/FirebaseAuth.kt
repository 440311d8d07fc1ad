// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which no Maven registry
// here serves. The accounts live in memory for the life of the process: anonymous users, and users with
// an email and a password. Results are real gms Tasks; failures carry the SDK's exception types and
// error codes.
@file:Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") // Tasks.forResult(null) for Task<Void>

package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.security.SecureRandom

class FirebaseAuth private constructor() {
    private val users = LinkedHashMap<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    /** Keeps an anonymous user that is already signed in, as the SDK does. */
    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser?.takeIf { it.isAnonymous } ?: FirebaseUser(this, newUid(), null, null)
        return signIn(user)
    }

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        checkNewLogin(email, password, null)?.let { return Tasks.forException(it) }
        return signIn(FirebaseUser(this, newUid(), email.trim(), password))
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = byEmail(email) ?: return Tasks.forException(userNotFound())
        if (user.password != password) return Tasks.forException(wrongPassword())
        return signIn(user)
    }

    /** Succeeds for a registered email; the mail itself goes nowhere. */
    @Synchronized
    fun sendPasswordResetEmail(email: String): Task<Void> =
        if (byEmail(email) == null) Tasks.forException(userNotFound()) else Tasks.forResult(null)

    @Synchronized
    fun signOut() {
        // Only the field is cleared. Unlike the SDK, this stub has no auth state listeners to
        // tell.
        currentUser = null
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        users[user.uid] = user
        currentUser = user
        // The returned Task is already complete and currentUser is set before return. With the
        // SDK, sign-in finishes later, after a server round trip.
        return Tasks.forResult(AuthResult(user))
    }

    internal fun byEmail(email: String) = users.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    internal fun isRegistered(user: FirebaseUser) = users[user.uid] === user

    internal fun remove(user: FirebaseUser) {
        users.remove(user.uid)
        if (currentUser === user) currentUser = null
    }

    /** Why [email]/[password] cannot become the login of [self] (a new user when null), or null. */
    internal fun checkNewLogin(email: String, password: String, self: FirebaseUser?): FirebaseAuthException? = when {
        !EMAIL.matches(email.trim()) ->
            FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        password.length < 6 -> weakPassword()
        byEmail(email).let { it != null && it !== self } ->
            FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        else -> null
    }

    companion object {
        private val instance = FirebaseAuth()
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val random = SecureRandom()
        private const val UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        private fun newUid() = String(CharArray(28) { UID_CHARS[random.nextInt(UID_CHARS.length)] })

        internal fun userNotFound() = FirebaseAuthInvalidUserException(
            "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")

        internal fun wrongPassword() = FirebaseAuthInvalidCredentialsException(
            "ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")

        internal fun weakPassword() = FirebaseAuthWeakPasswordException(
            "ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]")
    }
}

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    email: String?,
    internal var password: String?,
) {
    var email: String? = email
        private set

    val isAnonymous: Boolean
        get() = email == null

    /** Gives an anonymous user an email and password login, keeping its uid. */
    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = synchronized(auth) {
        when {
            !auth.isRegistered(this) -> FirebaseAuth.userNotFound()
            !isAnonymous -> FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.")
            else -> auth.checkNewLogin(credential.email, credential.password, this)
        }?.let { Tasks.forException(it) } ?: run {
            email = credential.email.trim()
            password = credential.password
            Tasks.forResult(AuthResult(this))
        }
    }

    fun reauthenticate(credential: AuthCredential): Task<Void> = synchronized(auth) {
        when {
            !auth.isRegistered(this) -> Tasks.forException(FirebaseAuth.userNotFound())
            !credential.email.trim().equals(email, ignoreCase = true) -> Tasks.forException(FirebaseAuthInvalidUserException(
                "ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user."))
            credential.password != password -> Tasks.forException(FirebaseAuth.wrongPassword())
            else -> Tasks.forResult(null)
        }
    }

    /**
     * The SDK can refuse updatePassword and delete with a recent-login-required error. This stub
     * never asks for a recent sign-in.
     */
    fun updatePassword(password: String): Task<Void> = synchronized(auth) {
        when {
            !auth.isRegistered(this) -> Tasks.forException(FirebaseAuth.userNotFound())
            password.length < 6 -> Tasks.forException(FirebaseAuth.weakPassword())
            else -> {
                this.password = password
                Tasks.forResult(null)
            }
        }
    }

    /** Removes the account; a signed-in user is signed out with it. */
    fun delete(): Task<Void> = synchronized(auth) {
        if (!auth.isRegistered(this)) Tasks.forException(FirebaseAuth.userNotFound())
        else Tasks.forResult<Void>(null).also { auth.remove(this) }
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val email: String, internal val password: String)

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String) = AuthCredential(email, password)
}

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthWeakPasswordException(errorCode: String, message: String) : FirebaseAuthInvalidCredentialsException(errorCode, message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
