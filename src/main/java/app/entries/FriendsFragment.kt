/*
 * Shows the signed-in user's friends, running friend games and incoming friend requests from two
 * realtime-database listeners, and offers dialogs for adding a friend and for turning on
 * notifications. onCreateView stores the host activity and inflates the binding, onViewCreated
 * builds the listeners and wires the clicks, onResume attaches the listeners for non-guests
 * through loadFriends, and onPause and onDestroyView detach them. The friends listener groups
 * entries into turn, opponent and friend sections for showFriends, which compares the row count
 * with a count kept in prefs to spot removals. The requests listener fills a separate list. Both
 * listeners set shared empty flags that decide whether the no-friends layout shows.
 */
package app.entries

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import app.game.ConfirmDialogView
import app.ui.binding.FriendsBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.DataSnapshot
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.boardgames.Checkers.CheckersFriendGame
import com.dalnevik.henrik.boardgames.Chess.ChessFriendGame
import com.dalnevik.henrik.boardgames.Helpclasses.FriendNew
import com.dalnevik.henrik.boardgames.Helpclasses.FriendRequest
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData
import com.dalnevik.henrik.boardgames.account.RegisterAccountActivity
import com.dalnevik.henrik.boardgames.getSpamBlockSeconds
import com.dalnevik.henrik.boardgames.clearErrorOnTextChange
import com.dalnevik.henrik.boardgames.getSavedUsername
import com.dalnevik.henrik.boardgames.parseActivePlayer
import com.dalnevik.henrik.boardgames.getTextValue
import com.dalnevik.henrik.boardgames.hasNoForbiddenChars
import com.dalnevik.henrik.boardgames.isServerTimeKnown
import com.dalnevik.henrik.boardgames.makeDialogTransparent
import com.dalnevik.henrik.boardgames.setVisibleOrGone
import com.dalnevik.henrik.boardgames.showToast
import com.dalnevik.henrik.boardgames.toGameMetaData
import com.dalnevik.henrik.boardgames.menu.MenuActivity
import com.dalnevik.henrik.chess.R
import java.util.Locale
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DatabaseError

class FriendsFragment : Fragment() {

    /**
     * Assigned in onCreateView and read through the binding getter, which throws while this is
     * still null.
     */
    private var _binding: FriendsBinding? = null

    /**
     * Host activity, assigned in onCreateView. The casts to ActivityBaseNew and MenuActivity
     * elsewhere in this class rely on it.
     */
    lateinit var context : Activity

    /**
     * Receives the answer to the POST_NOTIFICATIONS prompt. A denial on API 33+ shows the
     * missing-notifications icon. If the rationale flag is also false, the system will not prompt
     * again, so the Settings dialog opens. A grant hides the icon and shows a toast.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            isGranted ->
        if(!isGranted){
            if(Build.VERSION.SDK_INT >= 23) {
                if(Build.VERSION.SDK_INT >= 33) {
                    binding.notificationsMissingImage.setVisibleOrGone(true)
                    if(!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
                        showDeniedNotificationsDialog()
                    }
                }
            }
        }else{
            binding.notificationsMissingImage.setVisibleOrGone(false)
            (context as ActivityBaseNew).showToast("Notifications activated!")
        }
    }
    /**
     * Only ever set to true, by checkNotificationPermission. It switches the icon's click from the
     * ask dialog to the Settings dialog.
     */
    private var needsNotificationPermission = false

    /**
     * Called once from onViewCreated. Below API 33 it leaves needsNotificationPermission false.
     */
    private fun checkNotificationPermission(){
        if(Build.VERSION.SDK_INT < 33)
            return
        // Once the system prompt has been asked for, a false rationale flag makes the
        // missing-notifications icon open the Settings dialog instead of asking again.
        if(ActivityBaseNew.prefs.getBoolean("notificationsRequested") && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
            needsNotificationPermission = true
            return
        }
    }


    /**
     * Both listeners are built in createDataListeners. Until then toggleDataListeners skips them,
     * because of the ?.let guards.
     */
    private var requestsListener: ValueEventListener? = null
    private var friendsListener: ValueEventListener? = null

    /**
     * Attaching queries the first 20 friends and the first 10 requests by key, and only the
     * friends attach shows the loader. Each attach from onResume is paired with a detach in
     * onPause, so the listeners are not registered twice.
     */
    private fun toggleDataListeners(enable: Boolean){
        friendsListener?.let{
            if(enable) {
                binding.friendsLoader.setLoading(true)
                ActivityBaseNew.friendsDb.getFriendsRef().orderByKey().limitToFirst(20).addValueEventListener(it)
            }else{
                ActivityBaseNew.friendsDb.getFriendsRef().removeEventListener(it)
            }
        }
        requestsListener?.let{
            if(enable) {
                ActivityBaseNew.friendsDb.getRequestsRef().orderByKey().limitToFirst(10).addValueEventListener(it)
            }else{
                ActivityBaseNew.friendsDb.getRequestsRef().removeEventListener(it)
            }
        }
    }
    /**
     * Builds both listener objects without attaching them. onViewCreated calls this before any
     * onResume, so loadFriends always finds the listeners in place.
     */
    private fun createDataListeners() {
        friendsListener = object : ValueEventListener {
            // On a cancelled read only the loader is hidden, and the list shown before stays as it
            // was.
            override fun onCancelled(databaseError: DatabaseError) {
                binding.friendsLoader.setLoading(false)
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                _binding?.friendsLoader?.setLoading(false)
                // Counts friend rows only, not section headers. showFriends compares this number
                // with the stored friendListSize.
                var total = 0
                val turnGames = ArrayList<SavedGameItem>()
                val theirGames = ArrayList<SavedGameItem>()
                val challenges = ArrayList<ChallengeItem>()
                // Friends with a running game are split by whose turn it is; the others are listed with their challenges
                for (child in dataSnapshot.children){
                    // Entries that do not deserialize to FriendNew are skipped. The cached profile
                    // is the incoming challenge's player if there is one. Otherwise it is p1 when
                    // p1's parsed userId equals the friend's name, and p2 when it does not.
                    child.getValue(FriendNew::class.java)?.let{ friend->
                        val gameMetaData = friend.gameData?.toGameMetaData(child.key!!)
                        // The friend's last known profile (name/points/country/avatar/color) gives its row's flag and avatar.
                        (friend.incomingChallenge?.player ?: friend.gameData?.run { if (p1?.parseActivePlayer()?.userId == friend.name) p1 else p2 })?.let { ActivityBaseNew.prefs.putPlayerInfo(child.key!!, it) }
                        if(gameMetaData != null){
                            // A game counts as "Your turn" when its turn field holds the player's
                            // name (FriendsDatabase writes names there). Every other running game
                            // goes to the opponent's section.
                            if(friend.gameData!!.turn == getSavedUsername()){
                                turnGames.add(SavedGameItem(friend.name!!, child.key!!, friend.lastSeen as Long?, gameMetaData, false))
                            }else{
                                theirGames.add(SavedGameItem(friend.name!!, child.key!!, friend.lastSeen as Long?, gameMetaData, false))
                            }
                        }else{
                            // Both challenge directions are passed on, and either may be null.
                            challenges.add(ChallengeItem(friend.name!!, child.key!!, friend.lastSeen as Long?, friend.incomingChallenge, friend.outgoingChallenge, false))
                        }
                    }
                }
                // Example: 2 games on the player's turn, 1 on the opponent's and 3 plain friends
                // give 9 items (3 headers plus 6 rows), with total = 6. An empty group adds no
                // header.
                val items = ArrayList<ListItem>()
                if(turnGames.isNotEmpty()){
                    items.add(SimpleItem("Your turn", ""))
                    items.addAll(turnGames)
                    total += turnGames.size
                }
                if(theirGames.isNotEmpty()){
                    items.add(SimpleItem("Opponents turn", ""))
                    items.addAll(theirGames)
                    total += theirGames.size
                }
                if(challenges.isNotEmpty()){
                    items.add(SimpleItem("Friends", ""))
                    items.addAll(challenges)
                    total += challenges.size
                }

                // Set before the view updates. The no-friends layout needs both flags to be true,
                // so it stays hidden until the requests snapshot has also arrived.
                friendsListEmpty = items.isEmpty()
                updateNoFriendsVisibility()
                showFriends(items, total)
            }
        }

        requestsListener = object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                binding.friendsLoader.setLoading(false)
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                binding.friendsLoader.setLoading(false)

                val list = ArrayList<UserItem>()
                dataSnapshot.children.forEach { snap ->
                    snap.getValue(FriendRequest::class.java)?.let {
                        // A request whose pending field is non-null is marked as pending. The name
                        // and the key must be non-null here.
                        list.add(UserItem(it.name!!, snap.key!!, it.lastSeen as Long?, it.pending != null))
                    }
                }
                // Holds null until the first requests snapshot, then true or false. It is read
                // together with friendsListEmpty.
                requestsListEmpty = list.isEmpty()
                updateNoFriendsVisibility()

                // Builds a new updater lambda and runs it at once with the parsed requests.
                createRequestListUpdater().invoke(list)
            }
        }
    }


    /**
     * Three states: null means no snapshot yet. Only true on both lists shows the no-friends
     * layout.
     */
    var requestsListEmpty: Boolean? = null
    var friendsListEmpty: Boolean? = null

    /**
     * The row count is kept in prefs, so it lasts across sessions. Example: 5 stored and 4 now
     * makes the snapshot show the removal snackbar, and 4 is then stored. The adapter is replaced
     * on every snapshot.
     */
    private fun showFriends(list: ArrayList<ListItem>, total: Int) {
        val oldListSize = ActivityBaseNew.prefs.getInt("friendListSize")
        if(total < oldListSize)
            showRemovedSnackbar()
        if (list.isNotEmpty()) {
            val friendIds = ArrayList<String>(list.size)
            // Only items with a non-empty uid go to updateLastSeen, so rows without an id are left
            // out.
            list.forEach { if (it.uid.isNotEmpty()) friendIds.add(it.uid) }
            ActivityBaseNew.prefs.putInt("friendListSize", total)
            ActivityBaseNew.friendsDb.updateLastSeen(friendIds)
            binding.friendGamesList.adapter = FriendsAdapter(list, createGameLauncher())
        }else {
            // An empty snapshot resets the stored count to 0. Any later drop is then measured from
            // zero.
            ActivityBaseNew.prefs.putInt("friendListSize", 0)
            binding.friendGamesList.adapter = FriendsAdapter(ArrayList(), createGameLauncher())
        }
        updateNoFriendsVisibility()
    }

    /**
     * Kept in prefs, not in memory. It is written by the request updater and read by the 20-entry
     * limit in createAddFriendAction.
     */
    var requestListSize: Int
        get() {
            return ActivityBaseNew.prefs.getInt("requestListSize")
        }
        set(value) {
            ActivityBaseNew.prefs.putInt("requestListSize", value)
        }


    /**
     * Detaches again in case the view goes away without a matching pause.
     */
    override fun onDestroyView() {
        toggleDataListeners(false)
        super.onDestroyView()
    }

    /**
     * What onResume attached is detached here, so each resume attaches the listeners only once.
     */
    override fun onPause() {
        toggleDataListeners(false)
        super.onPause()
    }

    /**
     * A guest sees the guest info and no add-friend link, and no listeners are attached for a
     * guest.
     */
    override fun onResume() {
        binding.guestInfoLayout.setVisibleOrGone(ActivityBaseNew.prefs.isGuest())

        binding.addFriendText.setVisibleOrGone(!ActivityBaseNew.prefs.isGuest())
        if(!ActivityBaseNew.prefs.isGuest())
            loadFriends()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A single decoration instance is shared by both lists.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.friendRequestsList.addItemDecoration(dividerItemDecoration)
        binding.friendGamesList.addItemDecoration(dividerItemDecoration)

        binding.addFriendText.setOnClickListener {
            showAddFriendDialog(context, requestFriendAction = createAddFriendAction())
        }


        // Must run before onResume calls loadFriends, or toggleDataListeners would find no
        // listeners to attach.
        createDataListeners()

        binding.registerNowText.setOnClickListener{
            startActivity(Intent(context, RegisterAccountActivity::class.java))
        }


            // Runs before the click handler is set, so needsNotificationPermission is already
            // decided when the icon is tapped.
            checkNotificationPermission()

            binding.notificationsMissingImage.setOnClickListener {
                if(needsNotificationPermission)
                    showDeniedNotificationsDialog()
                else
                    showAskNotificationsDialog()
            }

            // On the first visit on API 33+ it records that the user was asked and shows the ask
            // dialog right away. Later visits only show the icon while the permission is not
            // granted. Below API 33 the icon's visibility is not set here.
            if(Build.VERSION.SDK_INT >= 33) {
                if (!ActivityBaseNew.prefs.hasAskedNotifications()) {
                    ActivityBaseNew.prefs.setHasAskedNotifications(true)
                    showAskNotificationsDialog()
                }else{
                    val permissionCheck = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                    binding.notificationsMissingImage.setVisibleOrGone(permissionCheck != PackageManager.PERMISSION_GRANTED)
                }
            }

    }


    /**
     * The checks run in this order: forbidden characters, at least 3 characters, not the user's
     * own name, spam cooldown, and only then the database lookup.
     */
    fun showAddFriendDialog(context: Context, requestFriendAction: (name: String, uid: String) -> Unit) {
        // Any exception while building the dialog is shown as a toast with the exception text. The
        // context parameter is the one used here.
        try {
            val confirmDialog = ConfirmDialogView(context)

            val v = LayoutInflater.from(context).inflate(R.layout.dialog_latest_add_friend, null)

            val textInputLayout: TextInputLayout = v.findViewById(R.id.til_add_friend)
            textInputLayout.clearErrorOnTextChange()
            val textInputEditText: TextInputEditText = v.findViewById(R.id.tiet_add_friend)

            // The block is the confirm action. On a validation error the dialog stays open with
            // the error shown, and it closes only after an existing user is found.
            confirmDialog.show(
                getString(R.string.add_friend),
                v,
                {
                    val username = textInputEditText.getTextValue()
                    // The lowercased name is the key looked up under the usernames reference.
                    val usernameLower = username.lowercase(Locale.getDefault())
                    if (!hasNoForbiddenChars(username)) {
                        // The message ends with the characters that are not allowed.
                        textInputLayout.error = AppStrings.getString(R.string.name_error_contain) + " / . # [ ] $"
                    } else if (username.length < 3) {
                        textInputLayout.error = AppStrings.getString(R.string.minimum_3_letters)
                    } else if (usernameLower == getSavedUsername().lowercase()) {
                        textInputLayout.error = "Cannot add yourself."
                    } else {
                        // A non-null value means the spam block is active. The seconds are
                        // truncated for display, so 4.7 shows as 4.
                        val cooldown = getSpamBlockSeconds("spamAddFriend")
                        if (cooldown != null) {
                            textInputLayout.error = "Slow down! Please wait ${cooldown.toInt()} seconds"
                        } else {
                            // The loading state stays on until the single read answers, in either
                            // callback.
                            confirmDialog.setLoading(true)
                            ActivityBaseNew.dbm.getUsernamesRef().child(usernameLower).addListenerForSingleValueEvent(
                                object : ValueEventListener {
                                    override fun onCancelled(databaseError: DatabaseError) {
                                        confirmDialog.setLoading(false)
                                        textInputLayout.error = databaseError.message
                                    }

                                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                                        confirmDialog.setLoading(false)
                                        if (dataSnapshot.exists()) {
                                            // The name stored in the database is passed on, not
                                            // the typed text, so it keeps its stored casing.
                                            val name = dataSnapshot.child("username").value as String
                                            val uid = dataSnapshot.child("uid").value as String
                                            requestFriendAction(name, uid)
                                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                            // Toggles the soft keyboard before the dialog closes.
                                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                                            confirmDialog.dismiss()
                                        } else {
                                            textInputLayout.error = AppStrings.getString(R.string.username_does_not_exist)
                                        }
                                    }
                                }
                            )
                        }
                    }

                },
                true
            )
        } catch (e: Exception) {
            (context as ActivityBaseNew).showToast(e.toString())
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Exceptions while building it
     * are ignored and the dialog is still shown.
     */
    fun showAskNotificationsDialog() {
        val notificationsDialog = Dialog(context, R.style.DialogStyle)
        try {
            val v = LayoutInflater.from(context).inflate(R.layout.dialog_ask_notifications, null)

            notificationsDialog.setContentView(v)
            notificationsDialog.setCancelable(false)
            notificationsDialog.makeDialogTransparent()

            val positiveButton: TextView = v.findViewById(R.id.txt_notifications_positive)
            val negativeButton: TextView = v.findViewById(R.id.txt_notifications_negative)

            negativeButton.setOnClickListener {
                notificationsDialog.dismiss()
            }
            positiveButton.setOnClickListener {
                notificationsDialog.dismiss()
                // Recorded before the prompt launches. checkNotificationPermission reads this flag
                // on later visits.
                ActivityBaseNew.prefs.putBoolean("notificationsRequested", true)
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } catch (e: Exception) {
        }
        notificationsDialog.show()

    }

    /**
     * Can be cancelled, unlike the ask dialog. The Settings button opens the general system
     * Settings screen.
     */
    fun showDeniedNotificationsDialog() {
        val notificationsDialog = Dialog(context, R.style.DialogStyle)
        try {
            val v = LayoutInflater.from(context).inflate(R.layout.dialog_denied_notifications, null)

            notificationsDialog.setContentView(v)
            notificationsDialog.makeDialogTransparent()

            val settingsButton: TextView = v.findViewById(R.id.txt_notifications_settings)
            val stayButton: TextView = v.findViewById(R.id.txt_notifications_stay)

            stayButton.setOnClickListener {
                notificationsDialog.dismiss()
            }
            settingsButton.setOnClickListener {
                notificationsDialog.dismiss()
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        } catch (e: Exception) {
        }
        notificationsDialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The cast fails if the fragment is hosted by any activity other than MenuActivity.
        context = activity as MenuActivity

        _binding = FriendsBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun loadFriends() {
        // Listeners are attached only once server time is known. Otherwise the attach waits for
        // the server time, and is left to the next resume if the screen is no longer resumed.
        if(isServerTimeKnown()) {
            toggleDataListeners(true)
        }else{
            ActivityBaseNew.dbm.syncServerTime {
                // isResumed is checked because the attach would otherwise have no matching detach
                // after onPause.
                if(isResumed) toggleDataListeners(true)
            }
        }
    }

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!


    /**
     * Returns the click handler that FriendsAdapter uses for game rows. The app_start_id string
     * chooses the checkers or the chess activity. Both get the same extras, with the opponent's
     * uid used as both OPPONENT_UID and FRIEND_GAME_PATH.
     */
    fun createGameLauncher() : (gamedata: GameMetaData, uid: String)-> Unit{
        return {
            gamedata, uid ->
            if(AppStrings.getString(R.string.app_start_id) == "Checkers"){
                val intent = Intent(context, CheckersFriendGame::class.java)
                intent.putExtra("isFriendsGame", true)
                intent.putExtra("GAME_DATA", gamedata)
                intent.putExtra("OPPONENT_UID", uid)
                intent.putExtra("FRIEND_GAME_PATH", uid)
                startActivity(intent)
            }else{
                val intent = Intent(context, ChessFriendGame::class.java)
                intent.putExtra("isFriendsGame", true)
                intent.putExtra("GAME_DATA", gamedata)
                intent.putExtra("OPPONENT_UID", uid)
                intent.putExtra("FRIEND_GAME_PATH", uid)
                startActivity(intent)
            }
        }
    }

    /**
     * Stores the request count, hides the whole list when there are no requests, and otherwise
     * puts a "Friend Requests" header above the requests.
     */
    fun createRequestListUpdater() : (ArrayList<UserItem>)-> Unit{
        return {
            list ->
            requestListSize = list.size
            binding.friendRequestsList.setVisibleOrGone(list.isNotEmpty())
            val modList = ArrayList<ListItem>()
            modList.add(SimpleItem("Friend Requests", "uid"))
            modList.addAll(list)
            binding.friendRequestsList?.adapter = FriendsAdapter(modList, createGameLauncher())
        }
    }

    fun updateNoFriendsVisibility(){
        // Shown only when both flags are true. A null flag (no snapshot yet) keeps the layout
        // hidden.
        binding.noFriendsLayout.setVisibleOrGone(requestsListEmpty == true && friendsListEmpty == true)
    }

    fun showRemovedSnackbar(){
        // The duration is given directly as 5000 ms.
        Snackbar.make(binding.contentLayout, "One or more removed you as friend.", 5000).show()
    }

    /**
     * Friends plus requests are capped at 20, using the stored counts. Example: 15 friends and 5
     * requests make 20, so a toast appears and no request is sent. 15 and 4 make 19, so
     * addFriendRequest runs.
     */
    fun createAddFriendAction() : (name: String, uid: String)-> Unit{
        return { name, uid ->
            if(ActivityBaseNew.prefs.getInt("friendListSize") + requestListSize >= 20)
                (context as MenuActivity).showToast(getString(R.string.max_twenty_friends))
            else
                ActivityBaseNew.friendsDb.addFriendRequest(name, uid)
        }
    }



}
