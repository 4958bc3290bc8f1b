package app.inspection.actions;

import actions.ServiceAction;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decides which actions a request screen shows for the request's status, through the action rules,
 * and which options its menu offers.
 */
public class ActionHelper {

    /** The request screen. */
    public interface ServiceView {
        String getString(int resId);

        void showNotice(String text);

        void hideNotice();

        void onRetry();

        View getViewById(int viewId);

        ConsumerServiceRequest getServiceRequest();
    }

    private final ServiceView view;
    private final ConsumerServiceRequest request;
    private final List<ActionRule> rules;
    private final ServiceScreen.ServiceView screen;
    /** Null until set: the user's rights are then not restricted. */
    private List<String> accessRights;

    public ActionHelper(ServiceView view, ConsumerServiceRequest request) {
        this.view = view;
        this.request = request;
        boolean walkin = "Walkin".equalsIgnoreCase(FallbackValue.of(request.getCheckInType(), "").resolve());
        this.rules = Arrays.asList(
                walkin ? new WalkinActionRule(request) : new LogisticsActionRule(request),
                new AssignmentStatusRule(request),
                new DocumentActionRule(request),
                new ServiceAcceptedRule(request),
                new PurchaseActionRule(request));
        this.screen = new ServiceScreen.ServiceView() {
            @Override public String getString(int resId) {
                return view.getString(resId);
            }

            @Override public void showMessage(String message) {
                view.showNotice(message);
            }

            @Override public View findViewById(int viewId) {
                return view.getViewById(viewId);
            }

            @Override public void clearFlags() {
                view.hideNotice();
            }
        };
    }

    public void setAccessRights(List<String> accessRights) {
        this.accessRights = accessRights;
    }

    /** Whether the user holds the given right. */
    public boolean hasAction(String right) {
        return accessRights == null || accessRights.contains(right);
    }

    /** A user whose rights were given and hold none may only look at the request. */
    public boolean isReadOnly() {
        return accessRights != null && accessRights.isEmpty();
    }

    /** Shows the action views the rules offer for this status and hides the others. */
    public void showActions(String status) {
        view.hideNotice();
        List<Integer> offered = new ArrayList<>();
        for (ActionRule rule : rules) {
            if (rule.isBlocked(request)) {
                continue;
            }
            for (Integer id : rule.buildActions(FallbackValue.of(status, "").resolve(), screen)) {
                if (!offered.contains(id)) {
                    offered.add(id);
                }
            }
        }
        for (ServiceAction action : ServiceAction.values()) {
            View actionView = view.getViewById(action.getId());
            if (actionView != null) {
                actionView.setVisibility(offered.contains(action.getId()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The labels of the menu: the documents and logs this request has. */
    public List<String> getMenuOptions(Context context) {
        List<String> options = new ArrayList<>();
        if (!TextUtils.isEmpty(request.getJobSheetCCName())) {
            options.add(context.getString(R.string.label_joblist));
        }
        if (!"Walkin".equalsIgnoreCase(FallbackValue.of(request.getCheckInType(), "").resolve())) {
            options.add(context.getString(R.string.label_shipment_details));
        }
        if (request.hasGivenLog("Service completed")) {
            options.add(context.getString(R.string.label_joblog));
        }
        options.add(context.getString(R.string.label_view_documents));
        if (request.getSlipUrl() != null && !request.getSlipUrl().isEmpty()) {
            options.add(context.getString(R.string.label_slip_documents));
        }
        options.add(context.getString(R.string.label_service_log));
        return options;
    }
}
