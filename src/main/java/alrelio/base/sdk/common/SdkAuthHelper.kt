/*
 * Checks the client secret and unique identifier given to the SDK against ClientNames, stores the
 * results in AlrelioPref, and starts the Places API from manifest meta-data. Invalid keys throw
 * RuntimeException, so callers must pass valid ClientNames constant names before relying on the
 * stored session and app name.
 */
package alrelio.base.sdk.common

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.google.android.libraries.places.api.Places
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.UniqueIdentifier
import alrelio.base.sdk.util.getApplicationInfoCompat

/**
 * Compares against appName, ignoring case, and returns the signature of the first match, or an
 * empty string when nothing matches, including for a null clientName.
 */
fun getAppSignature(clientName: String?): String {
    ClientNames.values().forEach {
        if (clientName.equals(it.appName, ignoreCase = true)) {
            return it.appSignature
        }
    }
    return ""
}

fun isExternalClient(clientName: String?): Boolean {
    ClientNames.values().forEach {
        if (clientName.equals(it.name, ignoreCase = true)) {
            return it.isAnExternalClient
        }
    }
    return false
}

/**
 * A null identifier, or a key that is not a ClientNames constant name, throws; an empty
 * uniqueValue returns false without touching pref; otherwise the value is stored as sessionID and
 * true is returned.
 */
fun isValidAuthentication(pref: AlrelioPref?, uniqueIdentifier: UniqueIdentifier?): Boolean {
    uniqueIdentifier?.let {
        if (it.uniqueKey.isNullOrEmpty() || !isValidKey(it.uniqueKey.orEmpty())) {
            throw RuntimeException("Acmeware failed to initialize. Invalid UniqueIdentifier key - value was set.")
        }
        if (uniqueIdentifier.uniqueValue.isNullOrEmpty()) {
            return false
        }
        pref?.putString("sessionID", it.uniqueValue.orEmpty())
        return true
    }
    throw RuntimeException("Acmeware failed to initialize. Invalid UniqueIdentifier key - value was set.")
}

fun isValidKey(uniqueKey: String): Boolean {
    ClientNames.values().forEach {
        if (uniqueKey.equals(it.name, ignoreCase = true)) {
            return true
        }
    }
    return false
}

fun setMapKeys(application: Application) {
    var ai: ApplicationInfo? = null
    try {
        val apiKey: String?
        val packageManager = application.packageManager
        if (packageManager != null) {
            ai = packageManager.getApplicationInfoCompat(
                application.packageName,
                PackageManager.GET_META_DATA
            )
        }

        apiKey = ai?.metaData?.getString("com.google.android.geo.API_KEY")

        if (TextUtils.isEmpty(apiKey)) {
            Logger.d("Acmeware" + "Don't forget to configure <meta-data android:name=\"com.google.android.geo.API_KEY\" android:value=\"Value\"/> in your AndroidManifest.xml file.")
            return
        }


        if (!Places.isInitialized()) {
            // The isEmpty check above has already returned for a null or empty key, so the !! only
            // sees a non-empty key, and setup is skipped if Places has already been started.
            Places.initializeWithNewPlacesApiEnabled(application, apiKey!!)
        }

    } catch (npe: Exception) {

        Logger.d("Acmeware" + "Don't forget to configure <meta-data android:name=\"com.google.android.geo.API_KEY\" android:value=\"Value\"/> in your AndroidManifest.xml file.")
    }

}

fun setSDKAuthentication(clientSecret: String, pref: AlrelioPref?) {
    if (clientSecret.length <= 0) {
        throw RuntimeException("Acmeware failed to initialize. Invalid ClientSecret was set")
    }
    if (!isValidKey(clientSecret)) {
        throw RuntimeException("Acmeware failed to initialize. Invalid ClientSecret was set")
    }
    var appName = ""
    try {
        // isValidKey accepts any casing but valueOf does not, so a secret such as alrelio passes
        // the check, valueOf throws, and appName is stored still empty.
        appName = ClientNames.valueOf(clientSecret).appName
    } catch (npe: Exception) {
        Logger.d("ClientSecret was not found")
    }

    pref?.putString("rest_client_app_name", appName)
}
