/*
 * Loads trade-in request details and garmevo details, and triggers payout-link sending and payout
 * generation for a detail screen. Each public call shows progress, builds a parameter map and
 * hands a repository call to ApiRequest under a string tag. Results come back through onSuccess,
 * onSuccessWithNullData, onFailure and onError, where the tag chooses the handler, so the tag
 * strings must match in both places. Successful detail responses become lists of LabelValue
 * DeviceDetailField rows before they reach TradeInDetailView.
 */
package app.tradein

import android.content.Context
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.DateUtils
import app.util.FallbackValue
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInDetailPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : BaseTradeInPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * The cast runs at construction and throws ClassCastException unless the supplied view
     * implements TradeInDetailView.
     */
    private val view: TradeInDetailView = baseView as TradeInDetailView

    fun fetchAllDetails(tradeinrequestid: Int) {
        view.showProgress()
        val params: HashMap<String, Any> = HashMap()
        params["TradeInRequestID"] = tradeinrequestid
        // Flow is fixed to TRADE_IN here and in the garmevo call.
        params["Flow"] = "TRADE_IN"

        // The getAllDetails tag routes the result to handleTradeInDetails, or to showDetailsError
        // when the data is null.
        ApiRequest.execute(
            "getAllDetails",
            alrelioRepository.getAllDetails(params),
            baseView,
            this,
            params
        )
    }

    fun fetchGarmevoDetails(tradeinreferenceid: String, userid: Long) {
        view.showProgress()
        val params: HashMap<String, Any> = hashMapOf(
            "TradeInReferenceID" to tradeinreferenceid,
            "UserID" to userid,
            "Flow" to "TRADE_IN"
        )
        // Unlike the other calls, this one uses ApiRequest.request and adds its return value to
        // disposables. The getGarmevoDetails tag routes the result to handleGarmevoDetails.
        disposables.add(
            ApiRequest.request(
                "getGarmevoDetails",
                alrelioRepository.getDetails(params),
                baseView,
                this
            )
        )
    }

    /**
     * Sends only the request ID, and the response map's PayoutReferenceID is passed to
     * onPayoutLinkSent.
     */
    fun sendPayoutLink(tradeInRequestId: Int) {
        view.showProgress()
        val params: HashMap<String, Any> = hashMapOf(
            "TradeInRequestID" to tradeInRequestId
        )
        ApiRequest.execute(
            "sendPayoutLink",
            alrelioRepository.sendPayoutLink(params),
            baseView, this, params
        )
    }

    /**
     * Uses the same parameters as sendPayoutLink, but the reference ID goes to onPayoutGenerated
     * instead.
     */
    fun generatePayout(tradeInRequestId: Int) {
        view.showProgress()
        val params: HashMap<String, Any> = hashMapOf(
            "TradeInRequestID" to tradeInRequestId
        )
        ApiRequest.execute(
            "generatePayout",
            alrelioRepository.generatePayout(params),
            baseView, this, params
        )
    }

    
    /**
     * After the base handling, the shared handleResponse is called with the error flag set and no
     * response, whatever the tag.
     */
    override fun onError(tag: String, error: Throwable?, params: HashMap<String, Any>?) {
        super.onError(tag, error, params)
        handleResponse(true, null)
    }
    
    override fun onFailure(tag: String, apiResponse: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // When the bottom-sheet overload reports that it handled the failure, the method returns
        // without hiding progress. Otherwise progress is hidden and the single-argument overload
        // runs.
        if (handleFailure(apiResponse, view.bottomSheet)) return
        view.hideProgress()
        handleFailure(apiResponse)
    }

    override fun onSuccess(tag: String, apiResponse: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // handleResponse runs first for every tag, before the tag-specific handler.
        handleResponse(false, apiResponse)
        // Each branch casts data to the type its tag implies. An unknown tag gets nothing beyond
        // handleResponse.
        when (tag) {
            "getAllDetails" -> handleTradeInDetails(apiResponse?.data as TradeInDeviceDetails)
            "getGarmevoDetails" -> handleGarmevoDetails(apiResponse?.data as GarmevoDeviceDetails, apiResponse.msg)
            "sendPayoutLink" -> {
                // A missing PayoutReferenceID key passes null to the view.
                val data = (apiResponse?.data as HashMap<*, *>)
                view.onPayoutLinkSent(data["PayoutReferenceID"]?.toString())
            }
            "generatePayout" -> {
                val data = (apiResponse?.data as HashMap<*, *>)
                view.onPayoutGenerated(data["PayoutReferenceID"]?.toString())
            }

        }
    }

    /**
     * Details and garmevo calls report the server message. Payout calls go through the shared
     * error handling instead.
     */
    override fun onSuccessWithNullData(tag: String, apiResponse: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        when (tag) {
            "getAllDetails" -> {
                view.showDetailsError(apiResponse?.msg)
            }
            "getGarmevoDetails" -> {
                view.showGarmevoError(apiResponse?.msg)
            }
            "sendPayoutLink", "generatePayout"
            -> {
                // Both payout tags share this branch, so neither onPayoutLinkSent nor
                // onPayoutGenerated is called when data is null.
                handleResponse(true, apiResponse)
            }
        }
    }

    /**
     * Each question becomes one row titled with its questionDesc. Null details or an empty
     * question list still call showTradeInDetails, with an empty field list.
     */
    private fun handleTradeInDetails(details: TradeInDeviceDetails?) {
        val fields: ArrayList<DeviceDetailField?> = arrayListOf()

        details?.tradeInQuestionAnswer?.takeIf { it.isNotEmpty() }?.forEach { question ->
            val value = when {
                // Null or empty answers show "-". Otherwise each answer is followed by a newline
                // and trim drops the final one, so the answers Yes and Scratched give Yes,
                // newline, Scratched.
                question.inspectionAnswers.isNullOrEmpty() -> "-"
                else -> buildString {
                    question.inspectionAnswers?.forEach { answer ->
                        append("${answer.answer}\n")
                    }
                }.trim()
            }

            fields.add(createLabelValueField(question.questionDesc, value))
        }

        view.showTradeInDetails(details, fields)
    }


    private fun handleGarmevoDetails(response: GarmevoDeviceDetails, msg: String?) {
        // Without a garmevo request there is nothing to show, so the server message is shown as an
        // error.
        if (response.garmevoRequest == null) {
            view.showGarmevoError(msg)
            return
        }
        
        // with makes response the receiver for both builder extensions. Request fields are built
        // before device fields and passed to the view in that order.
        with(response) {
            view.showGarmevoDetails(buildGarmevoRequestFields(), buildGarmevoDeviceFields(), response)
        }
    }


    /**
     * Builds a list of [DeviceDetailField] from the given [GarmevoDeviceDetails], preserving
     * exact order.
     */
    private fun GarmevoDeviceDetails.buildGarmevoDeviceFields(): ArrayList<DeviceDetailField?> {
        // Rows are added in a fixed order: CSR reference ID, subcategory, brand, product type,
        // SKU, then the IMEI taken from the garmevo request. Every label ends with a colon and a
        // space.
        return arrayListOf<DeviceDetailField?>().apply {
            // A null ID is shown as an empty value. The other rows here treat possibly-null
            // values the same way.
            add(createLabelValueField(
                "${context.getString(R.string.title_csr_ref_id)}: ",
                FallbackValue.of(tradeInRequest?.csrReferenceID ?: "", "").resolve(),
            ))

            add(
                createLabelValueField(
                    "${context.getString(R.string.txt_product_subcategory)}: ",
                    product?.productSubCategory ?: ""
                )
            )

            add(
                createLabelValueField(
                    "${context.getString(R.string.txt_brand)}: ",
                    brand?.brandName ?: ""
                )
            )

            add(
                createLabelValueField(
                    "${context.getString(R.string.txt_product_type)}: ",
                    product?.productName ?: ""
                )
            )

            add(
                createLabelValueField(
                    "${context.getString(R.string.txt_sku)}: ",
                    sku?.displayName ?: ""
                )
            )

            add(
                createLabelValueField(
                    "${context.getString(R.string.txt_imei_label)}: ",
                    garmevoRequest?.productUniqueID ?: ""
                )
            )
        }
    }


    /**
     * Builds the garmevo request fields from the [GarmevoDeviceDetails].
     * A null or empty garmevo date is shown as "-".
     */
    private fun GarmevoDeviceDetails.buildGarmevoRequestFields(): ArrayList<DeviceDetailField?> {
        return arrayListOf<DeviceDetailField?>().apply {
            add(
                createLabelValueField(
                    "${context.getString(R.string.label_reference_no)}: ",
                    garmevoRequest?.tradeInReferenceID ?: ""
                )
            )

            // A non-empty date is read with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, meaning
            // milliseconds and a numeric zone offset, and rewritten as dd-MM-yyyy through
            // DateUtils.
            val garmevoDate = if (garmevoRequest?.tradeInDate.isNullOrEmpty()) "-"
            else DateUtils.formatDate(
                garmevoRequest?.tradeInDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "dd-MM-yyyy", context
            )
            add(
                createLabelValueField(
                    "${context.getString(R.string.lbl_garmevo_date)}: ",
                    garmevoDate
                )
            )

            add(
                createLabelValueField(
                    "${context.getString(R.string.txt_status)}: ",
                    garmevoRequest?.statusDisplayName ?: ""
                )
            )

            // The possibly-null amount and an empty second argument are passed to
            // AppUtils.formatAmount, which produces the shown text.
            add(
                createLabelValueField(
                    "${context.getString(R.string.lbl_requoted_amount)}: ",
                    AppUtils.formatAmount(garmevoRequest?.garmevoAmount, "")
                )
            )
        }
    }

    /**
     * Every row built here uses the LabelValue type, with the value beside the label and an end
     * margin. The title may be null when a question has no description.
     */
    private fun createLabelValueField(title: String?, value: String): DeviceDetailField {
        return DeviceDetailField().apply {
            type = "LabelValue"
            displayText = title
            this.value = value
            isShowValueVertical = false
            isMarginEnd = true
        }
    }
}
