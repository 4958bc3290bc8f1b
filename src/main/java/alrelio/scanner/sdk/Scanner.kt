/*
 * Starts a scan by launching ScannerActivity, which receives the parameters, extras and request
 * code as intent extras under the keys from Constants. The callback can't travel in the Intent, so
 * it is stored in the companion object, where it is shared state that each new start replaces.
 * getInstance creates the one Scanner lazily on first call.
 */
package alrelio.scanner.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import alrelio.scanner.sdk.model.ScannerParameters
import alrelio.scanner.sdk.ui.screens.uniqueid.ScannerActivity

class Scanner {


    companion object {

        @JvmStatic
        private var instance: Scanner? = null
        @JvmStatic
        var scannerCallback: ScannerCallback? = null

        @JvmStatic
        fun getInstance(): Scanner {
            instance = instance ?: Scanner()
            return instance as Scanner
        }
    }

    fun startScanner(
            activity: Activity,
            parameters: ScannerParameters?,
            scannerCallback: ScannerCallback?,
            extras: Bundle? = null,
            scannerRequestCode: Int? = 0
    ) {
        // Overwrites any earlier callback, so only the latest start is notified.
        Scanner.scannerCallback = scannerCallback
        val intent = Intent(activity, ScannerActivity::class.java)
        intent.putExtra(SCANNER_PARAMETERS, parameters)
        intent.putExtra(SCANNER_EXTRAS, extras)
        intent.putExtra(SCANNER_REQUEST_CODE, scannerRequestCode)
        activity.startActivity(intent)


    }
}
