/*
 * Builds the document-screen action list. The view-and-upload action always comes first, followed
 * by an assign or reassign action for the pending statuses, while terminal statuses disable the
 * rule.
 */
package app.inspection.actions;

import app.inspection.actions.ServiceScreen.ServiceView;

import static actions.ServiceAction.*;

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

class DocumentActionRule implements ActionRule {

    private final ConsumerServiceRequest request;
    /**
     * Never set back to true once buildActions clears it, so a later non-terminal status still
     * reports disabled.
     */
    private boolean enabled = true;

    DocumentActionRule(final ConsumerServiceRequest consumerServiceRequest) {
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
        // Added before the switch so it is present for every status, including terminal ones; a
        // terminal status returns just this one id.
        actions.add(Integer.valueOf(VIEW_AND_UPLOAD_DOCUMENTS.getId()));
        // Status must be non-null, because a string switch on null throws NullPointerException.
        switch (status) {
            case "Pending for assignment":
                actions.add(Integer.valueOf(ASSIGN_ENGINEER.getId()));
                break;
            case "Pending for acceptance":
                actions.add(Integer.valueOf(REASSIGN_ENGINEER.getId()));
                break;
            case "Repair completed":
            case "Repair cancel":
            case "Service completed":
            case "Device dispatched":
            case "Claim estimation generated":
            case "Service cancel":
            case "Claim estimation approved":
                enabled = false;
                break;
            default:
                break;
        }
        return actions;
    }
}
