/*
 * Pairs each service action with a view id from R.id, a fallback label and an integer label
 * resource. That integer is 0 for some entries. Declaration order matters because
 * ServiceActionMapper walks `entries` in this order to build its list. The label text is private,
 * so code outside the enum can read only `id` and `textResId`.
 */
package actions

import com.alrelio.threesixty.R

// view id, fallback label, label string resource (0 when there is none)
enum class ServiceAction(val id: Int, private val text: String, val textResId: Int) {
    /**
     * Every entry from here to the blank line has both a fallback label and a nonzero resource
     * integer. The integers are written as raw numbers rather than as R.string references.
     */
    COLLECT_ADVANCE(R.id.collect_advance, "Collect Advance", 2131951891),
    RECEIVE_PAYMENT(R.id.receive_payment, "Payment Received", 2131953071),
    GENERATED_INVOICE(R.id.generate_invoice, "Generate Invoice", 2131952503),
    INTIMATE_CUSTOMER(R.id.intimate_customer, "Intimate Customer", 2131952625),
    REPAIR_COMPLETE(R.id.complete_repair, "Complete Repair", 2131951926),
    COMPLETE_SERVICE(R.id.complete_service, "Complete Service", 2131951929),
    HANDOVER_DEVICE(R.id.handover_device, "Handover Device", 2131952529),
    ATTEMPT_TO_CALL(R.id.attempt_call, "Attempt Call", 2131951769),
    LOG_CALL(R.id.log_call, "Log Call", 2131952688),
    CANCEL_REPAIR(R.id.cancel_repair, "Cancel Repair", 2131951833),
    CANCEL_SERVICE(R.id.cancel_service, "Cancel Service", 2131951837),
    ASSIGN_ENGINEER(R.id.assign_engineer, "Assign Engineer", 2131951758),
    REASSIGN_ENGINEER(R.id.reassign_engineer, "Engineer reassigned", 2131953259),
    INITIATE_LOGISTICS_REQUEST(R.id.initiate_logistics_request, "Initiate Logistics Request", 2131952607),
    DEVICE_RECEIVED(R.id.device_received, "Receive Device", 2131953271),
    INSPECT_DEVICE(R.id.inspect_device, "Inspect Device", 2131952614),
    NON_HARDWARE_CLOSURE_UPDATED(R.id.non_hardware_closure_updated, "Non Hardware Closure", 2131952947),
    INITIATE_DIAGNOSIS(R.id.initiate_diagnosis, "Run Diagnosis", 2131952604),
    FETCH_DIAGNOSIS_RESULTS(R.id.fetch_diagnosis_results, "Fetch Latest Diagnosis Results", 2131952254),
    DIAGNOSIS_COMPLETED(R.id.diagnosed_completed, "Complete diagnosis", 2131951924),
    CAN_NOT_DIAGNOSE_ACTION(R.id.can_not_diagnose, "Cannot Diagnose", 2131951850),
    PROVISIONAL_ESTIMATE(R.id.provisional_estimate, "Provisional Estimate", 2131953238),
    RUN_GSX_ADDITIONAL_DIAGNOSIS(R.id.rub_additional_diagnosis, "Run Additional Diagnosis", 2131953376),
    BILLING_DETAILS(R.id.billing_details, "Billing Details", 2131951792),
    DEVICE_DISPATCHED(R.id.device_dispatched, "Device Dispatched", 2131952054),
    PARTS_AND_ESTIMATION(R.id.parts_and_estimation, "Parts and Estimation", 2131953032),
    VIEW_AND_UPLOAD_DOCUMENTS(R.id.view_and_upload_documents, "View / Upload Documents", 2131954033),

    /**
     * From here on, `textResId` is 0. Five of these entries also have an empty fallback label, so
     * they carry no label text of either kind.
     */
    SEND_APPROVAL(R.id.send_approval, "Send Approval", 0),
    OVERRIDE_APPROVAL(R.id.approval_override, "Override Approval", 0),
    COLLECT_PAYMENT(R.id.payment_collect, "", 0),
    SEND_FOR_APPROVAL(R.id.send_for_approval, "", 0),
    INITIATE_SERVICE(R.id.initiate_service, "", 0),
    GENERATE_ESTIMATE(R.id.generate_estimate, "", 0),
    INITIATE_REPAIR(R.id.initiate_repair, "", 0),
    /**
     * This last entry follows the 0 group but has both a fallback label and a nonzero resource.
     */
    CANCEL_SERVICE_WITHOUT_DISPATCH(R.id.cancel_service_without_dispatch, "Cancel Service without Dispatch", 2131951839);
}
