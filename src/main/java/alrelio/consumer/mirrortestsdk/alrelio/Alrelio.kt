/*
 * Keeps one shared SDK entry object and turns a host app's diagnosis request into the Intent that
 * starts the matching screen. The companion's create builds that object from an AlrelioBuilder and
 * stores it in instance, then writes the auth, simulated flag, SDK version and hash token into its
 * preferences. Construction sets up logging, the dependency component, map keys, Speak and
 * analytics, in that order. Each start method calls createIntent, which records the callback,
 * request code and extras on the shared object and then picks a session-creation, two-device or
 * crack-screen activity. clear drops the callback, releases Speak and forgets the instance.
 */
package alrelio.consumer.mirrortestsdk.alrelio

import app.analytics.AnalyticsHelper
import di.DaggerAppDependencyInjector
import app.di7.AlrelioRemoteModule
import logadapters.LogAdapter
import logging.LogConfig
import logging.Logger
import resources.AnimRes

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.Keep

import java.util.Locale

import alrelio.base.sdk.android.AlrelioAppComponent as AlrelioBaseAppComponent
import alrelio.base.sdk.base.OnCompletionCallback
import alrelio.base.sdk.base.activity.Alrelio as Base
import alrelio.base.sdk.common.ClientNames
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.common.isValidAuthentication
import alrelio.base.sdk.common.setMapKeys
import alrelio.base.sdk.common.setSDKAuthentication
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.util.Speak
import alrelio.base.sdk.util.checkProductUniqueID
import alrelio.consumer.mirrortestsdk.android.BitmapCompressor
import alrelio.consumer.mirrortestsdk.android.IMEIChecker
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.UserFlow
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoIntroActivity
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity

/**
 * The constructor is private, so the companion's create is the only way to build one, and each
 * call to create replaces instance.
 */
class Alrelio private constructor(builder: AlrelioBuilder) {
    val builder: AlrelioBuilder
    val component: AlrelioAppComponent?

    var onCompletionCallback: OnCompletionCallback? = null
        private set
    var alrelioPref: AlrelioPref? = null
    var extras: Bundle? = null
        private set
    var flavourSpecificHandle: FlavourSpecificHandle? = null

    /**
     * This starts at 0 but createIntent may set it to null; the requestCode getter maps null back
     * to 0, so createIntent(..., requestCode = null) leaves requestCode reading 0.
     */
    private var requestCodeOrNull: Int? = 0

    val requestCode: Int
        get() = requestCodeOrNull ?: 0

    /**
     * Built once in init from the component's dependencies and kept for the object's lifetime.
     */
    val analyticsHelper: AnalyticsHelper

    /**
     * The log adapter is installed before anything else so later steps in this block can already
     * log under the ALRELIO tag.
     */
    init {
        this.builder = builder

        val config = LogConfig.builder()
            .tag("ALRELIO")
            .build()
        Logger.setAdapter(LogAdapter(config))

        Logger.log(
            ("Creating Alrelio Screen diagnosis sdk -  Version Name: "
                    + "2.3.6"
                    + "workOnOfflineModeOnly: "
                    + false
                    + "FLAVOR: "
                    + "diagnosis")
        )

        // The component can be null, so injection and the analytics arguments are null-safe;
        // alrelioPref stays null if injection does not set it.
        component = buildAppComponent(builder.application)
        component?.injectDependencies(this)
        // create rejects a null application before this constructor runs, so the !! holds whenever
        // the object is built through create.
        setMapKeys(this.builder.application!!)
        // The matching teardown is Speak.destroy() in clear.
        Speak(this.builder.application)

        analyticsHelper = AnalyticsHelper(component.getContext(), component?.getRemoteDataSource(), component.getSchedulerProvider(), component?.getAlrelioPref())
    }


    /**
     * Each call overwrites the callback, request code and extras left by the previous call, so
     * only the latest request's values are held. The product-id check runs before the
     * authentication check, and only outside the two-device flow.
     */
    fun createIntent(
        activity: Activity,
        velsaRenParameters: VelsaRenParameters,
        userFlow: UserFlow?,
        extras: Bundle?,
        onCompletionCallback: OnCompletionCallback?,
        requestCode: Int?
    ): Intent {
        this.onCompletionCallback = onCompletionCallback
        this.requestCodeOrNull = requestCode
        this.extras = extras
        alrelioPref?.putString("DiagVersionCode", velsaRenParameters.diagnosisSDKVersion)
        alrelioPref?.putString("AppVersionCode", velsaRenParameters.appVersion)
        // A null or empty country code falls back to the default locale's country; for example,
        // with countryCode "" and a default locale of en_US, "US" is stored.
        if ((velsaRenParameters.countryCode == null) || (velsaRenParameters.countryCode?.isEmpty() == true)) {
            alrelioPref?.putString("CountryCode", Locale.getDefault().country)
        } else {
            alrelioPref?.putString("CountryCode", velsaRenParameters.countryCode)
        }
        flavourSpecificHandle = velsaRenParameters.flavourSpecificHandle
        if (userFlow != UserFlow.TWO_DEVICE_DIAGNOSIS) {
            checkProductUniqueID(
                velsaRenParameters.productUniqueId,
                velsaRenParameters.serialNumber,
                alrelioPref
            )
        }
        // Without valid authentication the flow is passed to SessionCreationActivity. With it, the
        // two-device flow goes through showTDDScreen, which can throw. Any other flow opens
        // CrackScreenIntroActivity, where isBackPanel is true only for BACK_PANEL.
        return if (isValidAuthentication(alrelioPref, velsaRenParameters.uniqueIdentifier)) {
            if (userFlow == UserFlow.TWO_DEVICE_DIAGNOSIS) {
                showTDDScreen(activity, velsaRenParameters)
            } else {
                Intent(activity, CrackScreenIntroActivity::class.java).putExtra(
                    "crackedDetectionParameters",
                    velsaRenParameters).putExtra("isBackPanel", userFlow == UserFlow.BACK_PANEL)
            }
        } else {
            // need to create SessionID
            Intent(activity, SessionCreationActivity::class.java)
                .putExtra("VelsaRenParameters", velsaRenParameters)
                .putExtra("flow", userFlow)
        }
    }

    /**
     * Passes SCREEN_DIAGNOSIS with no extras. The transition is overridden right after
     * startActivity so the enter and exit animations apply to this launch.
     */
    fun startAlrelioTestAssistant(
        context: Activity,
        velsaRenParameters: VelsaRenParameters,
        onCompletionCallback: OnCompletionCallback,
        requestCode: Int?
    ) {
        context.startActivity(
            createIntent(context, velsaRenParameters, UserFlow.SCREEN_DIAGNOSIS, null, onCompletionCallback, requestCode)
        )
        with(context) {
            overridePendingTransition(AnimRes.enter, AnimRes.exit)
        }
    }


    /**
     * Same as startAlrelioTestAssistant except that it passes BACK_PANEL, so an authenticated
     * launch sets isBackPanel to true.
     */
    fun startAlrelioTestAssistantForBackPanel(
        context: Activity,
        velsaRenParameters: VelsaRenParameters,
        onCompletionCallback: OnCompletionCallback,
        requestCode: Int?
    ) {
        context.startActivity(
            createIntent(context, velsaRenParameters, UserFlow.BACK_PANEL, null, onCompletionCallback,requestCode)
        )
        with(context) {
            overridePendingTransition(AnimRes.enter, AnimRes.exit)
        }
    }

    /**
     * This is the only start method that forwards extras. The parameters must carry a
     * tddCaptureMode, or showTDDScreen throws once authentication is valid.
     */
    fun startAlrelioQuadaRexDiagnosis(
        context: Activity,
        velsaRenParameters: VelsaRenParameters,
        extras: Bundle?, onCompletionCallback: OnCompletionCallback,
        requestCode: Int?
    ) {
        context.startActivity(
            createIntent(context, velsaRenParameters, UserFlow.TWO_DEVICE_DIAGNOSIS, extras, onCompletionCallback,requestCode)
        )
        with(context) {
            overridePendingTransition(AnimRes.enter, AnimRes.exit)
        }
    }

    @Keep
    companion object {
        /**
         * Null until create runs and again after clear; only those two methods assign it.
         */
        @JvmStatic
        var instance: Alrelio? = null
            private set

        @JvmStatic
        var imeiChecker: IMEIChecker? = null
        @JvmStatic
        var bitmapCompressor: BitmapCompressor? = null



        val currentSDKVersion: String
            @JvmStatic get() = "2.3.6"

        @JvmStatic
        fun init(application: Application?, sdkAuth: String, isStaging:Boolean): AlrelioBuilder {
            return AlrelioBuilder(application, sdkAuth,isStaging)
        }

        /**
         * Throws unless the application is non-null and the secret key is non-empty. The
         * preference writes use safe calls, so each one is skipped when injection left alrelioPref
         * null.
         */
        @JvmStatic
        fun create(builder: AlrelioBuilder) {
            if (builder.application == null || TextUtils.isEmpty(builder.clientSecretKey)) {
                throw RuntimeException(
                    "Alrelio failed to initialize. Please check the Application instance and the SDK Auth provided while creating Alrelio Builder"
                )
            }
            instance = Alrelio(builder)
            setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
            instance?.alrelioPref?.putBoolean("IsSimulated", builder.isSimulated)
            instance?.alrelioPref?.putString("MirrorSDKVersion", "2.3.6")
            setSDKAuthKey(builder)
        }

        /**
         * The builder's token is stored only when it is non-empty and the client is not external;
         * otherwise the fixed string below is written. Because of the && short-circuit,
         * ClientNames.valueOf runs only for a non-empty token, and it throws
         * IllegalArgumentException when the key matches no enum constant.
         */
        private fun setSDKAuthKey(builder: AlrelioBuilder) {
            if ( builder.hashToken.isNotEmpty() && !isExternalClient(
                    ClientNames.valueOf(builder.clientSecretKey).appName)) {
                instance?.alrelioPref?.putString("HashToken", builder.hashToken)
            } else {
                instance?.alrelioPref?.putString("HashToken", "HASH_TOKEN_PLACEHOLDER")
            }
        }

        /**
         * The callback is cleared before instance is dropped. After this, the start methods need a
         * new create first.
         */
        @JvmStatic
        fun clear() {
            instance?.onCompletionCallback = null
            Speak.destroy()
            instance = null
        }

        @JvmStatic
        fun buildBaseAppComponent(application: Application?): AlrelioBaseAppComponent {
            return Base.buildAppComponent(application)
        }

        /**
         * Each call builds a new dependency graph on top of the base component from Base, plus a
         * new AlrelioRemoteModule.
         */
        @JvmStatic
        fun buildAppComponent(application: Application?): AlrelioAppComponent {
            return DaggerAppDependencyInjector.builder()
                .alrelioAppComponent(buildBaseAppComponent(application))
                .alrelioRemoteModule(AlrelioRemoteModule())
                .build()
        }

        /**
         * The screen is chosen by substring of tddCaptureMode, and "TDDImage" is tested first, so
         * a mode containing both markers opens the image path. The image path goes straight to
         * QuadaRexDetectionActivity with the config only when onlyCaptureImages is true and
         * tddConfig is non-null; otherwise it opens the intro. A null mode, or one with neither
         * marker, throws.
         */
        @JvmStatic
        fun showTDDScreen(context: Context?, velsaRenParameters: VelsaRenParameters): Intent {
            return if (velsaRenParameters.tddCaptureMode == null) {
                throw RuntimeException("Two Device Diagnosis required to specify 'tddDiagnosisType' in Crack Detection Parameters")
            } else {
                if (velsaRenParameters.tddCaptureMode?.contains("TDDImage") == true) {
                    val isCustom = velsaRenParameters.onlyCaptureImages == true && velsaRenParameters.tddConfig != null
                    if (isCustom) {
                        val tddConfig = velsaRenParameters.tddConfig
                        Intent(context, QuadaRexDetectionActivity::class.java)
                            .putExtra("crackedDetectionParameters", velsaRenParameters)
                            .putExtra("TDDConfig", tddConfig)
                    } else {
                        Intent(context, QuadaRexIntroActivity::class.java).putExtra(
                            "crackedDetectionParameters",
                            velsaRenParameters
                        )
                    }
                } else if (velsaRenParameters.tddCaptureMode?.contains("TDDVideo") == true) {
                    Intent(context, QuadaRexVideoIntroActivity::class.java).putExtra("crackedDetectionParameters", velsaRenParameters)
                } else {
                    throw RuntimeException("Invalid 'tddDiagnosisType' in Crack Detection Parameters")
                }
            }
        }
    }
}
