package com.dalnevik.henrik.boardgames;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnevik.henrik.boardgames.signup.ActivityCompleteRegistration;
import com.dalnevik.henrik.chess.R;

import common.FragmentMissions;
import common.FragmentPlay;
import common.FragmentProfile;
import common.FragmentTopList;
import common.ViewIds;

import help.HelpProvider;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;

import com.plattysoft.leonids.ParticleSystem;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Main menu screen with four tabs (play, top list, missions, profile), also observing the process
 * lifecycle to mark the player offline when the app leaves the foreground.
 */
public final class ActivityBackground extends ActivityBaseNew implements LifecycleObserver {

    public ConsentForm consentForm;
    /**
     * Cache for findCachedView; keyed by view id and filled on first successful lookup, so missing
     * ids are looked up again each time.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private int selectedTextColor;
    private int unselectedTextColor;
    private Drawable pressedBackground;
    private Drawable unpressedBackground;
    /**
     * The three menu lists are filled in the same tab order in onCreate; index i in each refers to
     * the same tab, and menu item numbers are these indices plus one.
     */
    private ArrayList<ViewGroup> menuLayouts = new ArrayList<>();
    private ArrayList<TextView> menuTextViews = new ArrayList<>();
    private ArrayList<View> menuIcons = new ArrayList<>();

    private static final String INFO_MESSAGE_TITLE = "info_message_title";
    private static final String INFO_MESSAGE = "info_message";

    private static final String LATEST_POLL_ID = "latestPollId";

    private static final String SUBSCRIBED_TO_NOTIFICATIONS = "subNotifications";

    public final int getUnselectedTextColor() {
        return unselectedTextColor;
    }

    public final Drawable getUnpressedBackground() {
        return unpressedBackground;
    }


    /**
     * Returns false so the touch is not consumed and the view's click listener still fires; only
     * the alpha changes between press and release.
     */
    private static final boolean dimOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1.0f);
        }
        return false;
    }


    public final void setupClickListeners() {
        for (int i = 0; i < ((LinearLayout) findCachedView(ViewIds.ll_toolbar)).getChildCount(); i++) {
            View v = ((LinearLayout) findCachedView(ViewIds.ll_toolbar)).getChildAt(i);

            v.setOnTouchListener((view, motionEvent) -> dimOnTouch(view, motionEvent));
        }

        ImageView v;
        if ((v = (ImageView) findCachedView(ViewIds.img_settings)) != null) {

            v.setOnClickListener(view -> {
                onSettingsClicked(ActivityBackground.this, view);
            });
        }

        // The store icon is only shown and wired for non-guest players with more than 10 games
        // played; otherwise it keeps its layout visibility and has no listener.
        if (getGamesPlayed() > 10 && !isGuest()) {
            if ((v = (ImageView) findCachedView(ViewIds.img_store)) != null) {
                BoardGameUtilsKt.setVisibleOrGone((View) v, true);
            }
            if ((v = (ImageView) findCachedView(ViewIds.img_store)) != null) {

                v.setOnClickListener(view -> {
                    onBackClicked(ActivityBackground.this, view);
                });
            }
        }
        if ((v = (ImageView) findCachedView(ViewIds.img_help)) != null) {

            v.setOnClickListener(view -> {
                onHelpClicked(ActivityBackground.this, view);
            });
        }


    }

    private static final void onSettingsClicked(ActivityBackground activity, View it) {
        activity.getSettingsMenu().show();
    }

    private static final void onBackClicked(ActivityBackground activity, View it) {
        activity.openStorePage();
    }

    /**
     * Chess opens its own help screen; other games go through the shared help provider and show
     * nothing when none is set.
     */
    private static final void onHelpClicked(ActivityBackground activity, View it) {
        if ("Chess".equals(activity.getGameName())) {
            activity.startActivity(new Intent(activity, ActivityHelp.class));
        } else {
            ActivityBaseNew.Companion companion =
                    ActivityBaseNew.Companion;
            HelpProvider helpProvider = companion.getHelpProvider();
            if (helpProvider != null) {
                helpProvider.showHelp(activity);
            }
        }
    }

    private final void showInfoMessage(String title, String message) {
        ConstraintLayout infoLayout = (ConstraintLayout) findCachedView(ViewIds.cl_info_message);
        BoardGameUtilsKt.setVisibleOrGone(infoLayout, true);
        ((TextView) findCachedView(ViewIds.txt_info_title)).setText((CharSequence) title);
        ((TextView) findCachedView(ViewIds.txt_info_message)).setText((CharSequence) message);
    }

    /**
     * menuItem is 1-based (1 play, 2 top list, 3 missions, 4 profile); values outside 1..4 throw
     * on the list lookup before the switch is reached.
     */
    private final void selectMenuItem(int menuItem) {
        highlightMenuItem(menuItem);
        ((TextView) menuTextViews.get(menuItem - 1)).setTextColor(selectedTextColor);
        switch (menuItem) {
            case 2:
                showFragment(new FragmentTopList());
                ((TextView) findCachedView(ViewIds.txtTopic)).setText((CharSequence) "Top 25");
                break;
            case 1:
                showFragment(new FragmentPlay());
                ((TextView) findCachedView(ViewIds.txtTopic)).setText((CharSequence) getString(R.string.choose_game_mode));
                break;
            case 3:
                showFragment(new FragmentMissions());
                // Missions sets the topic text itself, so it runs after the fragment is shown;
                // profile leaves the topic as it was.
                showMissionPoints();
                break;
            case 4:
                showFragment(new FragmentProfile());
                break;
        }
    }

    /**
     * Subscribes once per install: the pref flag is set right after the call, so later launches
     * skip it even if the subscription did not succeed.
     */
    private final void subscribeNotifications() {
        ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
        boolean subscribed = companion.getPrefs().getBoolean(SUBSCRIBED_TO_NOTIFICATIONS);
        if (!subscribed) {
            FirebaseMessaging.getInstance().subscribeToTopic(this.getNotificationTopic());
            companion.getPrefs().putBoolean(SUBSCRIBED_TO_NOTIFICATIONS, true);
        }
    }

    private final void updateLevelProgress(boolean animate) {
        ((TextView) findCachedView(ViewIds.txt_level)).setText(getString(R.string.level) + " " + getLevel());
        ((TextView) findCachedView(ViewIds.txt_score)).setText(getScore() + "");
        int exp = ActivityBaseNew.Companion.getPrefs().getInt("myExp");
        // Level is recomputed from stored EXP rather than taken from getLevel, so the bar reflects
        // the EXP value directly.
        int level = BoardGameUtilsKt.getLevelForExp(exp);
        int expToNext = BoardGameUtilsKt.getExpForLevel(level + 1) - BoardGameUtilsKt.getExpForLevel(level);
        int expInLevel = exp - BoardGameUtilsKt.getExpForLevel(level);
        // Progress bar range is 0..1000
        int progress = (int) ((double) expInLevel / (double) expToNext * 1000);

        ((ProgressBar) findCachedView(ViewIds.pb_menu)).setOnClickListener(view -> showExpToNextLevel(expToNext, expInLevel, this, view));
        if (animate) {
            ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.pb_menu);
            BoardGameUtilsKt.animateProgress$default(progressBar, progress, 0L, 2, null);
        } else {
            ((ProgressBar) findCachedView(ViewIds.pb_menu)).setProgress(progress);
        }
    }

    private static final void showExpToNextLevel(int expToNext, int expInLevel, ActivityBackground activity, View view) {
        activity.showToast(expToNext - expInLevel + " EXP to next level");
    }

    /**
     * A user who is not signed in or has no stored user is sent to login; otherwise notifications
     * are subscribed and the registration link shows only for guests.
     */
    private final void updateRegistrationPrompt() {
        if (this.isSignedIn() && ActivityBaseNew.Companion.getPrefs().hasUser()) {
            subscribeNotifications();
            TextView registrationText = (TextView) findCachedView(ViewIds.txt_complete_registration);
            BoardGameUtilsKt.setVisibleOrGone(registrationText, isGuest());
        } else {
            goToLogin(true);
        }
    }


    /**
     * Restores every tab to its unselected look before one is highlighted.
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
        // Minimum fetch interval of 9600 seconds, so fetches within that window are served from
        // the cache.
        FirebaseRemoteConfigSettings configSettings = (new FirebaseRemoteConfigSettings.Builder()).setMinimumFetchIntervalInSeconds(9600L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> onRemoteConfigFetched(this, remoteConfig, task));
    }

    private static final void onRemoteConfigFetched(ActivityBackground activity, FirebaseRemoteConfig remoteConfig, Task task) {
        // Values are applied only when the fetch task succeeded; failures leave earlier prefs
        // untouched.
        if (task.isSuccessful()) {
            activity.applyRemoteConfig(remoteConfig);
        }
    }

    /**
     * Registered on the process lifecycle owner, so ON_STOP here means the whole app went to the
     * background, not just this activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void onAppBackgrounded() {
        ActivityBaseNew.Companion.getPresence().setOffline();
    }

    private final void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private static final void onMenuItemClicked(ActivityBackground activity, int idx, View v) {
        activity.selectMenuItem(idx + 1);
    }

    private static final void onCompleteRegistrationClicked(ActivityBackground activity, View v) {
        activity.startActivity(new Intent(activity, ActivityCompleteRegistration.class));
    }

    /**
     * Saves the chosen tab to prefs, then marks it with the pressed background and hides its icon
     * (4 is View.INVISIBLE, which keeps the layout space).
     */
    private final void highlightMenuItem(int index) {
        resetMenuStyles();
        ActivityBaseNew.Companion.getPrefs().putInt("currentMenuItem", index);

        menuLayouts.get(index - 1).setBackground(pressedBackground);
        ((View) menuIcons.get(index - 1)).setVisibility(4);
    }

    public final void refreshHeaderIcon() {
        ImageView avatarView = (ImageView) findCachedView(ViewIds.img_avatar);
        if (avatarView != null) {
            avatarView.setImageResource(getAvatarRes());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; that result for request 1313 closes this screen too.
        if (requestCode == 1313 && resultCode == -1) {
            this.finish();
        }

    }

    public final void showMissionPoints() {
        ((TextView) findCachedView(ViewIds.txtTopic)).setText(getString(R.string.you_have) + " " + ActivityBaseNew.Companion.getPrefs().getInt("missionPoints") + " " + getString(R.string.mission_points));
    }

    public final void showTitle() {
        ((TextView) findCachedView(ViewIds.txtTopic)).setText(getTitleText());
    }

    // Bit 2 of the mask means no message was passed.
    public static void showTopicWithDefaults(ActivityBackground activityBackground, int topicId, String message, int mask, Object marker) {
        // Clearing message makes showTopic skip the toast.
        if ((mask & 2) != 0) {
            message = null;
        }

        activityBackground.showTopic(topicId, message);
    }

    public final void animateStars(View view) {

        int duration = 2500;
        ParticleSystem customConfetti = new ParticleSystem(this, 50, R.drawable.ic_star_small, (long) duration);

        // Confetti of 50 small stars over 2500 ms, placed at the given view.
        customConfetti.setSpeedRange(0.2f, 0.5f).oneShot(view, 45);


    }

    public final void showTopic(int topicId, String message) {
        TextView topicView = (TextView) findCachedView(ViewIds.txtTopic);
        this.animateStars(topicView);
        this.addReward(topicId);
        if (message != null) {

            this.showToast(message);
        }

        this.updateLevelProgress(true);
    }

    private final void applyRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        // A value of 0 means the key is absent or unset, so the stored threshold is kept.
        int rankings = (int) remoteConfig.getLong("rankings_" + getGameName());
        if (rankings != 0) {
            ActivityBaseNew.Companion.getPrefs().putInt(getGameName() + "threshold", rankings);
        }

        Number appVersion;
        int latestVersion;
        if ((appVersion = getVersionCode()) != null) {
            int appVersionNumber = appVersion.intValue();
            latestVersion = (int) remoteConfig.getLong("appVersion" + "" + getGameName());
            // The snackbar appears only when the remote version is higher than the installed
            // version code; a missing key reads as 0 and never triggers it.
            if (latestVersion > appVersionNumber) {
                Snackbar snackbar = Snackbar.make((ConstraintLayout) findCachedView(ViewIds.cl_background), getString(R.string.new_update_available), 7000);
                snackbar.setAction(getString(R.string.update_caps), view -> onUpdateClicked(ActivityBackground.this, view));
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.green));
                snackbar.show();
            }
        }


        String latestPollId = remoteConfig.getString(LATEST_POLL_ID);

        ActivityBaseNew.Companion.getPrefs().putString(LATEST_POLL_ID, latestPollId);

        String latestMessageId = remoteConfig.getString("info_message_id");

        ActivityBaseNew.Companion.getPrefs().putString("latest_info_id", latestMessageId);


        ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
        // Dismissal is stored under the message id itself, so a new id shows the message again
        // even if an older one was closed.
        boolean dismissed = companion.getPrefs().getBoolean(latestMessageId);

        if (!dismissed) {
            ((ImageView) findCachedView(ViewIds.img_close_info)).setOnClickListener(view -> onInfoMessageDismissed(latestMessageId, this, view));
            String title = remoteConfig.getString(INFO_MESSAGE_TITLE);
            String message = remoteConfig.getString(INFO_MESSAGE);

            // An empty text or the id "inactive" hides the message, yet the close handler is still
            // wired.
            if (!"".equals(message) && !"inactive".equals(latestMessageId)) {
                showInfoMessage(title, message);
            }
        }
    }

    private static final void onUpdateClicked(ActivityBackground activity, View view) {
        activity.openStorePage();
    }

    private static final void onInfoMessageDismissed(String latestMessageId, ActivityBackground activity, View v) {
        ActivityBaseNew.Companion.getPrefs().putBoolean(latestMessageId, true);
        ConstraintLayout infoLayout = (ConstraintLayout) activity.findCachedView(ViewIds.cl_info_message);
        BoardGameUtilsKt.setVisibleOrGone(infoLayout, false);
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
        this.setContentView(R.layout.activity_background_new);
        ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
        companion.getPrefs().load();

        companion.getPrefs().refresh();
        this.unselectedTextColor = ContextCompat.getColor(this, R.color.darkBlackOpacity);
        this.selectedTextColor = ContextCompat.getColor(this, R.color.darkBlack);
        this.pressedBackground = ContextCompat.getDrawable(this, R.drawable.background_menu_pressed);
        this.unpressedBackground = ContextCompat.getDrawable(this, R.drawable.background_menu_notpressed);
        // Order here sets tab numbering: play, top list, missions, profile.
        this.menuLayouts.add((LinearLayout) findCachedView(ViewIds.ll_menu_play));
        this.menuLayouts.add((LinearLayout) findCachedView(ViewIds.ll_menu_top));
        this.menuLayouts.add((LinearLayout) findCachedView(ViewIds.ll_menu_missions));
        this.menuLayouts.add((ConstraintLayout) findCachedView(ViewIds.cl_menu_profile));
        this.menuTextViews.add((TextView) findCachedView(ViewIds.txt_menu_play));
        this.menuTextViews.add((TextView) findCachedView(ViewIds.txt_menu_top));
        this.menuTextViews.add((TextView) findCachedView(ViewIds.txt_menu_missions));
        this.menuTextViews.add((TextView) findCachedView(ViewIds.txt_menu_profile));
        this.menuIcons.add(findCachedView(ViewIds.icon_menu_play));
        this.menuIcons.add(findCachedView(ViewIds.icon_menu_top));
        this.menuIcons.add(findCachedView(ViewIds.icon_menu_missions));
        this.menuIcons.add(findCachedView(ViewIds.icon_menu_profile));
        Iterator<ViewGroup> iterator = this.menuLayouts.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            ViewGroup item = iterator.next();
            // Copy of the loop index so each listener captures its own tab position.
            int idx = index;

            item.setOnClickListener(view -> onMenuItemClicked(ActivityBackground.this, idx, view));
            ++index;
        }
        String versionId = getString(R.string.app_start_id);

        if ("Checkers".equals(versionId)) {
            ImageView headerImage = (ImageView) findCachedView(ViewIds.img_header);
            if (headerImage != null) {
                headerImage.setImageResource(R.drawable.ic_header_checkers);
            }
            TextView headerText = (TextView) findCachedView(ViewIds.txt_header);
            if (headerText != null) {
                headerText.setText((CharSequence) "CHECKERS ONLINE");
            }
        } else {
            ImageView headerImage = (ImageView) findCachedView(ViewIds.img_header);
            if (headerImage != null) {
                headerImage.setImageResource(R.drawable.ic_header_chess);
            }
            TextView headerText = (TextView) findCachedView(ViewIds.txt_header);
            if (headerText != null) {
                headerText.setText((CharSequence) "CHESS ONLINE");
            }
        }
        ImageView avatarView = (ImageView) findCachedView(ViewIds.img_avatar);
        if (avatarView != null) {
            avatarView.setImageResource(this.getAvatarRes());
        }
        this.fetchRemoteConfig();
        // Opens the tab given in the intent, defaulting to play (1).
        this.selectMenuItem(this.getIntent().getIntExtra("menuItem", 1));
        this.setupClickListeners();
        // Runs the consent check only while no ad consent choice is stored.
        this.checkConsentStatus();
        this.registerLifecycleObserver();
        ((TextView) findCachedView(ViewIds.txt_complete_registration)).setOnClickListener(view -> onCompleteRegistrationClicked(ActivityBackground.this, view));

        ActivityBaseNew.Companion.getMenuLoader().load();
        ((TextView) findCachedView(ViewIds.txt_title)).setText(getTitleText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.updateRegistrationPrompt();
        this.updateLevelProgress(true);
    }

    public final void checkConsentStatus() {
        String adConsent = ActivityBaseNew.Companion.getPrefs().getString("ad_consent");
        // An empty stored value means no choice has been recorded yet; "npa" and "pa" mean one
        // was.
        if ("".equals(adConsent)) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = new String[]{"pub-0000000000000000"};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(consentInformation, this));
        }

    }

    public final void displayConsentForm() {
        try {
            URL url = new URL("https://privacy.example/policy");
            ConsentForm form = (new ConsentForm.Builder(this, url)).withListener(new ConsentFormListener() {
                @Override
                public void onConsentFormLoaded() {
                    // The form loads asynchronously, so it is only shown if the activity is still
                    // alive.
                    boolean finishing = ActivityBackground.this.isFinishing();
                    if (!finishing) {
                        ActivityBackground.this.getConsentForm().show();
                    }
                }

                @Override
                public void onConsentFormOpened() {
                }

                @Override
                public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    // Any other closing status, including unknown, is stored as personalized.
                    if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        ActivityBaseNew.Companion.getPrefs().putString("ad_consent", "npa");
                    } else {
                        ActivityBaseNew.Companion.getPrefs().putString("ad_consent", "pa");
                    }
                }

                @Override
                public void onConsentFormError(String errorDescription) {
                }
            }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
            this.setConsentForm(form);
            // Loading must follow setConsentForm because the loaded callback reads the form back
            // through getConsentForm.
            this.getConsentForm().load();
        } catch (Exception e) {
        }
    }

    public final void showFragment(Fragment dest) {
        // The transaction replaces the fragment in the container and commits; it is not added to
        // the back stack.
        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.fragment_container, dest);
        trans.commit();
    }

    public View findCachedView(int id) {
        View cachedView = this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
                cachedView = view;
            } else {
                cachedView = null;
            }
        }

        return cachedView;
    }
}
