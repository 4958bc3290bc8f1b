/*
 * Lists what the trade-in presenter needs from its screen: methods that show fetched brands,
 * products, SKUs, inspection fields and features, plus empty, invalid and error states.
 */
package app.tradein.presenter3

import base.BaseView2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail
import com.alrelio.threesixty.tradein.models.ProductDeviceDetail
import com.alrelio.threesixty.tradein.models.Garmevo
import com.alrelio.threesixty.tradein.models.SKUDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInFeature
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions

interface TradeInView : BaseView2 {
    /**
     * groupingAttribute may be null. The presenter passes only non-empty SKU lists.
     */
    fun showSkuDetails(skuModels: List<SKUDeviceDetails>, groupingAttribute: String?)

    fun showNoSkuFound()

    fun showInvalidSelection()

    fun showBrands(brands: List<BrandDeviceDetail>)

    /**
     * Called on each onFailure, and the sheet is handed to handleErrorResponse.
     */
    fun getErrorBottomSheet(): BottomSheetDialog

    fun showPhysicalQuestions(physicalQuestions: ArrayList<TradeInInspectionQuestions>)

    /**
     * Called with an empty list when there are no qualitative questions.
     */
    fun showInspectionFields(fieldList: ArrayList<DeviceDetailField>)

    fun showEmptyList()

    fun showNoInspectionQuestions()

    fun showProducts(products: List<ProductDeviceDetail>)

    fun showProductLoadError()

    /**
     * garmevo may be null when the response carries no data.
     */
    fun showGarmevo(garmevo: Garmevo?)

    fun showTradeInFeature(tradeInFeature: TradeInFeature?)

    fun showNoInitiateGarmevoDialog(title: String, message: String, btnText: String, cancellable: Boolean?, btnCallback: Runnable)
}
