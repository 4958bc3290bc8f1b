/*
 * Opens a trimmed http or https URL in a Custom Tab that uses the app toolbar color, the chosen
 * title visibility and slide-in start animations. If no Custom Tabs browser is found, it runs the
 * caller's fallback or a plain ACTION_VIEW intent instead. Callers construct the helper,
 * optionally call setCloseButton on the shared builder, and then call launchCustomTab, which
 * validates the URL, finishes the builder, builds the intent and launches it.
 */
package alrelio.base.sdk.common.customtabs

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

import java.util.Collections

import resources.AppAnimations
import resources.AppColors
import resources.AppStrings

import alrelio.base.sdk.util.isPdfUrl
import alrelio.base.sdk.util.alrelioToast
import alrelio.base.sdk.util.showToast

class CustomTabsHelper(
    private var context: Context?,
    url: String?,
    /**
     * Title for the custom tab.
     */
    private var title: String?,
    /**
     * Whether the tool bar is shown.
     */
    private var shouldShowToolBar: Boolean,
    /**
     * Runnable to be called if custom tabs are not supported.
     */
    private var fallBack: Runnable? = null
) {
    /**
     * Assigned only on the Custom Tabs path of launchCustomTab, just before it is read.
     */
    private lateinit var customTabsIntent: CustomTabsIntent
    private var url: String? = null
    /**
     * Shared builder: options applied to it count only if they are set before launchCustomTab
     * calls build().
     */
    private var customTabsIntentBuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()

    init {
        this.url = url?.trim()
    }

    /**
     * With an empty package list, the library returns the default browser's package only if that
     * browser offers the Custom Tabs service. A null context, or a null or empty result, therefore
     * means not compatible.
     */
    private fun isCustomTabsCompatible(context: Context?): Boolean {

        val packageName: CharSequence? =
            if (context != null) CustomTabsClient.getPackageName(context, Collections.emptyList()) else null
        return !packageName.isNullOrEmpty()
    }

    private fun openInBrowser(uri: Uri) {
        val defaultBrowserIntent = Intent(Intent.ACTION_VIEW)
        defaultBrowserIntent.data = uri

        context?.let { it ->
            if (defaultBrowserIntent.resolveActivity(it.packageManager) != null) {
                it.startActivity(defaultBrowserIntent)
            } else {
                alrelioToast(
                    context,
                    it.getString(AppStrings.no_browser_found),
                    Toast.LENGTH_LONG,
                    true
                )
            }
        }
    }

    /**
     * Set the toolbar color
     *
     * @param color Color of the toolbar
     */
    private fun setToolBarColor(color: Int) {
        val params = CustomTabColorSchemeParams.Builder().setToolbarColor(color).build()
        customTabsIntentBuilder.setDefaultColorSchemeParams(params)
    }

    fun launchCustomTab() {
        if (TextUtils.isEmpty(this.url) || (!URLUtil.isHttpUrl(this.url) && !URLUtil.isHttpsUrl(this.url))) {
            if (context != null) {
                context!!.showToast(context!!.getString(AppStrings.invalid_url), Toast.LENGTH_SHORT)
            }
            return
        }
        if (isCustomTabsCompatible(context)) {
            context?.let {
              // These builder settings must come before build() below, because the built intent
              // captures the builder state at that moment.
              setToolBarColor(it.getColor(AppColors.toolbarColor))
                // Setting show tool bar
                customTabsIntentBuilder.setShowTitle(shouldShowToolBar)
                customTabsIntentBuilder.setStartAnimations(
                    it, AppAnimations.slideInAnimation,
                    AppAnimations.slideOutAnimation
                )
                customTabsIntent = customTabsIntentBuilder.build()

                // Setting this app as the referrer
                customTabsIntent.intent.putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + it.packageName)
                )

                // Only https PDF links are rewritten to the viewer URL, with the original URL
                // appended encoded as its url parameter.
                if (!TextUtils.isEmpty(url) && isPdfUrl(url!!) && (URLUtil.isHttpsUrl(url))) {
                    //open pdf's using google docs viewer
                    url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url)
                }

                customTabsIntent.launchUrl(it, Uri.parse(url))
            }
        } else {
            // Falls back when Chrome Custom Tabs are not available.
           if (fallBack == null) {
               openInBrowser(Uri.parse(url))
           } else {
               fallBack!!.run()
           }
        }
    }

    fun setActionButton(actionLabel:String,actionIcon: Bitmap, pendingIntent: PendingIntent) {
        customTabsIntentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
    }

    fun setCloseButton(closeButton: Bitmap) {
        // Takes effect only if called before launchCustomTab, since the icon is read when the
        // builder is built.
        customTabsIntentBuilder.setCloseButtonIcon(closeButton)
    }
}
