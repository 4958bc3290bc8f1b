/*
 * Builds request maps for a device inspection screen's server calls and routes their results back
 * to an InspectionView. Each public load, update or upload method fills a HashMap keyed by server
 * field names and registers an ApiRequest call in Subscriptions under a string tag; most of them
 * show progress first. The onSuccess, onSuccessWithNullData, onFailure and onError callbacks
 * switch on that same tag, hide progress, and either hand typed data to the view or call
 * handleFailure. Submitting a checklist chains a second call: the status map sent with it comes
 * back in the callback and feeds updateServiceRequestStatus, which picks the endpoint by service
 * type.
 */
package com.alrelio.threesixty.requestFulfilment.inspection

import base.BasePresenter
import presenter.InspectionView

import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceCheckList
import com.alrelio.threesixty.data.models.DeviceCheckListResponse
import com.alrelio.threesixty.data.models.GsxCheckList
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.NonSerializedProductSKU
import com.alrelio.threesixty.requestFulfilment.inspection.model.ProductFinishedGoodMappingResponse
import com.alrelio.threesixty.requestFulfilment.inspection.model.SkuResult
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateNonSerializedProduct
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateSerializedProduct
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * Presenter for the Device Inspection screen, handling all API calls.
 */
class InspectionPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast runs at construction, so the presenter can only be built with a baseView that also
     * implements InspectionView; otherwise Kotlin throws ClassCastException.
     */
    private var inspectionView: InspectionView? = baseView as InspectionView
    /**
     * Kept as the BaseView type because the ApiRequest calls below take the base view, while
     * inspectionView carries the screen-specific callbacks.
     */
    private val view = baseView

    // --- API Calls ---

    fun loadDeviceCheckList(request: ConsumerServiceRequest?, checkType: String?) {
        inspectionView?.showProgress()
        val data = HashMap<String, Any>()
        // Product fields are only added when the request has a quanoLio, so a request without one
        // sends no ProductID, BrandID or ProductSubCategoryID keys at all.
        request?.quanoLio?.let { product ->
            data["ProductID"] = product.productID ?: 0
            data["BrandID"] = product.brandID ?: 0
            data["ProductSubCategoryID"] = product.productSubCategoryID ?: 0
        }
        data["ConsumerID"] = request?.consumerID ?: 0L
        data["ConsumerServiceRequestID"] = request?.consumerServiceRequestID ?: 0
        data["sourceLocationID"] = request?.partnerServiceLocationID ?: -1

        // Kotlin's nullable equals returns false for a null checkType, so a missing type is
        // handled as outward.
        val isInward = checkType.equals("inward", ignoreCase = true)
        // Example: inward with partnerServiceLocationID 7 sends ToID 7 and ToEntity
        // servicelocation; outward with consumerID 42 sends ToID 42 and ToEntity consumer.
        data["ToID"] = if (isInward) request?.partnerServiceLocationID ?: -1 else request?.consumerID ?: 0L
        data["destinationLocationID"] = ""
        data["CheckType"] = checkType ?: ""
        data["ToEntity"] = if (isInward) "servicelocation" else "consumer"

        // The tag string here must match the case label in onSuccess and onSuccessWithNullData, or
        // the response is dropped without reaching the view.
        Subscriptions.add(ApiRequest.request("GetDeviceCheckList", alrelioRepository.getDeviceCheckList(data), view, this))
    }

    fun loadFinishedGood(productID: Int?, locationID: Int?) {
        inspectionView?.showProgress()
        val data = HashMap<String, Any>()
        data["ProductID"] = productID ?: 0
        data["PartnerServiceLocationID"] = locationID ?: -1
        
        Subscriptions.add(ApiRequest.request("getFinishedGood", alrelioRepository.getFinishedGood(data), view, this))
    }

    fun getChecklistItems(adapter: DeviceCheckListAdapter?): List<DeviceCheckList?> {
        // A null adapter yields a new empty list rather than null, so callers can iterate without
        // a check.
        return adapter?.items ?: ArrayList<DeviceCheckList>()
    }

    fun loadSkuByProductId(request: ConsumerServiceRequest?, isInward: Boolean) {
        inspectionView?.showProgress()
        val data = HashMap<String, Any>()
        data["ProductID"] = request?.quanoLio?.productID ?: 0
        
        if (isInward) {
            // The flag is only added for inward checks; outward requests omit the key instead of
            // sending false.
            data["isSerializedProduct"] = true
        }
        
        Subscriptions.add(ApiRequest.request("getSkuByProductID", alrelioRepository.getSkuByProductID(data), view, this))
    }

    fun isAdapterEmpty(recyclerView: RecyclerView?): Boolean {
        // Returns true only when an adapter is attached and every item reports selected; a missing
        // or differently typed adapter yields false or a cast error.
        val adapter = recyclerView?.adapter as DeviceCheckListAdapter?
        return adapter?.allItemsSelected() == true
    }

    // --- API Callbacks ---

    override fun onError(callTag: String, t: Throwable?, data: HashMap<String?, Any?>?) {
        super.onError(callTag, t, data)
        inspectionView?.hideProgress()
        // Every transport error gets the same generic message, whatever the tag.
        inspectionView?.showToastMessage(AppResources.getString(R.string.msg_wrong_without_code), true)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, data: HashMap<String?, Any?>?) {
        inspectionView?.hideProgress()
        // A failed document upload still notifies the view as if the document were added, so the
        // screen moves on instead of showing the failure.
        if (callTag == "addUserDocument") {
            inspectionView?.onUserDocumentAdded()
        } else {
            handleFailure(response)
        }
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, data: HashMap<String?, Any?>?) {
        inspectionView?.hideProgress()
        val responseData = response?.data
        when (callTag) {
            "getFinishedGood" -> {
                handleFinishedGoodMappings(response)
            }
            "GetDeviceCheckList" -> {
                // The nullable casts assume each tag's response type; a mismatched payload throws
                // ClassCastException here.
                inspectionView?.showDeviceCheckList(responseData as DeviceCheckListResponse?)
            }
            "getSkuByProductID" -> {
                showSkuResult(responseData as NonSerializedProductSKU?)
            }
            "updateConsumerServiceRequest", "updateClaimConsumerServiceRequest" -> {
                inspectionView?.showServiceRequestUpdate(responseData as ConsumerServiceRequest?)
            }
            "updateSerializedDevice" -> {
                inspectionView?.showSerializedUpdate(responseData as UpdateSerializedProduct?)
            }
            "updateNonSerializedDevice" -> {
                inspectionView?.showNonSerializedUpdate(responseData as UpdateNonSerializedProduct?)
            }
            "getAddUpdateRemoveChecklistForServiceRequest" -> {
                handleChecklistResponse(response, data)
            }
            "addUserDocument" -> {
                inspectionView?.showUserDocuments(responseData as ArrayList<*>?)
            }
        }
    }
    /**
     * Handles a successful response that carries no data.
     * Most calls treat this as a failure.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, data: HashMap<String?, Any?>?) {
        inspectionView?.hideProgress()
        when (callTag) {
            // --- Cases that handle success even if data is null ---
            "getAddUpdateRemoveChecklistForServiceRequest" -> {
                // The status update is triggered even though the response carries no data.
                handleChecklistResponse(response, data)
            }
            "addUserDocument" -> {
                // Passes the possibly null data on to the view.
                inspectionView?.showUserDocuments(response?.data as ArrayList<*>?)
            }
            "getFinishedGood" -> {
                // Null data ends in handleFailure through handleFinishedGoodMappings, since the
                // mappings it checks are absent.
                handleFinishedGoodMappings(response)
            }

            // --- Cases that are treated as failures ---
            // If any of these operations return null data, it is considered an error.
            "updateConsumerServiceRequest",
            "updateClaimConsumerServiceRequest",
            "updateSerializedDevice",
            "updateNonSerializedDevice",
            "getSkuByProductID",
            "GetDeviceCheckList" -> {
                handleFailure(response)
            }
        }
    }

    // --- Private Helpers ---

    private fun handleChecklistResponse(response: AlrelioResponse<*>?, data: HashMap<String?, Any?>?) {
        // The status update only runs when the status map sent with the request is present,
        // whether or not the response carries data.
        if (data != null) {
            // Rebuilds typed arguments from the map handed back with the response; ServiceTypeID
            // and ConsumerServiceRequestID must have a string form that parses as Int, or toInt
            // throws NumberFormatException.
            updateServiceRequestStatus(
                data["ServiceTypeID"].toString().toInt(),
                data["ConsumerServiceRequestID"].toString().toInt(),
                data["Remarks"].toString(),
                data["Status"].toString(),
                data["FinishedGoodID"].toString()
            )
        }
    }

    private fun handleFinishedGoodMappings(response: AlrelioResponse<*>?) {
        // Both a null data field and a response without mappings fall through to handleFailure.
        val result = response?.data as ProductFinishedGoodMappingResponse?
        if (result?.productFinishedGoodMappings != null) {
            inspectionView?.showFinishedGoodMappings(result.productFinishedGoodMappings)
        } else {
            handleFailure(response)
        }
    }

    private fun showSkuResult(sku: NonSerializedProductSKU?) {
        if (sku?.skuResult != null) {
            inspectionView?.showSkuResult(sku.skuResult!!)
        } else {
            // Passes null instead of the response, so handleFailure gets no server message to work
            // with.
            handleFailure(null)
        }
    }

    /**
     * Updates the service request status through the endpoint matching its service type.
     */
    fun updateServiceRequestStatus(
        serviceTypeID: Int?,
        requestID: Int?,
        remarks: String?,
        status: String?,
        finishedGoodID: String?
    ) {
        inspectionView?.showProgress()

        val data = HashMap<String, Any>()
        data["ConsumerServiceRequestID"] = requestID ?: 0
        data["Remarks"] = remarks ?: ""
        data["Status"] = status ?: ""
        data["FinishedGoodID"] = finishedGoodID ?: ""

        // A null serviceTypeID registers no call, and the progress shown above is left visible.
        if (serviceTypeID != null) {
            // Service types 1 and 2 update the request itself, 11 and 12 go through the claim endpoint
            when (serviceTypeID) {
                1, 2 -> {
                    Subscriptions.add(ApiRequest.requestWithCallbackHook("updateConsumerServiceRequest", alrelioRepository.updateConsumerServiceRequest(data), view, this, Subscriptions))
                }
                11, 12 -> {
                    Subscriptions.add(ApiRequest.requestWithCallbackHook("updateClaimConsumerServiceRequest", alrelioRepository.updateClaimConsumerServiceRequest(data), view, this, Subscriptions))
                }
                else -> {
                    // Any other type, such as -1 sent by submitInspectionChecklist when the
                    // request has no serviceTypeID, only hides progress and updates nothing.
                    inspectionView?.hideProgress()
                }
            }
        }
    }

    /**
     * Submits the inspection checklist to the server.
     */
    fun submitInspectionChecklist(
        request: ConsumerServiceRequest?,
        checkType: String?,
        gsxChecklist: GsxCheckList?,
        deviceCheckList: DeviceCheckList?,
        remarks: String?,
        finishedGoodID: Int?,
        finalRemarks: String?
    ) {
        inspectionView?.showProgress()

        val data = HashMap<String, Any>()

        // Set basic info
        data["ConsumerID"] = request?.consumerID ?: 0L
        data["ConsumerServiceRequestID"] = request?.consumerServiceRequestID ?: 0
        data["Remarks"] = remarks ?: ""

        // Logic for FromEntity / FromID / ToID / ToEntity
        val isInward = checkType.equals("inward", ignoreCase = true)

        data["FromEntity"] = if (isInward) "consumer" else "servicelocation"
        // FromID and ToID swap between consumer and service location: inward moves the device from
        // consumer 42 to location 7, outward from location 7 back to consumer 42.
        data["FromID"] = if (isInward) request?.consumerID ?: 0L else request?.partnerServiceLocationID ?: -1
        data["ToID"] = if (isInward) request?.partnerServiceLocationID ?: -1 else request?.consumerID ?: 0L

        // Device/Checklist info
        data["osVersion"] = deviceCheckList ?: ""
        data["gsxCheckList"] = gsxChecklist ?: ""

        // Location info
        data["sourceLocationID"] = request?.partnerServiceLocationID ?: -1
        data["destinationLocationID"] = ""
        data["CheckType"] = checkType ?: ""
        data["ToEntity"] = if (isInward) "servicelocation" else "consumer"

        // Status update data for completion stage
        val statusData = HashMap<String, Any>()
        statusData["ServiceTypeID"] = request?.serviceTypeID ?: -1
        statusData["ConsumerServiceRequestID"] = request?.consumerServiceRequestID ?: 0
        statusData["Remarks"] = finalRemarks ?: ""
        // The status text depends only on direction, so an inward submission marks the request
        // inspected and an outward one marks it completed.
        statusData["Status"] = if (isInward) "Device inspected" else "Service completed"
        // Stored as an Int here but read back with toString, so a null finishedGoodID reaches
        // updateServiceRequestStatus as the string "0".
        statusData["FinishedGoodID"] = finishedGoodID ?: 0

        // statusData is handed back with the response to drive the subsequent status update
        Subscriptions.add(
            ApiRequest.execute("getAddUpdateRemoveChecklistForServiceRequest", alrelioRepository.addUpdateRemoveChecklistForServiceRequest(data), view, this, statusData)
        )
    }

    /**
     * Updates Non-Serialized product details.
     */
    fun updateNonSerializedProduct(request: ConsumerServiceRequest?, skuResult: SkuResult?) {
        inspectionView?.showProgress()
        val data = HashMap<String, Any>()
        data["QuanoLioID"] = request?.quanoLio?.quanoLioID ?: 0L
        data["ConsumerServiceRequestID"] = request?.consumerServiceRequestID ?: 0
        data["purchaseDate"] = request?.quanoLio?.dateOfPurchase ?: ""
        // ProductDescription is written up to three times and the last write wins: product name,
        // then the SKU codeValue, then quanoLioName for static non-serialized products.
        data["ProductDescription"] = request?.quanoLio?.product?.productName ?: ""
        // A missing request defaults to true even though this method updates a non-serialized
        // device.
        data["isSerializedProduct"] = request?.isSerializedProduct() ?: true
        data["isStaticNonSerializedProduct"] = request?.isStaticNonSerializedProduct ?: false

        if (skuResult != null) {
            data["ConfigDescription"] = skuResult.codeValue ?: ""
            data["ProductDescription"] = skuResult.codeValue ?: ""
            data["productCode"] = skuResult.externalReference ?: ""
        }

        if (request?.isStaticNonSerializedProduct == true) {
            // The smart cast on request is valid because the check above proved it non-null.
            data["ProductDescription"] = request.quanoLio?.quanoLioName ?: ""
        }

        Subscriptions.add(ApiRequest.request("updateNonSerializedDevice", alrelioRepository.updateNonSerializedDevice(data), view, this))
    }

    /**
     * Updates Serialized product details.
     */
    fun updateSerializedProduct(request: ConsumerServiceRequest?, skuResult: SkuResult?) {
        inspectionView?.showProgress()
        val data = HashMap<String, Any>()
        data["ConsumerServiceRequestID"] = request?.consumerServiceRequestID ?: 0
        // A null skuResult still sends the call, with empty description, config and capacity
        // strings.
        data["ProductDescription"] = skuResult?.description ?: ""
        data["ConfigDescription"] = skuResult?.codeValue ?: ""
        data["StorageCapacity"] = skuResult?.storageCapacity ?: ""
        data["isSerializedProduct"] = request?.isSerializedProduct() ?: true

        Subscriptions.add(ApiRequest.request("updateSerializedDevice", alrelioRepository.updateSerializedDevice(data), view, this))
    }

    /**
     * Uploads a user document.
     */
    fun uploadDocument(consumerServiceRequestID: Int?, response: String?, fileUrl: String?, documentID: Int?, tag: String?) {
        // The server takes a list of documents, so a single document map is wrapped in a
        // one-element list under updatedData.
        val originalData = ArrayList<Map<String, Any>>()
        val documentData = HashMap<String, Any>()
        documentData["ConsumerServiceRequestID"] = consumerServiceRequestID ?: 0
        documentData["DocumentID"] = documentID ?: -1
        // The response parameter is sent as the file name, while fileUrl becomes the path.
        documentData["FileName"] = response ?: ""
        documentData["FilePath"] = fileUrl ?: ""
        documentData["Type"] = "Image"
        documentData["Tag"] = tag ?: ""
        originalData.add(documentData)

        val data = HashMap<String, Any>()
        data["updatedData"] = originalData

        // No progress is shown before this call, although the callbacks for addUserDocument still
        // call hideProgress.
        Subscriptions.add(ApiRequest.requestWithCallbackHook("addUserDocument", alrelioRepository.addDocsForDS(data), view, this, Subscriptions))
    }
}
