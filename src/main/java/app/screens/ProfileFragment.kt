/*
 * Builds the profile menu of the hosting MenuActivity: a list of entries that each open a screen
 * or run an action, a register link shown only to anonymous Firebase users, and a dialog that
 * trades a rewarded video for an experience boost. onCreateView creates the view binding and
 * onDestroyView clears it, so binding may only be read between those two calls. onStart rebuilds
 * the menu every time and hands onWatched a callback on the rewarded video shared through
 * ActivityBaseNew. The boost dialog loads that same ad when it is not ready and shows its button
 * once the ad reports ready.
 */
package app.screens

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.game.ProfileAdapter
import app.ui.binding.MenuProfileBinding
import com.google.firebase.auth.FirebaseAuth
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.ActivitySavedGames
import com.dalnevik.henrik.boardgames.ActivityStatsNew
import com.dalnevik.henrik.boardgames.AppStrings
import com.dalnevik.henrik.boardgames.Helpclasses.ProfileItem
import com.dalnevik.henrik.boardgames.MissionsActivity
import com.dalnevik.henrik.boardgames.account.ActivityAccount
import com.dalnevik.henrik.boardgames.account.RegisterAccountActivity
import com.dalnevik.henrik.boardgames.customize.ActivityCustomize
import com.dalnevik.henrik.boardgames.menu.MenuActivity
import com.dalnevik.henrik.boardgames.poll.ActivityPoll
import com.dalnevik.henrik.boardgames.setVisibleOrGone
import com.dalnevik.henrik.boardgames.setVisibleOrInvisible
import com.dalnevik.henrik.chess.R

class ProfileFragment : Fragment() {
    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contextActivity: Activity
    private var _binding: MenuProfileBinding? = null
    /**
     * Throws a NullPointerException whenever _binding is null, that is, before onCreateView or
     * after onDestroyView.
     */
    private val binding: MenuProfileBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the host to be a MenuActivity; any other host throws a
        // ClassCastException here.
        contextActivity = activity as MenuActivity

        _binding = MenuProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the old view tree after that view
        // is destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // currentUser must be non-null here; for a signed-in, non-anonymous user the link turns
        // invisible but keeps its space in the layout.
        binding.txtProfileRegister.setVisibleOrInvisible(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        // Rebuilt on each start, so the boost label with the next level's EXP and the
        // consent-dependent entry reflect current values.
        buildMenu()

        // If the video was watched, the counter is raised and the host grants a boost equal to
        // getNextLevelExp(). Otherwise a short toast is shown and nothing is granted.
        ActivityBaseNew.rewardedVideo.onWatched { watched ->
            when {
                watched -> {
                    ActivityBaseNew.prefs.incrementInt("watchedVideos", 1)
                    ActivityBaseNew.prefs.putInt("watchedVideos", ActivityBaseNew.prefs.getInt("watchedVideos"))
                    (context as MenuActivity).grantExpBoost((context as MenuActivity).getNextLevelExp())
                }
                else -> Toast.makeText(context, getString(R.string.video_not_completed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Click listeners ───────────────────────────────────────────────────────

    private fun bindClickListeners() {
        binding.txtProfileRegister.setOnClickListener { onRegisterClick(it) }
    }

    // ── Handlers ──────────────────────────────────────────────────────────────

    private fun onRegisterClick(view: View) {
        startActivity(Intent(contextActivity, RegisterAccountActivity::class.java))
    }

    /**
     * The order of the add calls is the order on screen. Seven entries are always present, the
     * poll is added only when getAppStartId() is "Chess", and the privacy entry only when
     * consentStatus equals 1.
     */
    private fun buildMenu() {
        val items = ArrayList<ProfileItem>()

        items.add(ProfileItem(AppStrings.getString(R.string.appearance), (context as MenuActivity).customizeIcon) {
            startActivity(Intent(context, ActivityCustomize::class.java))
        })

        items.add(ProfileItem(AppStrings.getString(R.string.stats), R.drawable.ic_stats2) {
            startActivity(Intent(context, ActivityStatsNew::class.java))
        })

        items.add(ProfileItem(AppStrings.getString(R.string.missions), R.drawable.ic_ruby) {
            startActivity(Intent(context, MissionsActivity::class.java))
        })

        items.add(ProfileItem(AppStrings.getString(R.string.saved_games_profile), R.drawable.ic_saved_games) {
            startActivity(Intent(context, ActivitySavedGames::class.java))
        })

        items.add(ProfileItem(AppStrings.getString(R.string.account), R.drawable.ic_account) {
            // Started through the host activity with request code 1313, so the result is delivered
            // to the activity's onActivityResult rather than to this fragment.
            activity?.startActivityForResult(Intent(context, ActivityAccount::class.java), 1313)
        })

        items.add(ProfileItem(AppStrings.getString(R.string.invite_a_friend), R.drawable.ic_friend) {
            (context as MenuActivity).createShareAction().invoke()
        })

        // The label is built when the menu is built; if getNextLevelExp() returns 250, it reads
        // the boost_level string followed by " +250 EXP".
        items.add(ProfileItem(AppStrings.getString(R.string.boost_level) + " +" + (context as MenuActivity).getNextLevelExp() + " EXP", R.drawable.ic_boost) {
            showBoostDialog(contextActivity)
        })

        if ((context as ActivityBaseNew).getAppStartId() == "Chess") {
            items.add(ProfileItem(AppStrings.getString(R.string.community_poll), R.drawable.ic_poll) {
                startActivity(Intent(context, ActivityPoll::class.java))
            })
        }

        if ((context as MenuActivity).consentInformation2.consentStatus == 1) {
            items.add(ProfileItem(AppStrings.getString(R.string.privacy), R.drawable.ic_privacy) {
                (context as MenuActivity).showConsentFormIfRequired()
            })
        }

        // A new adapter on each call replaces the previous list instead of adding to it.
        binding.rvProfile.adapter = ProfileAdapter(items)
    }

    /**
     * When the ad is not ready, the click does nothing and the dialog stays open; when it is
     * ready, the dialog is dismissed before the ad is shown.
     */
    private fun onCreditClick(dialog: Dialog, contextActivity: Activity, view: View) {
        val ad = ActivityBaseNew.rewardedVideo
        if (ad.isReady()) {
            dialog.dismiss()
            ad.show(contextActivity)
        }
    }

    /**
     * The dialog uses a transparent window background so only the layout's own shape is visible.
     */
    fun showBoostDialog(contextActivity: Activity) {
        val dialog = Dialog(contextActivity, R.style.DialogStyle)
        try {
            val view = LayoutInflater.from(contextActivity).inflate(R.layout.dialog_online_boost, null)
            dialog.setContentView(view)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val btnCredit: LinearLayout = view.findViewById(R.id.ll_helper_credit)
            val pbRewarded: ProgressBar = view.findViewById(R.id.pb_online_settings)
            val ad = ActivityBaseNew.rewardedVideo
            // The listener only reacts once the ad is ready, swapping the spinner for the credit
            // button; calls while the ad is still not ready change nothing.
            ad.setListener {
                when {
                    ad.isReady() -> {
                        pbRewarded.setVisibleOrGone(false)
                        btnCredit.setVisibleOrGone(true)
                    }
                }
            }
            when {
                // The spinner covers the wait while loading; the listener set above is what later
                // reveals the button.
                !ad.isReady() -> {
                    pbRewarded.setVisibleOrGone(true)
                    ad.load(contextActivity)
                }

                else -> {
                    btnCredit.setVisibleOrGone(true)
                }

            }
            btnCredit.setOnClickListener { view -> onCreditClick(dialog, contextActivity, view) }
            // The shared ad keeps its listener, so a closed dialog lets go of its views here.
            dialog.setOnDismissListener { ad.setListener {} }
        } catch (ignored: Exception) {}
        dialog.show()
    }
}
