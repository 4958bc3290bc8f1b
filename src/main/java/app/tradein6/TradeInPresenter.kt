/*
 * Drives the trade-in inspection screen: it fetches inspection questions, then submits the chosen
 * answer codes to register a trade-in, register a Garmevo device, override a diagnosis or save
 * answers to an existing request. Each public call shows progress and sends a request through
 * ApiRequest with a string call tag and this presenter as the callback. The callbacks hide
 * progress and dispatch on that tag to the matching TradeInView method, so any tag used in a
 * request must match a branch in onSuccess or onSuccessWithNullData. Answer maps are flattened the
 * same way in every method: each value must be a collection of code strings.
 */
package app.tradein6

import base.BaseView2 as BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.Option
import com.alrelio.threesixty.tradein.models.InspectionAnswer
import com.alrelio.threesixty.tradein.models.Garmevo
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider
import app.prefs.AlrelioPreferences as ServifyPreferences
/**
 * Presenter for presenting trade in related operations/views.
 */
class TradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context?,
    alrelioPref: ServifyPreferences
) : TradeInBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    private val preferences: ServifyPreferences = alrelioPref

    /**
     * The cast runs at construction, so a baseView that is not a TradeInView throws
     * ClassCastException here.
     */
    private val view: TradeInView = baseView as TradeInView


    /**
     * Saves answer codes against an existing trade-in request. Each map value is cast to a string
     * collection and all of them are joined into one list, so a value that is not a collection
     * throws ClassCastException. Success arrives under the tag "addNewIQA".
     */
    private fun addInspectionAnswers(
        selectedOptions: HashMap<String, Any?>?,
        tradeInRequestId: Int?
    ) {
        val codes = ArrayList<String?>()
        selectedOptions?.values?.forEach {
            codes.addAll(it as Collection<String?>)
        }

        val tags = HashMap<String, Any?>()
        tags["TradeInRequestID"] = tradeInRequestId
        tags["inspectionQuestionAnswerCodes"] = codes

        ApiRequest.request(
            "addNewIQA",
            alrelioRepository.addNewIQA(tags),
            schedulerProvider,
            this
        )
    }

    /**
     * Sends the flattened answer codes for an existing request under the call tag
     * "overrideAppleInspection" when isAppleInspection is true and "overrideVideoDiagnosis"
     * otherwise. Both tags end in view.onInspectionSaved.
     */
    private fun overrideInspection(
        selectedOptions: HashMap<String, Any?>?,
        tradeInRequestId: Int?,
        isAppleInspection: Boolean
    ) {
        val codes = ArrayList<String?>()
        selectedOptions?.values?.forEach {
            codes.addAll(it as Collection<String?>)
        }

        val tags = HashMap<String, Any?>()
        tags["TradeInRequestID"] = tradeInRequestId
        tags["inspectionQuestionAnswerCodes"] = codes

        ApiRequest.request(
            if (isAppleInspection) "overrideAppleInspection" else "overrideVideoDiagnosis",
            if (isAppleInspection) alrelioRepository.overrideVideoDiagnosis(tags) else alrelioRepository.overrideVideoDiagnosis(
                tags
            ),
            schedulerProvider,
            this
        )
    }

    /**
     * Maps each InspectionAnswer to an Option. It takes the first, third, fourth and fifth
     * components by destructuring and the seventh to ninth directly, drops the second and sixth,
     * and sets both numeric Option slots to 0. A null list throws NullPointerException from !!,
     * and an empty list gives an empty result.
     */
    fun toOptions(list: List<InspectionAnswer>?): ArrayList<Option> {
        val options: ArrayList<Option> = ArrayList()
        list!!.forEach { answer ->
            val (code, _, reason, title, bucket) = answer
            options.add(
                Option(
                    0,
                    reason,
                    code,
                    bucket,
                    title,
                    answer.component7(),
                    answer.component8(),
                    answer.component9(),
                    0
                )
            )
        }
        return options
    }

    /**
     * Builds the question-list query. BrandID falls back to 0 and ProductSubCategoryID to -1 when
     * the nested IDs are null, and each key is left out entirely when brand or productSubCategory
     * itself is null.
     */
    fun fetchTradeInQuestions(deviceDetails: TradeInDeviceDetails?) {
        view.showProgress()
        val tags = HashMap<String, Any?>()
        tags["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        deviceDetails?.brand?.let {
            tags["BrandID"] = it.brandID ?: 0
        }

        deviceDetails?.productSubCategory?.let {
            tags["ProductSubCategoryID"] = it.productSubCategoryID ?: -1
        }

        // Stays null when deviceDetails is null, which keeps Flow and integrationDetails out of
        // the request.
        var flow: String? = null

        // The first matching branch wins, so the order sets priority. For example, a device with
        // shouldOverrideDiagnosis set and video diagnosis enabled, but not Apple diagnostics or
        // cosmetic, gets "VIDEO_DIAGNOSIS_OVERRIDE", while the same device without the override
        // flag gets "VIDEO_DIAGNOSIS".
        deviceDetails?.let { device ->

            flow = when {
                device.shouldOverrideDiagnosis && (device.isAppleDiagnosticsORCosmetic() || device.isVideoDiagnosisEnabled()) -> {
                    if (device.isAppleDiagnosticsORCosmetic())
                        "APPLE_DIAGNOSTICS_OVERRIDE"
                    else "VIDEO_DIAGNOSIS_OVERRIDE"
                }

                device.isAppleDiagnosticsORCosmetic() -> {
                    "APPLE_DIAGNOSTICS"
                }

                device.isVideoDiagnosisEnabled() -> {
                    "VIDEO_DIAGNOSIS"
                }

                device.isTDDFlow() -> {
                    "TDD"
                }

                // Apple MRI diagnostics use the regular trade-in flow
                device.isAppleMRIDiagnosticsEnable() -> "TRADE_IN"

                else -> "TRADE_IN"
            }
        }

        flow?.let {
            tags["Flow"] = it
            tags["integrationDetails"] = deviceDetails?.integrationDetails
        }

        ApiRequest.request(
            "fetchTradeInQuestions",
            alrelioRepository.getTradeInInspectionQuestionList(tags),
            schedulerProvider,
            this
        )
    }

    /**
     * The same fields list goes first to showInspectionQuestions and then to
     * showDeviceDetailFields, so anything the view adds in the first call is shown by the second.
     * An empty question list instead shows the generic error toast and an empty field list.
     */
    fun onQuestionsLoaded(inspectionQuestions: ArrayList<TradeInInspectionQuestions>) {
        view.hideProgress()
        if (inspectionQuestions.isNotEmpty()) {
            val deviceDetailFields = ArrayList<DeviceDetailField>()
            view.showInspectionQuestions(deviceDetailFields, inspectionQuestions)
            view.showDeviceDetailFields(deviceDetailFields)
        } else {
            view.showToastMessage(context.getString(R.string.unknown_error_msg), true)
            view.showDeviceDetailFields(deviceDetailFields = arrayListOf())
        }
    }

    /**
     * Registers a Garmevo device with the flattened answer codes and a fixed TRADE_IN flow.
     * IsLastQuestion travels in extras, but the "registerGarmevo" success branch does not read it.
     */
    fun registerGarmevo(
        selectedOptions: HashMap<String, Any?>?,
        deviceDetails: GarmevoDeviceDetails?,
        isLastQuestion: Boolean
    ) {
        view.showProgress()

        val extras = HashMap<String, Any?>()
        extras["IsLastQuestion"] = isLastQuestion

        val codes = ArrayList<String?>()
        selectedOptions?.values?.forEach {
            codes.addAll(it as Collection<String?>)
        }

        val tags = HashMap<String, Any?>()
        tags["UserID"] = preferences.getUserId()
        deviceDetails?.quanoLio?.let {
            tags["ProductUniqueID"] = it.productUniqueID
        }
        // Applied after quanoLio, so the garmevo request's productUniqueID wins when both
        // exist.
        deviceDetails?.garmevoRequest?.let {
            tags["ProductUniqueID"] = it.productUniqueID
        }

        tags["Flow"] = "TRADE_IN"
        tags["inspectionQuestionAnswerCodes"] = codes
        ApiRequest.execute("registerGarmevo", alrelioRepository.registerGarmevo(tags), schedulerProvider, this, extras)
    }

    /**
     * Picks one of three paths in order: a diagnosis override, a save of answers to the existing
     * request when shouldSaveInspectionOnly is set, or a full registration. The first two return
     * early and never reach registerTradeIn. Request IDs fall back to -1 when the device has no
     * trade-in request.
     */
    fun registerTradeInRequest(
        data: HashMap<String, Any?>?,
        deviceDetails: TradeInDeviceDetails?,
        isLastQuestion: Boolean,
        modeOfPickup: Int?,
        shouldSaveInspectionOnly: Boolean
    ) {
        view.showProgress()
        deviceDetails?.let { device ->
            if (device.shouldOverrideDiagnosis && (device.isAppleDiagnosticsORCosmetic() || device.isVideoDiagnosisEnabled())) {
                if (device.isAppleDiagnosticsORCosmetic()) {
                    overrideInspection(data, device.tradeInRequest?.tradeInRequestId ?: -1, true)
                } else {
                    if (device.isVideoDiagnosisEnabled()) {
                        overrideInspection(
                            data,
                            device.tradeInRequest?.tradeInRequestId ?: -1,
                            false
                        )
                    }
                }
                return
            }
        }
        if (deviceDetails != null && shouldSaveInspectionOnly) {
            val tradeInRequestId = deviceDetails.tradeInRequest?.tradeInRequestId ?: -1
            addInspectionAnswers(data, tradeInRequestId)
            return
        }

        val extras = HashMap<String, Any?>()
        // onSuccess for "registerTradeInRequest" reads an IsLastQuestion entry from its tags and
        // defaults to false when the entry is missing.
        extras["IsLastQuestion"] = isLastQuestion

        val codes = ArrayList<String?>()
        data?.values?.forEach {
            codes.addAll(it as Collection<String?>)
        }

        val tags = HashMap<String, Any?>()
        tags["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        tags["UserID"] = preferences.getUserId()
        tags["CountryID"] = UserSession.getCountryId()

        // Device-specific keys, including the answer codes, Flow and Type, are added only when
        // deviceDetails is non-null. Otherwise the codes built above are not sent.
        deviceDetails?.let { device ->
            device.quanoLio?.let {
                tags["ProductUniqueID"] = it.productUniqueID
                tags["QuanoLioID"] = it.quanoLioID
                it.alternateProductUniqueID?.apply { tags["AlternateProductUniqueID"] = this }
            }

            device.consumer?.apply { tags["ConsumerID"] = this.consumerID }
            device.sku?.apply { tags["SkuModelID"] = this.skuModelID }

            // An empty UUID string is skipped, so DiagnosisUUID is sent only when it has content.
            device.daignosisUUID?.apply {
                takeIf {
                    this.isNotEmpty()
                }?.run {
                    tags["DiagnosisUUID"] = this
                }
            }

            // Duplicates are removed here, so a code repeated across questions is sent once,
            // unlike on the override and save paths.
            tags["inspectionQuestionAnswerCodes"] = codes.distinct().toList()
            tags["integrationDetails"] = device.integrationDetails
            tags["Flow"] = "TRADE_IN"

            // 14 is the home pickup mode
            if (modeOfPickup != null && modeOfPickup == 14)
                tags["Type"] = "HOME_PICKUP"
        }

        deviceDetails?.let { details ->
            if (details.isAppleDiagnosticFlow())
                tags["IsAppleDiagnostics"] = true
        }

        deviceDetails?.let { device ->

            device.apply {
                // Only the first matching feature is tagged, and no Feature is set when no check
                // matches. For example, a device with both Apple diagnostics and video diagnosis
                // enabled gets "APPLE_DIAGNOSTICS".
                when {
                    this.isAppleDiagnosticsEnable() -> {
                        tags["Feature"] = "APPLE_DIAGNOSTICS"
                    }
                    this.isImageCapturingSDKEnable() -> {
                        tags["Feature"] = "IMAGE_CAPTURING_SDK"
                    }
                    this.isAppleCosmeticDiagnosticsEnable() -> {
                        tags["Feature"] = "APPLE_COSMETIC_DIAGNOSTICS"
                    }

                    this.isVideoDiagnosisEnabled() -> {
                        tags["Feature"] = "VIDEO_DIAGNOSIS"
                    }
                    this.isTDDFlow() -> {
                        // A locally held TDD reference ID takes precedence over the one stored on
                        // the trade-in request.
                        tags["TDDReferenceID"] =
                            localTDDReferenceID ?: device.tradeInRequest?.tddReferenceID
                        tags["Feature"] = "TDD"
                    }
                    this.isAppleMRIDiagnosticsEnable() -> {
                        tags["Feature"] = "APPLE_MRI_DIAGNOSTICS"
                    }
                }
            }
        }

        ApiRequest.execute(
            "registerTradeInRequest",
            alrelioRepository.registerTradeIn(tags),
            schedulerProvider,
            this,
            extras
        )
    }

    /**
     * Any thrown error, whatever its call tag, ends in the generic error toast after the base
     * handling.
     */
    override fun onError(callTag: String, e: Throwable?, tags: HashMap<String, Any?>?) {
        super.onError(callTag, e, tags)
        view.hideProgress()
        view.showToastMessage(context.getString(R.string.unknown_error_msg), true)
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<out Any?>?,
        tags: HashMap<String, Any?>?
    ) {
        // When handleErrorResponse reports the response as handled, this returns before hiding
        // progress or showing the server message.
        if (handleErrorResponse(response, view.getBottomSheetDialog())) return
        view.hideProgress()
        view.showToastMessage(response?.msg, true)
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<out Any?>?,
        tags: HashMap<String, Any?>?
    ) {
        // Progress is hidden for every tag, including unknown ones that then fall through the when
        // without further handling.
        view.hideProgress()
        when (callTag) {
            "fetchTradeInQuestions" -> {
                // The unchecked casts here and below throw if the response data has another type
                // or, for non-nullable targets, is null.
                onQuestionsLoaded(response?.data as ArrayList<TradeInInspectionQuestions>)
            }
            "registerTradeInRequest" -> {
                // Without tags the device details are never shown, although progress has already
                // been hidden.
                if (tags == null) {
                    return
                }
                val deviceDetails = response?.data as TradeInDeviceDetails
                var isLastQuestion = false
                if (tags.containsKey("IsLastQuestion")) {
                    isLastQuestion = tags["IsLastQuestion"] as Boolean
                }
                view.showDeviceDetails(deviceDetails, isLastQuestion)
            }
            "registerGarmevo" -> {
                val garmevo = response?.data as Garmevo
                view.showGarmevo(garmevo)
            }

            "overrideAppleInspection",
            "overrideVideoDiagnosis",
            "addNewIQA" -> view.onInspectionSaved()
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<out Any?>?,
        tags: HashMap<String, Any?>?
    ) {
        // The save and override calls count as successful even with no data. Every other tag is
        // passed to onFailure.
        when (callTag) {
            "overrideAppleInspection",
            "addNewIQA",
            "overrideVideoDiagnosis" -> {
                view.onInspectionSaved()
            }
            else -> onFailure(callTag, response, tags)
        }
    }
}
