/*
 * Opens a web link in a Custom Tab when a Custom Tabs browser is present; otherwise it runs a
 * supplied fallback or hands the link to whatever app handles ACTION_VIEW. The init block copies
 * the constructor arguments into fields. setFinishOnClose and setListener must be called before
 * show() to have the host activity finished. show() checks the URL and picks which bottom-toolbar
 * view to reveal from the document type and the preview and download flags. It wires that view,
 * and an optional copy-icon action button, to one broadcast PendingIntent aimed at
 * BottomToolbarBroadcastReceiver, which gets the request, document type, URL, clickable view ids
 * and extras as intent extras.
 */
package app.document

import app.util.AppUtils
import app.di3.BaseActivity2 as BaseActivity
import android.content.Context
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.webkit.URLUtil
import android.widget.RemoteViews
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.alrelio.threesixty.R
import com.alrelio.threesixty.common.customtabs.BottomToolbarBroadcastReceiver
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType
import app.webview.UrlUtils
import java.util.HashMap

class AlertDialogBuilder @JvmOverloads constructor(
    context: Context?,
    url: String?,
    title: String?,
    flag: Boolean,
    runnable: Runnable? = null,
    serviceRequestObj: ConsumerServiceRequest? = null,
    printableDocumentTypeObj: PrintableDocumentType? = null,
    map: HashMap<String, Any>? = null,
    canPreviewPdf: Boolean? = false,
    isDownloadable: Boolean? = false
) {
    private var context: Context? = null
    private var url: String? = ""
    private var showTitle = false
    private var builder: CustomTabsIntent.Builder? = null
    private var customTabsIntent: CustomTabsIntent? = null
    private var title: String? = ""
    private var finishOnClose = false
    /**
     * Used only to finish the host activity, after a Custom Tab launch or an external open, but
     * never after the fallback runnable runs.
     */
    private var listener: BaseActivity? = null
    /**
     * When set, this replaces openExternally on devices without a Custom Tabs browser.
     */
    private var fallbackAction: Runnable? = null
    private var canPreview: Boolean? = false
    private var isDownloadable: Boolean? = false
    private var serviceRequest: ConsumerServiceRequest? = null
    private var documentType: PrintableDocumentType? = null
    private var extras: HashMap<String, Any>? = null
    fun setFinishOnClose(finishOnClose: Boolean) {
        this.finishOnClose = finishOnClose
    }

    fun setListener(listener: BaseActivity?) {
        this.listener = listener
    }

    private fun hasCustomTabsBrowser(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // A null or empty result sends show() down the fallback path.
        val packageNames = CustomTabsClient.getPackageName(context, emptyList())
        return packageNames != null && packageNames.isNotEmpty()
    }

    /**
     * If no activity resolves ACTION_VIEW, or context is null, the link is not opened and a toast
     * is shown when a context exists; the activity is finished either way when finishOnClose is
     * set and a listener exists.
     */
    private fun openExternally(uri: Uri?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        if (context != null && intent.resolveActivity(context!!.packageManager) != null) {
            context!!.startActivity(intent)
        } else {
            if (context != null) {
                AppUtils.showToast(
                    context,
                    context!!.getString(R.string.no_app_available_to_open_doc),
                    Toast.LENGTH_LONG,
                    true
                )
            }
        }
        if (finishOnClose && listener != null && listener != null) {
            listener!!.finish()
        }
    }

    /**
     * Does nothing until builder exists, so show() assigns builder before calling this.
     */
    private fun setToolbarColor(color: Int) {
        val schemeParamsColour = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(color)
            .build()
        if (builder != null) {
            builder!!.setDefaultColorSchemeParams(schemeParamsColour)
        }
    }

    fun show() {
        // Anything that is not a non-empty http or https URL gets a toast and returns before any
        // intent is built.
        if (url == null || url!!.length == 0 || !(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
            if (context != null) {
                AppUtils.showToast(
                    context,
                    context!!.getString(R.string.no_link_found),
                    Toast.LENGTH_LONG,
                    true
                )
            }
            return
        }
        if (hasCustomTabsBrowser(context)) {
            builder = CustomTabsIntent.Builder()
            if (context != null) {
                setToolbarColor(context!!.getColor(R.color.color_website_open))
                val remoteViews = RemoteViews(context?.packageName, R.layout.custom_toolbar)
                // These are the clickable views of the secondary toolbar, and the same array goes
                // to the receiver as the remoteViewIds extra; an empty array leaves no view
                // clickable.
                val remoteViewIds: IntArray
                // The branches are tried in order. A signable document with preview allowed
                // reveals only the sign view. Otherwise a previewable http(s) PDF reveals only the
                // download view. Otherwise the text view appears only for a downloadable PDF. For
                // example, a signable document with canPreview and isDownloadable both true takes
                // the first branch, yet still gets the copy action button added below.
                if (serviceRequest != null && documentType != null && documentType!!.signable
                    && canPreview == true
                ) {
                    remoteViews.setViewVisibility(R.id.signDocumentLocal, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.downloadDocumentPdf, View.GONE)
                    remoteViewIds = intArrayOf(R.id.signDocumentLocal)
                } else if (canPreview == true && url != null && url!!.length != 0 && UrlUtils.isPdfUrl(
                        url
                    )
                    && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))
                ) {
                    //show preview
                    remoteViews.setViewVisibility(R.id.signDocumentLocal, View.GONE)
                    remoteViews.setViewVisibility(R.id.downloadDocumentPdf, View.VISIBLE)
                    remoteViewIds = intArrayOf(R.id.downloadDocumentPdf)
                } else {
                    remoteViews.setViewVisibility(R.id.signDocumentLocal, View.GONE)
                    remoteViews.setViewVisibility(R.id.downloadDocumentPdf, View.GONE)
                    if (isDownloadable == true && url != null && url!!.length != 0 && UrlUtils.isPdfUrl(
                            url
                        )
                    ) {
                        //show download
                        remoteViews.setViewVisibility(R.id.customTabsToolbarTxt, View.VISIBLE)
                        remoteViewIds =
                            intArrayOf(R.id.customTabsToolbarTxt)
                    } else remoteViewIds = intArrayOf()
                }
                val intent = Intent(context?.applicationContext, BottomToolbarBroadcastReceiver::class.java)
                intent.putExtra("ConsumerServiceRequest", serviceRequest)
                // The cast selects the Parcelable overload of putExtra; documentType may be null
                // here.
                intent.putExtra("PrintableDocumentType", documentType as Parcelable?)
                intent.putExtra("Url", url)
                intent.putExtra("remoteViewIds", remoteViewIds)
                intent.putExtra("Extras", extras)
                intent.putExtra("IsDownloadable", isDownloadable)
                // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one
                // PendingIntent, and the latest show() replaces its extras. FLAG_IMMUTABLE stops
                // the receiving app from altering them.
                val pendingIntent = PendingIntent.getBroadcast(
                    context?.applicationContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                if (builder != null) {
                    builder!!.setShowTitle(showTitle)
                }
                if (builder != null) {
                    builder!!.setStartAnimations(
                        context!!, R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
                // The action button uses the same PendingIntent as the toolbar views; the final
                // true asks for the icon to be tinted.
                if (isDownloadable == true && url != null && url!!.length != 0 && UrlUtils.isPdfUrl(
                        url
                    )
                ) {
                    if (builder != null) {
                        builder!!.setActionButton(
                            BitmapFactory.decodeResource(
                                context!!.resources,
                                R.drawable.ic_content_copy_black_24dp
                            ),
                            context!!.getString(R.string.url_copied_to_clipboard), pendingIntent, true
                        )
                    }
                }
                if (builder != null) {
                    builder!!.setSecondaryToolbarViews(remoteViews, remoteViewIds, pendingIntent)
                }
                customTabsIntent = if (builder != null) builder!!.build() else null
                if (customTabsIntent != null && customTabsIntent!!.intent != null) {
                    customTabsIntent!!.intent.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse(
                            "android-app://"
                                    + context!!.packageName
                        )
                    )
                }
                if (url != null && url!!.length != 0 && UrlUtils.isPdfUrl(url) && URLUtil.isHttpsUrl(
                        url
                    )
                ) {
                    url =
                        "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url)
                }
                if (customTabsIntent != null) customTabsIntent!!.launchUrl(context!!, Uri.parse(url))
            }
            // Runs right after launchUrl returns, so the host activity closes while the tab opens.
            if (finishOnClose && listener != null && listener != null) listener!!.finish()
        } else if (fallbackAction == null) {
            openExternally(Uri.parse(url))
        } else {
            if (fallbackAction != null) {
                fallbackAction!!.run()
            }
        }
    }

    /**
     * Property initializers above run first, so these assignments overwrite their defaults.
     */
    init {
        this.context = context
        // Trimmed so surrounding whitespace doesn't fail the http/https checks in show().
        this.url = url?.trim()
        this.title = title
        showTitle = flag
        fallbackAction = runnable
        serviceRequest = serviceRequestObj
        documentType = printableDocumentTypeObj
        extras = map
        canPreview = canPreviewPdf
        this.isDownloadable = isDownloadable
    }
}
