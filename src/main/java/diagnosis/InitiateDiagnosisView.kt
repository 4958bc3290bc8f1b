package diagnosis

import base.BaseView2
import com.alrelio.threesixty.data.models.QRCode

/**
 * The screen that starts a remote diagnosis of the consumer's device.
 */
interface InitiateDiagnosisView : BaseView2 {
    /** The code the device scans to run the diagnosis. */
    fun onQrCodeReceived(qr: QRCode)

    fun navigateBack()
}
