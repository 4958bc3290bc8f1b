/*
 * Handles clicks on the Custom Tabs bottom toolbar. It reads the clicked view id, URL, document
 * type, service request, extra inputs and downloadable flag from the intent, then chooses a
 * branch: download opens PrintPDFActivity, sign opens DigitalSignActivity, and the toolbar text
 * opens a PDF only for downloadable PDF URLs. When a branch lacks the data it needs, it shows a
 * long failure toast instead.
 */
package com.alrelio.threesixty.common.customtabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.alrelio.threesixty.android.R
import com.alrelio.threesixty.common.digitalSign.DigitalSignActivity
import com.alrelio.threesixty.common.print.PrintPDFActivity
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.isPdfUrl
import alrelio.base.sdk.util.alrelioToast
import app.util.AppUtils
import java.util.HashMap

class BottomToolbarBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent ends the call silently, with no toast.
        if (context == null || intent == null) return

        val viewId = intent.getIntArrayExtra("remoteViewIds")
        val url = intent.getStringExtra("Url")
        val printableDocType = intent.getParcelableExtraCompat("PrintableDocumentType", PrintableDocumentType::class.java)
        val requestData = intent.getParcelableExtraCompat("ConsumerServiceRequest", ConsumerServiceRequest::class.java)
        @Suppress("UNCHECKED_CAST")
        val inputs = AppUtils.getSerializableExtraCompat(intent, "Extras", HashMap::class.java) as HashMap<String?, String?>?
        val isDownloadable = intent.getBooleanExtra("IsDownloadable", false)

        // Only the first element of the id array is used; a missing or empty array, or an unknown
        // id, matches no branch and nothing happens.
        when (viewId?.getOrNull(0)) {
            R.id.downloadDocumentPdf -> {
                // An empty or null URL shows the failure toast and opens nothing.
                if (url.isNullOrEmpty()) {
                    alrelioToast(context, context.getString(R.string.actionPerformFail), Toast.LENGTH_LONG, true)
                    return
                }
                context.startActivity(PrintPDFActivity.createIntent(context, url, false))
            }

            R.id.signDocumentLocal -> {
                // Both the document type and the request are needed; the inputs map may be null
                // and is passed on as it is.
                if (printableDocType != null && requestData != null) {
                    val intent = DigitalSignActivity.createIntent(
                        context,
                        context.getString(R.string.customer_signs),
                        requestData,
                        true,
                        printableDocType,
                        inputs
                    )
                    // The receiver's context is not an Activity, so the sign screen is started in
                    // a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    alrelioToast(context, context.getString(R.string.actionPerformFail), Toast.LENGTH_LONG, true)
                    return
                }
            }

            R.id.customTabsToolbarTxt -> {
                // All three checks must pass: for example, a downloadable intent whose URL is
                // rejected by isPdfUrl still shows the failure toast.
                if (isDownloadable && !url.isNullOrEmpty() && isPdfUrl(url)) {
                    context.startActivity(PrintPDFActivity.createIntent(context, url, true))
                } else {
                    alrelioToast(context, context.getString(R.string.actionPerformFail), Toast.LENGTH_LONG, true)
                    return
                }
            }
        }
    }
}
