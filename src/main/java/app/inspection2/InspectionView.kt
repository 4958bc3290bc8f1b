/*
 * Declares the rendering callbacks that an inspection screen implements on top of BaseView2. Each
 * method receives data that is ready to show, and several of them accept null values or null list
 * entries that the implementing screen must handle.
 */
package app.inspection2

import base.BaseView2
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.Questionnaire
import com.alrelio.threesixty.requestFulfilment.inspection.model.SkuResult
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateNonSerializedProduct
import repair.model.ComponentSymptom
import repair.model.ComptiaModifier
import repair.model.ReportedIssue
import repair.model.RepairOutcomeItem
import repair.model.RepairOutcomes

/**
 * View contract through which the inspection presenter pushes data and state into the screen.
 */
interface InspectionView : BaseView2 {

    fun showRequestItems(reportedIssues: List<ReportedIssue>)

    fun showDeviceDetails(
        deviceDetailFields: ArrayList<DeviceDetailField>,
        crmQuestionnaireResponse: Questionnaire?
    )

    /**
     * Both arguments may be null, and the SKU list may also contain null entries.
     */
    fun showSkuOptions(componentSymptom: RepairOutcomes?, sku: List<RepairOutcomeItem?>?)

    fun showEmptyState()

    /**
     * The message may be null, so an implementation must handle a missing message under either
     * value of showSnackbar.
     */
    fun showMessage(showSnackbar: Boolean, message: String?)

    fun showPaymentOptions(comptiaModifiers: List<ComptiaModifier>)

    /**
     * The product may be null, so an implementation must handle a missing product.
     */
    fun showUpdatedProduct(updateNonSerializedProductRequest: UpdateNonSerializedProduct?)

    fun showAddOns(itemSymptomList: List<ComponentSymptom>)

    fun showSkuResults(skuResultList: List<SkuResult>)
}
