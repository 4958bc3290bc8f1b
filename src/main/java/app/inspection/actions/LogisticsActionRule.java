/*
 * Builds the logistics action list for a request and a status. Each call adds three contact and
 * document actions, then the action groups that RequestActionsKt helpers compute from the request,
 * and finally status-specific actions from the switch. The switch also sets the enabled flag,
 * which persists between calls: statuses that do not touch it keep whatever value an earlier call
 * left. Several branches check the request's first log or its log history through hasGivenLog.
 */
package app.inspection.actions;

import app.util.FallbackValue;
import app.util.RequestActionsKt;
import app.inspection.actions.ServiceScreen.ServiceView;

import static actions.ServiceAction.*;

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

class LogisticsActionRule implements ActionRule {

    private final ConsumerServiceRequest request;
    /**
     * Starts false and only switch branches change it, so isEnabled reflects the last handled
     * status that set it, which is not necessarily the current one.
     */
    private boolean enabled = false;


    LogisticsActionRule(final ConsumerServiceRequest consumerServiceRequest) {
        this.request = consumerServiceRequest;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isBlocked(final ConsumerServiceRequest serviceRequest) {
        return false;
    }

    @Override
    public List<Integer> buildActions(final String status, final ServiceView view) {
        final List<Integer> actions = new ArrayList<>();
        // A null request returns an empty list before the switch, leaving enabled unchanged.
        if (request == null) {
            return actions;
        }
        // Read once and reused by every isNotDiagnosisStatus check below.
        final String firstLog = request.getFirstLog();

        actions.add(Integer.valueOf(ATTEMPT_TO_CALL.getId()));
        actions.add(Integer.valueOf(LOG_CALL.getId()));
        actions.add(Integer.valueOf(VIEW_AND_UPLOAD_DOCUMENTS.getId()));
        // These helper groups are added for every status, in this fixed order, ahead of any
        // status-specific ids.
        actions.addAll(RequestActionsKt.getBillingActions(request));
        actions.addAll(RequestActionsKt.getDiagnosisActions(request));
        actions.addAll(RequestActionsKt.getAdvanceActions(request));
        actions.addAll(RequestActionsKt.getEstimateActions(request));
        actions.addAll(RequestActionsKt.getHandOverActions(request));
        actions.addAll(RequestActionsKt.getCancelActions(request));
        actions.addAll(RequestActionsKt.getClosureActions(request));

        switch (status) {
            case "Initiate logistics request":
                actions.add(Integer.valueOf(DEVICE_DISPATCHED.getId()));
                break;
            case "Device shipped":
                actions.add(Integer.valueOf(DEVICE_RECEIVED.getId()));
                break;
            case "Device received":
                enabled = true;
                // Inspection and cancellation are offered only when the first log is not a
                // diagnosis status, but enabled is set either way.
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(INSPECT_DEVICE.getId()));
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                }
                break;
            case "Device inspected":
            case "Estimation rejected":
            case "Advance collected":
            case "Service in-progress":
                enabled = true;
                break;
            case "Provisional estimate updated":
            case "Provisional estimate generated":
                enabled = true;
                // Example: when the first log is not a diagnosis status and there is no
                // work-in-progress log, a request that lacks a device-inspected log but has a
                // non-hardware-closure log gets both INSPECT_DEVICE and REPAIR_COMPLETE. If a
                // work-in-progress log exists, it gets neither.
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)
                        && !request.hasGivenLog("Work in progress")) {
                    if (!request.hasGivenLog("Device inspected")) {
                        actions.add(Integer.valueOf(INSPECT_DEVICE.getId()));
                    }
                    if (request.hasGivenLog("Non hardware closure details updated")) {
                        actions.add(Integer.valueOf(REPAIR_COMPLETE.getId()));
                    }
                }
                break;
            case "Parts request created":
            case "Parts request accepted":
            case "Parts request rejected":
            case "Parts issued":
            case "Parts received":
            case "Parts rejected":
                // Parts statuses disable the rule but still return the common and helper-group
                // actions.
                enabled = false;
                break;
            case "Pending for assignment":
                enabled = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(ASSIGN_ENGINEER.getId()));
                }
                break;
            case "Pending for acceptance":
                enabled = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(REASSIGN_ENGINEER.getId()));
                }
                break;
            case "QC completed":
                // Unlike the repair-completed branch, this one adds the available actions without
                // checking the QC flag.
                actions.addAll(RequestActionsKt.getAvailableActions(request));
                break;
            case "Pickup Request Accepted":
                actions.add(Integer.valueOf(DEVICE_RECEIVED.getId()));
                actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                actions.add(Integer.valueOf(CANCEL_SERVICE_WITHOUT_DISPATCH.getId()));
                break;
            case "Non hardware closure details updated":
                enabled = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(REPAIR_COMPLETE.getId()));
                    actions.add(Integer.valueOf(INSPECT_DEVICE.getId()));
                }
                break;
            case "Payment received":
                // Invoice generation replaces the delivery actions only when both helper checks
                // pass. Otherwise the delivery actions are offered.
                if (RequestActionsKt.isRepairCompletedOutOfWarranty(request)
                        && RequestActionsKt.canGenerateInvoice(request)) {
                    actions.add(Integer.valueOf(GENERATED_INVOICE.getId()));
                } else {
                    actions.addAll(RequestActionsKt.getDeliveryActions(request));
                }
                break;
            case "Estimation generated":
            case "Estimation approval":
                actions.add(Integer.valueOf(PARTS_AND_ESTIMATION.getId()));
                break;
            case "Repair completed":
                // A null isQcPresent resolves to false, so the available actions are added unless
                // the request explicitly reports QC as present.
                if (!FallbackValue.of(request.getIsQcPresent(), Boolean.FALSE).resolve()) {
                    actions.addAll(RequestActionsKt.getAvailableActions(request));
                }
                break;
            case "Repair cancel":
            case "Service invoice generated":
                actions.addAll(RequestActionsKt.getDeliveryActions(request));
                break;
            case "Device dispatched":
                // A dispatched device completes the service if a repair-completed log exists.
                // Otherwise the only status-specific choice is cancellation.
                if (request.hasGivenLog("Repair completed")) {
                    actions.add(Integer.valueOf(COMPLETE_SERVICE.getId()));
                } else {
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                }
                break;
            case "QC rejected":
            case "Work in progress":
                enabled = true;
                break;
            default:
                break;
        }
        return actions;
    }
}
