/*
 * Builds the walk-in action list for a status. buildActions clears the view's flags and resets the
 * active flag. collectActions then adds three contact and document actions, every RequestActionsKt
 * action group including reassignment, and the status-specific actions, and its switch sets active
 * for working statuses. isEnabled reports the flag from the most recent build, so it should be
 * read after buildActions.
 */
package app.inspection.actions;

import app.util.FallbackValue;
import app.util.RequestActionsKt;
import app.inspection.actions.ServiceScreen.ServiceView;

import static actions.ServiceAction.*;

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

class WalkinActionRule implements ActionRule {
    private final ConsumerServiceRequest request;
    /**
     * Set on each collectActions call for a non-null request; it is true when the check-in type
     * equals "Walkin", ignoring case.
     */
    private boolean walkin = false;
    /**
     * Reset to false at the start of every buildActions, so the rule stays enabled only for
     * statuses that set it.
     */
    private boolean active = false;

    WalkinActionRule(final ConsumerServiceRequest consumerServiceRequest) {
        this.request = consumerServiceRequest;
    }

    /**
     * A null check-in type resolves to an empty string, which gives false rather than a
     * NullPointerException. The request itself must be non-null.
     */
    private void updateWalkinFlag() {
        walkin = FallbackValue.of(request.getCheckInType(), "")
                .resolve()
                .equalsIgnoreCase("Walkin");
    }

    private List<Integer> collectActions(final String status) {
        final List<Integer> actions = new ArrayList<>();
        // A null request returns an empty list, and because buildActions has already reset active,
        // isEnabled then returns false.
        if (request == null) {
            return actions;
        }
        // Runs after the null check because it dereferences the request.
        updateWalkinFlag();
        final String firstLog = request.getFirstLog();
        actions.add(Integer.valueOf(ATTEMPT_TO_CALL.getId()));
        actions.add(Integer.valueOf(LOG_CALL.getId()));
        actions.add(Integer.valueOf(VIEW_AND_UPLOAD_DOCUMENTS.getId()));
        actions.addAll(RequestActionsKt.getBillingActions(request));
        actions.addAll(RequestActionsKt.getDiagnosisActions(request));
        actions.addAll(RequestActionsKt.getAdvanceActions(request));
        actions.addAll(RequestActionsKt.getEstimateActions(request));
        actions.addAll(RequestActionsKt.getHandOverActions(request));
        actions.addAll(RequestActionsKt.getCancelActions(request));
        actions.addAll(RequestActionsKt.getClosureActions(request));
        // The reassign group is appended after the closure group for every status.
        actions.addAll(RequestActionsKt.getReassignActions(request));
        // A null status throws NullPointerException from this switch.
        switch (status) {
            case "Pending for assignment":
                active = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(ASSIGN_ENGINEER.getId()));
                }
                break;
            case "Pending for acceptance":
                active = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(REASSIGN_ENGINEER.getId()));
                }
                break;
            // Receive and cancel are offered without any purchase-details check and without
            // changing active.
            case "Service accepted":
                actions.add(Integer.valueOf(DEVICE_RECEIVED.getId()));
                actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                break;
            case "Device received":
                active = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(INSPECT_DEVICE.getId()));
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                }
                break;
            case "Work in progress":
            case "Device inspected":
            case "Service in-progress":
            case "QC rejected":
                active = true;
                break;
            case "Non hardware closure details updated":
                active = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(REPAIR_COMPLETE.getId()));
                    actions.add(Integer.valueOf(INSPECT_DEVICE.getId()));
                }
                break;
            // A cancelled repair gets only cancellation and no delivery actions.
            case "Repair cancel":
                actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                break;
            case "Service invoice generated":
                actions.add(Integer.valueOf(INTIMATE_CUSTOMER.getId()));
                break;
            // There are no fallback actions when the invoice check fails; only the common and
            // group actions remain.
            case "Payment received":
                if (RequestActionsKt.isRepairCompletedOutOfWarranty(request)
                        && RequestActionsKt.canGenerateInvoice(request)) {
                    actions.add(Integer.valueOf(GENERATED_INVOICE.getId()));
                }
                break;
            case "Repair completed":
                // A null isQcPresent resolves to false, so the available actions are added unless
                // QC is reported as present.
                if (!FallbackValue.of(request.getIsQcPresent(), Boolean.FALSE).resolve()) {
                    actions.addAll(RequestActionsKt.getAvailableActions(request));
                }
                break;
            case "Intimate customer":
                actions.add(Integer.valueOf(INTIMATE_CUSTOMER.getId()));
                actions.add(Integer.valueOf(COMPLETE_SERVICE.getId()));
                break;
            case "Estimation generated":
            case "Estimation approval":
                actions.add(Integer.valueOf(PARTS_AND_ESTIMATION.getId()));
                break;
            case "Estimation rejected":
            case "Advance collected":
            case "Diagnosis completed":
                active = true;
                break;
            case "Provisional estimate generated":
            case "Provisional estimate updated":
                active = true;
                // Example: a first log that is not a diagnosis status, with no work-in-progress,
                // device-inspected or closure log, gives INSPECT_DEVICE only.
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
                // Set to false explicitly, although buildActions has already reset it, so parts
                // statuses leave the rule disabled.
                active = false;
                break;
            case "QC completed":
                actions.addAll(RequestActionsKt.getAvailableActions(request));
                break;
            default:
        }
        return actions;
    }

    @Override
    public boolean isEnabled() {
        return active;
    }

    @Override
    public boolean isBlocked(final ConsumerServiceRequest serviceRequest) {
        return false;
    }

    @Override
    public List<Integer> buildActions(final String status, final ServiceView view) {
        // Clears the view's flags before collecting, so the view is required even when the request
        // is null.
        view.clearFlags();
        active = false;
        final List<Integer> menuItems = collectActions(status);
        return menuItems;
    }
}
