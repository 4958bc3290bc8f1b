/*
 * Works out which ServiceAction ids a ConsumerServiceRequest offers from its status, its first
 * log, whether particular logs are present, its warranty flag and several server flags. Each
 * public get…Actions function returns a list that can be empty, built from private checks such as
 * isBillingDue, isAdvanceCollectible, canHandOver and hasUnpaidAdvance. It also uses the shared
 * helpers firstLogMatches, isNotDiagnosisStatus and resolveServiceTypeId. Statuses are matched as
 * exact, case-sensitive strings, except the diagnosis check, which is a case-insensitive prefix
 * test. filterHiddenActions removes the ids listed in getHiddenActionIds unless debugAllowed is
 * true.
 */
@file:JvmName("RequestActionsKt")

package app.util

import actions.ServiceAction
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

/**
 * Billing is due only once "Device received" is logged. Under warranty it stays due until "Repair
 * completed" is logged, and otherwise until "Service invoice generated" is logged. A null warranty
 * flag counts as no warranty.
 */
private fun isBillingDue(request: ConsumerServiceRequest): Boolean {
    if (!request.hasGivenLog("Device received")) {
        return false
    }

    val isWarranty = request.isWarrantyApplicable ?: false

    return if (isWarranty) {
        !request.hasGivenLog("Repair completed")
    } else {
        !request.hasGivenLog("Service invoice generated")
    }
}
/**
 * Cancellable when the first log is one of these statuses and "Repair completed" has not been
 * logged. For example, first log "Work in progress" with no "Repair completed" log gives true.
 */
fun isCancellable(consumerServiceRequest: ConsumerServiceRequest):Boolean{
    val cancellationStatuses =  arrayOf(
        "Device accepted",
        "Device inspected",
        "Pending for acceptance",
        "Pending for assignment",
        "Provisional estimate generated",
        "Provisional estimate updated",
        "Non hardware closure details updated",
        "Diagnosis initiated",
        "Cannot be diagnosed",
        "Diagnosis completed",
        "Work in progress",
        "Issues validated",
        "Estimation rejected",
        "Device details validated",
        "Parts rejected",
        "Parts received",
        "Advance collected",
        "Device handed over"
    )

    return  firstLogMatches(
        cancellationStatuses,
        consumerServiceRequest
    ) && !consumerServiceRequest.hasGivenLog("Repair completed")

}
/**
 * An explicit warranty blocks the advance, while a null warranty lets the check go on. A null
 * isEnableCCEAdvance counts as disabled. Last, the first log must not start with "Diagnosis
 * initiated".
 */
private fun isAdvanceCollectible(
    request: ConsumerServiceRequest,
    firstLog: String
): Boolean {

    val warrantyApplicable = request.isWarrantyApplicable
    if (warrantyApplicable == true) {
        return false
    }

    val cceAdvanceEnabled = request.isEnableCCEAdvance ?: false
    if (!cceAdvanceEnabled) {
        return false
    }

    return isNotDiagnosisStatus(firstLog)
}

    fun getDeliveryActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
        val actions = mutableListOf<Int>()
        // True only when returnFlow exists and isCancelled is exactly false. A null returnFlow, or
        // an isCancelled of true or null, leads to INITIATE_LOGISTICS_REQUEST.
        val returnFlowCancelled = consumerServiceRequest.returnFlow?.isCancelled == false

        if (returnFlowCancelled) {
            actions.add(ServiceAction.DEVICE_DISPATCHED.id)
        } else {
            actions.add(ServiceAction.INITIATE_LOGISTICS_REQUEST.id)
        }

        return actions
    }

fun canGenerateInvoice(consumerServiceRequest: ConsumerServiceRequest): Boolean {
    // A null flag gives false.
    return  consumerServiceRequest.showGenerateInvoiceButton ?: false
}
    private fun canHandOver(
        consumerServiceRequest: ConsumerServiceRequest
    ): Boolean {

        // Elvis binds tighter than &&, so a null showHandOver counts as false. All four conditions
        // must hold: no completion log, showHandOver true, a non-empty deviceReturnTo, and
        // AppUtils.isAllowedProcess accepting showHandOverTo, with -1 passed when it is null.
        return !consumerServiceRequest.containsAnyLog(
                arrayOf("Device dispatched", "Service completed", "DOA Completed", "Service Completed And Rated")
            ) &&
            consumerServiceRequest.showHandOver ?: false &&
            !consumerServiceRequest.deviceReturnTo.isNullOrEmpty() &&
            AppUtils.isAllowedProcess(
                consumerServiceRequest.showHandOverTo ?: -1
            )
    }

    fun canReceivePayment(consumerServiceRequest: ConsumerServiceRequest): Boolean {
        val amount = consumerServiceRequest.consumerAmount ?: "0.0"
        return amount.toDouble() > "0.0".toDouble() &&
                (consumerServiceRequest.allowReceivePayment ?: true)
    }

    fun isRepairCompletedOutOfWarranty(consumerServiceRequest: ConsumerServiceRequest): Boolean {
        // A null partnerServiceLocationID is looked up as 0. The warranty must be exactly false,
        // so a null warranty fails this check.
        return UserSession.getServiceLocations().contains(consumerServiceRequest.partnerServiceLocationID?: 0)
                && consumerServiceRequest.hasGivenLog("Repair completed")
                && consumerServiceRequest.isWarrantyApplicable == false

    }

    /**
     * check if the first log is one of the given statuses
     * */
    fun firstLogMatches(log: Array<String>, consumerServiceRequest: ConsumerServiceRequest): Boolean {
        return log.contains(consumerServiceRequest.firstLog)
    }


    /**
     * These are the billing, estimate, closure, diagnosis and advance actions that
     * filterHiddenActions removes when debug is not allowed.
     */
    fun getHiddenActionIds(): List<Int> = listOf(
        ServiceAction.BILLING_DETAILS.id,
        ServiceAction.PROVISIONAL_ESTIMATE.id,
        ServiceAction.NON_HARDWARE_CLOSURE_UPDATED.id,
        ServiceAction.INITIATE_DIAGNOSIS.id,
        ServiceAction.RUN_GSX_ADDITIONAL_DIAGNOSIS.id,
        ServiceAction.DIAGNOSIS_COMPLETED.id,
        ServiceAction.CAN_NOT_DIAGNOSE_ACTION.id,
        ServiceAction.FETCH_DIAGNOSIS_RESULTS.id,
        ServiceAction.COLLECT_ADVANCE.id
    )

    fun getBillingActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
        val actions = mutableListOf<Int>()

        if (isBillingDue(consumerServiceRequest)) {
            actions.add(ServiceAction.BILLING_DETAILS.id)
        }

        return actions
    }

    fun getCancelActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
        val actions = mutableListOf<Int>()
        if (isCancellable(consumerServiceRequest)) {
                actions.add(ServiceAction.CANCEL_REPAIR.id)
            }
        return actions
}

    fun getAdvanceActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
        val actions = mutableListOf<Int>()
        val firstLog = consumerServiceRequest.firstLog

        // Any status not listed below yields an empty list. The two repair-stage branches also
        // require an Apple brand, an unpaid advance charge and a matching first log. For example,
        // status "Work in progress", no warranty, CCE advance on, first log "Repair estimate
        // approved" and an "Advance payment" charge with isAdvancePaid 0 yield COLLECT_ADVANCE.
        when (consumerServiceRequest.status) {

            "Parts request accepted" -> {
                val statuses = arrayOf(
                    "Parts request accepted",
                    "Device accepted",
                    "Repair estimate approved",
                    "Device details validated"
                )

                if (
                    consumerServiceRequest.isAppleBrandID() &&
                    isAdvanceCollectible(consumerServiceRequest, firstLog) &&
                    firstLogMatches(statuses,consumerServiceRequest) &&
                    hasUnpaidAdvance(consumerServiceRequest)
                ) {
                    actions.add(ServiceAction.COLLECT_ADVANCE.id)
                }
            }

            "Work in progress" -> {
                val statuses = arrayOf("Repair estimate approved")

                if (
                    consumerServiceRequest.isAppleBrandID() &&
                    isAdvanceCollectible(consumerServiceRequest, firstLog) &&
                    firstLogMatches(statuses,consumerServiceRequest) &&
                    hasUnpaidAdvance(consumerServiceRequest)
                ) {
                    actions.add(ServiceAction.COLLECT_ADVANCE.id)
                }
            }

            "Device received",
            "Provisional estimate generated",
            "Provisional estimate updated",
            "Non hardware closure details updated",
            "Device inspected",
            "Pending for assignment",
            "Pending for acceptance" -> {
                // At these earlier statuses, only the warranty, CCE flag and first-log checks in
                // isAdvanceCollectible apply.
                if (isAdvanceCollectible(consumerServiceRequest, firstLog)) {
                    actions.add(ServiceAction.COLLECT_ADVANCE.id)
                }
            }
        }

        return actions


  }
private fun hasUnpaidAdvance(
    request: ConsumerServiceRequest
): Boolean {
    // True if any charge has type "Advance payment" and isAdvancePaid equal to 0. The comparison
    // with true turns a null charge list into false.
    return request.charges?.any { charge ->
        charge.type == "Advance payment" &&
                charge.isAdvancePaid == 0
    } == true
}
    fun getDiagnosisActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
        val actions = mutableListOf<Int>()
        val firstLog = consumerServiceRequest.firstLog

        val isSerialized = consumerServiceRequest.isSerializedProduct()
        val productUniqueId = consumerServiceRequest.quanoLio?.productUniqueId
        // Diagnosis actions need either a serialized product or a non-empty productUniqueId.
        // Without one, the empty list is returned whatever the status.
        if (!(isSerialized || !productUniqueId.isNullOrEmpty())

        ) return actions

        when (consumerServiceRequest.status) {

            "Pending for acceptance",
            "Pending for assignment",
            "Device received",
            "Non hardware closure details updated",
            "Provisional estimate updated",
            "Provisional estimate generated",
            "Device inspected"-> {

                // Once a first log starting with "Diagnosis initiated" exists, the four follow-up
                // actions are offered in this order instead of starting a new diagnosis.
                if (firstLog.startsWith("Diagnosis initiated", ignoreCase = true)) {

                    actions.add(ServiceAction.RUN_GSX_ADDITIONAL_DIAGNOSIS.id)
                    actions.add(ServiceAction.FETCH_DIAGNOSIS_RESULTS.id)
                    actions.add(ServiceAction.DIAGNOSIS_COMPLETED.id)
                    actions.add(ServiceAction.CAN_NOT_DIAGNOSE_ACTION.id)

                } else {
                    actions.add(ServiceAction.INITIATE_DIAGNOSIS.id)
                }
            }
        }

        return actions
    }


    fun getHandOverActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
        val actions = mutableListOf<Int>()
        if (canHandOver(consumerServiceRequest))
        {
            actions.add(ServiceAction.HANDOVER_DEVICE.id)
        }
        return actions
    }

    /**
     * Returns the non-hardware closure action when the status and the first log allow it.
     * */
    fun getClosureActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {

    val firstLog = consumerServiceRequest.firstLog

        // Under "Device received" or a closure update, only the first-log check applies. Under a
        // provisional-estimate status, "Work in progress" must also be absent from the logs.
        when(consumerServiceRequest.status)
        {
            "Non hardware closure details updated",
            "Device received" ->{
                if (isNotDiagnosisStatus(firstLog))
                    return listOf(ServiceAction.NON_HARDWARE_CLOSURE_UPDATED.id)
            }

            "Provisional estimate generated", "Provisional estimate updated" -> {
                    if (!consumerServiceRequest.hasGivenLog("Work in progress") && isNotDiagnosisStatus(firstLog))
                        return listOf(ServiceAction.NON_HARDWARE_CLOSURE_UPDATED.id)
            }
        }

       return emptyList()
    }

    fun getEstimateActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
       val actions = mutableListOf<Int>()
       // With a single-entry array, this is true exactly when "Device received" has been logged.
       if( consumerServiceRequest.containsAnyLog(arrayOf("Device received")))
       {
           actions.add(ServiceAction.PROVISIONAL_ESTIMATE.id)
       }

        return actions
    }

    fun getAvailableActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
        val actions = mutableListOf<Int>()

        // This block needs the warranty to be exactly false and the second block needs it to be
        // true, so at most one of them adds actions.
        if (isRepairCompletedOutOfWarranty(consumerServiceRequest))
        {
            if(canReceivePayment(consumerServiceRequest))
            {
                actions.add(ServiceAction.RECEIVE_PAYMENT.id)
            }

            if (canGenerateInvoice(consumerServiceRequest))
            {
                actions.add(ServiceAction.GENERATED_INVOICE.id)
            }
        }

        if ( consumerServiceRequest.isWarrantyApplicable == true)
       {
           // Service type 2 adds INTIMATE_CUSTOMER and type 1 adds the delivery actions. The
           // fallback 0 matches neither, so nothing is added for it.
           if (resolveServiceTypeId(consumerServiceRequest) == 2 )
           {
               actions.add(ServiceAction.INTIMATE_CUSTOMER.id)

           }

           if(resolveServiceTypeId(consumerServiceRequest) == 1 )
           {
               actions.addAll(getDeliveryActions(consumerServiceRequest))

           }
       }

        return actions
    }

fun getReassignActions(consumerServiceRequest: ConsumerServiceRequest): List<Int> {
    val actions= mutableListOf<Int>()

    val repairStatuses = arrayOf(
                    "Work in progress",
                    "Device handed over",
                    "Device accepted",
                    "Device received",
                    "Device details validated",
                    "Issues validated",
                    "Estimation generated",
                    "Estimation approval",
                    "Estimation rejected",
                    "Repair estimate approved",
                    "Parts request accepted",
                    "Parts request created",
                    "Parts request rejected")

                val qcStatuses = arrayOf(
                    "Repair completed",
                    "QC rejected",
                    "Payment received",
                    "Service invoice generated",
                    "Intimate customer" )

    // Qualifies when the status is a repair status, or a QC status with no "QC completed" log yet.
    // The first log must also not be a diagnosis and "Device inspected" must be logged. For
    // example, status "Payment received", no "QC completed", first log "Work in progress" and an
    // inspection log give REASSIGN_ENGINEER.
    if ((repairStatuses.contains(consumerServiceRequest.status) || (qcStatuses.contains(consumerServiceRequest.status) && !consumerServiceRequest.hasGivenLog("QC completed"))) &&
        isNotDiagnosisStatus(consumerServiceRequest.firstLog) && consumerServiceRequest.hasGivenLog("Device inspected")
    )
    {
        actions.add(ServiceAction.REASSIGN_ENGINEER.id)
    }


       return actions
    }

    fun resolveServiceTypeId(consumerServiceRequest: ConsumerServiceRequest): Int? {
        // Prefers the request's own serviceTypeID when positive, then the nested servicetype's
        // serviceTypeID when positive, else 0. For example, a null own id with a nested id of 2
        // gives 2.
        return when {
            (consumerServiceRequest.serviceTypeID ?: 0) > 0 ->
                consumerServiceRequest.serviceTypeID

            (consumerServiceRequest.servicetype?.serviceTypeID ?: 0) > 0 ->
                consumerServiceRequest.servicetype?.serviceTypeID

            else -> 0
        }
    }

    fun  filterHiddenActions(debugAllowed:Boolean, actions:List<Int>): List<Int> {
        // Keeps the input order and drops only the listed ids.
        return if (!debugAllowed) {
            actions.filterNot { it in getHiddenActionIds() }
        } else {
            actions
        }
    }

fun isNotDiagnosisStatus(firstLogStatus: String): Boolean {
    // The prefix test ignores case, so a first log of "DIAGNOSIS INITIATED" also returns false.
    return !firstLogStatus.startsWith("Diagnosis initiated", ignoreCase = true)
}
