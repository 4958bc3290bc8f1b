/*
 * Adds the engineer-assignment action for the two pending statuses and disables the rule for
 * terminal statuses. Any other status yields an empty list.
 */
package app.inspection.actions;

import app.inspection.actions.ServiceScreen.ServiceView;

import static actions.ServiceAction.*;

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.List;

class AssignmentStatusRule implements ActionRule {

    private final ConsumerServiceRequest request;
    /**
     * Starts true and is only ever cleared by buildActions, so once a terminal status is seen
     * isEnabled stays false for this instance.
     */
    private boolean enabled = true;

    AssignmentStatusRule(final ConsumerServiceRequest consumerServiceRequest) {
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
        // A null status throws NullPointerException here, as with any string switch. The pending
        // statuses leave enabled untouched.
        switch (status) {
            case "Pending for assignment":
                actions.add(Integer.valueOf(ASSIGN_ENGINEER.getId()));
                break;
            case "Pending for acceptance":
                actions.add(Integer.valueOf(REASSIGN_ENGINEER.getId()));
                break;
            case "Service cancel":
            case "Repair cancel":
            case "Service completed":
            case "Repair completed":
            case "Claim estimation approved":
            case "Claim estimation generated":
            case "Device dispatched":
                // The returned list stays empty in these cases.
                enabled = false;
                break;
            default:
        }
        return actions;
    }
}
