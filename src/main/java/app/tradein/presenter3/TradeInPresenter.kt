/*
 * Drives the trade-in selection screens. Each fetch method shows progress, builds a request body
 * map from its arguments and session values, and hands the repository call to ApiRequest.request
 * under a string tag, adding the result to disposables. Results come back through onSuccess,
 * onFailure, onError and onSuccessWithNullData, which branch on that same tag, so a tag must match
 * in both places or its result only hides progress. Inspection and attribute questions are turned
 * into mandatory drop-down DeviceDetailField lists by addDropDownFields and toOptions. Brands,
 * products and SKUs go to the view as received.
 */
package app.tradein.presenter3

import base.BaseView2
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.FallbackValue
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.Option
import com.alrelio.threesixty.tradein.models.BrandDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.InspectionAnswer
import com.alrelio.threesixty.tradein.models.InspectionList
import com.alrelio.threesixty.tradein.models.ProductDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.Garmevo
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.SKUDeviceDetailsWrapper
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInFeature
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

class TradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context?
) : TradeInBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * The cast runs at construction and throws ClassCastException if the given view does not
     * implement TradeInView.
     */
    private val view: TradeInView = baseView as TradeInView

    // inspection list
    private fun handleInspectionList(inspectionList: InspectionList) {
        view.hideProgress()
        // An empty list shows the no-questions state but does not return, so empty field and
        // physical lists are still sent to the view below.
        if (inspectionList.inspectionList.isEmpty()) view.showNoInspectionQuestions()
        val fieldList = ArrayList<DeviceDetailField>()
        val qualitativeList = ArrayList<TradeInInspectionQuestions>()
        val physicalQuestions = ArrayList<TradeInInspectionQuestions>()
        for (question in inspectionList.inspectionList) {
            // Split by type, ignoring case: types Physical, physical and Functional give two
            // physical questions and one qualitative. Any type other than Physical counts as
            // qualitative.
            if (question.type.equals("Physical", ignoreCase = true)) physicalQuestions.add(question)
            else qualitativeList.add(question)
        }
        // Qualitative questions become non-bold drop-downs. With none, showInspectionFields is
        // still called, with an empty list.
        if (qualitativeList.isNotEmpty()) {
            addDropDownFields(fieldList, qualitativeList, false)
            view.showInspectionFields(fieldList)
        } else view.showInspectionFields(ArrayList())
        view.showPhysicalQuestions(physicalQuestions)
    }

    private fun handleSkuResponse(response: AlrelioResponse<SKUDeviceDetailsWrapper?>) {
        // isNullOrEmpty covers null data, a null skuModels list and an empty one, so the !! below
        // only runs on a non-empty list.
        if (response.data?.skuModels.isNullOrEmpty()) {
            view.showNoSkuFound()
        } else {
            view.showSkuDetails(response.data?.skuModels!!, response.data?.groupingAttribute)
        }
    }

    /**
     * Same check as for SKUs. An empty brand list and an empty product list share the
     * showEmptyList state.
     */
    private fun handleBrandResponse(response: AlrelioResponse<BrandDeviceDetailWrapper?>) {
        if (response.data?.brands.isNullOrEmpty()) {
            view.showEmptyList()
        } else {
            view.showBrands(response.data?.brands!!)
        }
    }

    private fun handleProductResponse(response: AlrelioResponse<ProductDeviceDetailWrapper?>) {
        if (response.data?.products.isNullOrEmpty()) {
            view.showEmptyList()
        } else {
            view.showProducts(response.data?.products!!)
        }
    }

    /**
     * Attribute questions are not split by type: every one with answers becomes a bold drop-down.
     */
    private fun handleAttributeList(questions: ArrayList<TradeInInspectionQuestions>) {
        view.hideProgress()
        if (questions.isNotEmpty()) {
            val fieldList = ArrayList<DeviceDetailField>()
            addDropDownFields(fieldList, questions, true)
            view.showInspectionFields(fieldList)
        } else view.showInspectionFields(ArrayList())
    }

    /**
     * Appends one field per question that has answers, in question order. For three questions
     * where one has a null or empty answer list, two fields are added.
     */
    private fun addDropDownFields(
        fieldList: ArrayList<DeviceDetailField>,
        qualitativeList: ArrayList<TradeInInspectionQuestions>,
        isBold: Boolean
    ) {
        for (question in qualitativeList) {
            val label = question.question
            val defaultAnswer = question.questionDesc
            val field = question.questionCode
            val answers = question.inspectionAnswers
            if (answers.isNullOrEmpty()) continue
            val deviceDetailField = DeviceDetailField()
            // Every field is a mandatory drop-down with option type 2, holding the question text,
            // code, description and one option per answer.
            deviceDetailField.type = "DropDown"
            deviceDetailField.field = field
            deviceDetailField.displayText = label
            deviceDetailField.fieldDescription = defaultAnswer
            deviceDetailField.options = toOptions(answers)
            deviceDetailField.optionType = 2
            deviceDetailField.isMandatory = true
            deviceDetailField.isBold = isBold
            fieldList.add(deviceDetailField)
        }
    }

    /**
     * Option's constructor is positional, so argument order sets the mapping: iQACode, answer,
     * unselectedImageUrl, selectedImageUrl, then lastQuestion, exclusiveAnswer and proofRequired,
     * with 0 in the first and last places.
     */
    private fun toOptions(answers: List<InspectionAnswer>): ArrayList<Option> {
        val options = ArrayList<Option>()
        for (answer in answers) {
            val value = answer.answer
            val label = answer.iQACode
            val url = answer.selectedImageUrl
            val description = answer.unselectedImageUrl
            val firstFlag = answer.lastQuestion
            val secondFlag = answer.exclusiveAnswer
            val thirdFlag = answer.proofRequired
            options.add(Option(0, label, value, description, url, firstFlag, secondFlag, thirdFlag, 0))
        }
        return options
    }

    /**
     * Sends the original request ID with SkipGarmevo set to true. A success passes the Garmevo
     * data, possibly null, to showGarmevo.
     */
    fun completeGarmevo(originalTradeInRequestId: Int) {
        view.showProgress()
        val bodyMap: HashMap<String, Any> = hashMapOf(
            "OriginalTradeInRequestID" to originalTradeInRequestId,
            "SkipGarmevo" to true
        )
        val requestBody = repository.completeGarmevo(bodyMap)
        disposables.add(ApiRequest.request("completeGarmevo", requestBody, baseView, this))
    }

    fun fetchAttributeList(tradeInDeviceDetails: TradeInDeviceDetails) {
        // Both brand and sub-category must be chosen. Otherwise no request is sent and no progress
        // is shown.
        if (tradeInDeviceDetails.brand == null || tradeInDeviceDetails.productSubCategory == null)
            view.showInvalidSelection()
        else {
            view.showProgress()
            val bodyMap = HashMap<String, Any>()
            // Brand is non-null here because of the check above. The !! after resolve throws if
            // the resolved value is null.
            bodyMap["BrandID"] = FallbackValue.of(tradeInDeviceDetails.brand!!.brandID, 0).resolve()!!
            bodyMap["ProductSubCategoryID"] = FallbackValue.of(tradeInDeviceDetails.productSubCategory?.productSubCategoryID, -1).resolve()!!
            bodyMap["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
            // The category code is sent as a one-element array, not as a plain string.
            bodyMap["InspectionCategoryCode"] = arrayOf("IC04")
            bodyMap["Flow"] = "TRADE_IN"
            val requestBody = repository.getInspectionListTI(bodyMap)
            disposables.add(ApiRequest.request("getAttributeList", requestBody, baseView, this))
        }
    }

    fun fetchInspectionList(garmevoDeviceDetails: GarmevoDeviceDetails) {
        view.showProgress()
        val bodyMap = HashMap<String, Any>()
        bodyMap["UserID"] = UserSession.getUserId()
        // tradeInRequest may be null, in which case the safe call passes null to FallbackValue.of.
        bodyMap["TradeInReferenceID"] =
            FallbackValue.of(garmevoDeviceDetails.tradeInRequest?.referenceID, "").resolve()!!
        bodyMap["Flow"] = "TRADE_IN"
        val requestBody = repository.getInspectionList(bodyMap)
        // This request is added to disposables, so it is tracked with the others.
        disposables.add(ApiRequest.request("getInspectionList", requestBody, baseView, this))
    }

    fun fetchSkuList(productId: Int) {
        view.showProgress()
        val bodyMap = HashMap<String, Any>()
        bodyMap["ProductID"] = productId
        bodyMap["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        bodyMap["IsTradeIn"] = 1 // true
        val requestBody = repository.getSKUsTI(bodyMap)
        disposables.add(ApiRequest.request("fetchTradeInSKU", requestBody, baseView, this))
    }

    fun fetchBrands(productSubCategoryId: Int) {
        view.showProgress()
        val bodyMap = HashMap<String, Any>()
        bodyMap["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        bodyMap["IsTradeIn"] = 1 // true
        bodyMap["ProductSubCategoryID"] = productSubCategoryId
        val requestBody = repository.getBrandsTI(bodyMap)
        disposables.add(ApiRequest.request("fetchTradeInBrands", requestBody, baseView, this))
    }

    fun fetchTradeInFeature(productSubCategoryId: Int, brandId: Int, productId: Int?) {
        view.showProgress()
        // The only body map that allows null values, because productId may be null and is put in
        // as is.
        val bodyMap = HashMap<String, Any?>()
        bodyMap["ProductSubCategoryID"] = productSubCategoryId
        bodyMap["BrandID"] = brandId
        bodyMap["ProductID"] = productId
        bodyMap["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        bodyMap["PartnerID"] = UserSession.getPartnerId()
        val requestBody = repository.getTradeInFeature(bodyMap)
        // Added to disposables, like the inspection-list request.
        disposables.add(ApiRequest.request("getTradeInFeature", requestBody, baseView, this))
    }

    fun fetchProducts(brandId: Int, productSubCategoryId: Int) {
        view.showProgress()
        val bodyMap = HashMap<String, Any>()
        bodyMap["BrandID"] = brandId
        bodyMap["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        bodyMap["IsTradeIn"] = 1 // true
        bodyMap["ProductSubCategoryID"] = productSubCategoryId
        val requestBody = repository.getProductsTI(bodyMap)
        disposables.add(ApiRequest.request("fetchTradeInProducts", requestBody, baseView, this))
    }

    /**
     * Runs the base handling first, then clears progress and shows the retry message for every tag
     * alike.
     */
    override fun onError(callTag: String, throwable: Throwable?, requestBodyMap: HashMap<String, Any>?) {
        super.onError(callTag, throwable, requestBodyMap)
        view.hideProgress()
        view.showToastMessage(context.getString(R.string.cannot_proceed_retry), true)
    }

    override fun onFailure(callTag: String, alrelioResponse: AlrelioResponse<*>?, bodyMap: HashMap<String, Any>?) {
        view.hideProgress()
        // When handleErrorResponse returns true, each listed tag gets its own empty or error
        // state. completeGarmevo and getTradeInFeature have no branch, so for them only progress
        // is hidden. Otherwise handleError takes over.
        if (handleErrorResponse(alrelioResponse, view.getErrorBottomSheet())) {
            when (callTag) {
                "fetchTradeInBrands" -> {
                    view.showEmptyList()
                }

                "getInspectionList" -> {
                    view.showNoInspectionQuestions()
                }

                "fetchTradeInSKU" -> {
                    view.showNoSkuFound()
                }

                "getAttributeList" -> {
                    view.showInvalidSelection()
                }

                "fetchTradeInProducts" -> {
                    view.showProductLoadError()
                }
            }
        } else {
            handleError(true, alrelioResponse)
        }
    }

    override fun onSuccess(callTag: String, alrelioResponse: AlrelioResponse<*>?, bodyMap: HashMap<String, Any>?) {
        view.hideProgress()
        // Progress is hidden before any branch, and an unknown tag does nothing else.
        when (callTag) {
            "fetchTradeInSKU" -> {
                // The casts are unchecked and rely on each tag's request returning the matching
                // data type.
                handleSkuResponse(alrelioResponse as AlrelioResponse<SKUDeviceDetailsWrapper?>)
            }

            "fetchTradeInBrands" -> {
                handleBrandResponse(alrelioResponse as AlrelioResponse<BrandDeviceDetailWrapper?>)
            }

            "fetchTradeInProducts" -> {
                handleProductResponse(alrelioResponse as AlrelioResponse<ProductDeviceDetailWrapper?>)
            }

            "getAttributeList" -> {
                // Casts to a non-null list, so null data would throw here rather than reach
                // handleAttributeList.
                val attributeList = alrelioResponse?.data as ArrayList<TradeInInspectionQuestions>
                handleAttributeList(attributeList)
            }

            "getInspectionList" -> {
                handleInspectionList(alrelioResponse?.data as InspectionList)
            }

            "completeGarmevo" -> {
                // Nullable cast, so absent data reaches the view as null.
                val garmevo = alrelioResponse?.data as Garmevo?
                view.showGarmevo(garmevo)
            }

            "getTradeInFeature" -> {
                val tradeInFeature = alrelioResponse?.data as TradeInFeature?
                view.showTradeInFeature(tradeInFeature)
            }
        }
    }

    override fun onSuccessWithNullData(callTag: String, alrelioResponse: AlrelioResponse<*>?, request: HashMap<String, Any>?) {
        // Null data is handled as a failure, so the tag-specific empty states in onFailure apply.
        onFailure(callTag, alrelioResponse, request)
    }
}
