package com.alrelio.threesixty.mmxinfo.Issue

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.mmx.ActionStatus
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.data.models.mmx.CustomerProduct
import com.alrelio.threesixty.data.models.mmx.Job
import com.alrelio.threesixty.data.models.mmx.KitComponent
import com.alrelio.threesixty.data.models.mmx.Problem
import com.alrelio.threesixty.data.models.mmx.ProblemDescription
import com.alrelio.threesixty.data.models.mmx.RepairAgainst
import com.alrelio.threesixty.data.models.mmx.SelectedProblem
import com.alrelio.threesixty.data.models.mmx.Warrantydetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import mmxissues.MMXIssuesView
import scheduler.SchedulerProvider

/**
 * Loads the choices of an MMX repair job (repair against, problems and their descriptions,
 * statuses, kit components) and registers the job.
 */
class MMXRepairJobPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as MMXIssuesView

    private fun call(tag: String, request: io.reactivex.rxjava3.core.Observable<*>, extras: HashMap<String, Any>? = null) {
        view.showProgress()
        subscriptions.add(ApiRequest.execute(tag, request, schedulerProvider, this, extras))
    }

    fun getRepairAgainst(modelId: String?) =
        call("getRepairAgainst", repository.getRepairAgainst(hashMapOf("ModelId" to (modelId ?: ""))))

    fun getProblems(productId: String?, repairAgainstId: Long?) =
        call("getProblems", repository.getProblems(hashMapOf("ProductId" to (productId ?: ""), "RepairAgainstId" to (repairAgainstId ?: 0L))))

    fun getProblemDescriptions(problem: Problem) =
        call("getProblemDescription", repository.getProblemDescription(hashMapOf("ProblemCatId" to (problem.problemCatId ?: ""))), hashMapOf("Problem" to problem))

    fun getActionStatus(serviceType: String?, isAccessory: Boolean) =
        call("getActionStatus", repository.getActionStatus(hashMapOf("ServiceType" to (serviceType ?: ""), "IsAccessory" to isAccessory)))

    fun getKitComponents(modelId: String?) =
        call("getKitComponents", repository.getKitComponents(hashMapOf("ModelId" to (modelId ?: ""))))

    fun validateBookletNumber(note: String) =
        call("checkManualBookletJobNumber", repository.checkManualBookletJobNumber(hashMapOf("ManualBookletJobNumber" to note)), hashMapOf("Note" to note))

    fun registerJob(
        customer: Customer?,
        customerProduct: CustomerProduct?,
        repairAgainst: RepairAgainst?,
        problems: List<SelectedProblem>?,
        status: ActionStatus?,
        kitComponents: List<KitComponent>?,
        isAccessory: Boolean,
        warrantyDetails: Warrantydetails?,
        note: String,
        isService: Boolean
    ) {
        val body = hashMapOf<String, Any>(
            "IsAccessory" to isAccessory,
            "IsService" to isService,
            "JobRemark" to note,
            "Problems" to (problems ?: emptyList()),
            "KitComponents" to (kitComponents ?: emptyList())
        )
        customer?.customerId?.let { body["CustomerId"] = it }
        customerProduct?.let { body["CustomerProduct"] = it }
        customerProduct?.custProdId?.let { body["CustProdId"] = it }
        repairAgainst?.repairAgainstId?.let { body["RepairAgainstId"] = it }
        status?.actionStatusId?.let { body["ActionStatusId"] = it }
        warrantyDetails?.let {
            val serviceType = if (isAccessory) it.accessoryServiceType else it.serviceType
            serviceType?.let { type -> body["ServiceType"] = type }
        }
        call("registerJob", repository.registerJob(body))
    }

    override fun detachView() = detach()

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        val data = response?.data
        when (tag) {
            "getRepairAgainst" -> view.showRepairAgainsts(data as? List<RepairAgainst>)
            "getProblems" -> view.showProblems(data as? ArrayList<Problem>)
            "getProblemDescription" -> view.showProblemDescriptions(data as? ArrayList<ProblemDescription>, params?.get("Problem") as Problem)
            "getActionStatus" -> view.showActionStatuses(data as? List<ActionStatus>)
            "getKitComponents" -> view.showKitComponents(data as? List<KitComponent>)
            "checkManualBookletJobNumber" -> view.onRegisterJob(params?.get("Note") as? String ?: "")
            "registerJob" -> (data as? Job).let { view.onJobRegistered(it?.jobNumber, response?.msg, it?.jobId) }
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }
}
