// Stands in for country-picker-android (com.mukesh.countrypicker), served only from JitPack, which this
// build cannot reach. Countries come from java.util.Locale's ISO list with English names, the SIM's
// country from TelephonyManager; no flag images ship with it, so every flag is a framework map icon.
package com.mukesh.countrypicker

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class Country internal constructor(val code: String, val name: String, val flag: Int)

class CountryPicker private constructor(private val context: Context) {
    /** The country of the SIM card, or null without one (or for a code Locale does not know). */
    fun getCountryFromSIM(): Country? {
        val iso = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simCountryIso
        return if (iso.isNullOrEmpty()) null else getCountryByISO(iso)
    }

    fun getCountryByISO(countryIsoCode: String): Country? {
        val code = countryIsoCode.uppercase(Locale.ROOT)
        if (code !in Locale.getISOCountries()) return null
        return Country(code, Locale("", code).getDisplayCountry(Locale.ENGLISH), android.R.drawable.ic_dialog_map)
    }

    class Builder {
        private var context: Context? = null

        fun with(context: Context) = apply { this.context = context }

        fun build() = CountryPicker(checkNotNull(context) { "CountryPicker.Builder needs a context: call with(context)" })
    }
}
