/*
 * Collects the application, client secret key and staging flag that Alrelio.create needs.
 * Construction already resolves the environment's service URLs and writes them into
 * RetrofitHolder's shared fields. build() hands the builder to Alrelio.create, so setAuthHashToken
 * must be called before build for the token to be stored.
 */
package alrelio.consumer.mirrortestsdk.alrelio

import app.analytics.RetrofitHolder

import android.app.Application

import alrelio.base.sdk.common.ClientNames
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.common.isValidKey
import alrelio.consumer.mirrortestsdk.webservice.getBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getCrackDConfigBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getCrackdBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.getDocServiceBaseUrl

class AlrelioBuilder (
    val application: Application?,
    val clientSecretKey: String,
    private val isStaging : Boolean
) {

    /**
     * Because the constructor runs setBaseUrls, an invalid secret key throws from the constructor
     * itself, and so from Alrelio.init.
     */
    init {
        setBaseUrls(
            getBaseUrl(isStaging),
            getCrackdBaseUrl(isStaging),
            getCrackDConfigBaseUrl(isStaging),
            getDocServiceBaseUrl(isStaging)
        )
    }

    fun build() {
        Alrelio.create(this)
    }

    val isSimulated: Boolean
        get() = false

    var hashToken = ""
        private set

    /**
     * Returns this for chaining. An empty argument leaves the token as "", which makes
     * setSDKAuthKey store its fixed string instead.
     */
    fun setAuthHashToken(hashToken: String): AlrelioBuilder {
        this.hashToken = if ( hashToken.isNotEmpty()) {
            hashToken
        } else {
            ""
        }
        return this
    }

    /**
     * Each null or empty argument falls back to the URL for the staging flag, so a call with no
     * arguments restores all four defaults. For an external client, RetrofitHolder is left
     * untouched. Later calls overwrite the values from earlier ones.
     */
    fun setBaseUrls(
        baseUrl: String? = "",
        crackDBaseUrl: String? = "",
        crackDConfigBaseUrl: String? = "",
        mirrorBaseUrl: String? = ""
    ) : AlrelioBuilder {
        if (isValidKey(clientSecretKey)) {
            if (!isExternalClient(ClientNames.valueOf(clientSecretKey).appName)) {
                if (baseUrl.isNullOrEmpty()) {
                    RetrofitHolder.baseUrl = getBaseUrl(isStaging).orEmpty()
                } else {
                    RetrofitHolder.baseUrl = baseUrl
                }
                if (crackDBaseUrl.isNullOrEmpty()) {
                    RetrofitHolder.crackDBaseUrl = getCrackdBaseUrl(isStaging)
                } else {
                    RetrofitHolder.crackDBaseUrl = crackDBaseUrl
                }
                if (crackDConfigBaseUrl.isNullOrEmpty()) {
                    RetrofitHolder.crackDConfigBaseUrl = getCrackDConfigBaseUrl(isStaging)
                } else {
                    RetrofitHolder.crackDConfigBaseUrl = crackDConfigBaseUrl
                }

                if (mirrorBaseUrl.isNullOrEmpty()) {
                    RetrofitHolder.mirrorBaseUrl = getDocServiceBaseUrl(isStaging)
                } else {
                    RetrofitHolder.mirrorBaseUrl = mirrorBaseUrl
                }
            }

        } else {
            // the client secret is not a valid key
            throw RuntimeException("Alrelio failed to initialize. Invalid ClientSecret was set")
        }
        return this
    }
}
