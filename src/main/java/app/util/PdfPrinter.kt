package app.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Hands a PDF found at a URL to the system print service, and shares a screen's view as a PDF file.
 */
object PdfPrinter {

    /** Starts a print job for the PDF at [url]; [onFinish] runs when the print dialog is done. */
    @JvmStatic
    fun print(url: String, activity: Activity, printManager: PrintManager, onFinish: () -> Unit) {
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { activity.packageName + ".pdf" }
        printManager.print(name, UrlDocumentAdapter(url, name, onFinish), null)
    }

    /** Draws [view] as page [pageNumber] of a PDF in the cache folder and offers it to other apps. */
    @JvmStatic
    fun share(activity: Activity, view: View, pageNumber: Int) {
        val document = PdfDocument()
        val page = document.startPage(PdfDocument.PageInfo.Builder(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), pageNumber).create())
        view.draw(page.canvas)
        document.finishPage(page)
        val file = File(activity.cacheDir, "share_${System.currentTimeMillis()}.pdf")
        FileOutputStream(file).use { document.writeTo(it) }
        document.close()
        // The app's file provider, as the manifest declares it.
        val authority = activity.packageManager.getProviderInfo(ComponentName(activity, FileProvider::class.java), 0).authority
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, authority, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Copies the PDF at the URL, as it is, into the print job. */
    private class UrlDocumentAdapter(val url: String, val name: String, val onFinish: () -> Unit) : PrintDocumentAdapter() {

        override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?,
                              callback: LayoutResultCallback, extras: Bundle?) {
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }
            callback.onLayoutFinished(PrintDocumentInfo.Builder(name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true)
        }

        override fun onWrite(pages: Array<out PageRange>?, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?,
                             callback: WriteResultCallback) {
            Thread {
                try {
                    URL(url).openStream().use { input ->
                        FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) }
                    }
                    if (cancellationSignal?.isCanceled == true) callback.onWriteCancelled()
                    else callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (e: Exception) {
                    callback.onWriteFailed(e.message)
                }
            }.start()
        }

        override fun onFinish() {
            onFinish.invoke()
        }
    }
}
