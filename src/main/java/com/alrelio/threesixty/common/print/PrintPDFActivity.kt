/*
 * Opens a PDF from a URL passed in the launching intent and then either hands it to the system
 * print flow or starts a download of it. createIntent writes the two extras that readIntentExtras
 * reads back in onCreate. initView then picks the path from the downloadable flag. The extras must
 * be read before initView runs, because both paths depend on the fields they set. The download
 * path finishes the screen at once, while the print path leaves through a callback.
 */
package com.alrelio.threesixty.common.print

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintManager
import app.di3.BaseActivity2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.SystemBarInfo
import app.binding.PrintBinding
import app.di6.ActivityComponent
import alrelio.base.sdk.util.isPdfUrl
import alrelio.base.sdk.util.runOnStart
import alrelio.base.sdk.util.showToast
import app.util.AppUtils
import app.util.PdfPrinter
import validation.isValidUrl
import base.BaseView2
class PrintPDFActivity : BaseActivity2() {

    private var printBinding: PrintBinding? = null
    /**
     * Stays false unless the intent says otherwise, so a missing extra leads to printing.
     */
    private var isDownloadable = false
    private var pdfUrl: String = ""

    companion object {
        /**
         * The extra keys here must match the ones read in readIntentExtras. The new-task flag lets
         * a context that is not an activity start this screen.
         */
        fun createIntent(context: Context, url: String, isDownloadable: Boolean): Intent {
            return Intent(context, PrintPDFActivity::class.java).apply {
                putExtra("Url", url)
                putExtra("IsDownloadable", isDownloadable)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    override fun injectComponent(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun getMvpView(): BaseView2? {
        return null
    }

    override fun getSystemBarInfo(): SystemBarInfo {
        return systemBarInfoBuilder.setDisableBaseToolbar(true).build()
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        printBinding = setBindingContentView(R.layout.activity_print_pdf_activity) as PrintBinding
        readIntentExtras()
        initView()
    }

    /**
     * A URL that is empty or fails the PDF check gets an error toast instead of a download. The
     * screen finishes in both cases.
     */
    private fun downloadPdf() {
        if (pdfUrl.isNotEmpty() && isPdfUrl(pdfUrl)) {
            AppUtils.startDownload(
                this, pdfUrl, "pdf_${System.currentTimeMillis()}.pdf"
            )
        } else {
            showToast(getString(R.string.text_something_went_wrong))
        }
        finish()
    }

    private fun readIntentExtras() {
        intent?.run {
            // A missing extra leaves the URL empty rather than null, which the download path
            // rejects.
            pdfUrl =
                getStringExtra("Url").orEmpty()
            isDownloadable = getBooleanExtra("IsDownloadable", false)
        }
    }

    private fun printPdf() {
        val printManager = screenContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        if (pdfUrl.isValidUrl()) {
            // Unlike the download path, the screen stays open here. It leaves only from this
            // callback, once the screen is started again after the print flow.
            PdfPrinter.print(pdfUrl, this, printManager) {
                // leave the screen once it is started again
                runOnStart(this) { onBackPressed() }
            }
        } else {
            // An invalid URL never reaches the printer, and the screen closes right after the
            // toast.
            showToast(getString(R.string.text_something_went_wrong))
            finish()
        }
    }

    private fun initView() {
        if (isDownloadable) {
            downloadPdf()
        } else {
            printPdf()
        }
    }
}
