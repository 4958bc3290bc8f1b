/*
 * Callback contract that the counter presenter drives: loading and refresh indicators, counter
 * details, button visibility, assigned and filtered request lists, search results and proof upload
 * outcomes. The presenter casts its BaseView2 to this type, so the screen's view must implement
 * it.
 */
package app.counter;

import com.alrelio.threesixty.data.models.ProofRequestDetails;
import com.alrelio.threesixty.data.models.mmx.PendingAction;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.HashMap;
import java.util.List;

import base.BaseView2;
public interface CounterView extends BaseView2 {
    void setLoading(boolean loading);
    void showPendingActions(List<PendingAction> pendingActions);

    void showSearchError(String msg);

    void showSearchResults(HashMap<String, Object> searchParams);

    void hideFilteredRequests();

    void showFilteredRequests(List<ConsumerServiceRequest> consumerServiceRequests, int count);

    void setRefreshing(boolean refreshing);

    void setAssignedRequests(List<ConsumerServiceRequest> consumerServiceRequests);

    void showAssignedRequests();

    void refreshAll();

    /**
     * Receives R.id values paired with View.GONE or View.VISIBLE.
     */
    void setViewVisibility(int viewId, int visibility);

    void showProofRequestDetails(ProofRequestDetails proofRequestDetails);

    void showImageUploaded();

    void showVideoUploaded();

    void showProofUploadError(HashMap<String, Object> params, HashMap<String, Object> params2);

    void showError(String msg);

    /**
     * The first argument receives the counter name; each argument is "-" when its value is
     * missing.
     */
    void showCounterInfo(String counterStatus, String completedJobsCount, String createdDate, String createdTime);
}
