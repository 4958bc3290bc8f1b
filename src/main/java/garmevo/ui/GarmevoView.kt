package garmevo.ui

import base.BaseView2
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.GarmevoMatrix
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The requote (garmevo) dashboard tab.
 */
interface GarmevoView : BaseView2 {
    fun updateDashboardRights(dashBoardRightsRes: DashBoardRightsRes)

    fun showGarmevoMatrix(garmevoMatrix: GarmevoMatrix)

    /** The counters are loading. */
    fun showCounters()

    fun hideCounters()

    fun openGarmevoDetails(garmevoDeviceDetails: GarmevoDeviceDetails)

    fun showConfirmDialog(title: String?, msg: String?, positiveButtonText: String?, shouldExpand: Boolean?, confirmAction: Runnable?)

    fun getBottomSheet(): BottomSheetDialog?
}
