package app.inspection2

import base.BaseView2
import app.util.ApiRequest
import app.util.AppSession
import app.util.FallbackValue
import repair.model.ComponentSymptom
import repair.model.ComptiaModifier
import repair.model.RepairOutcomeItem
import repair.model.RepairOutcomes
import repair.model.ReportedIssue
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

import android.content.Context
import android.view.View

import com.alrelio.threesixty.data.models.Answer
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.Option
import com.alrelio.threesixty.data.models.Question
import com.alrelio.threesixty.data.models.Questionnaire
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.NonSerializedProductSKU
import com.alrelio.threesixty.requestFulfilment.inspection.model.SkuResult
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateNonSerializedProduct
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class RepairChecklistPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
) : AlrelioBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Typed handle on the same object passed as baseView, so the inspection-specific display
     * methods can be called; every use goes through ?. so each call is skipped if the handle is
     * null.
     */
    private var view: InspectionView? = null
    /**
     * Tags of requests still in flight that should keep the progress indicator up; only
     * fetchReportedSymptoms and fetchCompTiaModifiers add themselves here, so the two can run
     * together and the indicator stays until both have answered.
     */
    private val pendingCalls = ArrayList<String>()

    init {
        // The cast throws ClassCastException at construction if baseView does not implement
        // InspectionView.
        view = baseView as InspectionView
    }

    fun fetchReportedSymptoms(productID: Long?) {
        view?.showProgress()
        // Registered before the request starts, so a fast response cannot reach finishCall before
        // the tag is in the list.
        pendingCalls.add("fetchReportedSymptoms")
        val map = hashMapOf<String, Any?>()
        // A null productID is sent as 0L rather than left out of the request map.
        map["QuanoLioID"] = productID ?: 0L
        // The string tag is what onSuccess, onFailure and onSuccessWithNullData switch on, so it
        // must match the branches there exactly.
        compositeDisposable.add(ApiRequest.request("fetchReportedSymptoms", alrelioRepository.fetchReportedSymptoms(map), compositeDisposable, this))
    }

    fun fetchCompTiaModifiers() {
        view?.showProgress()
        pendingCalls.add("fetchCompTiaModifiers")
        val map = hashMapOf<String, Any?>()
        compositeDisposable.add(ApiRequest.request("fetchCompTiaModifiers", alrelioRepository.fetchCompTiaModifiers(map), compositeDisposable, this))
    }

    /**
     * Not added to pendingCalls, so when this response arrives finishCall hides progress as soon
     * as no tagged call is pending.
     */
    fun fetchReportedIssues(productID: Long?, serialNumber: String?, symptomCode: String?) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        map["QuanoLioID"] = productID ?: 0L
        map["serialNumber"] = serialNumber ?: ""
        map["reportedSymptomCode"] = symptomCode ?: ""
        compositeDisposable.add(ApiRequest.request("fetchReportedIssues", alrelioRepository.fetchReportedIssues(map), compositeDisposable, this))
    }

    fun fetchRepairOutcomes(requestId: Int?) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        // A null request id becomes 0, the same default used by the other calls keyed on
        // ConsumerServiceRequestID.
        map["ConsumerServiceRequestID"] = requestId ?: 0
        compositeDisposable.add(ApiRequest.request("fetchRepairOutcomes", alrelioRepository.fetchRepairOutcomes(map), compositeDisposable, this))
    }

    fun updateNonSerializedDevice(data: ConsumerServiceRequest?, staticSKUData: SkuResult?) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        map["QuanoLioID"] = data?.quanoLio?.quanoLioID ?: 0L
        map["ConsumerServiceRequestID"] = data?.consumerServiceRequestID ?: 0
        map["purchaseDate"] = data?.quanoLio?.dateOfPurchase ?: ""
        map["ProductDescription"] = data?.quanoLio?.product?.productName ?: ""
        // With no request data this defaults to true, while the static flag on the next line
        // defaults to false.
        map["isSerializedProduct"] = data?.isSerializedProduct() ?: true
        map["isStaticNonSerializedProduct"] = data?.isStaticNonSerializedProduct ?: false

        // ProductDescription is written up to three times and the last write wins: for example, a
        // static non-serialized request with a SKU first gets the product name, then the SKU
        // codeValue, then the quanoLioName from the block below.
        if (staticSKUData != null) {
            map["ConfigDescription"] = staticSKUData.codeValue ?: ""
            map["ProductDescription"] = staticSKUData.codeValue ?: ""
            map["productCode"] = staticSKUData.externalReference ?: ""
        }
        if (data?.isStaticNonSerializedProduct == true) {
            map["ProductDescription"] = data.quanoLio?.quanoLioName ?: ""
        }
        compositeDisposable.add(ApiRequest.request("updateNonSerializedDevice", alrelioRepository.updateNonSerializedDevice(map), compositeDisposable, this))
    }

    /**
     * Symptom, issue and modifier objects are placed in the map as they are, nulls included,
     * unlike the closure call, which only adds them for NTF repairs.
     */
    fun getGsxRepairChecklist(requestId: Int?, isNTFRepair: Boolean?, reportedSymptom: ComponentSymptom?, reportedIssue: ReportedIssue?, comptiaModifier: ComptiaModifier?) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        map["ConsumerServiceRequestID"] = requestId ?: 0
        map["isNTFRepair"] = isNTFRepair ?: false
        map["ReportedSymptom"] = reportedSymptom
        map["ReportedIssue"] = reportedIssue
        map["comptiaModifier"] = comptiaModifier
        compositeDisposable.add(ApiRequest.request("getGsxRepairChecklist", alrelioRepository.getGsxRepairChecklist(map), compositeDisposable, this))
    }

    /*
            Get SKU data by productID
    */
    fun getSkuByProductId(data: ConsumerServiceRequest?) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        // The SKU lookup uses the product id, not the QuanoLio id used by the other calls.
        map["ProductID"] = data?.quanoLio?.productID ?: 0
        // The tag here, getSkuByProductID, differs in case from the method name; onSuccess matches
        // this tag.
        compositeDisposable.add(ApiRequest.request("getSkuByProductID", alrelioRepository.getSkuByProductID(map), compositeDisposable, this))
    }

    /*
       Submit Non Hardware Closure
   */
    fun submitNonHardwareClosure(data: ConsumerServiceRequest?, remarks: String?, isNTFRepair: Boolean, reportedSymptom: ComponentSymptom?, reportedIssue: ReportedIssue?, comptiaModifier: ComptiaModifier?, repairOutcomes: List<RepairOutcomeItem>?, questionnaire: Questionnaire?, overrideRepairEligibility: Boolean) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        // Same 0 fallback as the elvis operator used elsewhere, obtained through FallbackValue.
        map["ConsumerServiceRequestID"] = FallbackValue.of(data?.consumerServiceRequestID, 0).resolve()
        map["BrandID"] = FallbackValue.of(data?.quanoLio?.brandId, 0).resolve()
        map["NonHardwareClosureRemark"] = remarks ?: ""
        map["isNTFRepair"] = isNTFRepair
        // Symptom, issue and modifier are only sent when isNTFRepair is true; otherwise those keys
        // are absent from the map rather than null.
        if (isNTFRepair) {
            map["ReportedSymptom"] = reportedSymptom
            map["ReportedIssue"] = reportedIssue
            map["comptiaModifier"] = comptiaModifier
        }
        // Sent even when null, so the key is always present.
        map["repairOutcomeCodes"] = repairOutcomes

        if (questionnaire != null) {
            map["questionDetails"] = questionnaire.questionDetails
        }
        // Only added when true; a false value leaves the key out entirely.
        if (overrideRepairEligibility) {
            map["overrideRepairEligibility"] = true
        }
        compositeDisposable.add(ApiRequest.request("nonHardwareClosure", alrelioRepository.nonHardwareClosure(map), compositeDisposable, this))
    }

    override fun onError(callTag: String, t: Throwable?, params: HashMap<String, Any>?) {
        super.onError(callTag, t, params)
        // Progress bookkeeping runs before the failure handling so the indicator is cleared
        // regardless of what handleFailure does.
        finishCall(callTag)
        handleFailure(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        finishCall(callTag)
        if (callTag == "nonHardwareClosure") {
            // For the closure call the failure payload is read as a map; a present
            // enableRepairConsent key switches the view to a message with that Boolean and the
            // server message instead of the empty state.
            val data = response?.data as HashMap<*, *>?
            if (data?.containsKey("enableRepairConsent") == true) {
                view?.showMessage(data["enableRepairConsent"] as Boolean, response?.message)
            } else {
                view?.showEmptyState()
            }
        } else {
            handleFailure(response)
        }
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // Runs for every tag, including ones never added to pendingCalls, where the remove does
        // nothing and only the empty check matters.
        finishCall(callTag)
        when (callTag) {
            "fetchReportedSymptoms" -> {
                // Symptoms and modifiers are handed to view methods named showAddOns and
                // showPaymentOptions; the data is cast unchecked, so the list element type is not
                // verified at this point.
                view?.showAddOns(response?.data as List<ComponentSymptom>)
            }
            "fetchCompTiaModifiers" -> {
                view?.showPaymentOptions(response?.data as List<ComptiaModifier>)
            }
            "fetchReportedIssues" -> {
                handleReportedIssues(response)
            }
            "fetchRepairOutcomes" -> {
                // The whole response is cast so handleRepairOutcomes can both read the list and
                // pass the response on to handleFailure.
                handleRepairOutcomes(response as AlrelioResponse<RepairOutcomes?>)
            }
            "updateNonSerializedDevice" -> {
                view?.showUpdatedProduct(response?.data as UpdateNonSerializedProduct?)
            }
            "getGsxRepairChecklist" -> {
                handleQuestionnaire(response as AlrelioResponse<Questionnaire>?)
            }
            "getSkuByProductID" -> {
                handleSkuResult(response?.data as NonSerializedProductSKU?)
            }
            "nonHardwareClosure" -> {
                // A successful closure with data is handled the same way as one with null data
                // below.
                view?.showEmptyState()
            }
        }
    }

    /**
     * Only the checklist and closure calls accept a null payload. Every other tag is routed to
     * onFailure, which runs finishCall for it, so it is not run here for those tags.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        if (callTag == "getGsxRepairChecklist" || callTag == "nonHardwareClosure") finishCall(callTag)
        if (callTag == "getGsxRepairChecklist") {
            handleQuestionnaire(response as AlrelioResponse<Questionnaire>?)
        }
        /*
            NonHardware submit closure => success with no data
         */
        else if (callTag == "nonHardwareClosure") {
            view?.showEmptyState()
        } else {
            // Any other tag with null data is treated as a failure and gets the generic handling
            // through onFailure.
            onFailure(callTag, response, params)
        }
    }

    /**
     * With fetchReportedSymptoms and fetchCompTiaModifiers both pending, the first answer removes
     * one tag and progress stays; the second empties the list and hides it.
     */
    private fun finishCall(tag: String) {
        pendingCalls.remove(tag)
        if (pendingCalls.isEmpty()) view?.hideProgress()
    }

    private fun handleReportedIssues(response: AlrelioResponse<*>?) {
        // An empty list is not shown; it is sent to handleFailure with the original response.
        val list = response?.data as List<ReportedIssue>
        if (list.isNotEmpty()) {
            view?.showRequestItems(list)
        } else {
            handleFailure(response)
        }
    }

    private fun handleRepairOutcomes(response: AlrelioResponse<RepairOutcomes?>?) {
        val data = response?.data
        // A null response, null data, null list and empty list all take the failure path.
        if (data?.repairOutcomeList.isNullOrEmpty()) {
            handleFailure(response)
        } else {
            // The view receives the full outcomes plus a second list with only the entries whose
            // isSelected is true.
            view?.showSkuOptions(data, filterSelected(data?.repairOutcomeList))
        }
    }

    private fun handleQuestionnaire(response: AlrelioResponse<Questionnaire>?) {
        val data = response?.data
        // Must run before collectFields, which reads AppSession.getInstance() to decide each
        // field's isEditable.
        AppSession.initialize(data)
        val list = arrayListOf<DeviceDetailField>()

        // Walks every question detail, then every tree, flattening each tree's top-level questions
        // into one field list; nested questions end up inside option children, not in this list.
        data?.questionDetails?.forEach {
            it?.trees?.forEach { tree ->
                collectFields(list, tree?.questions)
            }
        }
        // response?.data and data are the same value here, so the questionnaire passed on is the
        // one just flattened.
        view?.showDeviceDetails(list, response?.data ?: data)
    }

    private fun collectFields(list: ArrayList<DeviceDetailField>, questions: List<Question?>?) {
        questions?.forEach {
            val deviceDetailField = DeviceDetailField()
            // Answer-type codes map to a display type; any unlisted code, or a null question,
            // leaves the type null but the field is still added.
            deviceDetailField.type = when (it?.answerType) {
                "DPD" -> {
                    "DropDown"
                }
                "BBX", "FFB" -> {
                    "TextArea"
                }
                "CHK", "RAD", "BBT" -> {
                    "Options"
                }
                "INFO" -> {
                    "Text"
                }
                else -> {
                    null
                }
            }
            deviceDetailField.displayText = it?.questionPhrase
            deviceDetailField.field = it?.questionId
            deviceDetailField.options = buildOptions(it?.answers)
            // Only CHK questions are multi-select, although RAD and BBT also map to the Options
            // type.
            deviceDetailField.isOptionMultiSelect = it?.answerType == "CHK"
            deviceDetailField.optionType = when (it?.answerType) {
                "CHK" -> 3
                "RAD" -> 4
                "BBT" -> 2
                else -> null
            }
            // Defaults to not editable when no session instance exists.
            deviceDetailField.isEditable = AppSession.getInstance()?.isEditable(it) ?: false
            deviceDetailField.flow = 21
            deviceDetailField.isBold = it?.answerType == "DPD"
            // Mandatory only when optional is explicitly false; a null optional counts as not
            // mandatory.
            deviceDetailField.isMandatory = it?.optional == false
            // One-element length array: 500 for BBX questions, 300 for every other type, including
            // FFB, which shares the TextArea type.
            deviceDetailField.validLength = intArrayOf(
                if (it?.answerType == "BBX") {
                    500
                } else {
                    300
                }
            )
            deviceDetailField.isNeedToDisplayMultiline = it?.answerType == "BBX"
            list.add(deviceDetailField)
        }
    }

    /**
     * Recursion with collectFields: each answer's own questions are turned into child fields
     * first, so nested trees of any depth become Option children.
     */
    private fun buildOptions(answers: List<Answer?>?): ArrayList<Option> {
        val list = arrayListOf<Option>()

        answers?.forEach {
            // Child fields are built even for a null answer, but are discarded because only
            // non-null answers add an Option.
            val childs = arrayListOf<DeviceDetailField>()
            it?.questions?.let { questions ->
                collectFields(childs, questions)
            }
            if (it != null) {
                list.add(
                    Option(
                        View.generateViewId(),
                        it.answerId,
                        it.answerPhrase,
                        "",
                        "",
                        it.questions.isNullOrEmpty(),
                        false,
                        false,
                        0,
                        ArrayList<DeviceDetailField?>(childs)
                    )
                )
            }
        }
        return list
    }

    /**
     * Keeps only items whose isSelected is true; a null input list gives null rather than an empty
     * list.
     */
    private fun filterSelected(list: List<RepairOutcomeItem?>?): List<RepairOutcomeItem?>? {
        return list?.filter { item ->
            item?.isSelected as Boolean
        }
    }

    /*
        Handles getSkuByProductId data flow
     */
    private fun handleSkuResult(skuResult: NonSerializedProductSKU?) {
        // Only the nested skuResult is passed to the view; a missing wrapper or nested value goes
        // to the generic failure handling with no response.
        if (skuResult?.skuResult != null) {
            view?.showSkuResults(skuResult.skuResult!!)
        } else {
            handleFailure(null)
        }
    }
}
