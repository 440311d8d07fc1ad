/*
 * Top-level helpers for the board-game app: clock and duration formatting, user and profile
 * lookups from the shared ActivityBaseNew.prefs store, name and text checks with profanity
 * masking, move and player string codecs, view styling and animation, and progression tables.
 * Several functions share the prefs store. getServerTime needs the sync map entry that
 * isServerTimeKnown checks, and getSpamBlockSeconds reads and rewrites the spam map through
 * saveSpamInfo. Moves travel as strings of single digits, with an optional fifth promotion
 * character, written by toText and read by toMove and parseMoves. Players travel as
 * slash-separated fields written by toPlayerString and read by parseActivePlayer, and the level
 * thresholds in getLevelForExp and getExpForLevel mirror each other.
 */
@file:JvmName("BoardGameUtilsKt")
package com.dalnevik.henrik.boardgames

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.game.Mission
import app.game.SpamInfo
import app.game.Slot
import app.game.StatusEntry
import app.game.TimeSetting
import app.game.Winner
import app.game.SpamLimits.getSpamLimits
import app.styleables.getAltStartLayout
import app.styleables.getStartLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew
import com.dalnevik.henrik.boardgames.Helpclasses.FriendGameData
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData
import com.dalnevik.henrik.boardgames.Helpclasses.Move
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineMove
import com.dalnevik.henrik.boardgames.menu.MenuActivity
import com.dalnevik.henrik.chess.R
import velreza.MoveSequence
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.plattysoft.leonids.ParticleSystem

/**
 * The sync map holds server time minus elapsedRealtime at sync, so adding the current
 * elapsedRealtime gives a server-time estimate that keeps counting even if the wall clock is
 * changed. The !! throws when no sync has stored the value, so check isServerTimeKnown first.
 */
fun getServerTime() : Long {
    val serverTimeMinusElapsed = ActivityBaseNew.prefs.getSyncMap()["serverTimeMinusElapsed"]!!
    return serverTimeMinusElapsed + SystemClock.elapsedRealtime()
}
/**
 * Throws through !! when no Firebase user is signed in.
 */
fun getCurrentUserId() = FirebaseAuth.getInstance().currentUser!!.uid
fun getMyPieces() : String = ActivityBaseNew.prefs.getString("myPieces")
/**
 * Picks the checker disc king when the app_start_id string equals "Checkers", and the white chess
 * king for any other value.
 */
fun getKingIcon() = if (AppStrings.getString(R.string.app_start_id) == "Checkers") R.drawable.ic_disc_default_king else R.drawable.ic_white_king
fun isServerTimeKnown() = ActivityBaseNew.prefs.getSyncMap()["serverTimeMinusElapsed"] != null
/**
 * Maps a stored avatar key to its drawable, and any key not listed falls back to ic_anon. Keys
 * here must match those in getAvatarList for the picker and the profile to show the same image.
 */
fun String.getAvatarIcon() : Int {
    return when(this) {
        "avatar" -> R.drawable.ic_avatarnew_avatar
        "blonde" -> R.drawable.ic_avatarnew_blonde
        "french" -> R.drawable.ic_avatarnew_french
        "guyspy" -> R.drawable.ic_avatarnew_guydetective
        "knight" -> R.drawable.ic_avatarnew_knight
        "pirate" -> R.drawable.ic_avatarnew_pirate
        "purple" -> R.drawable.ic_avatarnew_purple
        "surfer" -> R.drawable.ic_avatarnew_surfer
        "viking" -> R.drawable.ic_avatarnew_viking
        "indiagirl" -> R.drawable.ic_avatarnew_indiagirl
        "pumpkin" -> R.drawable.ic_avatarnew_pumpkin
        "boy" -> R.drawable.ic_avatarnew_boy
        "elf" -> R.drawable.ic_avatarnew_elf
        "old" -> R.drawable.ic_avatarnew_old
        "owl" -> R.drawable.ic_avatarnew_owl
        "afro" -> R.drawable.ic_avatarnew_afro
        "city" -> R.drawable.ic_avatarnew_city
        "girl" -> R.drawable.ic_avatarnew_girl
        "king" -> R.drawable.ic_avatarnew_king
        "pimp" -> R.drawable.ic_avatarnew_pimp
        "suit" -> R.drawable.ic_avatarnew_suit
        "girlspy" -> R.drawable.ic_avatarnew_girldetective
        "alien" -> R.drawable.ic_avatarnew_alien
        "clown" -> R.drawable.ic_avatarnew_clown
        "crazy" -> R.drawable.ic_avatarnew_crazy
        "ghost" -> R.drawable.ic_avatarnew_ghost
        "india" -> R.drawable.ic_avatarnew_india
        "llama" -> R.drawable.ic_avatarnew_llama
        "ninja" -> R.drawable.ic_avatarnew_ninja
        "panda" -> R.drawable.ic_avatarnew_panda
        "queen" -> R.drawable.ic_avatarnew_queen
        "rasta" -> R.drawable.ic_avatarnew_rasta
        "robot" -> R.drawable.ic_avatarnew_robot
        "santa" -> R.drawable.ic_avatarnew_santa
        "troll" -> R.drawable.ic_avatarnew_troll
        "oldwoman" -> R.drawable.ic_avatarnew_oldwoman
        "beardguy" -> R.drawable.ic_avatarnew_beardguy
        else -> R.drawable.ic_anon
    }
}
/**
 * Only the key "retro" selects the retro horse, and every other style key gives the default horse,
 * matching the two entries of getPieceStyles.
 */
fun String.getHorseIcon() : Int {
    if (this == "retro") return R.drawable.ic_white_horse_retro2
    return R.drawable.ic_white_horse
}

/**
 * Empty input is rejected before the Android email pattern is tried. matches() requires the whole
 * text to fit, so a trailing space makes an address fail.
 */
fun isValidEmail(email: CharSequence): Boolean {
    return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
/**
 * Treats the receiver as an ISO country code for the CountryPicker library. An unknown code falls
 * back to the US flag, and to 0 if even that lookup returns null.
 */
fun String.getCountryFlag(context: Context) : Int {
    val countryLookup = com.mukesh.countrypicker.CountryPicker.Builder()
        .with(context)
        .build()
    val thisCountry = countryLookup.getCountryByISO(this)
    if (thisCountry != null) {
        return thisCountry.flag
    }
    return countryLookup.getCountryByISO("US")?.flag?:0
}
/**
 * Same lookup as getCountryFlag, but an unknown code yields the R.string.india text instead of
 * another country's data.
 */
fun getCountryName(context: Context, iso: String): String {
    val country = com.mukesh.countrypicker.CountryPicker.Builder().with(context).build().getCountryByISO(iso)
    if (country != null) {
        return country.name
    }
    return AppStrings.getString(R.string.india)
}
/**
 * Builds a new list on each call. censorProfanity matches these entries as lowercase substrings,
 * so short entries also catch longer words that contain them. Username checks use
 * containsBannedWord's own list, so editing this one does not change them.
 */
fun getBannedWords() : ArrayList<String> {
    val res = ArrayList<String>()
    res.add("fuck")
    res.add("fuk")
    res.add("sex")
    res.add("dick")
    res.add("cunt")
    res.add("nigger")
    res.add("nigga")
    res.add("asshole")
    res.add("chod")
    res.add("anal")
    res.add("kuk")
    res.add("pussy")
    res.add("penis")
    res.add("whore")
    res.add("hitler")
    res.add("nazi")
    res.add("porn")
    res.add("cock")
    res.add("n1gger")
    res.add("hate")
    res.add("bitch")
    res.add("rape")
    return res
}
fun getSavedUsername() : String {
    return ActivityBaseNew.prefs.getMyName()
}
/**
 * Stored difficulty 0 and 1 map to easy and medium, and any other value falls through to hard.
 */
fun getDifficultyText() : String {
    return when (ActivityBaseNew.prefs.getInt("difficulty")) {
        0 -> AppStrings.getString(R.string.easy)
        1 -> AppStrings.getString(R.string.medium)
        else -> AppStrings.getString(R.string.hard)
    }
}
/**
 * Decodes back-to-back four-digit moves. moveCount is length/4, so a trailing partial chunk is
 * ignored: "12345678" and "123456789" both give two moves. Each digit is one coordinate, so a
 * non-digit throws NumberFormatException. Every parsed move gets true and a null promotion.
 */
fun String.parseMoves() : MoveSequence {
    var moveText = this
    val moveCount = moveText.length/4
    val moves = arrayListOf<Move>()
    for (index in 0 until moveCount) {
        moves.add(Move(moveText[0].toString().toInt(), moveText[1].toString().toInt(), moveText[2].toString().toInt(),
            moveText[3].toString().toInt(), true, null))
        // Drops the consumed chunk. The guard skips the substring for the last chunk, where the
        // loop ends anyway.
        if (moveText.length > 4) {
            moveText = moveText.substring(4)
        }
    }
    return MoveSequence(moves)
}
/**
 * A fifth character becomes the promotion id. At any other length the promotion is null and
 * characters past the fourth are ignored, while fewer than four characters throw.
 */
fun String.toMove() : Move {
    val moveText = this
    val promotedId = if (moveText.length == 5) moveText[4] else null
    return Move(moveText[0].toString().toInt(), moveText[1].toString().toInt(), moveText[2].toString().toInt(),
        moveText[3].toString().toInt(), true, promotedId)
}
/**
 * Splits on single spaces, and each word that contains a banned entry case-insensitively is
 * replaced by stars of equal length. Example: in "You FUKer" the word "FUKer" contains "fuk" and
 * becomes "*****". Punctuation stays attached, so "fuk!" is masked whole. Because replace works on
 * the whole string, the same text inside other words is starred too.
 */
fun String.censorProfanity() : String {
    var censoredText = this
    val words = censoredText.split(" ")
    for (bannedWord in getBannedWords()) {
        for (word in words) {
            val wordLowerCase = word.lowercase(Locale.getDefault())
            if (wordLowerCase.contains(bannedWord)) {
                val replacedWord = word.maskWithStars()
                censoredText = censoredText.replace(word, replacedWord)
            }
        }
    }
    return censoredText
}
/**
 * Nothing is attached if the layout has no EditText. Each call adds another listener, and any edit
 * turns the error display off.
 */
fun TextInputLayout.clearErrorOnTextChange() {
    val editText = this.editText
    editText?.addAfterTextChangedListener {
        this.isErrorEnabled = false
    }
}
/**
 * The six characters checked are the ones Firebase Realtime Database does not allow in keys.
 */
fun hasNoForbiddenChars(name: String): Boolean {
    return !(name.contains(".") || name.contains("#") || name.contains("/") || name.contains("$") || name.contains("[") || name.contains("]"))
}
/**
 * Checks run in order and only the first failure is reported. "ab" gets the minimum-length
 * message, lengths 3 to 14 pass the length checks, and null means the name is accepted. The
 * character error appends the forbidden characters to the localized text.
 */
fun validateUsername(name: String) : String? {
    var errorText : String? = null
    if (name.length < 3) {
        errorText = AppStrings.getString(R.string.username_min_letters)
    } else if (name.length > 14) {
        errorText = AppStrings.getString(R.string.username_max_letters)
    } else if (name.containsBannedWord()) {
        errorText = AppStrings.getString(R.string.username_not_allowed)
    } else if (!hasNoForbiddenChars(name)) {
        errorText = AppStrings.getString(R.string.name_error_contain) + " / . # [ ] $"
    }
    return errorText
}
/**
 * Accepts lengths 6 through 19 inclusive, so a 20-character password fails.
 */
fun isValidPassword(password: String) = password.length in 6..19
/**
 * Unknown names give white, the same color as the unnamed first entry of getColorOptions.
 */
fun String.getColorForName(): Int {
    return when (this) {
        "orange" -> R.color.orange
        "yellow" -> R.color.yellow
        "turquoise" -> R.color.turquoise
        "red" -> R.color.lightRed
        "gold" -> R.color.gold
        "pink" -> R.color.lightPink
        "green" -> R.color.green
        "lightblue" -> R.color.lightBlue
        else -> R.color.white
    }
}
/**
 * The first entry has no name, uses white and takes a single number. Each later name matches a key
 * of getColorForName, and its two numbers are passed to Slot as given.
 */
fun getColorOptions(): ArrayList<Slot> {
    val list = ArrayList<Slot>()
    list.add(Slot("", R.color.white, 0))
    list.add(Slot("lightblue", R.color.lightBlue, 99, 10))
    list.add(Slot("yellow", R.color.yellow, 99, 20))
    list.add(Slot("green", R.color.green, 99, 25))
    list.add(Slot("pink", R.color.lightPink, 99, 30))
    list.add(Slot("orange", R.color.orange, 99, 35))
    list.add(Slot("turquoise", R.color.turquoise, 99, 40))
    list.add(Slot("red", R.color.lightRed, 99, 50))
    list.add(Slot("gold", R.color.gold, 99, 70))
    return list
}
/**
 * Reads the keys made by getResultKey: a win is green, a loss is red, and "enum-draw" or any other
 * text is light orange.
 */
fun String.getResultColor() : Int {
    return if (this == "enum-win") R.color.green_profile
    else if (this == "enum-lose") R.color.red
    else R.color.light_orange
}
// dur = millis
@JvmOverloads
fun ProgressBar.animateProgress(progress: Int, dur: Long = 3000L) {
    // Drives the ProgressBar's progress setter from 0 up to the target on every call, even if the
    // bar already shows a value.
    val anim = ObjectAnimator.ofInt(this, "progress", 0, progress)
    anim.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
    anim.duration = dur
    anim.start()
}
/**
 * Compares the label exactly, so a different case does not count as Classic.
 */
fun TimeSetting.isClassicMode() : Boolean {
    return label == "Classic"
}
/**
 * All four coordinates zero marks a placeholder move. A move with only some zero coordinates still
 * counts as real.
 */
fun Move.isEmptyMove() = (fromX == 0 && fromY == 0 && toX == 0 && toY == 0)
/**
 * Uses the Leonids particle library: up to 50 star particles, each alive for 2500 ms, with a
 * single burst of 45 emitted from this view.
 */
fun View.showStarBurst(context: Activity) {
    ParticleSystem(context, 50, R.drawable.ic_star_small, 2500).setSpeedRange(0.2f, 0.5f).oneShot(this, 45)
}
/**
 * Reads the fifth slash-separated field: "y" routes to notifyGames and anything else to
 * friendGames. Fewer than five fields throw.
 */
fun String.getGameListType() = if (this.splitField(4) == "y")
    "notifyGames" else "friendGames"
fun TextInputEditText.getTextValue() = text.toString()
/**
 * A null active network, as when the device is offline, counts as not connected.
 */
fun Activity.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}
fun Activity.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
/**
 * The installed version code, whatever the version name reads (such as "1.2"). Null is returned
 * only when the package lookup fails.
 */
fun Activity.getAppVersionCode() : Int? {
    var versionCode : Int? = null
    try {
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        versionCode = pInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) { }
    return versionCode
}
fun View.setVisibleOrInvisible(vis: Boolean) {
    this.visibility = if (vis) View.VISIBLE else View.INVISIBLE
}
/**
 * Fades to full transparency over 500 ms, then clears the image and resets alpha to 1. A later
 * setImageResource therefore shows at full opacity without another animation.
 */
fun ImageView.fadeOutImage() {
    this.animate().alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            this@fadeOutImage.setImageResource(android.R.color.transparent)
            this@fadeOutImage.alpha = 1f
        }
        override fun onAnimationStart(animation: Animator) {}
    }).duration = 500
}
fun View.setVisibleOrGone(vis: Boolean) {
    this.visibility = if (vis) View.VISIBLE else View.GONE
}
/**
 * Returns null when either player string or the mode is missing. Otherwise both players are parsed
 * with the same currUid.
 */
fun FriendGameData.toGameMetaData(currUid: String?): GameMetaData? {
    return if (p1 == null || p2 == null || mode == null) null else GameMetaData(p1!!.parseActivePlayer(currUid), p2!!.parseActivePlayer(currUid), mode!!)
}
/**
 * Splits on every call. An index past the last field throws IndexOutOfBoundsException, for example
 * "a/b".splitField(2).
 */
fun String.splitField(idx: Int) = split("/")[idx]
/**
 * Nothing changes if the dialog has no window yet.
 */
fun Dialog.makeDialogTransparent() {
    window?.setBackgroundDrawableResource(android.R.color.transparent)
}
fun Dialog.showDialog() {
    show()
}
/**
 * The action runs after every edit and gets no access to the text. The watcher is never removed,
 * so repeated calls stack actions.
 */
fun EditText.addAfterTextChangedListener(action: () -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            action()
        }
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) { }
    })
}
/**
 * A single-value read, so action runs at most once with the snapshot. On cancellation only a debug
 * log is written and action is never called, so the caller gets no callback.
 */
fun com.google.firebase.database.Query.listenForData(action: (com.google.firebase.database.DataSnapshot) -> Unit) {
    this.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
        override fun onCancelled(databaseError: com.google.firebase.database.DatabaseError) {
            Log.d("apptest", "error")
        }
        override fun onDataChange(dataSnapshot: com.google.firebase.database.DataSnapshot) {
            action(dataSnapshot)
        }
    })
}
/**
 * Returns the CheckersCellBackground object itself, which serves as a (row, column) to drawable
 * function.
 */
fun getCheckersCellProvider(): (Int, Int) -> Int = CheckersCellBackground
/**
 * Builds an oval GradientDrawable. strokeColor and fillColor are color resource ids resolved
 * through ContextCompat, and strokeWidth is in pixels. Without fillColor the inside of the oval is
 * left unfilled.
 */
fun View.setBorderedBackground(strokeWidth: Int = 0, strokeColor: Int = R.color.transparent, fillColor: Int? = null) {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.OVAL
    context?.let {
        shape.setStroke(strokeWidth, ContextCompat.getColor(it, strokeColor))
        if (fillColor != null) {
            shape.setColor(ContextCompat.getColor(context, fillColor))
        }
    }
    background = shape
}
/**
 * Rectangle counterpart of setBorderedBackground, using GradientDrawable's default rectangle
 * shape. cornerRadius is in pixels, and 0 gives square corners.
 */
fun View.setRoundedBorderedBackground(strokeWidth: Int = 0, strokeColor: Int = R.color.transparent, cornerRadius: Int = 0, fillColor: Int? = null) {
    val shape = GradientDrawable()
    context?.let {
        shape.setStroke(strokeWidth, ContextCompat.getColor(it, strokeColor))
        shape.cornerRadius = cornerRadius.toFloat()
        if (fillColor != null) {
            shape.setColor(ContextCompat.getColor(context, fillColor))
        }
    }
    background = shape
}
/**
 * Restarts this screen with its own launch intent. overridePendingTransition(0, 0) is placed after
 * startActivity and finish so the swap plays no animation.
 */
fun Activity.recreateActivity() {
    startActivity(intent)
    finish()
    overridePendingTransition(0, 0)
}
/**
 * With clearTask, the menu replaces the whole back stack. Otherwise only this activity is
 * finished. isNewUser travels as an intent extra.
 */
fun Activity.openMenu(isNewUser: Boolean = false, clearTask: Boolean = false) {
    val intent = Intent(this, MenuActivity::class.java)
    if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("isNewUser", isNewUser)
    startActivity(intent)
    finish()
}
/**
 * Worked cases: 3 or fewer games never qualify. From 4 to 50 games only even counts qualify (4
 * yes, 5 no, 6 yes), and above 50 every count qualifies.
 */
fun isEligibleForBonus() : Boolean {
    val totalGames = ActivityBaseNew.prefs.getInt("totalGamesPlayed")
    val minTryouts = 2
    if (totalGames > 50) return true // make eligible for bonus from this point on
    return !(totalGames <= minTryouts + 1 || (totalGames % 2) != 0) // qualify for bonus every other game, starting from minTryouts
}
fun getRelativeTimeText(epochTime: Long) : String = DateUtils.getRelativeTimeSpanString(epochTime).toString()
// seen within the last three hours counts as online
fun getOnlineStatus(lastSeen: Long) : StatusEntry {
    // Works in epoch milliseconds, so a lastSeen in the future also counts as online. Older
    // entries show DateUtils relative-time text with a gray dot.
    if (System.currentTimeMillis() - lastSeen > 10800000L) {
        return StatusEntry(DateUtils.getRelativeTimeSpanString(lastSeen).toString(), R.drawable.background_circle_gray)
    }
    return StatusEntry("Online", R.drawable.background_circle_green)
}
/**
 * A cell is dark when row plus column is odd: (0,1) and (1,0) are dark, while (0,0) and (1,1) are
 * light. CheckersCellBackground uses this to pick cell drawables.
 */
fun isDarkCell(row: Int, col: Int): Boolean {
    return if (row % 2 == 0) {
        col % 2 != 0
    } else {
        col % 2 == 0
    }
}
/**
 * Returns as many stars as the receiver has characters, so "abc" becomes "***".
 */
fun String.maskWithStars() : String {
    var maskedWord = ""
    for (index in 0 until this.length) {
        maskedWord += "*"
    }
    return maskedWord
}
/**
 * A case-insensitive substring test against its own fixed list, which differs from getBannedWords.
 * A listed word anywhere in the name, even inside a longer word, rejects it.
 */
fun String.containsBannedWord() : Boolean {
    val lowerCaseName = this.lowercase(Locale.getDefault())
    return (lowerCaseName.contains("fuck")
            || lowerCaseName.contains("cunt")
            || lowerCaseName.contains("nigger")
            || lowerCaseName.contains("anal")
            || lowerCaseName.contains("kuk")
            || lowerCaseName.contains("pussy")
            || lowerCaseName.contains("penis")
            || lowerCaseName.contains("whore")
            || lowerCaseName.contains("hitler")
            || lowerCaseName.contains("nazi")
            || lowerCaseName.contains("porn")
            || lowerCaseName.contains("cock")
            || lowerCaseName.contains("n1gger")
            || lowerCaseName.contains("hate")
            || lowerCaseName.contains("bitch"))
}
/**
 * timeLeft holds two slash-separated numbers. isInfo picks the second and otherwise the first is
 * used.
 */
fun OnlineMove.getTimeLeftComponent(isInfo: Boolean) : Long? {
    return parseTimeLeft(if (isInfo) 1 else 0)
}
/**
 * Returns null when timeLeft is null. A missing field throws IndexOutOfBoundsException, and
 * non-numeric text throws NumberFormatException.
 */
fun OnlineMove.parseTimeLeft(idx: Int) : Long? {
    return timeLeft?.split("/")?.get(idx)?.toLong()
}
/**
 * The cast is unchecked and throws ClassCastException when time holds anything but a Long.
 */
fun OnlineMove.getTimeAsLong() : Long {
    return time as Long
}
/**
 * Throws NullPointerException when info is null, and IndexOutOfBoundsException for a missing
 * field.
 */
fun OnlineMove.getInfoField(idx: Int) : String {
    return info?.split("/")!![idx]
}
/** info is "<move>/<move before>/<w|b>": the last field is the side to move next. */
fun OnlineMove.isWhiteInfo() = info!!.endsWith("/w")
/**
 * Writes fromY, fromX, toY and toX as digits, then the promotion id if there is one. For example
 * fromY 6, fromX 4, toY 4, toX 4 gives "6444". Single-digit coordinates keep the four-character
 * layout that toMove and parseMoves read.
 */
fun Move.toText(): String {
    var parsedMoveText = fromY.toString()
    parsedMoveText += fromX
    parsedMoveText += toY
    parsedMoveText += toX
    val promotedId = promotedId
    if (promotedId != null) {
        parsedMoveText += promotedId
    }
    return parsedMoveText
}
/**
 * Splits out whole seconds and the tenths digit, so 7350 ms gives seconds 7 and tenths 3, printed
 * as "0:07.3". The minute part is always the literal 0.
 */
fun formatMillisTenths(millis: Long): String {
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    val tenths = ((millis - seconds * 1000) / 100)
    return String.format("0:%02d.%01d", seconds, tenths)
}
/**
 * Integer division truncates toward zero, so a timestamp 1500 ms ahead gives 1 and a past
 * timestamp gives a negative number.
 */
fun secondsUntil(timestamp: Long): Int {
    return ((timestamp - System.currentTimeMillis()) / 1000).toInt()
}
// returns the seconds left of a spam block, or null when the action is allowed
fun getSpamBlockSeconds(spamCode: String): Int? {
    // Keeps a per-code window in prefs, where maxDate is read as the block end, minDate as the
    // last recorded action and limit as the count. Each allowed call saves the current time with a
    // count one higher. With maxCount 3 the counts go 1, 2, 3, and a fourth call within interval
    // of the previous one is blocked for blockDuration. Because the time moves on with every
    // allowed call, the window runs from the latest action. The !! throws if a stored code has no
    // entry in getSpamLimits.
    val currentTime = System.currentTimeMillis()
    val spamInfo = ActivityBaseNew.prefs.getSpamMap()[spamCode]
    if (spamInfo != null) {
        val spamLimit = getSpamLimits()[spamCode]!!
        val blockedUntil = spamInfo.maxDate
        if (blockedUntil != null) {
            // An expired block resets the window with count 1 and allows the action.
            if (blockedUntil < currentTime) {
                saveSpamInfo(spamCode, SpamInfo(currentTime, 1, null))
                return null
            }
            return secondsUntil(blockedUntil)
        }
        val lastTime = spamInfo.minDate
        if (lastTime != null) {
            // A gap longer than interval since the last recorded action starts a new window at
            // count 1.
            if (lastTime < currentTime - spamLimit.interval) {
                saveSpamInfo(spamCode, SpamInfo(currentTime, 1, null))
                return null
            }
            // When the count has already reached maxCount, saves a block ending blockDuration from
            // now with count 0 and reports the seconds left.
            if (spamInfo.limit >= spamLimit.maxCount) {
                val newBlockedUntil = spamLimit.blockDuration + currentTime
                saveSpamInfo(spamCode, SpamInfo(currentTime, 0, newBlockedUntil))
                return secondsUntil(newBlockedUntil)
            }
            saveSpamInfo(spamCode, SpamInfo(currentTime, spamInfo.limit + 1, null))
            return null
        }
        // A record with neither date set is treated like a first action.
        saveSpamInfo(spamCode, SpamInfo(currentTime, 1, null))
        return null
    }
    saveSpamInfo(spamCode, SpamInfo(currentTime, 1, null))
    return null
}
/**
 * Read-modify-write of the whole spam map: it loads the map, replaces one entry and saves the full
 * map back.
 */
fun saveSpamInfo(spamCode: String, spamInfo: SpamInfo) {
    val spamInfos = ActivityBaseNew.prefs.getSpamMap()
    spamInfos[spamCode] = spamInfo
    ActivityBaseNew.prefs.saveSpamMap(spamInfos)
}
/**
 * Drops zero parts: 45000 gives "45 sec", 120000 gives "2 min", 125000 gives "2m 5s", 3600000
 * gives "1 hour", 7200000 gives "2 hours", 3605000 gives "1h 5s", 3660000 gives "1h 1m" and
 * 3665000 gives "1h 1m 5s". 0 gives "0 sec".
 */
fun formatDurationLong(durationInMillis: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis - TimeUnit.HOURS.toMillis(hours))
    val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))
    val formattedDuration = when {
        hours == 0L -> {
            if (minutes == 0L) {
                "$seconds sec"
            } else if (seconds == 0L) {
                "$minutes min"
            } else {
                "${minutes}m ${seconds}s"
            }
        }
        minutes == 0L -> {
            if (seconds == 0L) {
                "$hours "+(if (hours == 1L) "hour" else "hours")
            } else {
                "${hours}h ${seconds}s"
            }
        }
        seconds == 0L -> {
            "${hours}h ${minutes}m"
        }
        else -> {
            "${hours}h ${minutes}m ${seconds}s"
        }
    }
    return formattedDuration
}
/**
 * Under an hour the result is mm:ss, so 65000 gives "01:05". With hours, the width equals the
 * hour's own digit count, so hours get no leading zero and 3725000 gives "1:02:05".
 */
fun formatClockTime(durationInMillis: Long): String {
    val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
    val stringLength = hours.toString().length
    val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis - TimeUnit.HOURS.toMillis(hours))
    val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))
    val formattedDuration = if (hours == 0L) String.format("%02d:%02d", minutes, seconds) else String.format("%0${stringLength}d:%02d:%02d", hours, minutes, seconds)
    return formattedDuration
}
/**
 * The field order userId/points/country/avatar/nameColor matches what parseActivePlayer reads.
 * Null fields are written as the text "null", and a slash inside any field would shift the fields
 * after it.
 */
fun ActivePlayerNew.toPlayerString() : String {
    return "$userId/$points/$country/$avatar/$nameColor"
}
/**
 * containsPlaceholder selects the viewpoint: false makes PLAYER1 the winner and true makes PLAYER2
 * the winner. Any case the when does not return, such as PLAYER2 with false, falls to "enum-lose".
 */
fun Winner.getResultKey(containsPlaceholder: Boolean): String {
    when (this) {
        Winner.DRAW -> return "enum-draw"
        Winner.PLAYER1 -> if (!containsPlaceholder) return "enum-win"
        Winner.PLAYER2 -> if (containsPlaceholder) return "enum-win"
    }
    return "enum-lose"
}
/**
 * Reads five slash fields in toPlayerString order and passes them to ActivePlayerNew in its own
 * order, with currUid second. Fewer than five fields throw.
 */
fun String.parseActivePlayer(currUid: String? = null): ActivePlayerNew {
    val userId = this.splitField(0)
    val points = this.splitField(1)
    val country = this.splitField(2)
    val avatar = this.splitField(3)
    val nameColor = this.splitField(4)
    return ActivePlayerNew(userId, currUid, points, avatar, country, nameColor)
}
/**
 * Copies cell by cell into a fresh 8x8 board, so the caller can change the result without writing
 * into the array getAltStartLayout returns. Every '0' placeholder is overwritten.
 */
fun copyAltStartLayout(): Array<Array<Char>> {
    val board = Array(8) { Array(8) { '0' } }
    for (row in 0 until 8) {
        for (col in 0 until 8) {
            board[row][col] = getAltStartLayout()[row][col]
        }
    }
    return board
}
/**
 * Same copy as copyAltStartLayout, taken from getStartLayout.
 */
fun copyStartLayout(): Array<Array<Char>> {
    val board = Array(8) { Array(8) { '0' } }
    for (row in 0 until 8) {
        for (col in 0 until 8) {
            board[row][col] = getStartLayout()[row][col]
        }
    }
    return board
}
/**
 * Thresholds are checked from the highest down and the first match wins. 1000 exp passes 800 but
 * not 1500, so it is level 5. Anything below 100, negatives included, is level 1. The values must
 * stay equal to getExpForLevel.
 */
fun getLevelForExp(exp: Int): Int {
    if (exp >= 70000000) return 44
    if (exp >= 54000000) return 43
    if (exp >= 40000000) return 42
    if (exp >= 30000000) return 41
    if (exp >= 23000000) return 40
    if (exp >= 17000000) return 39
    if (exp >= 13000000) return 38
    if (exp >= 10000000) return 37
    if (exp >= 7500000) return 36
    if (exp >= 5000000) return 35
    if (exp >= 3500000) return 34
    if (exp >= 2500000) return 33
    if (exp >= 1500000) return 32
    if (exp >= 700000) return 31
    if (exp >= 368300) return 30
    if (exp >= 330400) return 29
    if (exp >= 295200) return 28
    if (exp >= 262600) return 27
    if (exp >= 232500) return 26
    if (exp >= 204800) return 25
    if (exp >= 179400) return 24
    if (exp >= 156200) return 23
    if (exp >= 135100) return 22
    if (exp >= 116000) return 21
    if (exp >= 98800) return 20
    if (exp >= 83400) return 19
    if (exp >= 69700) return 18
    if (exp >= 57600) return 17
    if (exp >= 47000) return 16
    if (exp >= 37800) return 15
    if (exp >= 29900) return 14
    if (exp >= 23200) return 13
    if (exp >= 17600) return 12
    if (exp >= 13000) return 11
    if (exp >= 9300) return 10
    if (exp >= 6400) return 9
    if (exp >= 4200) return 8
    if (exp >= 2600) return 7
    if (exp >= 1500) return 6
    if (exp >= 800) return 5
    if (exp >= 400) return 4
    if (exp >= 200) return 3
    return if (exp >= 100) 2 else 1
}
/**
 * Gives the exp at which each level starts, mirroring getLevelForExp. Level 1 and any level
 * outside 2..44 give 0.
 */
fun getExpForLevel(level: Int): Int {
    return when (level) {
        2 -> 100
        3 -> 200
        4 -> 400
        5 -> 800
        6 -> 1500
        7 -> 2600
        8 -> 4200
        9 -> 6400
        10 -> 9300
        11 -> 13000
        12 -> 17600
        13 -> 23200
        14 -> 29900
        15 -> 37800
        16 -> 47000
        17 -> 57600
        18 -> 69700
        19 -> 83400
        20 -> 98800
        21 -> 116000
        22 -> 135100
        23 -> 156200
        24 -> 179400
        25 -> 204800
        26 -> 232500
        27 -> 262600
        28 -> 295200
        29 -> 330400
        30 -> 368300
        31 -> 700000
        32 -> 1500000
        33 -> 2500000
        34 -> 3500000
        35 -> 5000000
        36 -> 7500000
        37 -> 10000000
        38 -> 13000000
        39 -> 17000000
        40 -> 23000000
        41 -> 30000000
        42 -> 40000000
        43 -> 54000000
        44 -> 70000000
        else -> 0
    }
}
/**
 * Builds the full list fresh from prefs on each call, in a fixed order. The six entries guarded by
 * gameId == "Chess" are left out for other games, which shifts the positions of later entries.
 * Each Mission gets a title, a description and a current value, then three numbers passed as
 * given.
 */
fun getAchievements(gameId: String): ArrayList<Mission> {
    val achievements = ArrayList<Mission>()
    val storage = ActivityBaseNew.prefs

    val visitedCountries = storage.getCountryList()
    // 1 when the player's own country is in the visited list and 0 otherwise, giving the rival
    // entry a yes-or-no value.
    val hasVisitedOwnCOuntry = if (visitedCountries.contains(storage.getString("myCountry"))) 1 else 0
    achievements.add(Mission(AppStrings.getString(R.string.beginner), AppStrings.getString(R.string.beginner_desc), storage.getInt("EasyWin"), 3, 10, 1))
    achievements.add(Mission(AppStrings.getString(R.string.beginners_luck), AppStrings.getString(R.string.beginners_luck_desc), storage.getInt("myOnlineWins"), 3, 20, 1))
    achievements.add(Mission(AppStrings.getString(R.string.newcomer), AppStrings.getString(R.string.newcomer_desc), storage.getInt("totalOnlineGames"), 10, 20, 1))
    achievements.add(Mission(AppStrings.getString(R.string.friendly), AppStrings.getString(R.string.friendly_desc), storage.getInt("myFriendGames"), 3, 25, 1))
    achievements.add(Mission(AppStrings.getString(R.string.returner), AppStrings.getString(R.string.returner_desc), storage.getInt("dailyGameBonus"), 2, 20, 1))
    if (gameId == "Chess") {
        achievements.add(Mission(AppStrings.getString(R.string.promoter_queen), AppStrings.getString(R.string.promoter_desc), storage.getInt("promoter"), 1, 40, 1))
    }
    achievements.add(Mission(AppStrings.getString(R.string.amateur), AppStrings.getString(R.string.amateur_desc), storage.getInt("MediumWin"), 3, 30, 2))
    achievements.add(Mission(AppStrings.getString(R.string.rising_star), AppStrings.getString(R.string.rising_star_desc), storage.getInt("myOnlineWins"), 15, 40, 2))
    achievements.add(Mission(AppStrings.getString(R.string.streaker), AppStrings.getString(R.string.streaker_desc), storage.getInt("maxStreak"), 5, 70, 2))
    achievements.add(Mission(AppStrings.getString(R.string.loyal), AppStrings.getString(R.string.loyal_desc), storage.getInt("dailyGameBonus"), 10, 70, 2))
    achievements.add(Mission(AppStrings.getString(R.string.booster), AppStrings.getString(R.string.booster_desc), storage.getInt("watchedVideos"), 10, 70, 2))
    achievements.add(Mission(AppStrings.getString(R.string.games_30), AppStrings.getString(R.string.games_30_desc), storage.getInt("totalOnlineGames"), 30, 90, 2))
    achievements.add(Mission(AppStrings.getString(R.string.popular), AppStrings.getString(R.string.popular_desc), storage.getInt("acceptedRequests"), 1, 40, 2))
    achievements.add(Mission(AppStrings.getString(R.string.winning_machine), AppStrings.getString(R.string.winning_machine_desc), storage.getInt("maxStreak"), 10, 370, 3))
    achievements.add(Mission(AppStrings.getString(R.string.apprentice), AppStrings.getString(R.string.apprentice_desc), storage.getInt("HardWin"), 3, 100, 3))
    achievements.add(Mission(AppStrings.getString(R.string.minor_league), AppStrings.getString(R.string.minor_league_desc), storage.getInt("myOnlineWins"), 30, 150, 3))
    // Uses the level derived from stored exp, not the raw exp.
    achievements.add(Mission(AppStrings.getString(R.string.two_digits), AppStrings.getString(R.string.two_digits_desc), getLevelForExp(storage.getInt("myExp")), 10, 170, 3))
    if (gameId == "Chess") {
        achievements.add(Mission(AppStrings.getString(R.string.survivor), AppStrings.getString(R.string.survivor_desc), storage.getInt("survivor"), 1, 200, 3))
    }
    achievements.add(Mission(AppStrings.getString(R.string.games_50), AppStrings.getString(R.string.games_50_desc), storage.getInt("totalOnlineGames"), 50, 90, 3))
    achievements.add(Mission(AppStrings.getString(R.string.rival), AppStrings.getString(R.string.rival_desc), hasVisitedOwnCOuntry, 1, 110, 3))
    achievements.add(Mission(AppStrings.getString(R.string.old_habits), AppStrings.getString(R.string.old_habits_desc), storage.getInt("dailyGameBonus"), 50, 170, 3))
    achievements.add(Mission(AppStrings.getString(R.string.invader), AppStrings.getString(R.string.invader_desc), visitedCountries.size, 10, 400, 3))
    achievements.add(Mission(AppStrings.getString(R.string.achiever), AppStrings.getString(R.string.achiever_desc), storage.getOnlinePoints(), 1100, 300, 3))
    if (gameId == "Chess") {
        achievements.add(Mission(AppStrings.getString(R.string.showoff), AppStrings.getString(R.string.showoff_desc), storage.getInt("showoff"), 1, 160, 3))
    }
    if (gameId == "Chess") {
        achievements.add(Mission(AppStrings.getString(R.string.quick_math), AppStrings.getString(R.string.quick_math_desc), storage.getInt("quick_math"), 1, 650, 4))
    }
    achievements.add(Mission(AppStrings.getString(R.string.masterful), AppStrings.getString(R.string.masterful_desc), storage.getInt("myOnlineWins"), 100, 800, 4))
    achievements.add(Mission(AppStrings.getString(R.string.godlike), AppStrings.getString(R.string.godlike_desc), storage.getInt("maxStreak"), 15, 1400, 4))
    achievements.add(Mission(AppStrings.getString(R.string.mega_booster), AppStrings.getString(R.string.mega_booster_desc), storage.getInt("watchedVideos"), 50, 700, 4))
    achievements.add(Mission(AppStrings.getString(R.string.conqueror), AppStrings.getString(R.string.conqueror_desc), visitedCountries.size, 25, 1500, 4))
    achievements.add(Mission(AppStrings.getString(R.string.one_year_club), AppStrings.getString(R.string.one_year_club_desc), storage.getInt("dailyGameBonus"), 365, 1500, 4))
    achievements.add(Mission(AppStrings.getString(R.string.elite), AppStrings.getString(R.string.elite_desc), storage.getOnlinePoints(), 1337, 1337, 4))
    if (gameId == "Chess") {
        achievements.add(Mission(AppStrings.getString(R.string.end_game_king), AppStrings.getString(R.string.end_game_king_desc), storage.getInt("endgame"), 1, 1200, 4))
    }
    achievements.add(Mission(AppStrings.getString(R.string.ranked_player), AppStrings.getString(R.string.ranked_player_desc), storage.getInt("top25"), 1, 2000, 4))
    achievements.add(Mission(AppStrings.getString(R.string.major_league), AppStrings.getString(R.string.major_league_desc), storage.getInt("myOnlineWins"), 500, 3000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.boost_master), AppStrings.getString(R.string.boost_master_desc), storage.getInt("watchedVideos"), 100, 5000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.possimpable), AppStrings.getString(R.string.possimpable_desc), storage.getInt("maxStreak"), 25, 7000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.two_year_club), AppStrings.getString(R.string.two_year_club_desc), storage.getInt("dailyGameBonus"), 365*2, 5000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.pro), AppStrings.getString(R.string.pro_desc), storage.getOnlinePoints(), 1500, 5000, 5))
    if (gameId == "Chess") {
        achievements.add(Mission(AppStrings.getString(R.string.against_all_odds), AppStrings.getString(R.string.against_all_odds_desc), storage.getInt("against_all_odds"), 1, 3000, 5))
    }
    achievements.add(Mission(AppStrings.getString(R.string.addicted), AppStrings.getString(R.string.addicted_desc), storage.getInt("totalOnlineGames"), 1000, 8000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.two_k_player), AppStrings.getString(R.string.two_k_player_desc), storage.getOnlinePoints(), 2000, 9000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.boost_legend), AppStrings.getString(R.string.boost_legend_desc), storage.getInt("watchedVideos"), 1000, 9000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.world_domination), AppStrings.getString(R.string.world_domination_desc), visitedCountries.size, 50, 10000, 5))
    achievements.add(Mission(AppStrings.getString(R.string.number_one), AppStrings.getString(R.string.number_one_desc), storage.getInt("number_one"), 1, 15000, 5))
    return achievements
}
/**
 * The unnamed first entry is the default style, and getHorseIcon maps every key except "retro" to
 * that same drawable.
 */
fun getPieceStyles(): ArrayList<Slot> {
    val list = ArrayList<Slot>()
    list.add(Slot("", R.drawable.ic_white_horse, 0))
    list.add(Slot("retro", R.drawable.ic_white_horse_retro2, 0))
    return list
}
/**
 * The names are background keys, and the unnamed first entry uses the wood drawable.
 */
fun getBoardBackgrounds(): ArrayList<Slot> {
    val list = ArrayList<Slot>()
    list.add(Slot("", R.drawable.ic_wood, 0))
    list.add(Slot("Jungle", R.drawable.ic_small_jungle, 0))
    list.add(Slot("Curtains", R.drawable.ic_small_curtain, 0))
    list.add(Slot("Bubbles", R.drawable.ic_small_bubbles, 0))
    list.add(Slot("Space", R.drawable.ic_small_space, 0))
    list.add(Slot("Marble", R.drawable.ic_small_marble, 0))
    return list
}
/**
 * Keys must match the cases of getAvatarIcon to show the same drawable, and the unnamed first
 * entry shows ic_anon. The numbers after the drawable are passed to Slot as given.
 */
fun getAvatarList(): ArrayList<Slot> {
    val list = ArrayList<Slot>()
    list.add(Slot("", R.drawable.ic_anon, 1))
    list.add(Slot("boy", R.drawable.ic_avatarnew_boy, 1))
    list.add(Slot("girl", R.drawable.ic_avatarnew_girl, 1))
    list.add(Slot("beardguy", R.drawable.ic_avatarnew_beardguy, 1))
    list.add(Slot("blonde", R.drawable.ic_avatarnew_blonde, 1))
    list.add(Slot("surfer", R.drawable.ic_avatarnew_surfer, 1))
    list.add(Slot("afro", R.drawable.ic_avatarnew_afro, 1))
    list.add(Slot("india", R.drawable.ic_avatarnew_india, 1))
    list.add(Slot("indiagirl", R.drawable.ic_avatarnew_indiagirl, 1))
    list.add(Slot("french", R.drawable.ic_avatarnew_french, 1))
    list.add(Slot("purple", R.drawable.ic_avatarnew_purple, 1))
    list.add(Slot("rasta", R.drawable.ic_avatarnew_rasta, 1))
    list.add(Slot("city", R.drawable.ic_avatarnew_city, 1))
    list.add(Slot("old", R.drawable.ic_avatarnew_old, 1))
    list.add(Slot("oldwoman", R.drawable.ic_avatarnew_oldwoman, 1))
    list.add(Slot("owl", R.drawable.ic_avatarnew_owl, 1))
    list.add(Slot("avatar", R.drawable.ic_avatarnew_avatar, 2))

    list.add(Slot("panda", R.drawable.ic_avatarnew_panda, 3))
    list.add(Slot("crazy", R.drawable.ic_avatarnew_crazy, 4))
    list.add(Slot("llama", R.drawable.ic_avatarnew_llama, 5))
    list.add(Slot("clown", R.drawable.ic_avatarnew_clown, 6))
    list.add(Slot("troll", R.drawable.ic_avatarnew_troll, 7))
    list.add(Slot("santa", R.drawable.ic_avatarnew_santa, 8))
    list.add(Slot("pimp", R.drawable.ic_avatarnew_pimp, 9))
    list.add(Slot("pirate", R.drawable.ic_avatarnew_pirate, 10))
    list.add(Slot("guyspy", R.drawable.ic_avatarnew_guydetective, 11))
    list.add(Slot("girlspy", R.drawable.ic_avatarnew_girldetective, 11))
    list.add(Slot("viking", R.drawable.ic_avatarnew_viking, 999, 50))
    list.add(Slot("suit", R.drawable.ic_avatarnew_suit, 12))
    list.add(Slot("pumpkin", R.drawable.ic_avatarnew_pumpkin, 13))
    list.add(Slot("elf", R.drawable.ic_avatarnew_elf, 14))
    list.add(Slot("alien", R.drawable.ic_avatarnew_alien, 15))
    list.add(Slot("robot", R.drawable.ic_avatarnew_robot, 16))
    list.add(Slot("ninja", R.drawable.ic_avatarnew_ninja, 17))
    list.add(Slot("ghost", R.drawable.ic_avatarnew_ghost, 999, 80))
    list.add(Slot("knight", R.drawable.ic_avatarnew_knight, 20))
    list.add(Slot("king", R.drawable.ic_avatarnew_king, 25))
    list.add(Slot("queen", R.drawable.ic_avatarnew_queen, 25))
    return list
}
