/*
 * Contract for rules that turn a request status into a list of action ids, plus enabled and
 * blocked checks.
 */
package app.inspection.actions;

import app.inspection.actions.ServiceScreen.ServiceView;

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.List;

public interface ActionRule {

    boolean isEnabled();

    boolean isBlocked(final ConsumerServiceRequest serviceRequest);

    List<Integer> buildActions(final String status, final ServiceView view);
}
