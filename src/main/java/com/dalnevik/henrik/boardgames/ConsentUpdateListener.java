/*
 * Handles the answer to the consent-info request that MenuActivity.checkConsentStatus starts. It
 * either asks that activity to show the consent form or saves the ad choice as npa or pa under the
 * ad_consent pref.
 */
package com.dalnevik.henrik.boardgames;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.dalnevik.henrik.boardgames.menu.MenuActivity;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    final ConsentInformation consentInformation;
    final MenuActivity activity;

    public ConsentUpdateListener(ConsentInformation consentInformation, MenuActivity activity) {
        this.consentInformation = consentInformation;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // The form is only asked for when the status is UNKNOWN and the location may be in the
        // EEA. UNKNOWN outside the EEA falls through to the last branch and is saved as pa, just
        // like PERSONALIZED.
        if (consentStatus == ConsentStatus.UNKNOWN && this.consentInformation.isRequestLocationInEeaOrUnknown()) {
            this.activity.displayConsentForm();
        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            ActivityBaseNew.Companion.getPrefs().putString2("ad_consent", "npa");
        } else {
            ActivityBaseNew.Companion.getPrefs().putString2("ad_consent", "pa");
        }

    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }
}
