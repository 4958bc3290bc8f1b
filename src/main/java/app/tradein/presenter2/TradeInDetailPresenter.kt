/*
 * Drives the trade-in detail screen by firing repository requests through ApiRequest and turning
 * each reply into rows of DeviceDetailField for the view. Every fetch method shows progress,
 * builds a parameter map and registers the request in subscriptions under a string tag. Replies
 * come back through the onSuccess, onFailure and onError overrides, and onSuccess dispatches on
 * that tag to a private handler. Loading trade-in details can chain into a sub-category request
 * before the form is shown. The flow marker travels with each request as custom data and is read
 * back when the reply arrives. The field builders run only on success and read strings from the
 * Context.
 */
package app.tradein.presenter2

import base.BasePresenter
import android.content.Context
import app.util.ApiRequest
import app.util.AppUtils
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.Option
import com.alrelio.threesixty.tradein.models.BrandDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.ProductDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails
import com.alrelio.threesixty.tradein.models.Garmevo
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import tradein.helpers.TradeInHelper
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import base.BaseView2
import config.BuildFlags

class TradeInDetailPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * Holds the screen cast from baseView in init. Every UI call goes through ?., so nothing is
     * drawn while this is null.
     */
    private var view: TradeInDetailView? = null
    fun fetchTradeInBrands(
        productSubCategoryId: Int?,
        tradeInDeviceDetails: TradeInDeviceDetails
    ) {
        view?.showProgress()
        // These params go to the brands endpoint. The customData map below is returned with the
        // reply so that onSuccess can recover the device details and the requested sub-category.
        val params = HashMap<String, Any?>()
        params["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        params["IsTradeIn"] = 1
        // An explicit sub-category wins over the product's own. For example, passing null with a
        // product whose sub-category is 7 sends 7 to the server.
        params["ProductSubCategoryID"] =
            productSubCategoryId ?: tradeInDeviceDetails.product?.productSubCategoryID
        val customData = HashMap<String, Any?>()
        customData["TradeInDeviceDetails"] = tradeInDeviceDetails
        // This stores the raw argument, not the fallback used above, so the id handed to
        // showBrands can be null even when the request used the product's sub-category.
        customData["ProductSubCategoryID"] = productSubCategoryId
        subscriptions.add(
            ApiRequest.execute(
                "fetchTradeInBrands",
                alrelioRepository.getBrandsTI(params),
                requestCallback,
                this,
                customData
            )
        )
    }

    fun fetchTradeInProducts(brandId: Int, productSubCategoryId: Int) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["BrandID"] = brandId
        params["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        params["IsTradeIn"] = 1
        params["ProductSubCategoryID"] = productSubCategoryId
        // Uses ApiRequest.request with no custom data, so the products reply carries only its tag.
        subscriptions.add(
            ApiRequest.request(
                "fetchTradeInProducts",
                alrelioRepository.getProductsTI(params),
                requestCallback,
                this
            )
        )
    }

    // flow 14 is the home pickup flow, 15 the ABB flow
    fun fetchTradeInDetails(tradeInRequestId: Int, flow: Int?) {
        // Here customData is the body sent to getTradeInDetails, while params is the map returned
        // to onSuccess with the reply. With flow 15, params holds flow=ABB, which onSuccess turns
        // back into the integer 15.
        view?.showProgress()
        val params = HashMap<String, Any?>()
        val customData = HashMap<String, Any?>()
        customData["TradeInRequestID"] = tradeInRequestId
        // Flow defaults to TRADE_IN and is changed only for 15. Flow 14 keeps TRADE_IN and adds
        // Type=HOME_PICKUP. Any other value, including null, sends only the request id and
        // TRADE_IN.
        customData["Flow"] = "TRADE_IN"
        if (flow == 14) {
            customData["Type"] = "HOME_PICKUP"
        } else if (flow == 15) {
            params["flow"] = "ABB"
            customData["Flow"] = "ABB"
        }
        subscriptions.add(
            ApiRequest.execute(
                "getTradeInDetails",
                alrelioRepository.getTradeInDetails(customData),
                requestCallback,
                this,
                params
            )
        )
    }

    /**
     * Called directly or from handleTradeInDetails when the record has no offer. The device
     * details ride along as custom data so the form can be built once the sub-categories arrive.
     */
    fun fetchEligibleSubCategories(tradeInDeviceDetails: TradeInDeviceDetails, flow: Int?) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        val customData = HashMap<String, Any?>()
        customData["TradeInDeviceDetails"] = tradeInDeviceDetails
        // Carries the ABB marker forward so that tradeInFields still gets flow 15 after this
        // second request.
        if (flow == 15) {
            customData["flow"] = "ABB"
        }
        subscriptions.add(
            ApiRequest.execute(
                "getEligibleProductSubCategory",
                alrelioRepository.getEligibleProductSubCategory(params),
                requestCallback,
                this,
                customData
            )
        )
    }

    fun fetchGarmevoDetails(tradeInReferenceID: String, userId: Long) {
        view?.showProgress()
        // The user id and reference id identify the Garmevo record. The flow is always sent as
        // TRADE_IN.
        val params = HashMap<String, Any?>()
        params["TradeInReferenceID"] = tradeInReferenceID
        params["UserID"] = userId
        params["Flow"] = "TRADE_IN"
        subscriptions.add(
            ApiRequest.request(
                "getGarmevoDetails",
                alrelioRepository.getDetails(params),
                requestCallback,
                this
            )
        )
    }

    /**
     * Posts the entered remarks and user info. On success, onSuccess hands the returned Garmevo to
     * view.onGarmevoLoaded.
     */
    fun completeGarmevo(tradeInReferenceID: String, remarks: String, userInfo: String) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["TradeInReferenceID"] = tradeInReferenceID
        params["Remarks"] = remarks
        params["UserInfo"] = userInfo
        params["Flow"] = "TRADE_IN"
        subscriptions.add(
            ApiRequest.request(
                "completeGarmevo",
                alrelioRepository.completeGarmevo(params),
                requestCallback,
                this
            )
        )
    }

    /**
     * The caller builds the whole parameter map. This method only sends it and routes the reply to
     * showAbbRequestSuccess.
     */
    fun completeABB(params: HashMap<String, Any?>) {
        view?.showProgress()
        subscriptions.add(
            ApiRequest.request(
                "completeABB",
                alrelioRepository.completeAbb(params),
                requestCallback,
                this
            )
        )
    }

    /**
     * Transport or processing errors hide progress and report a generic error, since no response
     * body is passed on.
     */
    override fun onError(callTag: String, e: Throwable?, customData: HashMap<String?, Any?>?) {
        super.onError(callTag, e, customData)
        view?.hideProgress()
        handleError(null)
    }

    override fun onFailure(
        callTag: String,
        data: AlrelioResponse<out Any?>?,
        customData: HashMap<String?, Any?>?
    ) {
        // When handleCommonError reports that it handled the response, this returns before hiding
        // progress or calling handleError.
        if (handleCommonError(data, view?.getBottomSheetDialog())) return
        view?.hideProgress()
        handleError(data)
    }

    override fun onSuccessWithNullData(
        callTag: String,
        data: AlrelioResponse<out Any?>?,
        customData: HashMap<String?, Any?>?
    ) {
        // A success that carries no data is treated the same as a failure.
        onFailure(callTag, data, customData)
    }

    override fun onSuccess(
        callTag: String,
        data: AlrelioResponse<out Any?>?,
        customData: HashMap<String?, Any?>?
    ) {
        view?.hideProgress()
        // Only custom data with flow=ABB yields 15. Everything else, including null custom data or
        // home pickup, becomes 0, so tradeInFields takes its non-ABB branch.
        val flow: Int =
            if (customData != null && customData["flow"] == "ABB") 15 else 0
        // The tags must match the strings used when each request was issued. An unknown tag is
        // ignored after progress has been hidden.
        when (callTag) {
            "fetchTradeInBrands" -> handleBrandsResponse(
                data as AlrelioResponse<BrandDeviceDetailWrapper>?,
                if (customData != null) customData["ProductSubCategoryID"] as Int? else -1
            )
            "fetchTradeInProducts" -> handleProductsResponse(data as AlrelioResponse<ProductDeviceDetailWrapper>)
            "getTradeInDetails" -> handleTradeInDetails(
                data?.data as TradeInDeviceDetails,
                flow
            )
            "getEligibleProductSubCategory" -> handleSubCategoriesResponse(
                data as AlrelioResponse<ArrayList<ProductSubCategoryDetails>>,
                customData?.get("TradeInDeviceDetails") as TradeInDeviceDetails?, flow
            )
            "getGarmevoDetails" -> handleGarmevoDetails(data?.data as GarmevoDeviceDetails)
            "completeGarmevo" -> view?.onGarmevoLoaded(data?.data as Garmevo?)
            "completeABB" -> view?.showAbbRequestSuccess(data?.data as TradeInDeviceDetails)
        }
    }

    /**
     * A null response, null data or an empty brand list all clear the brand selection. Otherwise
     * the brands are shown with the requested sub-category id.
     */
    private fun handleBrandsResponse(
        data: AlrelioResponse<BrandDeviceDetailWrapper>?,
        productSubCategoryId: Int?
    ) {
        if (data == null || data.data == null || data.data.brands.isNullOrEmpty()) {
            view?.clearBrandSelection()
        } else {
            view?.showBrands(data.data.brands, productSubCategoryId)
        }
    }

    /**
     * Same rule as for brands: an absent or empty product list clears the product selection.
     */
    private fun handleProductsResponse(data: AlrelioResponse<ProductDeviceDetailWrapper>?) {
        if (data?.data == null || data.data.products.isNullOrEmpty()) {
            view?.clearProductSelection()
        } else {
            view?.showProducts(data.data.products)
        }
    }

    private fun handleSubCategoriesResponse(
        data: AlrelioResponse<ArrayList<ProductSubCategoryDetails>>?,
        tradeInDeviceDetails: TradeInDeviceDetails?,
        flow: Int
    ) {
        // Runs only when a view is attached. The sub-category list and the form fields are handled
        // independently.
        view?.let {
            if (data?.data == null || data.data.isNullOrEmpty()) {
                it.hideSubCategoryLoading()
            } else {
                it.showSubCategories(data.data)
            }
            // Device details are present only when the request was started with custom data, so
            // this builds the full form after the sub-categories, passing the restored flow.
            if (null != tradeInDeviceDetails) {
                it.showFormFields(
                    tradeInFields(tradeInDeviceDetails, flow),
                    offerFields(tradeInDeviceDetails),
                    offerValueFields(tradeInDeviceDetails),
                    topUpFields(tradeInDeviceDetails),
                    remarkFields(),
                    tradeInDeviceDetails
                )
            }
        }
    }

    /**
     * Three outcomes. With no trade-in request, an error is shown. With no offer yet, the eligible
     * sub-categories are fetched first and the form is built when they arrive. Otherwise the form
     * is shown at once.
     */
    private fun handleTradeInDetails(tradeInDeviceDetails: TradeInDeviceDetails?, flow: Int) {
        if (tradeInDeviceDetails?.tradeInRequest == null) {
            handleError(null)
        } else if (tradeInDeviceDetails.offer == null) {
            fetchEligibleSubCategories(tradeInDeviceDetails, flow)
        } else {
            view?.showFormFields(
                tradeInFields(tradeInDeviceDetails, flow),
                offerFields(tradeInDeviceDetails),
                offerValueFields(tradeInDeviceDetails),
                topUpFields(tradeInDeviceDetails),
                remarkFields(),
                tradeInDeviceDetails
            )
        }
    }

    private fun handleGarmevoDetails(garmevoDeviceDetails: GarmevoDeviceDetails?) {
        // A reply without a Garmevo request counts as an error. Otherwise the read-only rows plus
        // the two remark inputs are shown.
        if (garmevoDeviceDetails?.garmevoRequest == null) {
            handleError(null)
        } else {
            view?.showGarmevoFields(
                garmevoFields(garmevoDeviceDetails),
                remarkFields(),
                garmevoDeviceDetails
            )
        }
    }

    /**
     * Builds the read-only rows in display order. The rows are category, product, device id, an
     * optional second id, grade, then either the ABB plan and amount (flow 15) or the price rows,
     * followed by one row per inspection question.
     */
    private fun tradeInFields(
        tradeInDeviceDetails: TradeInDeviceDetails?,
        flow: Int?
    ): ArrayList<DeviceDetailField> {
        val outputDetails = ArrayList<DeviceDetailField>()

        //Product sub category name
        outputDetails.add(
            createTextField(
                context.getString(R.string.category),
                tradeInDeviceDetails?.product?.productSubCategory.toString(),
                false
            )
        )

        //Product Name and Sku Display Name
        val deviceDisplayName =
            tradeInDeviceDetails?.product?.productName.toString() + ", " + tradeInDeviceDetails?.sku?.displayName
        outputDetails.add(
            createTextField(
                context.getString(R.string.product_details),
                deviceDisplayName,
                false
            )
        )
        // Picks the device id label. Non-smartphones keep the generic label. A smartphone with no
        // alternate id uses the sign-in IMEI label, and one with an alternate id uses the IMEI 1
        // label, paired with the IMEI 2 row added below.
        var deviceID = context.getString(R.string.deviceId)
        if (tradeInDeviceDetails != null && tradeInDeviceDetails.isSmartPhoneSubcategory()) {
            deviceID =
                if (tradeInDeviceDetails.quanoLio?.alternateProductUniqueID.isNullOrEmpty()) {
                    context.getString(R.string.deviceID_imei_signin)
                } else {
                    context.getString(R.string.deviceId_imei1)
                }
        }

        //DeviceID
        val deviceIDValue = if (tradeInDeviceDetails?.quanoLio?.productUniqueID == null) {
            "-"
        } else {
            tradeInDeviceDetails?.quanoLio?.productUniqueID
        }
        outputDetails.add(createTextField(deviceID, deviceIDValue, false))

        //IMEI 2
        if (!tradeInDeviceDetails?.quanoLio?.alternateProductUniqueID.isNullOrEmpty()) {
            val deviceIDAlternateValue = if (tradeInDeviceDetails?.quanoLio?.alternateProductUniqueID == null) {
                "-"
            } else {
                tradeInDeviceDetails?.quanoLio?.alternateProductUniqueID
            }
            outputDetails.add(
                createTextField(
                    context.getString(R.string.deviceId_imei2),
                    deviceIDAlternateValue,
                    false
                )
            )
        }

        //Grade
        val gradeValue = if (tradeInDeviceDetails?.tradeInRequest?.grade == null) {
            "-"
        } else {
            tradeInDeviceDetails?.tradeInRequest?.grade
        }
        outputDetails.add(createTextField(context.getString(R.string.grade),gradeValue,
                false))
        // Reused for each currency row. Every branch assigns it before reading it.
        var formattedTradeInValue: String
        // ABB amounts use the response's currency code when present and an empty code otherwise.
        // The non-ABB rows always pass an empty code.
        var currencyCode = ""
        if (flow == 15) {
            //ABB plan name
            if (tradeInDeviceDetails?.abbDetails?.planName != null) {
                outputDetails.add(
                    createTextField(
                        context.getString(R.string.plan_name),
                        tradeInDeviceDetails?.abbDetails?.planName,
                        false
                    )
                )
            }
            //ABB Amount
            if (tradeInDeviceDetails?.currency?.currencyCode != null) {
                currencyCode = tradeInDeviceDetails.currency.currencyCode
            }
            // The ABB amount from abbDetails is preferred. The one on abbRequest is used only if
            // the first is null. If both are null, no amount row is added.
            if (null != tradeInDeviceDetails?.abbDetails?.abbAmount) {
                formattedTradeInValue =
                    AppUtils.formatCurrency(tradeInDeviceDetails.abbDetails?.abbAmount, currencyCode)
                outputDetails.add(
                    createTextField(
                        context.getString(R.string.abb_amount),
                        formattedTradeInValue,
                        false
                    )
                )
            } else if (null != tradeInDeviceDetails?.abbRequest?.abbAmount) {
                formattedTradeInValue =
                    AppUtils.formatCurrency(tradeInDeviceDetails.abbRequest?.abbAmount, currencyCode)
                outputDetails.add(
                    createTextField(
                        context.getString(R.string.abb_amount),
                        formattedTradeInValue,
                        false
                    )
                )
            }
        } else {
            // The total price row appears only when none of the three hide flags is set. The base
            // price row below is added regardless.
            if (!BuildFlags.hidesTotalPrice && !BuildFlags.hidesTradeInAmount && !BuildFlags.hidesTradeInValue) {
                formattedTradeInValue = AppUtils.formatCurrency(tradeInDeviceDetails?.tradeInRequest?.tradeInAmount, "")
                //Trade In Amount
                outputDetails.add(
                    createTextField(
                        context.getString(R.string.renew_trade_in_total_price),
                        formattedTradeInValue,
                        false
                    )
                )
            }

            //Base Price
                formattedTradeInValue = AppUtils.formatCurrency(tradeInDeviceDetails?.tradeInRequest?.tradeInAmountWithoutMargin, "")
            outputDetails.add(
                createTextField(
                    context.getString(R.string.base_price),
                    formattedTradeInValue,
                    false
                )
            )
        }
        // Each question becomes one row whose value is its answers joined by newlines. For
        // example, answers Good and Scratched give "Good\nScratched", because trim drops the
        // trailing newline. A question with no answers shows a dash.
        val tradeInQuestionAndAnswers = tradeInDeviceDetails?.tradeInQuestionAnswer
        if (null != tradeInQuestionAndAnswers && tradeInQuestionAndAnswers.isNotEmpty()) {
            for (tradeInQuestionAnswers in tradeInQuestionAndAnswers) {
                val answer =
                    if (tradeInQuestionAnswers.inspectionAnswers.isNullOrEmpty()) {
                        "-"
                    } else {
                        val answerBuilder = StringBuilder()
                        for (answers in tradeInQuestionAnswers.inspectionAnswers) {
                            answerBuilder.append(answers.answer + "\n")
                        }
                        answerBuilder.toString().trim()
                    }
                outputDetails.add(
                    createTextField(
                        tradeInQuestionAnswers.question,
                        answer,
                        false
                    )
                )
            }
        }
        return outputDetails
    }

    /**
     * Returns an empty list when there is no top-up. Otherwise it returns one bold row: the amount
     * formatted without a currency code, then the total top-up label.
     */
    private fun topUpFields(tradeInDeviceDetails: TradeInDeviceDetails?): ArrayList<DeviceDetailField> {
        val outputDetails = ArrayList<DeviceDetailField>()
        val topUpAmount = tradeInDeviceDetails?.tradeInRequest?.topUp
        topUpAmount?.let {
            val formattedTopUpValue = String.format(
                "%s %s",
                AppUtils.formatCurrency(it, "", false),
                context.getString(R.string.total_top_up)
            )
            outputDetails.add(
                createTextField(
                    context.getString(R.string.top_up_amount),
                    formattedTopUpValue,
            true
                )
            )
        }
        return outputDetails
    }

    /**
     * Always returns four rows: category, brand with product and SKU, reference id and Garmevo
     * price.
     */
    private fun garmevoFields(garmevoDetails: GarmevoDeviceDetails): ArrayList<DeviceDetailField> {
        val outputDetails = ArrayList<DeviceDetailField>()

        //Product sub category name
        outputDetails.add(
            createTextField(
                context.getString(R.string.category),
                garmevoDetails.productSubCategory?.productSubCategory.toString(),
                false
            )
        )

        //Brand Name, Product Name and Sku Display Name
        val deviceDisplayName = garmevoDetails.brand?.brandName.toString() + " " +
                garmevoDetails.product?.productName.toString() + ",  " + garmevoDetails.sku?.displayName
        outputDetails.add(
            createTextField(
                context.getString(R.string.product_details),
                deviceDisplayName,
                false
            )
        )

        //TradeIn reference ID
        outputDetails.add(
            createTextField(
                context.getString(R.string.trade_in_reference_id),
                garmevoDetails.garmevoRequest?.productUniqueID.toString(),
                false
            )
        )

        //Garmevo amount
        outputDetails.add(
            createTextField(context.getString(R.string.garmevo_price),
                AppUtils.formatCurrency(garmevoDetails.garmevoRequest?.garmevoAmount, ""),
                false)

        )
        return outputDetails
    }

    /**
     * Returns nothing without an offer. With one, it returns the new device id row and the MPN
     * row. The id label is inserted into the new_device_id format string and is the IMEI label for
     * smartphones.
     */
    private fun offerFields(tradeInDeviceDetails: TradeInDeviceDetails): ArrayList<DeviceDetailField> {
        val outputDetails =
            ArrayList<DeviceDetailField>()
        if (tradeInDeviceDetails.offer != null) {
            val deviceIdOffer = if (tradeInDeviceDetails.isSmartPhoneSubcategory()) context.getString(
                R.string.deviceId_imei) else context.getString(R.string.deviceId)
            val deviceId = context.getString(R.string.new_device_id, deviceIdOffer)
            outputDetails.add(
                createTextField(
                    deviceId,
                    tradeInDeviceDetails.offer!!.productUniqueId.toString(),
                    false
                )
            )
            outputDetails.add(
                createTextField(
                    context.getString(R.string.mpn),
                    tradeInDeviceDetails.offer!!.mPN.toString(),
                    false
                )
            )
        }
        return outputDetails
    }

    /**
     * Produces a single bold row named after the offer. A null offer value is formatted as 0,
     * followed by the total offer value label.
     */
    private fun offerValueFields(tradeInDeviceDetails: TradeInDeviceDetails): ArrayList<DeviceDetailField> {
        val outputDetails =
            ArrayList<DeviceDetailField>()
        if (tradeInDeviceDetails.offer != null) {
            //Offer Amount
            val offerValue = String.format(
                "%s %s", AppUtils.formatCurrency(
                    (if (tradeInDeviceDetails.offer!!.value == null) 0 else tradeInDeviceDetails.offer!!.value)!!, "", false
                ), context.getString(R.string.total_offer_value)
            )
            outputDetails.add(createTextField(tradeInDeviceDetails.offer!!.offerName, offerValue, true))
        }
        return outputDetails
    }

    /**
     * Two editable inputs, a single-line user name and a multi-line remark, each limited to 255.
     * Neither is marked mandatory, because false is passed for the argument that sets isMandatory.
     * Their field names, UserInformation and Remarks, identify the values later read back from the
     * form.
     */
    private fun remarkFields(): ArrayList<DeviceDetailField> {
        val outputDetails =
            ArrayList<DeviceDetailField>()
        outputDetails.add(
            createInputField(
                context.getString(R.string.user_name),
                "Text",
                "UserInformation",
                intArrayOf(255),
                false,
                false,
                null
            )
        )
        outputDetails.add(
            createInputField(
                context.getString(R.string.comment_remark),
                "TextArea",
                "Remarks",
                intArrayOf(255),
                false,
                false,
                null
            )
        )

        return outputDetails
    }

    /**
     * Builds a read-only Text row. It is always marked mandatory and multiline, and only the
     * label, value and bold flag vary.
     */
    private fun createTextField(
        displayText: String?,
        value: String?,
        isBold: Boolean?
    ): DeviceDetailField {
        val formatted = DeviceDetailField()
        formatted.type = "Text"
        formatted.displayText = displayText
        formatted.value = value
        formatted.isNeedToDisplayMultiline = true
        formatted.isMandatory = true
        formatted.isBold = isBold
        return formatted
    }

    /**
     * Builds an editable row. The addShading argument sets isMandatory, and validLength, options
     * and bold are copied as given.
     */
    private fun createInputField(
        displayText: String?, inputType: String?, fieldName: String?,
        validLength: IntArray?, addShading: Boolean, bold: Boolean?,
        options: java.util.ArrayList<Option>?
    ): DeviceDetailField {
        val formatted = DeviceDetailField()
        formatted.type = inputType
        formatted.field = fieldName
        formatted.isEditable = true
        formatted.displayText = displayText

        // An Arabic locale gets the alphanumeric-and-space filter; every other locale gets the
        // default input filter.
        val locale = TradeInHelper.isArabicLocale(context)
        formatted.inputFilter =
            if (locale) AppUtils.getAlphanumSpaceFilter() else AppUtils.getInputFilter()
        formatted.isNeedToDisplayMultiline = true
        formatted.isMandatory = addShading
        formatted.validLength = validLength
        formatted.options = options
        formatted.isBold = bold
        return formatted
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this assignment
     * comes after view is set to null and persists. It throws a ClassCastException if baseView is
     * not a TradeInDetailView.
     */
    init {
        view = baseView as TradeInDetailView
    }
}
