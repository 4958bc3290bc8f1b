/*
 * Builds and holds a single process-wide SDK instance. create rejects a missing application or
 * empty key, constructs the instance, then stores the auth key and the simulation flag through the
 * injected preferences. The constructor installs a log adapter, chooses a component, injects it
 * into the instance, and then calls setMapKeys and Speak with the application. clear drops the
 * callback, calls Speak.destroy and nulls instance, so instance stays null until create runs
 * again.
 */
package alrelio.base.sdk.base.activity

import dagger.internal.Preconditions

import android.app.Application
import android.text.TextUtils

import androidx.annotation.Keep

import kotlin.jvm.JvmStatic

import modules.ContextModule
import modules.NetworkModule
import modules.ImageLoaderModule

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

import app.di5.AppComponentImpl

import alrelio.base.sdk.android.AlrelioAppComponent
import alrelio.base.sdk.base.OnCompletionCallback
import alrelio.base.sdk.common.setMapKeys
import alrelio.base.sdk.common.setSDKAuthentication
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.Speak
import alrelio.base.sdk.util.isLoggerEnable

class Alrelio private constructor(val builder: AlrelioBuilder) {

  private var requestCode: Int? = 0
  var onCompletionCallback: OnCompletionCallback? = null
    private set
  private var crackDComponent: AlrelioAppComponent? = null
  var alrelioPref: AlrelioPref? = null

  init {
    val logConfig = PrettyFormatStrategy.newBuilder().tag("ALRELIO").build()
    // Every construction adds one more adapter. isLoggerEnable is read on each log call, so
    // changing it later takes effect without adding a new adapter.
    Logger.addLogAdapter(object : AndroidLogAdapter(logConfig) {
      override fun isLoggable(
        priority: Int,
        tag: String?
      ): Boolean {
        return isLoggerEnable
      }
    })
    Logger.i(
      "Creating Alrelio base sdk - Version Name: 2.3.6workOnOfflineModeOnly: falseFLAVOR: diagnosis"
    )
    // A component set on the builder is used as it is; otherwise a default one is built from the
    // application.
    crackDComponent =
      if (builder.appComponent == null) buildAppComponent(builder.application) else builder.appComponent
    // Injection must run before anything reads alrelioPref, which create() then uses.
    crackDComponent?.injectDependencies(this)
    // When reached through create, the application cannot be null, because create checks it first.
    val application = builder.application!!
    setMapKeys(application)
    Speak(builder.application)
  }

  fun getComponent(): AlrelioAppComponent? {
    return crackDComponent
  }

  fun getRequestCode(): Int {
    // A null requestCode reads as 0.
    return requestCode ?: 0
  }

  @Keep
  companion object {
    @JvmStatic
    var instance: Alrelio? = null
      private set

    @JvmStatic
    fun buildAppComponent(application: Application?): AlrelioAppComponent {
      // Wraps the application in a ContextModule and pairs it with new network and image loader
      // modules.
      val appModule = Preconditions.checkNotNull(ContextModule(application))
      Preconditions.checkBuilderRequirement(appModule, ContextModule::class.java)
      return AppComponentImpl(appModule, NetworkModule(), ImageLoaderModule())
    }

    @JvmStatic
    fun clear() {
      instance?.onCompletionCallback = null
      Speak.destroy()
      instance = null
    }

    @JvmStatic
    fun create(builder: AlrelioBuilder) {
      // For example, an empty clientSecretKey throws here, before the constructor runs, so any
      // earlier instance is left in place.
      if (builder.application == null || TextUtils.isEmpty(builder.clientSecretKey)) throw RuntimeException(
        "Alrelio failed to initialize. Please check the Application instance and the SDK Auth provided while creating Alrelio Builder"
      )
      // The old instance is replaced before the auth key is stored, so a failure after this line
      // still leaves the new instance set.
      instance = Alrelio(builder)
      setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
      // If injection left alrelioPref null, no simulation flag is written.
      if (instance?.alrelioPref != null) {
        // Both branches write the key, so a value left from an earlier run is always overwritten.
        if (builder.isSimulated) {
          instance?.alrelioPref?.putBoolean("IsSimulated", true)
        } else {
          instance?.alrelioPref?.putBoolean("IsSimulated", false)
        }
      }
    }

    @JvmStatic
    fun init(
      application: Application?,
      sdkAuth: String,
      isForProduction: Boolean
    ): AlrelioBuilder {
      return AlrelioBuilder(application, sdkAuth, isForProduction)
    }

    @JvmStatic
    fun getCurrentSDKVersion(): String? {
      return "2.3.6"
    }
  }
}
