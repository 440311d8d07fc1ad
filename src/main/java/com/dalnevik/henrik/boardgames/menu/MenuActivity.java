/*
 * Runs the main menu screen. onCreate fills three parallel tab lists, wires the clicks, starts a
 * remote config fetch, opens the tab named by the menuItem extra and starts the consent check.
 * menuLayouts, menuTextViews and menuIcons share one index per tab, so selectMenuItem,
 * highlightMenuItem and resetMenuStyles stay in step only while the three lists keep the same
 * order. The header, the chosen tab and the consent choice are read from and written to the shared
 * prefs in ActivityBaseNew.Companion, and onResume redraws the header each time the screen comes
 * back. For matchmaking, showSearchDialog opens a dialog that the callback from getStartGameAction
 * closes before it launches the online game.
 */
package com.dalnevik.henrik.boardgames.menu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.entries.FriendsFragment;
import app.screens.GameModeFragment;
import app.screens.ProfileFragment;
import app.screens.RankingsFragment;
import app.ui.binding.GameProgressDialogBinding;
import app.ui.binding.MenuBinding;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.ConsentUpdateListener;
import com.dalnevik.henrik.boardgames.MainActivity;
import com.dalnevik.henrik.boardgames.Chess.ChessOnline;
import com.dalnevik.henrik.boardgames.Checkers.CheckersOnline;
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo;
import com.dalnevik.henrik.chess.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import com.google.android.gms.tasks.Task;

import com.plattysoft.leonids.ParticleSystem;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Main menu screen with four tabs (play, rankings, friends, profile), also observing the process
 * lifecycle to mark the player offline when the app leaves the foreground.
 */
public final class MenuActivity extends ActivityBaseNew implements LifecycleObserver {

    /**
     * Null until displayConsentForm builds a form. It is set before load() so that
     * onConsentFormLoaded can read it back through getConsentForm.
     */
    public ConsentForm consentForm;
    /**
     * The newer consent information; it answers that no consent form is required.
     */
    public com.google.android.ump.ConsentInformation consentInformation2;

    /**
     * Assigned in onCreate, and every view access below goes through it, so none of these methods
     * may run before onCreate.
     */
    private MenuBinding binding;
    /**
     * Null until showSearchDialog runs, and each call replaces it with a new dialog. The
     * start-game callback checks for null before it dismisses.
     */
    private Dialog searchDialog;

    /**
     * Loaded once in onCreate. resetMenuStyles puts the unselected and unpressed pair on every
     * tab, then the selected and pressed pair is put on the chosen tab only.
     */
    private int selectedTextColor;
    private int unselectedTextColor;
    private Drawable pressedBackground;
    private Drawable unpressedBackground;
    /**
     * Each list holds four entries; tab number n is found at index n - 1.
     */
    private ArrayList<ViewGroup> menuLayouts = new ArrayList<>();
    private ArrayList<TextView> menuTextViews = new ArrayList<>();
    private ArrayList<View> menuIcons = new ArrayList<>();

    /**
     * Remote config keys for the info banner, read in applyRemoteConfig.
     */
    private static final String INFO_MESSAGE_TITLE = "info_message_title";
    private static final String INFO_MESSAGE = "info_message";

    /**
     * Used both as the remote config key and as the pref key the fetched value is copied to.
     */
    private static final String LATEST_POLL_ID = "latestPollId";

    /**
     * Pref flag set after the first topic subscription, so later calls skip the subscribe request.
     */
    private static final String SUBSCRIBED_TO_NOTIFICATIONS = "subNotifications";

    public final int getUnselectedTextColor() {
        return unselectedTextColor;
    }

    public final Drawable getUnpressedBackground() {
        return unpressedBackground;
    }

    /**
     * Reveals the banner and fills it. It stays visible until the close icon runs
     * onInfoMessageDismissed.
     */
    private final void showInfoMessage(String title, String message) {
        BoardGameUtilsKt.setVisibleOrGone(binding.infoMessageLayout, true);
        binding.infoTitleText.setText(title);
        binding.infoMessageText.setText(message);
    }

    /**
     * menuItem is 1-based (1 play, 2 rankings, 3 friends, 4 profile); values outside 1..4 throw
     * on the list lookup before the switch is reached.
     */
    private final void selectMenuItem(int menuItem) {
        highlightMenuItem(menuItem);
        // This must come after highlightMenuItem, because its resetMenuStyles call sets every
        // text, this one included, back to the unselected color.
        menuTextViews.get(menuItem - 1).setTextColor(selectedTextColor);
        // Tab 3 does not set gameTopicText, so it keeps whatever text the previous tab left there.
        switch (menuItem) {
            case 2:
                showFragment(new RankingsFragment());
                binding.gameTopicText.setText("Top 25");
                break;
            case 1:
                showFragment(new GameModeFragment());
                binding.gameTopicText.setText(getString(R.string.choose_game_mode));
                break;
            case 3:
                showFragment(new FriendsFragment());
                break;
            case 4:
                showFragment(new ProfileFragment());
                // Missions are reached from the profile, so it shows the mission points.
                showMissionPoints();
                break;
        }
    }

    /**
     * The topic is named by getAppStartId. The flag is set as soon as the request is made, without
     * waiting for the result of the subscribe task.
     */
    private final void subscribeNotifications() {
        ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
        boolean subscribed = companion.getPrefs().getBoolean(SUBSCRIBED_TO_NOTIFICATIONS);
        if (!subscribed) {
            FirebaseMessaging.getInstance().subscribeToTopic(this.getAppStartId());
            companion.getPrefs().putBoolean(SUBSCRIBED_TO_NOTIFICATIONS, true);
        }
    }

    /**
     * The header: stored name, level, points, the EXP progress within the level, streak, avatar
     * and flag.
     */
    private final void updateLevelProgress(boolean animate) {
        binding.menuUsernameText.setText(ActivityBaseNew.Companion.getPrefs().getMyName());
        binding.menuLevelText.setText(getString(R.string.level) + " " + ActivityBaseNew.Companion.getPrefs().getLevel());
        binding.menuPointsText.setText(ActivityBaseNew.Companion.getPrefs().getOnlinePoints() + "");
        binding.menuStreakText.setText(ActivityBaseNew.Companion.getPrefs().getInt("gameStreak") + "");
        binding.menuFlag.setImageResource(BoardGameUtilsKt.getCountryFlag(ActivityBaseNew.Companion.getPrefs().getMyCountry(), this));
        refreshHeaderIcon();
        // The stored EXP total is the source of both the level and the progress within it.
        int exp = ActivityBaseNew.Companion.getPrefs().getInt("myExp");
        int level = BoardGameUtilsKt.getLevelForExp(exp);
        // Example: if getExpForLevel(level) is 100 and getExpForLevel(level + 1) is 300, then exp
        // 150 gives expToNext 200 and expInLevel 50. The progress below is then 50 / 200 * 1000 =
        // 250. The casts to double keep the fraction, which integer division would cut to 0.
        int expToNext = BoardGameUtilsKt.getExpForLevel(level + 1) - BoardGameUtilsKt.getExpForLevel(level);
        int expInLevel = exp - BoardGameUtilsKt.getExpForLevel(level);
        // Progress bar range is 0..1000
        int progress = (int) ((double) expInLevel / (double) expToNext * 1000);

        // The listener captures the two values of this refresh. Each call to updateLevelProgress
        // installs a fresh listener with the current numbers.
        binding.menuPointsProgress.setOnClickListener(view -> showExpToNextLevel(expToNext, expInLevel, this, view));
        if (animate) {
            BoardGameUtilsKt.animateProgress(binding.menuPointsProgress, progress, 3000L);
        } else {
            binding.menuPointsProgress.setProgress(progress);
        }
    }

    private static final void showExpToNextLevel(int expToNext, int expInLevel, MenuActivity activity, View view) {
        // The subtraction is evaluated before the string concatenation because both are applied
        // left to right, so 200 - 50 shows "150 EXP to next level".
        BoardGameUtilsKt.showToast(activity, expToNext - expInLevel + " EXP to next level");
    }

    /**
     * A user who is not signed in or has no stored user is sent to the entry screen; otherwise
     * notifications are subscribed.
     */
    private final void checkSignedIn() {
        // Both a Firebase user and a stored name are required. Without either one, finish() takes
        // this screen off the back stack after the entry screen is started.
        if (FirebaseAuth.getInstance().getCurrentUser() != null && ActivityBaseNew.Companion.getPrefs().hasName()) {
            subscribeNotifications();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    /**
     * Returns every tab to the unselected look, so that only the tab styled afterwards stands out.
     */
    private final void resetMenuStyles() {
        Iterator iterator = menuLayouts.iterator();

        while (iterator.hasNext()) {
            ViewGroup layout = (ViewGroup) iterator.next();
            layout.setBackground(getUnpressedBackground());
        }

        iterator = menuIcons.iterator();

        while (iterator.hasNext()) {
            View icon = (View) iterator.next();
            icon.setVisibility(View.VISIBLE);
        }
        iterator = menuTextViews.iterator();

        while (iterator.hasNext()) {
            TextView text = (TextView) iterator.next();
            text.setTextColor(getUnselectedTextColor());
        }
    }

    private final void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched values are served from the cache until 9600 seconds have passed since the last
        // fetch.
        FirebaseRemoteConfigSettings configSettings = (new FirebaseRemoteConfigSettings.Builder()).setMinimumFetchIntervalInSeconds(9600L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // The listener is tied to this activity, so it is removed when the activity stops and
        // applyRemoteConfig is not run for a stopped screen.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> onRemoteConfigFetched(this, remoteConfig, task));
    }

    private static final void onRemoteConfigFetched(MenuActivity activity, FirebaseRemoteConfig remoteConfig, Task task) {
        // A failed fetch leaves the prefs, the snackbar and the banner untouched.
        if (task.isSuccessful()) {
            activity.applyRemoteConfig(remoteConfig);
        }
    }

    /**
     * These handlers are registered on ProcessLifecycleOwner, so they fire when the whole app goes
     * to or returns from the background, not on each change of screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void onAppBackgrounded() {
        FirebaseDatabase.getInstance().goOffline();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onAppForegrounded() {
        FirebaseDatabase.getInstance().goOnline();
    }

    /**
     * Called from onCreate and undone in onDestroy. Without the removal, the process lifecycle
     * would keep a reference to a destroyed activity.
     */
    private final void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * idx is the 0-based list position captured in onCreate, so adding 1 gives the 1-based tab
     * number.
     */
    private static final void onMenuItemClicked(MenuActivity activity, int idx, View v) {
        activity.selectMenuItem(idx + 1);
    }

    /**
     * Saves the chosen tab to prefs, then marks it with the pressed background and hides its icon
     * (INVISIBLE keeps the layout space).
     */
    private final void highlightMenuItem(int index) {
        resetMenuStyles();
        // The currentMenuItem pref records the last tab shown, including the first one opened from
        // onCreate.
        ActivityBaseNew.Companion.getPrefs().putInt("currentMenuItem", index);

        menuLayouts.get(index - 1).setBackground(pressedBackground);
        menuIcons.get(index - 1).setVisibility(View.INVISIBLE);
    }

    /**
     * Also called from updateLevelProgress, and it reads the avatar pref again on each call.
     */
    public final void refreshHeaderIcon() {
        binding.menuAvatar.setImageResource(getCustomizeIcon());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for request 1313 closes this screen too.
        if (requestCode == 1313 && resultCode == RESULT_OK) {
            this.finish();
        }

    }

    public final void showMissionPoints() {
        // The count is read from the missionPoints pref at the time of the call, so it must be
        // called again after the points change.
        binding.gameTopicText.setText(getString(R.string.you_have) + " " + ActivityBaseNew.Companion.getPrefs().getInt("missionPoints") + " " + getString(R.string.mission_points));
    }

    public final void animateStars(View view) {

        // Up to 50 particles of the small star drawable, each living for 2500 ms.
        ParticleSystem customConfetti = new ParticleSystem(this, 50, R.drawable.ic_star_small, 2500L);

        // Emits 45 particles once from the position of the given view, with speeds drawn between
        // 0.2 and 0.5.
        customConfetti.setSpeedRange(0.2f, 0.5f).oneShot(view, 45);


    }

    /**
     * Grants an EXP boost: the stars burst over the header and the level bar moves on.
     */
    public final void grantExpBoost(int exp) {
        // The increment comes first so that the redraw at the end reads the new EXP total and
        // animates the bar to it.
        ActivityBaseNew.Companion.getPrefs().incrementInt("myExp", exp);
        this.animateStars(binding.gameTopicText);
        BoardGameUtilsKt.showToast(this, "+" + exp + " EXP");
        this.updateLevelProgress(true);
    }

    /**
     * The EXP that takes the player from the stored EXP to the next level.
     */
    public final int getNextLevelExp() {
        int exp = ActivityBaseNew.Companion.getPrefs().getInt("myExp");
        // Example: with exp 150 and an EXP threshold of 300 for the next level, this returns 150.
        return BoardGameUtilsKt.getExpForLevel(BoardGameUtilsKt.getLevelForExp(exp) + 1) - exp;
    }

    /**
     * Maps the stored avatar pref to a drawable id through getAvatarIcon.
     */
    public final int getCustomizeIcon() {
        return BoardGameUtilsKt.getAvatarIcon(ActivityBaseNew.Companion.getPrefs().getMyAvatar());
    }

    public final int getScreenWidth() {
        // Read again on each call from the current display metrics.
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The country scope of the rankings' second tab.
     */
    public final String getSelectedScope() {
        return ActivityBaseNew.Companion.getPrefs().getMyCountry();
    }

    /**
     * Returns the action without running it. The share icon listener set in onCreate is one caller
     * that invokes it.
     */
    public final Function0<Unit> createShareAction() {
        return () -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the app name followed by the store link built from this package
            // name.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            // The chooser lets the user pick the target app each time.
            startActivity(Intent.createChooser(intent, getString(R.string.invite_a_friend)));
            return Unit.INSTANCE;
        };
    }

    public final void showConsentFormIfRequired() {
        // The User Messaging Platform decides whether a form must be shown at all.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> {});
    }

    /**
     * The search dialog shown while the matchmaker looks for an opponent; cancel leaves the queue.
     */
    public final void showSearchDialog() {
        GameProgressDialogBinding dialogBinding = GameProgressDialogBinding.inflate(getLayoutInflater(), null, false);
        searchDialog = new Dialog(this, R.style.DialogStyle);
        searchDialog.setContentView(dialogBinding.getRoot());
        // Back and taps outside do not close it, so the user leaves only through the cancel
        // button. That button also stops the search.
        searchDialog.setCancelable(false);
        dialogBinding.cancelButton.setOnClickListener(view -> {
            ActivityBaseNew.Companion.getMatchmaker().cancelSearch();
            // The search is cancelled before the dialog closes, so the queue is left even if
            // dismissing has no visible effect.
            searchDialog.dismiss();
        });
        searchDialog.show();
    }

    /**
     * What the matchmaker runs once both sides have the game: the search dialog closes and the
     * online game screen opens with the game's data.
     */
    public final Function4<Boolean, GameMetaData, Boolean, OnlineGameInfo, Unit> getStartGameAction() {
        return (restored, meta, isPlayerFirst, info) -> {
            // Null when no search dialog was ever shown in this activity.
            if (searchDialog != null) searchDialog.dismiss();
            // Any app start id other than Checkers opens the chess screen.
            Intent intent = new Intent(this, "Checkers".equals(getAppStartId()) ? CheckersOnline.class : ChessOnline.class);
            intent.putExtra("GAME_DATA", meta);
            intent.putExtra("isPlayerFirst", isPlayerFirst);
            intent.putExtra("GAME_INFO", info);
            startActivity(intent);
            return Unit.INSTANCE;
        };
    }

    private final void openStorePage() {
        // Opens this package's page through the market scheme.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    private final void applyRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        // Remote config returns 0 for a missing key, so 0 is read as no value and the stored
        // threshold is kept.
        int rankings = (int) remoteConfig.getLong("rankings_" + getAppStartId());
        if (rankings != 0) {
            ActivityBaseNew.Companion.getPrefs().putInt(getAppStartId() + "threshold", rankings);
        }

        Number appVersion;
        int latestVersion;
        // This whole check is skipped when the version code cannot be read.
        if ((appVersion = BoardGameUtilsKt.getAppVersionCode(this)) != null) {
            int appVersionNumber = appVersion.intValue();
            // The key is appVersion followed by the app start id. Only a strictly greater remote
            // value shows the snackbar, so an equal value or a missing key (0) shows nothing.
            latestVersion = (int) remoteConfig.getLong("appVersion" + "" + getAppStartId());
            if (latestVersion > appVersionNumber) {
                // Shown for 7000 ms, with an action that opens the store page.
                Snackbar snackbar = Snackbar.make(binding.getRoot(), getString(R.string.new_update_available), 7000);
                snackbar.setAction(getString(R.string.update_caps), view -> onUpdateClicked(MenuActivity.this, view));
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.green));
                snackbar.show();
            }
        }


        // Both ids are written to prefs on every successful fetch, replacing the previous values.
        String latestPollId = remoteConfig.getString(LATEST_POLL_ID);

        ActivityBaseNew.Companion.getPrefs().putString2(LATEST_POLL_ID, latestPollId);

        String latestMessageId = remoteConfig.getString("info_message_id");

        ActivityBaseNew.Companion.getPrefs().putString2("latest_info_id", latestMessageId);


        ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
        // The message id itself is the pref key of the dismissed flag. A new id from remote config
        // therefore shows the banner again, even after an older message was closed.
        boolean dismissed = companion.getPrefs().getBoolean(latestMessageId);

        if (!dismissed) {
            // The close listener is set before the content check, so it is already in place
            // whenever the banner appears.
            binding.infoCloseImage.setOnClickListener(view -> onInfoMessageDismissed(latestMessageId, this, view));
            String title = remoteConfig.getString(INFO_MESSAGE_TITLE);
            String message = remoteConfig.getString(INFO_MESSAGE);

            // An empty message, or the id inactive, keeps the banner hidden.
            if (!"".equals(message) && !"inactive".equals(latestMessageId)) {
                showInfoMessage(title, message);
            }
        }
    }

    private static final void onUpdateClicked(MenuActivity activity, View view) {
        activity.openStorePage();
    }

    private static final void onInfoMessageDismissed(String latestMessageId, MenuActivity activity, View v) {
        // Marks this id as dismissed, so later fetches that return the same id skip the banner.
        ActivityBaseNew.Companion.getPrefs().putBoolean(latestMessageId, true);
        BoardGameUtilsKt.setVisibleOrGone(activity.binding.infoMessageLayout, false);
    }

    public final ConsentForm getConsentForm() {
        return this.consentForm;
    }

    public final void setConsentForm(ConsentForm form) {
        this.consentForm = form;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before any later step here, since each of them reads views
        // through it.
        this.binding = MenuBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        this.consentInformation2 = UserMessagingPlatform.getConsentInformation(this);
        this.unselectedTextColor = ContextCompat.getColor(this, R.color.darkBlackOpacity);
        this.selectedTextColor = ContextCompat.getColor(this, R.color.darkBlack);
        this.pressedBackground = ContextCompat.getDrawable(this, R.drawable.background_menu_pressed);
        this.unpressedBackground = ContextCompat.getDrawable(this, R.drawable.background_menu_notpressed);
        // Order here sets tab numbering: play, rankings, friends, profile.
        this.menuLayouts.add(binding.playMenu);
        this.menuLayouts.add(binding.rankingsMenu);
        this.menuLayouts.add(binding.friendsMenu);
        this.menuLayouts.add(binding.profileMenu);
        this.menuTextViews.add(binding.menuPlayText);
        this.menuTextViews.add(binding.menuRankingsText);
        this.menuTextViews.add(binding.menuFriendsText);
        this.menuTextViews.add(binding.menuProfileText);
        this.menuIcons.add(binding.menuPlayIcon);
        this.menuIcons.add(binding.menuRankingsIcon);
        this.menuIcons.add(binding.menuFriendsIcon);
        this.menuIcons.add(binding.menuProfileIcon);
        // Each tab's click listener gets its 0-based position in menuLayouts.
        Iterator<ViewGroup> iterator = this.menuLayouts.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            ViewGroup item = iterator.next();
            int idx = index;

            // idx is a copy made inside the loop because the lambda needs an effectively final
            // value, while index keeps changing.
            item.setOnClickListener(view -> onMenuItemClicked(MenuActivity.this, idx, view));
            ++index;
        }
        binding.menuShareIcon.setOnClickListener(view -> createShareAction().invoke());
        // The fetch is asynchronous, so applyRemoteConfig runs later, after the tab and the
        // consent check below have already started.
        this.fetchRemoteConfig();
        // Opens the tab from the menuItem extra, or tab 1 (play) when the intent has none.
        this.selectMenuItem(this.getIntent().getIntExtra("menuItem", 1));
        this.checkConsentStatus();
        this.registerLifecycleObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a missing user or name is caught each time and
        // not only at creation.
        this.checkSignedIn();
        // Passing true animates the level bar on every resume.
        this.updateLevelProgress(true);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the process lifecycle no longer holds this activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    public final void checkConsentStatus() {
        String adConsent = ActivityBaseNew.Companion.getPrefs().getString("ad_consent");
        // The request runs only while the stored ad_consent string is empty. Once npa or pa has
        // been saved, here or by the form, the request is skipped.
        if ("".equals(adConsent)) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = new String[]{"pub-0000000000000000"};
            // The answer arrives in ConsentUpdateListener, which may call displayConsentForm back
            // on this activity.
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(consentInformation, this));
        }

    }

    public final void displayConsentForm() {
        try {
            URL url = new URL("https://privacy.example/policy");
            ConsentForm form = (new ConsentForm.Builder(this, url)).withListener(new ConsentFormListener() {
                @Override
                public void onConsentFormLoaded() {
                    // The form loads asynchronously, so by this point the activity may already be
                    // finishing. In that case the form is not shown.
                    boolean finishing = MenuActivity.this.isFinishing();
                    if (!finishing) {
                        MenuActivity.this.getConsentForm().show();
                    }
                }

                @Override
                public void onConsentFormOpened() {
                }

                @Override
                public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    // Any other status, UNKNOWN included, is saved as pa.
                    if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        ActivityBaseNew.Companion.getPrefs().putString2("ad_consent", "npa");
                    } else {
                        ActivityBaseNew.Companion.getPrefs().putString2("ad_consent", "pa");
                    }
                }

                @Override
                public void onConsentFormError(String errorDescription) {
                }
            }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
            // The form is stored first because onConsentFormLoaded reads it back through
            // getConsentForm, and that callback follows from load().
            this.setConsentForm(form);
            this.getConsentForm().load();
        } catch (Exception e) {
        }
    }

    public final void showFragment(Fragment dest) {
        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held, so only one tab's fragment is
        // attached at a time.
        trans.replace(R.id.fragment_menu_container, dest);
        // commit schedules the change, and the fragment is attached on a later pass of the main
        // thread rather than right away.
        trans.commit();
    }
}
