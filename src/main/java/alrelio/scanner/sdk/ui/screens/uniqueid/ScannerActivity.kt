/*
 * Shows the scanner screen: it reads scanner parameters from the launching intent and renders
 * UniqueIdContent inside ThemeWrapper, tracking open and close events once per real session rather
 * than per recreation.
 */
package alrelio.scanner.sdk.ui.screens.uniqueid

import app.device.scan.getScannerParameters
import app.device.scan.trackEvent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.core.view.WindowCompat
import alrelio.scanner.sdk.model.ScannerParameters
import theme.ThemeWrapper

class ScannerActivity : ComponentActivity() {

  /**
   * Set from the launching intent on every onCreate, so it is null before that.
   */
  @JvmField var scannerParameters: ScannerParameters? = null

  companion object {
    const val defaultCode = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    // A null bundle means a first launch, so a recreated activity tracks no second open event.
    if (savedInstanceState == null) {
      trackEvent("scanner_sdk_open", null)
    }
    super.onCreate(savedInstanceState)

    // On API 35+ a recreated activity has to lay out behind the system bars again
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && savedInstanceState != null) {
      WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    scannerParameters = intent.getScannerParameters()

    val requestCode = intent.getIntExtra("scannerRequestCode", defaultCode)
    val extraData = intent.getBundleExtra("scannerExtras")

    setContent {
      ThemeWrapper {
        UniqueIdContent(this).invoke(currentComposer, 0)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Only a finishing activity counts as closed; a destroy for recreation is skipped, matching
    // the open check.
    if (isFinishing) {
      trackEvent("scanner_sdk_close", null)
    }
  }
}
