/*
 * Keeps the signed-in user's session settings in Hawk storage and reads them back with fallbacks.
 * saveUserConfig turns a server config map, whose numbers arrive as Doubles, into typed entries
 * such as feature ids, flows, partner and service locations. It also sets the current country
 * through updateCurrentCountry. The getters read those entries back, and the country-based ones
 * look up the stored code in the stored country list, falling back to India values when nothing
 * matches. Dashboard rights store a role and set at most one of the garmevo and liquidator flags.
 */
package app.util

import app.util.AppSettings as AppConfig
import com.google.gson.internal.LinkedTreeMap as JsonMap
import config.BuildFlags
import android.content.Context
import app.features.AppFeature
import alrelio.base.sdk.common.constants.COUNTRY_ID_INDIA
import alrelio.base.sdk.common.constants.DEFAULT_ALLOWED_MOBILE_LENGTH
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.BaseUrls
import com.alrelio.threesixty.data.models.CountryData
import com.alrelio.threesixty.data.models.FlowType
import com.alrelio.threesixty.data.models.State
import com.alrelio.threesixty.data.models.mmx.TalvaTec
import com.alrelio.threesixty.data.models.mmx.UserProfileResponse
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes
import app.prefs.AlrelioPreferences
import logging.Logger

object UserSession {

    /**
     * Default flow codes, used when the config has no flowType or leaves out one of its lists.
     */
    private val defaultRaiseFlows = arrayOf("REQ_RAISE_DEF")
    private val defaultFulfilmentFlows = arrayOf("REQ_FUL_DEF")

    /**
     * Stores the user detail and TalvaTec entries when present, then runs saveUserConfig on a map
     * holding only a FeatureRights list. Every other key there takes its default, for example the
     * country code passed on is IN, unforced.
     */
    @JvmStatic fun saveUserProfile(userProfileResponse: UserProfileResponse?, preferences: AlrelioPreferences?) {
        userProfileResponse?.userDetail?.let { Hawk.put("UserDetail", it) }
        userProfileResponse?.talvaTec?.let { Hawk.put("TalvaTec", it) }

        val featureRights = HashMap<String, Any?>().apply {
            put("FeatureRights", arrayListOf(238.0))
        }

        saveUserConfig(featureRights, preferences)
    }

    /**
     * A null config changes nothing. Otherwise each key below is read on its own, and a missing
     * key either writes a default or keeps the earlier stored value, as noted per key.
     */
    @JvmStatic fun saveUserConfig(config: HashMap<String, Any?>?, preferences: AlrelioPreferences?) {
        config ?: return

        // Gson maps hold numbers as Doubles, so ids are cut to Int: [12.0, 5.0] is stored as [12,
        // 5]. A missing list stores an empty one.
        val featureRights = config["FeatureRights"] as? ArrayList<Double> ?: arrayListOf()
        Hawk.put("FeatureList", featureRights.map { it.toInt() }.toCollection(ArrayList()))

        // Without a trade-in map, canReset defaults to true while canScanCertificate and
        // showChatBot default to false.
        val tradeInRights = config["tradeInFeatureRights"] as? JsonMap<String, Any?> ?: JsonMap()
        Hawk.put("canReset", tradeInRights["canReset"] as? Boolean ?: true)
        Hawk.put("canScanCertificate", tradeInRights["canScanCertificate"] as? Boolean ?: false)
        Hawk.put("showChatBot", tradeInRights["showChatBot"] as? Boolean ?: false)

        val serviceLocationsValue = config["serviceLocations"]
        // A non-empty list is stored as Ints, and a single positive Double such as 7.0 becomes
        // [7]. An empty list, a non-positive number or any other type only logs or skips, and the
        // previous stored locations stay.
        when (serviceLocationsValue) {
            null -> Unit
            is ArrayList<*> -> {
                val locations =
                    serviceLocationsValue as? ArrayList<Double> ?: arrayListOf<Double>()
                if (locations.isNotEmpty()) {
                    Hawk.put("serviceLocations", locations.map { it.toInt() }.toCollection(ArrayList()))
                } else {
                    Logger.info("Empty Service Location list")
                }
            }
            is Double -> {
                if (serviceLocationsValue > 0) {
                    Hawk.put("serviceLocations", listOf(serviceLocationsValue.toInt()))
                }
            }
            else -> Logger.info("Does not belong to any category")
        }

        // Brands and plans are always rewritten, with an empty list when the key is missing.
        val brandList = (config["brands"] as ArrayList<Double>?) ?: arrayListOf()
        Hawk.put("brands", brandList.map { it.toInt() }.toCollection(ArrayList()))

        val planList = (config["plans"] as ArrayList<Double>?) ?: arrayListOf()
        Hawk.put("plans", planList.map { it.toInt() }.toCollection(ArrayList()))

        (config["pageTheme"] as? JsonMap<String, Any?>)?.let { Hawk.put("pageTheme", it) }

        // Only the first listed country code is used, and IN when the key is absent. The change is
        // not forced, so an unknown code leaves the current country as it was.
        val countryCodes = config["countrycode"] as? List<String>
        updateCurrentCountry(countryCodes?.get(0) ?: "IN", false)

        val flowType = FlowType(
            defaultRaiseFlows.toList(),
            defaultFulfilmentFlows.toList()
        ).apply {
            if (BuildFlags.isMmx) {
                requestRaisingFlow = listOf("REQ_RAISE_MMX")
            }
        }

        // Each list from the server flowType replaces its default on its own, so a map with only
        // requestRaisingFlow keeps the default fulfilment flow.
        val flow = ArrayList<String>()
        (config["flowType"] as? JsonMap<String, Any?>)?.let { map ->
            flowType.requestRaisingFlow =
                (map["requestRaisingFlow"] as? List<String>) ?: flowType.requestRaisingFlow
            flowType.fulfilmentFlow =
                (map["fulFillmentFlow"] as? List<String>) ?: flowType.fulfilmentFlow
        }
        // flow holds the raising codes followed by the fulfilment codes. With no overrides on a
        // non-MMX build it is [REQ_RAISE_DEF, REQ_FUL_DEF], which hasFlow then searches.
        flow.addAll(flowType.requestRaisingFlow!!)
        flow.addAll(flowType.fulfilmentFlow!!)

        Hawk.put("flow", flow)
        Hawk.put("FlowType", flowType)

        preferences?.putInt("baseUser", ((config["baseUser"] as? Double) ?: 0.0).toInt())
        preferences?.putObject("userConfig", config)

        // The gsx id is written only when the key exists, and as 0 if its value is not a Double.
        if (config["gsx-user-detail-id"] != null) {
            preferences?.putInt("gsx-user-detail-id", ((config["gsx-user-detail-id"] as? Double) ?: 0.0).toInt())
        }

        // Any non-null value is stored through toString, so a number 3.0 is kept as the text 3.0.
        config["salesLocation"]?.toString()?.takeIf { it.isNotEmpty() }?.let { location ->
            Hawk.put("salesLocation", location)
        }

        val partnerIdConfig = config["PartnerID"]
        // A single Double, or the first element of a non-empty list, becomes the partner id. Other
        // shapes only log and keep the earlier value.
        when (partnerIdConfig) {
            null -> Unit
            is Double -> Hawk.put("PartnerID", partnerIdConfig.toInt())
            is ArrayList<*> -> {
                val ids = partnerIdConfig as? ArrayList<Double> ?: arrayListOf()
                if (ids.isNotEmpty()) {
                    Hawk.put("PartnerID", ids[0].toInt())
                } else {
                    Logger.info("Empty partnerID list")
                }
            }
            else -> Logger.info("Does not belong to any category")
        }
    }

    @JvmStatic fun canReset(): Boolean = Hawk.get("canReset", true) ?: true

    /**
     * Exact, case-sensitive lookup in the flow list built by saveUserConfig. It gives false before
     * any config is saved.
     */
    @JvmStatic fun hasFlow(flowCode: String): Boolean = Hawk.get("flow", ArrayList<String>()).contains(flowCode)

    @JvmStatic fun getAspId(): Int = Hawk.get<TalvaTec>("TalvaTec")?.id ?: 0

    @JvmStatic fun getLogoUrl(): String? = getPageTheme()["logoUrl"] as? String

    @JvmStatic fun getAllCountryData(): ArrayList<CountryData> =
        Hawk.get<ArrayList<CountryData>>("allCountryData") ?: ArrayList()

    /**
     * A blank stored code falls back to the device locale's country when fetch is true, and to IN
     * otherwise.
     */
    @JvmStatic fun getCurrentCountryCode(fetch: Boolean, context: Context): String {
        val code = Hawk.get<String>("currentCountryCode")
        return if (code.isNullOrBlank()) {
            if (fetch) getDeviceCountry(context) else "IN"
        } else {
            code
        }
    }

    /**
     * Matches the stored code against allCountryData, ignoring case. It returns null when either
     * is missing or nothing matches, which sends the getters below to their India or zero
     * defaults.
     */
    @JvmStatic fun getCurrentCountry(): CountryData? {
        val code = Hawk.get<String>("currentCountryCode")
        return getAllCountryData().firstOrNull {
            it.countryCode?.equals(code, ignoreCase = true) == true
        }
    }

    @JvmStatic fun getFlagImageUrl(): String = getCurrentCountry()?.flagImageURL.orEmpty()

    @JvmStatic fun getCountryId(): Int = getCurrentCountry()?.countryID ?: 0

    @JvmStatic fun getCountryName(): String = getCurrentCountry()?.countryName ?: "INDIA"

    @JvmStatic fun getPhoneCode(): String = getCurrentCountry()?.getPhoneCode() ?: "+91"

    @JvmStatic fun getFeatureList(): ArrayList<Int> = Hawk.get("FeatureList", ArrayList())

    @JvmStatic fun getMobileLength(): Int = getCurrentCountry()?.getAllowedMobileLengths()?.firstOrNull() ?: DEFAULT_ALLOWED_MOBILE_LENGTH

    @JvmStatic fun getPartnerId(): Int = Hawk.get("PartnerID", 0).coerceAtLeast(0)

    @JvmStatic fun getFirstServiceLocation(): Int =
        if (getServiceLocations().isEmpty()) 0 else getServiceLocations()[0]

    @JvmStatic fun getServiceLocations(): ArrayList<Int> = Hawk.get("serviceLocations", ArrayList())

    @JvmStatic fun getStateNames(): ArrayList<String> {
        // States with a null name are dropped, so an index here may differ from that state's
        // position in StateData.
        if (!Hawk.contains("StateData")) return arrayListOf()
        val states = Hawk.get<ArrayList<State>>("StateData")
        return states.orEmpty().mapNotNull { it.state }.toCollection(ArrayList())
    }

    @JvmStatic fun getStateId(stateName: String?): Int {
        // Returns -1 for a blank name, for no stored states, or when no state matches ignoring
        // case.
        if (stateName.isNullOrBlank() || !Hawk.contains("StateData")) return -1
        val states = Hawk.get<ArrayList<State>>("StateData")
        return states?.firstOrNull { it.state.equals(stateName, ignoreCase = true) }?.stateID ?: -1
    }

    @JvmStatic fun buildIndiaCountry(alrelioPref: AlrelioPreferences): CountryData {
        return CountryData(
            COUNTRY_ID_INDIA,
            "INDIA",
            "https://assets.example/flags/india_flag.png",
            "+91",
            "IN",
            null,
            null,
            null,
            BaseUrls(null, alrelioPref.getBaseUrl(), null, null),
            null
        )
    }

    @JvmStatic fun canScanCertificate(): Boolean = Hawk.get("canScanCertificate", false) ?: false

    @JvmStatic fun isLiquidator(): Boolean = Hawk.get("isLiquidator", false) ?: false

    @JvmStatic fun isMobileLengthAllowed(length: Int): Boolean {
        val allowed = getCurrentCountry()?.getAllowedMobileLengths() ?: listOf(DEFAULT_ALLOWED_MOBILE_LENGTH)
        return allowed.contains(length)
    }

    @JvmStatic fun hasStateAddressConfig(): Boolean {
        val country = getCurrentCountry() ?: return false
        val addressConfig = country.countryConfig?.addressConfig ?: return false
        if (addressConfig.isEmpty()) return false
        return addressConfig.any { it?.keyName.equals("State", ignoreCase = true) }
    }

    /**
     * Garmevo is granted only to the "Partner" role with a GARMEVO right; the liquidator flag is
     * cleared so the two roles never stay set together.
     */
    @JvmStatic fun saveGarmevoFlags(dashBoardRightsRes: DashBoardRightsRes) {
        var isGarmevo = false
        if (dashBoardRightsRes.role.equals("Partner", ignoreCase = true)) {
            val rights = dashBoardRightsRes.dashBoardRightsRes
            // Null or empty rights leave isGarmevo false, even for a Partner.
            if (!rights.isNullOrEmpty()) {
                isGarmevo = rights.any { right ->
                    right.featureName.equals("GARMEVO", ignoreCase = true)
                }
            }
        }
        Hawk.put("isGarmevo", isGarmevo)
        Hawk.put("isLiquidator", false)
    }

    /**
     * Sets liquidator from the role and clears garmevo, mirroring saveGarmevoFlags.
     */
    @JvmStatic fun saveRoleFlags(dashBoardRightsRes: DashBoardRightsRes) {
        // A null role stores false, so both flags end up cleared.
        Hawk.put(
            "isLiquidator",
            dashBoardRightsRes.role?.equals("Liquidator", ignoreCase = true) == true
        )
        Hawk.put("isGarmevo", false)
    }

    /**
     * A blank code changes nothing. The stored list, or the app default list when none is stored,
     * is searched ignoring case, and the matched entry's own code is saved, so us is stored as US.
     * An unmatched code sets India only when forceUpdate is true.
     */
    @JvmStatic fun updateCurrentCountry(countryCode: String?, forceUpdate: Boolean) {
        Logger.info("updating current country $countryCode")
        if (countryCode.isNullOrBlank()) return

        val countries = getAllCountryData().ifEmpty { AppConfig.getDefaultCountries() }
        val matchedCountry = countries.firstOrNull {
            it.countryCode?.equals(countryCode, ignoreCase = true) == true
        }

        if (matchedCountry != null) {
            Hawk.put("currentCountryData", matchedCountry.countryID)
            Hawk.put("currentCountryCode", matchedCountry.countryCode)
        } else if (forceUpdate) {
            Hawk.put("currentCountryData", COUNTRY_ID_INDIA)
            Hawk.put("currentCountryCode", "IN")
        }
    }

    @JvmStatic fun updateFreshchatUser(text: String?, context: Context?) {
        val featureList = getFeatureList()
        // Runs only when trade-in or ABB is among the stored feature ids and a context is given.
        if ((featureList.contains(AppFeature.TRADE_IN.getCode()) ||
                    featureList.contains(AppFeature.ABB.getCode())) && context != null
        ) {
            val user = Freshchat.getInstance(context).getUser()
            // The same text becomes the email when it fits the email pattern, and the first name
            // otherwise.
            if (TextUtils2.isValidEmail(text)) {
                user.setEmail(text)
            } else {
                user.setFirstName(text)
            }
            try {
                // A MethodNotAllowedException from setUser is reported to Crashlytics and logged,
                // not rethrown.
                Freshchat.getInstance(context).setUser(user)
            } catch (e: MethodNotAllowedException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.localizedMessage?.let(Logger::warn)
            }
        }
    }

    /**
     * Needs both the config flag and a separate isFreshChatInitialized entry, which saveUserConfig
     * does not write.
     */
    @JvmStatic fun isChatBotReady(): Boolean =
        Hawk.get("showChatBot", false) && Hawk.get("isFreshChatInitialized", false)

    /**
     * The stored id counts only when it is a Long. Any other type gives 0, which isLoggedIn treats
     * as signed out.
     */
    @JvmStatic fun getUserId(): Long = (Hawk.get<Any>("userId") as? Long) ?: 0L

    private fun getDeviceCountry(context: Context): String =
        context.resources.configuration.locales.get(0).country

    /**
     * Read by getLogoUrl. It gives an empty map when no pageTheme was ever stored.
     */
    private fun getPageTheme(): HashMap<String, Any?> = Hawk.get("pageTheme", HashMap())

    // The names the screens read these values by.
    @JvmStatic fun canScan(): Boolean = canScanCertificate()
    @JvmStatic fun canShowAssistance(): Boolean = isChatBotReady()
    @JvmStatic fun countryId(): Int = getCountryId()
    @JvmStatic val currentCountryId: Int get() = getCountryId()
    @JvmStatic val currentPhoneCode: String get() = getPhoneCode()
    /**
     * The JVM name avoids a clash between this property's getter and getFirstServiceLocation().
     */
    @JvmStatic @get:JvmName("firstServiceLocationValue") val firstServiceLocation: Int get() = getFirstServiceLocation()
    @JvmStatic fun getLocationId(): Int = getFirstServiceLocation()
    @JvmStatic fun getAccountId(): Long = getUserId()
    @JvmStatic fun getCountryCode(): String = Hawk.get<String>("currentCountryCode").takeUnless { it.isNullOrBlank() } ?: "IN"
    @JvmStatic fun getCountryCode(fetch: Boolean, context: Context): String = getCurrentCountryCode(fetch, context)
    @JvmStatic fun getCurrentUser(): Long = getUserId()
    @JvmStatic fun getDefaultCountry(alrelioPref: AlrelioPreferences): CountryData = buildIndiaCountry(alrelioPref)
    @JvmStatic fun getEnabledFeatures(): ArrayList<Int> = getFeatureList()
    @JvmStatic fun getFeatureRightIds(): ArrayList<Int> = getFeatureList()
    @JvmStatic fun getMobileNumberLength(): Int = getMobileLength()
    @JvmStatic fun getMobileNumberMaxLength(): Int = getCurrentCountry()?.getAllowedMobileLengths()?.maxOrNull() ?: getMobileLength()
    @JvmStatic fun isMobileNumberLength(length: Int): Boolean = isMobileLengthAllowed(length)
    @JvmStatic fun getMobilePrefix(): String = getPhoneCode()
    /** Whether the user acts as a liquidator, the kind of user the trade-in events report. */
    @JvmStatic fun getSessionInfo(): Boolean = isLiquidator()
    @JvmStatic fun getUserType(): Boolean = isLiquidator()
    /** The position of the state among the configured state names, -1 when absent. */
    @JvmStatic fun getStateIndex(stateName: String?): Int = getStateNames().indexOfFirst { it.equals(stateName, ignoreCase = true) }
    @JvmStatic fun isLoggedIn(): Boolean = getUserId() > 0
    /**
     * Only the argument is trimmed. The stored role is compared as saved, ignoring case.
     */
    @JvmStatic fun hasRole(role: String): Boolean = Hawk.get<String>("dashboardRole")?.equals(role.trim(), ignoreCase = true) == true

    /** Keeps the role of the dashboard rights and the garmevo or liquidator flag it gives. */
    @JvmStatic fun setDashboardRights(dashBoardRightsRes: DashBoardRightsRes) {
        // A null role keeps the previously stored dashboardRole. It also fails the Partner test,
        // so saveRoleFlags clears both flags.
        dashBoardRightsRes.role?.let { Hawk.put("dashboardRole", it) }
        if (dashBoardRightsRes.role.equals("Partner", ignoreCase = true)) saveGarmevoFlags(dashBoardRightsRes)
        else saveRoleFlags(dashBoardRightsRes)
    }
}
