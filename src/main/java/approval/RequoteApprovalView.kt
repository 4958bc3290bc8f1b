package approval

import base.BaseView2
import com.alrelio.threesixty.tradein.models.CompareRequest
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails

/**
 * The store's approval screen of a requote.
 */
interface RequoteApprovalView : BaseView2 {
    fun showRequestComparison(compareRequest: CompareRequest)

    fun showDeviceDetails(garmevoDeviceDetails: GarmevoDeviceDetails)

    fun showAcceptedDialog()

    fun showErrorMessage(error: String)

    /** Shows the message and closes; an empty message keeps the screen. */
    fun showMessageAndFinish(message: String)

    fun navigateToHome()
}
