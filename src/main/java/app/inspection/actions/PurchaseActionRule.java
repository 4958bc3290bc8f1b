/*
 * Builds the purchase-flow action list for a request and a status, starting with three contact and
 * document actions and then adding status-specific ones. For the shipped and pickup-accepted
 * statuses it first checks the purchase details. When they are incomplete it adds no receive
 * actions and instead has the view show a message and reveal the product-details button. The
 * switch also sets the enabled flag, which persists across calls for statuses that leave it alone.
 */
package app.inspection.actions;

import app.util.FallbackValue;
import app.util.RequestActionsKt;
import app.inspection.actions.ServiceScreen.ServiceView;

import static actions.ServiceAction.*;

import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

class PurchaseActionRule implements ActionRule {

    private final ConsumerServiceRequest request;
    /**
     * Starts false and is changed only by switch branches; it is never reset at the start of a
     * call.
     */
    private boolean enabled = false;

    PurchaseActionRule(final ConsumerServiceRequest consumerServiceRequest) {
        this.request = consumerServiceRequest;
    }

    /**
     * True only when the request and its QuanoLio are non-null and the purchase date or the cost
     * is empty. A null QuanoLio returns false and so counts as complete: for a shipped device with
     * no QuanoLio, DEVICE_RECEIVED is added. A present date with an empty cost returns true.
     */
    private boolean hasIncompletePurchaseDetails() {
        return request != null
                && request.getQuanoLio() != null
                && (TextUtils.isEmpty(request.getQuanoLio().getDateOfPurchase()) ||
                TextUtils.isEmpty(request.getQuanoLio().getProductPurchaseCost()));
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
        // A null request returns an empty list before any flag or view change.
        if (request == null) {
            return actions;
        }
        final String firstLog = request.getFirstLog();

        // Unlike the logistics rule, no RequestActionsKt action groups are added up front; only
        // these three are common to every status.
        actions.add(Integer.valueOf(ATTEMPT_TO_CALL.getId()));
        actions.add(Integer.valueOf(LOG_CALL.getId()));
        actions.add(Integer.valueOf(VIEW_AND_UPLOAD_DOCUMENTS.getId()));
        switch (status) {
            case "Device shipped":
                enabled = true;
                // DEVICE_RECEIVED is added once the purchase details are complete. Otherwise the
                // purchase-details message and button are shown.
                if (!hasIncompletePurchaseDetails()) {
                    actions.add(Integer.valueOf(DEVICE_RECEIVED.getId()));
                } else {
                    // The view is used only on this branch, so it must be non-null whenever the
                    // details may be incomplete for this status.
                    view.showMessage(view.getString(R.string.specify_purchase_details_to_proceed));
                    view.findViewById(R.id.fabProductDetails).setVisibility(View.VISIBLE);
                }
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
            case "Claim estimation generated":
            case "Claim estimation approved":
                // These two statuses leave only the three common actions and disable the rule.
                enabled = false;
                break;
            case "Device received":
                enabled = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(INSPECT_DEVICE.getId()));
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                }
                break;
            case "Device inspected":
            case "Work in progress":
            case "Service in-progress":
            case "QC rejected":
                enabled = true;
                break;
            // Adds the dispatch action without changing enabled.
            case "Initiate logistics request":
                actions.add(Integer.valueOf(DEVICE_DISPATCHED.getId()));
                break;
            case "Pickup Request Accepted":
                enabled = true;
                // All three receive/cancel actions are added together once the purchase details
                // are complete. Otherwise the message and button are shown.
                if (!hasIncompletePurchaseDetails()) {
                    actions.add(Integer.valueOf(DEVICE_RECEIVED.getId()));
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                    actions.add(Integer.valueOf(CANCEL_SERVICE_WITHOUT_DISPATCH.getId()));
                } else {
                    view.showMessage(view.getString(R.string.specify_purchase_details_to_proceed));
                    view.findViewById(R.id.fabProductDetails).setVisibility(View.VISIBLE);
                }
                break;
            // The delivery actions are the fallback when invoice generation is not allowed.
            case "Payment received":
                if (RequestActionsKt.isRepairCompletedOutOfWarranty(request)
                        && RequestActionsKt.canGenerateInvoice(request)) {
                    actions.add(Integer.valueOf(GENERATED_INVOICE.getId()));
                } else {
                    actions.addAll(RequestActionsKt.getDeliveryActions(request));
                }
                break;
            case "Parts request created":
            case "Parts issued":
            case "Parts request accepted":
            case "Parts received":
            case "Parts request rejected":
                // Parts statuses enable this rule.
                enabled = true;
                break;
            case "Repair completed":
                // A null isQcPresent resolves to false, so the available actions are added unless
                // QC is reported as present.
                if (!FallbackValue.of(request.getIsQcPresent(), Boolean.FALSE).resolve()) {
                    actions.addAll(RequestActionsKt.getAvailableActions(request));
                }
                break;
            case "QC completed":
                actions.addAll(RequestActionsKt.getAvailableActions(request));
                break;
            case "Repair cancel":
            case "Service invoice generated":
                actions.addAll(RequestActionsKt.getDeliveryActions(request));
                break;
            case "Device dispatched":
                // Completion needs a repair-completed log. Without one, the status-specific action
                // is cancellation.
                if (request.hasGivenLog("Repair completed")) {
                    actions.add(Integer.valueOf(COMPLETE_SERVICE.getId()));
                } else {
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                }
                break;
            default:
                break;
        }
        return actions;
    }
}
