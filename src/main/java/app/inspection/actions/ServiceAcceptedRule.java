/*
 * Builds the action list once a service is accepted. Every status gets three contact and document
 * actions, then receive, inspect, assign or customer actions chosen by status. The accepted status
 * checks the purchase details inline. If they are missing, the view shows a message and the
 * product-details button instead of the actions being added.
 */
package app.inspection.actions;

import app.util.RequestActionsKt;
import app.inspection.actions.ServiceScreen.ServiceView;

import static actions.ServiceAction.*;

import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

class ServiceAcceptedRule implements ActionRule {
    private final ConsumerServiceRequest request;
    /**
     * Starts true. Terminal statuses clear it, and only the received and inspected branches set it
     * back.
     */
    private boolean enabled = true;

    ServiceAcceptedRule(final ConsumerServiceRequest consumerServiceRequest) {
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
        // A null request returns an empty list with no view interaction.
        if (request == null) {
            return actions;
        }
        final String firstLog = request.getFirstLog();
        actions.add(Integer.valueOf(ATTEMPT_TO_CALL.getId()));
        actions.add(Integer.valueOf(LOG_CALL.getId()));
        actions.add(Integer.valueOf(VIEW_AND_UPLOAD_DOCUMENTS.getId()));

        // A null status throws NullPointerException.
        switch (status) {
            case "Service accepted":
                // Here a null QuanoLio counts as missing details, so the message path runs. Both
                // the date and the cost must be non-empty to get DEVICE_RECEIVED and
                // CANCEL_SERVICE.
                if (request.getQuanoLio() != null
                        && !TextUtils.isEmpty(request.getQuanoLio().getDateOfPurchase())
                        && !TextUtils.isEmpty(request.getQuanoLio().getProductPurchaseCost())) {
                    actions.add(Integer.valueOf(DEVICE_RECEIVED.getId()));
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                } else {
                    // The view must be non-null when the details are missing.
                    view.showMessage(view.getString(R.string.specify_purchase_details_to_proceed));
                    view.findViewById(R.id.fabProductDetails).setVisibility(View.VISIBLE);
                }
                break;
            case "Device received":
                enabled = true;
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(INSPECT_DEVICE.getId()));
                    actions.add(Integer.valueOf(CANCEL_SERVICE.getId()));
                }
                break;
            case "Device inspected":
                enabled = true;
                break;
            case "Repair completed":
            case "Repair cancel":
            case "Service completed":
            case "Device dispatched":
            case "Claim estimation generated":
            case "Service cancel":
            case "Claim estimation approved":
                // Terminal statuses still return the three common actions.
                enabled = false;
                break;
            // The pending statuses leave enabled as it was.
            case "Pending for assignment":
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(ASSIGN_ENGINEER.getId()));
                }
                break;
            case "Pending for acceptance":
                if (RequestActionsKt.isNotDiagnosisStatus(firstLog)) {
                    actions.add(Integer.valueOf(REASSIGN_ENGINEER.getId()));
                }
                break;
            // Adds intimation and completion together with no extra check.
            case "Intimate customer":
                actions.add(Integer.valueOf(INTIMATE_CUSTOMER.getId()));
                actions.add(Integer.valueOf(COMPLETE_SERVICE.getId()));
                break;
            default:
        }
        return actions;
    }
}
