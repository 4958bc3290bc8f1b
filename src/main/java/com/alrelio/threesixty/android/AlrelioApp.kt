/*
 * Runs once at process start to set up app-wide services: it builds the dependency component and
 * injects this Application, tags crash reports with the stored user id, installs a Logger adapter
 * that prints nothing, registers the general notification channel, and starts Places and Freshchat
 * from manifest metadata. Hawk flags record first launch and whether Freshchat was started. The
 * companion ErrorReporter sends throwables that have a message to Logger.
 */
package com.alrelio.threesixty.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import app.di2.AppContextHolder
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.libraries.places.api.Places
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import app.di.AppComponent
import di.AppInjector
import app.prefs.AlrelioPreferences as ServifyPreferences
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import app.util.AppUtils

open class AlrelioApp : Application() {
    lateinit var alrelioPref: ServifyPreferences
    lateinit var component: AppComponent

    private fun initCrashlytics() {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
        firebaseCrashlytics.setUserId("")
        val agentId = alrelioPref.getUserId()
        // Only ids other than 0 and -1 are attached to crash reports; those two values are treated
        // as no signed-in agent.
        if (agentId != 0L && agentId != -1L) {
            firebaseCrashlytics.setUserId(agentId.toString())
        }
    }

    private fun initPlaces() {
        // The guard keeps a second call from initializing Places again within the same process.
        if(!Places.isInitialized()){
            val ai = AppUtils.getApplicationInfoCompat(
                packageManager, packageName, PackageManager.GET_META_DATA
            );
            val mapApiKey = ai.metaData.getString("com.google.android.geo.API_KEY")
            // Only whether the key is present is logged, never the key itself.
            Logger.i("maps key set: ${!mapApiKey.isNullOrEmpty()}");
            Places.initializeWithNewPlacesApiEnabled(this, "$mapApiKey");
        }
    }

    private fun initFreshChat() {
        val ai = AppUtils.getApplicationInfoCompat(
            packageManager, packageName, PackageManager.GET_META_DATA
        );

        val appId = ai.metaData.getString("fresh_chat_app_id")
        val appSecret = ai.metaData.getString("fresh_chat_app_key")

        // If either credential is missing, the SDK is never started and the Hawk flag records
        // false; otherwise the flag is set only after init is called.
        if (appId.isNullOrEmpty() || appSecret.isNullOrEmpty()) {
            Hawk.put("isFreshChatInitialized", false);
            return
        }

        val freshChatConfig = FreshchatConfig(appId, appSecret)
        freshChatConfig.setDomain("msdk.freshchat.com")
        Freshchat.getInstance(applicationContext)?.init(freshChatConfig)
        Hawk.put("isFreshChatInitialized", true);
    }

    /**
     * Open, so a subclass can build the component another way; any override must still assign
     * component and inject alrelioPref before initCrashlytics runs.
     */
    open fun injectComponent() {
        component = DaggerAppComponent
            .builder()
            .appContextHolder(AppContextHolder(this))
            .build()
        component.inject(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Injection must come first: initCrashlytics reads alrelioPref, which is lateinit and
        // throws until injected.
        injectComponent()
        initCrashlytics()

        AppInjector.inject(this)

        // The tag is given to NonLoggableTree, whose isLoggable always returns false, so this
        // adapter prints none of the Logger output.
        val logCfg: PrettyFormatStrategy = PrettyFormatStrategy.newBuilder().tag("ALRELIO").build()

        /* Disable logs */
        Logger.addLogAdapter(NonLoggableTree(logCfg))

        // The channel is created on every start, with high importance for notifications posted to
        // it.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(
            NotificationChannel(
                "alrelio_360_general",
                "Default",
                NotificationManager.IMPORTANCE_HIGH
            )
        )

        initPlaces()
        // Written on every process start, not only the first one.
        Hawk.put("isFirstTime", true);
        initFreshChat()
    }

    companion object ErrorReporter {
        @JvmStatic
        fun logError(e: Throwable) {
            val message = e.message
            /* ignore empty error messages */
            if (!message.isNullOrEmpty()) {
                Logger.e(e, message)
            }
        }
    }
}
