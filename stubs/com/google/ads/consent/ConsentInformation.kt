// Stands in for Google's ad consent SDK (com.google.android.ads.consent:consent-library), which no Maven
// registry here serves. It answers that the request comes from outside the EEA with no consent stored,
// so no consent form is required; a form asked for anyway reports that it cannot be shown.
package com.google.ads.consent

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL

enum class ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }

interface ConsentInfoUpdateListener {
    fun onConsentInfoUpdated(consentStatus: ConsentStatus)

    fun onFailedToUpdateConsentInfo(reason: String)
}

class ConsentInformation private constructor() {
    /**
     * This is fixed to false here, while the SDK's answer depends on where the request comes from.
     */
    val isRequestLocationInEeaOrUnknown: Boolean
        get() = false

    /** Nothing ever stores a consent status here, so it is UNKNOWN. */
    fun requestConsentInfoUpdate(publisherIds: Array<String>, listener: ConsentInfoUpdateListener) {
        post { listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN) }
    }

    companion object {
        private val instance = ConsentInformation()

        @JvmStatic
        fun getInstance(context: Context): ConsentInformation = instance
    }
}

abstract class ConsentFormListener {
    open fun onConsentFormLoaded() {}

    open fun onConsentFormError(reason: String) {}

    open fun onConsentFormOpened() {}

    open fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean?) {}
}

class ConsentForm private constructor(private val listener: ConsentFormListener?) {
    fun load() {
        post { listener?.onConsentFormError("Consent form is not required outside the EEA.") }
    }

    fun show() {
        post { listener?.onConsentFormError("Consent form is not ready to be displayed.") }
    }

    class Builder(context: Context, privacyUrl: URL) {
        private var listener: ConsentFormListener? = null

        fun withListener(listener: ConsentFormListener) = apply { this.listener = listener }

        fun withPersonalizedAdsOption() = this

        fun withNonPersonalizedAdsOption() = this

        fun build() = ConsentForm(listener)
    }
}

private fun post(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}
