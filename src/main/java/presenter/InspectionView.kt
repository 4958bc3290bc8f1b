package presenter

import base.BaseView2
import com.alrelio.threesixty.data.models.DeviceCheckListResponse
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.ProductFinishedGoodMapping
import com.alrelio.threesixty.requestFulfilment.inspection.model.SkuResult
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateNonSerializedProduct
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateSerializedProduct

/**
 * What the device inspection presenter reports back to its screen.
 */
interface InspectionView : BaseView2 {
    fun showDeviceCheckList(response: DeviceCheckListResponse?)
    fun showFinishedGoodMappings(mappings: List<ProductFinishedGoodMapping>)
    fun showSkuResult(skuResults: List<SkuResult>)
    fun showServiceRequestUpdate(request: ConsumerServiceRequest?)
    fun showSerializedUpdate(result: UpdateSerializedProduct?)
    fun showNonSerializedUpdate(result: UpdateNonSerializedProduct?)
    fun showUserDocuments(documents: ArrayList<*>?)
    fun onUserDocumentAdded()
}
