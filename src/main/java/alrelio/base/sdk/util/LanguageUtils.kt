/*
 * Switches language by setting the JVM default locale and returning a Context whose resources use
 * a configuration carrying that locale.
 */
package alrelio.base.sdk.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

fun setLocale(mContext:Context, languageCode: String): Context {
    return updateResources(mContext, languageCode)
}
private fun updateResources(context: Context, language: String): Context {
    val locale = Locale(language)
    Locale.setDefault(locale)
    val configuration = context.resources.configuration
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration)
}
