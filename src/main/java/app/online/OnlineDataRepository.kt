/*
 * Gives the app's online features a single entry point over Firebase Realtime Database, Auth and a
 * callable Cloud Function, covering user records, usernames, rankings, points and server-time
 * sync. User records and polls live under the default database root, while rankings and usernames
 * go to a shared Checkers database when the start id is "Checkers" and to their own databases
 * otherwise. Ranking fetches are one-shot queries that cache the list in a field, pass it to a
 * callback and save an entry threshold in prefs. Stats uploads are built by buildUpdateMap and
 * written as one multi-path update.
 */
package app.online

import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.boardgames.Helpclasses.RankedPlayer
import com.dalnevik.henrik.boardgames.account.UsernameNode
import com.dalnevik.henrik.boardgames.getCurrentUserId
import com.dalnevik.henrik.boardgames.getSavedUsername
import com.dalnevik.henrik.boardgames.listenForData
import com.dalnevik.henrik.chess.R
import java.util.Locale

class OnlineDataRepository {
    /**
     * rootRef is the only reassignable reference, because resetRootRef replaces it; the other
     * database references stay fixed for the object's life.
     */
    private var rootRef = FirebaseDatabase.getInstance().reference
    private val usersDbRef = FirebaseDatabase.getInstance("https://users-db.example").reference
    private val checkersDbRef = FirebaseDatabase.getInstance("https://checkers-online-db.example").reference
    private val rankingsDbRef = FirebaseDatabase.getInstance("https://rankings-db.example").reference
    private val functions = Firebase.functions
    /**
     * Read once at construction; it chooses the rankings database and names the per-game stats
     * path in buildUpdateMap.
     */
    private val appStartId: String = AppStrings.getString(R.string.app_start_id)

    /**
     * Both stay null until a fetch's onDataChange runs, and each later fetch replaces them.
     */
    var globalRankings: ArrayList<RankedPlayer>? = null
    var localRankings: ArrayList<RankedPlayer>? = null

    fun getPollsRef(): DatabaseReference {
        // The poll id is read from prefs on every call, so the reference follows the latest stored
        // poll.
        return rootRef.child("polls").child(ActivityBaseNew.prefs.getLatestPollId())
    }
    fun getRankingsRef(): DatabaseReference {
        return if (appStartId == "Checkers") checkersDbRef else rankingsDbRef
    }
    fun getRankingsListRef(): DatabaseReference {
        return getRankingsRef().child("rankings")
    }
    fun getUsersRef(): DatabaseReference {
        return rootRef.child("usersNew")
    }
    fun getUsernamesRef(): DatabaseReference {
        return if (AppStrings.getString(R.string.app_start_id) == "Checkers")
            checkersDbRef.child("usernames")
        else
            usersDbRef.child("usernames")
    }
    /**
     * Returns false when nobody is signed in, so "not signed in" also reads as "not anonymous".
     */
    fun isAnonymous(): Boolean {
        var anonymous = false

        FirebaseAuth.getInstance().currentUser?.let { user ->
            anonymous = user.isAnonymous
        }

        return anonymous
    }
    fun isSignedIn(): Boolean {
        return FirebaseAuth.getInstance().currentUser != null
    }

    fun registerUsername() {
        ActivityBaseNew.prefs.putBoolean("hasRegisteredUsername", true)

        // Requires a signed-in user; the !! throws when currentUser is null.
        FirebaseAuth.getInstance().currentUser!!.let { user ->
            val id = user.uid
            val username = getSavedUsername()
            val usernameEntry = UsernameNode(id, username)
            // The key is lowercased with Locale.ROOT so it does not vary with the device locale,
            // while the stored node keeps the username's original case.
            getUsernamesRef().child(getSavedUsername().lowercase(Locale.ROOT)).setValue(usernameEntry)
        }
    }
    fun initUserEntry() {
        FirebaseAuth.getInstance().currentUser!!.let { user ->
            val id = user.uid
            // Overwrites the user's whole node with the account built from prefs, then registers
            // the username.
            getUsersRef().child(id).setValue(ActivityBaseNew.prefs.createAccount())

            registerUsername()
        }
    }

    fun updateUserStats(version: Int?) {
        val update = HashMap<String, Any?>()
        val values = buildUpdateMap(version)

        if (values != null) update.putAll(values)

        // buildUpdateMap returns null when there is nothing to send, which leaves update empty and
        // skips the write.
        if (update.isNotEmpty()) {
            // Keys are full paths from the root, so one updateChildren call writes all of them.
            // Mission data is removed from prefs only after the write succeeds, using the same
            // map.
            rootRef.updateChildren(update).addOnSuccessListener { ActivityBaseNew.prefs.removeSyncedMissionData(update) }
        }
    }

    fun fetchGlobalRankings(onDownloadedList: (ArrayList<RankedPlayer>) -> Unit) {
        var rankedPlayers: ArrayList<RankedPlayer> = arrayListOf()
        // Ordering by points is ascending, so limitToLast(25) keeps the 25 highest scores.
        getRankingsListRef()
            .child("GLOBAL")
            .orderByChild("points")
            .limitToLast(25)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    rankedPlayers = collectPlayers(dataSnapshot)
                    globalRankings = rankedPlayers
                    // An empty result still replaces globalRankings, but the callback is not
                    // called and the threshold keeps its old value.
                    if (rankedPlayers.size > 0) {
                        onDownloadedList(rankedPlayers)
                        // After collectPlayers the list is best-first, so last() is the lowest
                        // score on the board, which is the score needed to enter it.
                        ActivityBaseNew.prefs.setRankingsThresholdGlobal(rankedPlayers.last().points)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
    }

    fun fetchLocalRankings(onDownloadedList: (ArrayList<RankedPlayer>) -> Unit) {
        val country = ActivityBaseNew.prefs.getMyCountry()
        var rankedPlayers: ArrayList<RankedPlayer> = arrayListOf()
        getRankingsListRef()
            .child(country).orderByChild("points").limitToLast(25)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    rankedPlayers = collectPlayers(dataSnapshot)

                    localRankings = rankedPlayers
                    if (rankedPlayers.size > 0) {
                        onDownloadedList(rankedPlayers)
                        // fewer than a full list means any score above the minimum gets a place
                        if (rankedPlayers.size < 25) {
                            ActivityBaseNew.prefs.setRankingsThresholdIso(2000)
                        } else {
                            ActivityBaseNew.prefs.setRankingsThresholdIso(rankedPlayers.last().points)
                        }
                    } else {
                        // With no local entries the threshold falls back to 2000, and a single
                        // placeholder row showing that minimum is cached and handed to the caller.
                        ActivityBaseNew.prefs.setRankingsThresholdIso(2000)
                        val prompt = arrayListOf(
                            RankedPlayer("Minimum points", 2000, ActivityBaseNew.prefs.getMyCountry())
                        )
                        localRankings = prompt
                        onDownloadedList(prompt)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
    }
    /**
     * Example: with at least 950 points, a non-anonymous signed-in user at 14 games gets a map
     * with the version, stats and mission data, while at 15 games the result is null.
     */
    fun buildUpdateMap(version: Int?): HashMap<String, Any?>? {
        val map = hashMapOf<String, Any?>()
        val gamesPlayedTotal = ActivityBaseNew.prefs.getInt("totalGamesPlayed")

        // Below 950 online points nothing is uploaded, not even pending mission data.
        if (ActivityBaseNew.prefs.getOnlinePoints() < 950) return null

        // Uploads happen only on every seventh game after the eighth, for example at 14, 21 and 28
        // games, and only for signed-in users who are not anonymous.
        val shouldUpdateUserInfo = gamesPlayedTotal > 8 && isSignedIn() && !isAnonymous()
                && (gamesPlayedTotal % 7 == 0)

        if (shouldUpdateUserInfo) {
            // installedVersion is written only when a version is given, and it is stored as a
            // string.
            version?.let {
                map["usersNew/${getCurrentUserId()}/installedVersion"] = it.toString()
            }
            map["usersNew/${getCurrentUserId()}/games/$appStartId"] =
                ActivityBaseNew.prefs.getGameStats()

            // The pending updates stay queued until updateUserStats' write succeeds, so a failed
            // write keeps them for the next upload.
            map.putAll(ActivityBaseNew.prefs.getUnsyncedMissionData())
        }
        return if (map.size > 0) map else null
    }

    fun setPoints(points: Int) {
        ActivityBaseNew.prefs.setOnlinePoints(points)
        // Points are always saved locally but reach the rankings database only above 2000: 2001 is
        // written, while 2000 stays local.
        if(points > 2000) {
            val uid = getCurrentUserId()
            getRankingsRef()
                .child("users")
                .child(uid)
                .child("points")
                .setValue(points)
        }
    }
    fun observePoints(actionAfter: (DataSnapshot) -> Unit) {
        val pointsRef = getRankingsRef()
            .child("users")
            .child(getCurrentUserId())
            .child("points")
        pointsRef.listenForData(actionAfter)
    }
    /**
     * Works from the local prefs value, not the server's. For example, 2050 minus 100 gives 1950,
     * which is saved locally but not pushed.
     */
    fun subtractPoints(points: Int) {
        val currentPoints = ActivityBaseNew.prefs.getOnlinePoints()
        setPoints(currentPoints - points)
    }

    // Stores the server clock relative to the device's elapsed time so game timers can follow the server.
    private fun storeServerTimeOffset(callback: (() -> Unit)?, task: Task<HttpsCallableResult>) {
        val timeSync = HashMap<String, Long>()
        @Suppress("UNCHECKED_CAST")
        val payload = task.result?.data as HashMap<String, Long>
        val currentTime = System.currentTimeMillis()
        val elapsedTime = SystemClock.elapsedRealtime()
        timeSync["syncTime"] = currentTime
        timeSync["elapsedTime"] = elapsedTime
        // Example: server millis 1,000,000 with elapsedRealtime 40,000 stores 960,000. Adding a
        // later elapsedRealtime then estimates server time without relying on the device's wall
        // clock.
        timeSync["serverTimeMinusElapsed"] = payload["millis"]!! - elapsedTime
        ActivityBaseNew.prefs.saveSyncMap(timeSync)
        callback?.invoke()
    }

    fun fetchServerTimeOffset(callback: (() -> Unit)?) {
        functions
            .getHttpsCallable("getMsHag")
            .call()
            .continueWith { task: Task<HttpsCallableResult> ->
                storeServerTimeOffset(callback, task)
            }
    }

    fun syncServerTime(callback: (() -> Unit)? = null) {
        fetchServerTimeOffset(callback)
    }

    // The query returns players in ascending order of points; inserting at the front puts the best first.
    private fun collectPlayers(dataSnapshot: DataSnapshot):
            ArrayList<RankedPlayer> {
        val players: ArrayList<RankedPlayer> = arrayListOf()
        dataSnapshot.children.forEach { obj ->
            val rankedPlayer = obj.getValue(RankedPlayer::class.java)
            if (rankedPlayer != null) {
                // Example: children arriving as 2100, 2300, 2500 produce 2500, 2300, 2100.
                // Children that cannot be mapped to RankedPlayer are skipped.
                players.add(0, rankedPlayer)
            }
        }
        return players
    }

    fun resetRootRef() {
        // Only the default-database reference is refreshed; getUsersRef, getPollsRef and
        // updateUserStats use it from then on, and the other database references are unchanged.
        rootRef = FirebaseDatabase.getInstance().reference
    }
}
