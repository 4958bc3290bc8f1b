/*
 * Reads app-wide settings from Hawk storage and turns them into ready values with fixed defaults.
 * Most getters fetch the Config under "appConfig" with Hawk.get on every call and keep no copy
 * here, so a newly saved config is seen by the next call. An absent config or field yields "", an
 * empty list, false or a default pattern. Country values come from getCurrentCountry, which
 * prefers a stored CountryData and otherwise searches the list under "ConfigCountryData" by a
 * stored ID; base URLs and the PIN code regex derive from its result. The lower block repeats
 * these values under further names, mostly by delegating.
 */
package app.util

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.AboutUsInfoItem
import com.alrelio.threesixty.data.models.BaseUrls
import com.alrelio.threesixty.data.models.Config
import com.alrelio.threesixty.data.models.CountryData
import com.alrelio.threesixty.data.models.ServiceFeedback
import app.prefs.AlrelioPreferences
import java.util.Locale

object AppSettings {

    /**
     * The config is only checked for presence here. The answer comes from the separate
     * "isGooglePlayServicesAllowed" entry, which defaults to true, and with no config stored the
     * result is also true.
     */
    fun isGooglePlayAllowed(): Boolean = Hawk.get<Config>("appConfig")?.let {
        Hawk.get("isGooglePlayServicesAllowed", true)
    } ?: true

    fun getAboutText(): String = Hawk.get<Config>("appConfig")?.aboutAlrelio ?: ""

    /**
     * Each of these two checks looks for the lowercased word ("mobile" or "email") in
     * loginWithOTP. A missing config or a missing loginWithOTP means the login kind is disabled.
     */
    @JvmStatic fun isMobileLoginEnabled(): Boolean = Hawk.get<Config>("appConfig")?.loginWithOTP?.contains("Mobile".lowercase(Locale.getDefault())) ?: false
    @JvmStatic fun isEmailLoginEnabled(): Boolean = Hawk.get<Config>("appConfig")?.loginWithOTP?.contains("Email".lowercase(Locale.getDefault())) ?: false

    fun getEmailList(): List<String> = Hawk.get<Config>("appConfig")?.brandConnect?.email ?: ArrayList()
    fun getPhoneList(): List<String> = Hawk.get<Config>("appConfig")?.brandConnect?.phones ?: ArrayList()

    /**
     * More than one entry counts as multiple. A missing config, brandConnect or list is treated as
     * size 0, so the result is false.
     */
    @JvmStatic fun hasMultipleEmails(): Boolean = Hawk.get<Config>("appConfig")?.let{ it.brandConnect?.email?.size ?: 0 > 1 } ?: false
    @JvmStatic fun hasMultiplePhones(): Boolean = Hawk.get<Config>("appConfig")?.let{ (it.brandConnect?.phones?.size ?: 0) > 1 } ?: false

    /**
     * The last phone wins. The call-centre number is used when the phones list is null or empty.
     */
    fun getContactPhone(): String = Hawk.get<Config>("appConfig")?.let { it.brandConnect?.phones?.lastOrNull() ?: (it.callCenterNumber ?: "").toString() } ?: ""
    /**
     * Falls back to the text_carehub string resource when the config, its brandConnect or the
     * title is missing.
     */
    fun getBrandTitle(context: Context): String = Hawk.get<Config>("appConfig")?.let { it.brandConnect?.title } ?: context.getString(
                                                                                                                    R.string.text_carehub)
    /**
     * Takes the last brandConnect email, the same one getEmailAddress prefers. Otherwise it uses
     * the text_contact_email resource.
     */
    fun getBrandEmail(context: Context): String = Hawk.get<Config>("appConfig")?.let { it.brandConnect?.email?.lastOrNull() } ?: context.getString(R.string.text_contact_email)
    fun getAboutUsInfo(): ArrayList<AboutUsInfoItem> = Hawk.get<Config>("appConfig")?.info ?: ArrayList()

    /**
     * Null whenever getCurrentCountry resolves no country or that country has no baseUrls.
     */
    fun getCurrentBaseUrls():BaseUrls? {
        return getCurrentCountry()?.baseUrls
    }

    /**
     * Two stores are tried in order: a whole CountryData saved under "currentCountry", then a
     * numeric ID under "currentCountryData" matched against getCountryList.
     */
    fun getCurrentCountry(): CountryData? {
        val currentCountry = Hawk.get<CountryData?>("currentCountry")
        
        return if (currentCountry != null) {
            currentCountry
        } else {
            // An absent ID reads as 0, so only a country whose countryID is 0 can match. Otherwise
            // the result is null.
            val currentCountryCode = Hawk.get<Int>("currentCountryData", 0)
            getCountryList().find { it.countryID == currentCountryCode }
        }
    }

    fun getCurrentCountryName(): String {
        val currentCountry = getCurrentCountry()
        // A null country and an empty name both become "INDIA".
        return (currentCountry?.countryName ?: "").ifEmpty { "INDIA" }
    }

    /**
     * Builds an alternation from the country's allowed lengths. For lengths [5, 6] the result is
     * (?:\d{5}|\d{6})$, anchored only at the end of the input. With no country or no lengths, it
     * falls back to the six-digit group below.
     */
    fun getPinCodeRegex(): String {
        val currentCountry = getCurrentCountry()

        val allowedPinCodeLengths = currentCountry?.getAllowedPinCodeLengths()

        return if (allowedPinCodeLengths != null) {
            val lengthPattern = allowedPinCodeLengths.joinToString("|") { "\\d{$it}" }
            "(?:$lengthPattern)$"
        } else {
            "(\\d{6})" // Default fallback pattern for 6-digit PIN
        }
    }

    fun getCountryCode2(): String {
        var ccode: String = Hawk.get("currentCountryCode", "")
        // An absent or empty stored code becomes "IN".
        if (ccode.isEmpty()) ccode = "IN"
        return ccode
    }

    /**
     * A null or empty dateFormat, or no config at all, gives the pattern "E, dd MMM, yyyy".
     */
    @JvmStatic fun getDateFormat(): String = Hawk.get<Config>("appConfig")?.let {
        val format = it.dateFormat
        if (!format.isNullOrEmpty()) format else "E, dd MMM, yyyy"
    } ?: "E, dd MMM, yyyy"

    /**
     * Unlike getDateFormat, only a null field falls back to "dd-MM-yyyy". An empty string is
     * returned as stored.
     */
    @JvmStatic fun getSearchDateFormat(): String = Hawk.get<Config>("appConfig")?.advanceSearchDateFormat ?: "dd-MM-yyyy"

    /**
     * Same fallback rule as getDateFormat, with the 12-hour pattern "h:mm a".
     */
    @JvmStatic fun getTimeFormat(): String = Hawk.get<Config>("appConfig")?.let {
        val format = it.timeFormat
        if (!format.isNullOrEmpty()) format else "h:mm a"
    } ?: "h:mm a"

    fun getTerms(): String = Hawk.get<Config>("appConfig")?.terms ?: ""
    fun getPrivacyPolicy(): String = Hawk.get<Config>("appConfig")?.privacy ?: ""

    /**
     * The disclaimer is looked up under the rating's decimal text, so rating 4 reads the key "4".
     * Any missing step in the chain gives "".
     */
    fun getRatingDisclaimer(rating: Int): String = Hawk.get<Config>("appConfig")?.let {
        it.ratingDisclaimers?.get(rating.toString())?.disclaimerText ?: ""
    } ?: ""

    /**
     * Stored apart from appConfig. An absent list gives a new empty ArrayList, so callers never
     * receive null.
     */
    fun getCountryList(): ArrayList<CountryData> = Hawk.get<ArrayList<CountryData>?>("ConfigCountryData") ?: ArrayList()

    fun getDiagnosisGroups(): ArrayList<String> = Hawk.get<Config>("appConfig")?.diagnosisGroup ?: ArrayList()

    /**
     * Returns entry cId of serviceFeedbackList, or an empty list when the config or that list is
     * absent.
     */
    @JvmStatic fun getServiceFeedbacks(cId: Int): ArrayList<ServiceFeedback> = Hawk.get<Config>("appConfig")?.serviceFeedbackList?.get(cId) ?: ArrayList()

    fun getFestivalBackground(): String = Hawk.get<Config>("appConfig")?.festiveConfig?.festivalBackground ?: ""

    /**
     * First matches the given code ignoring case. When none matches, it retries with the
     * countryCode of the country UserSession.buildIndiaCountry builds from the preferences passed
     * in; with no preferences, the retry compares against "".
     */
    @JvmStatic fun findCountry(countryCode: String, c: AlrelioPreferences? = null): CountryData? {
        val type = c?.let { UserSession.buildIndiaCountry(it).countryCode } ?: ""
        return getCountryList().find { it.countryCode?.equals(countryCode, ignoreCase = true) == true }
            ?: getCountryList().find {
                it.countryCode
                    .equals(type, ignoreCase = true)
            }
    }

    // The names the screens read these settings by.
    @JvmStatic fun getPrivacyPolicyUrl(): String = getPrivacyPolicy()
    @JvmStatic fun getTermsUrl(): String = getTerms()
    @JvmStatic fun getPhoneNumber(): String = getContactPhone()
    @JvmStatic fun getSupportPhone(): String = getContactPhone()
    /** The brand's last email, else the config's support email, as the phone falls back to the call centre. */
    @JvmStatic fun getEmailAddress(context: Context): String = getEmailList().lastOrNull() ?: Hawk.get<Config>("appConfig")?.supportEmail ?: getBrandEmail(context)
    /**
     * Unlike getEmailAddress, this has no fallback: the result is "" when the brand lists no
     * email.
     */
    @JvmStatic fun getSupportEmail(): String = getEmailList().lastOrNull().orEmpty()
    @JvmStatic fun getSupportTitle(context: Context): String = getBrandTitle(context)
    /**
     * Returns the raw brandConnect title, or "" when absent, without getBrandTitle's resource
     * fallback.
     */
    @JvmStatic fun getTitleSuffix(): String = Hawk.get<Config>("appConfig")?.brandConnect?.title.orEmpty()
    @JvmStatic fun getPhoneNumbers(): List<String> = getPhoneList()
    @JvmStatic fun getEmailAddresses(): List<String> = getEmailList()
    /**
     * Also true when only the call-centre number is set, because getContactPhone falls back to it.
     */
    @JvmStatic fun isPhoneEnabled(): Boolean = getContactPhone().isNotEmpty()
    @JvmStatic fun isEmailEnabled(): Boolean = getEmailList().isNotEmpty()
    @JvmStatic fun getCountries(): ArrayList<CountryData> = getCountryList()
    @JvmStatic fun getDefaultCountries(): ArrayList<CountryData> = getCountryList()
    /** The two-letter codes of the configured countries, for place searches. */
    @JvmStatic fun countries(): List<String> = getCountryList().mapNotNull { it.countryCode }
    @JvmStatic fun getBaseUrls(): BaseUrls? = getCurrentBaseUrls()
    @JvmStatic fun getDiagnosisOptions(): ArrayList<String> = getDiagnosisGroups()
    @JvmStatic fun getDefaultInfoItems(): ArrayList<AboutUsInfoItem> = getAboutUsInfo()
    @JvmStatic fun getDefaultDescription(): String = getAboutText()
    @JvmStatic fun getClientLogoUrl(): String? = UserSession.getLogoUrl()
    @JvmStatic fun getBannerUrl(): String = getFestivalBackground()
    /** The config names no brands, so a brand has no configured name. */
    @JvmStatic fun getBrandName(brandId: Int): String = ""
    /**
     * Uses the label the package manager reports for this app, not a config value.
     */
    @JvmStatic fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
    /** Play services are checked where the config allows Google Play. */
    @JvmStatic fun isPlayServicesRequired(): Boolean = isGooglePlayAllowed()
    @JvmStatic fun postalCodeRegex(): String = getPinCodeRegex()
    /**
     * A property getter, so the regex is rebuilt from the current country on every read.
     */
    @JvmStatic val zipCodeRegex: String get() = getPinCodeRegex()
}
