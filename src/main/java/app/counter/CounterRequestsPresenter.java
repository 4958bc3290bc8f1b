/*
 * Drives the counter dashboard. It loads the user's assigned counter, then that user's status,
 * then today's pending assigned requests, and turns the results into the buttons and counter
 * details that CounterView shows. Each request is added to subscriptions under an action name, and
 * onSuccess, onError and onFailure switch on that name to route each result to its handler. The
 * counter and userStatus fields carry state between steps of that chain and gate the status
 * update, release and new-token actions, which do nothing until a counter is loaded. Search
 * validation, filtered request paging and proof document upload use the same callback routing.
 */
package app.counter;

import base.BaseView2;
import app.prefs.AlrelioPreferences;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import app.util.ApiRequest;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FallbackValue;
import app.util.UserSession;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AssignedRequests;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.Counter;
import com.alrelio.threesixty.data.models.ProofDetail;
import com.alrelio.threesixty.data.models.ProofRequestDetails;
import com.alrelio.threesixty.data.models.QRCodeDataCCE;
import com.alrelio.threesixty.data.models.UserStatus;
import com.alrelio.threesixty.data.models.mmx.JobStatusCount;
import com.alrelio.threesixty.data.models.mmx.PendingAction;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.inspection.model.FilteredCSRResponse;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import alrelio.base.sdk.common.constants.ConstantsKt;

public class CounterRequestsPresenter extends BaseCounterPresenter {

    private final CounterView view;
    /**
     * Set from getAssignedCounter data. It is null until then and again after clearState;
     * updateUserStatus, releaseCounter and assignNewToken return early while it is null, and
     * updateButtons hides both assign buttons.
     */
    private Counter counter;
    /**
     * Set from getUserStatus data; its status string picks the button set in updateButtons, and
     * its completed count feeds updateCounterInfo.
     */
    private UserStatus userStatus;
    /**
     * Action names of tracked in-flight requests, added only for getAssignedRequests,
     * updateUserStatus, updateCounter and assignNewToken. Each callback removes one matching
     * entry, so two concurrent calls of the same action leave one entry until the second result
     * arrives; untracked actions remove nothing.
     */
    private final List<String> pendingRequests;
    /**
     * Used only to supply paging settings to AppUtils.withPagination.
     */
    private final AlrelioPreferences sessionManager;

    CounterRequestsPresenter(AlrelioRepository repository,
                             SchedulerProvider schedulerProvider,
                             BaseView2 view,
                             Context context,
                             AlrelioPreferences sessionManager) {
        super(repository, schedulerProvider, view, context);
        // The cast requires the supplied BaseView2 to implement CounterView; any other view fails
        // here with a ClassCastException.
        this.view = (CounterView) view;
        pendingRequests = new ArrayList<>();
        this.sessionManager = sessionManager;
    }

    void fetchAssignedCounter(long userId, int partnerServiceLocationID) {
        view.setLoading(true);

        HashMap<String, Object> params = new HashMap<>();
        params.put("UserID", userId);
        params.put("PartnerServiceLocationID", partnerServiceLocationID);
        // createWithParams hands params back to the callbacks. onSuccess reads UserID from it with
        // a (long) cast, so the value must stay a boxed Long.
        subscriptions.add(ApiRequest.createWithParams("getAssignedCounter", repository.getAssignedCounterForUser(params), baseView, this, params));
    }


    void fetchPendingActions() {
        view.setLoading(true);

        HashMap<String, Object> params = new HashMap<>();
        // The location comes from UserSession rather than from an argument; onSuccess reads the
        // reply as a JobStatusCount.
        params.put("serviceLocationId", UserSession.getAspId());

        subscriptions.add(ApiRequest.create("getPendingAction", repository.getJobStatusCountForDashboard(params), baseView, this));
    }


    void fetchProofRequestDetails(QRCodeDataCCE qrCodeDataCCE) {
        view.setLoading(true);
        HashMap params = new HashMap<>();
        params.put("ReferenceID", qrCodeDataCCE.getCSRReferenceID());
        params.put("ProofGroupCode", qrCodeDataCCE.getProofGroupCode());
        // Status goes through FallbackValue with "pending" as its fallback.
        params.put("Status", FallbackValue.of(qrCodeDataCCE.getStatus(), "pending").resolve());

        subscriptions.add(ApiRequest.create("getProofRequestDetails", repository.getProofRequestDetails(params), baseView, this));
    }

    /**
     * Null before the first successful getAssignedCounter result, and again after a completed
     * status update or release, because onUpdateComplete clears it.
     */
    public Counter getCounter() {
        return counter;
    }

    /**
     * First step of the load chain. With data, it stores the counter and moves on to
     * fetchUserStatus with the same user id. Without data, it hides progress if no tracked request
     * is pending and redraws the buttons as not assigned; counter keeps whatever value it already
     * had.
     */
    private void handleCounterAssigned(AlrelioResponse<Counter> response, long userId) {
        if (response.getData() != null) {
            counter = response.getData();
            fetchUserStatus(userId);
        } else {
            showError(false, response.getMsg());
            updateButtons(false);
        }
    }

    /**
     * The response is ignored; only the buttons are redrawn as not assigned.
     */
    private void handleCounterFailure(AlrelioResponse response) {
        updateButtons(false);
    }

    void fetchUserStatus(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserID", userId);
        subscriptions.add(ApiRequest.createWithParams("getUserStatus", repository.getUserStatus(params), baseView, this, params));
    }

    /**
     * Second step of the chain. With data, it stores the status and requests page 1 of today's
     * assigned requests. Without data, the chain stops and the buttons are redrawn.
     */
    private void handleUserStatus(AlrelioResponse<UserStatus> response) {
        if (response.getData() != null) {
            userStatus = response.getData();
            fetchAssignedRequests(1);
        } else {
            showError(false, response.getMsg());
            updateButtons(false);
        }
    }

    private void handleCounterError(AlrelioResponse response) {
        updateButtons(false);
    }

    /**
     * Start and end date are both today in dd-MM-yyyy with an English locale, so only today's
     * pending requests are requested. The action is tracked in pendingRequests, so showError waits
     * for it.
     */
    private void fetchAssignedRequests(int currentPageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "pending");
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(Calendar.getInstance().getTimeInMillis()));
        params.put("startDate", currentDate);
        params.put("endDate", currentDate);
        pendingRequests.add("getAssignedRequests");
        subscriptions.add(ApiRequest.create("getAssignedRequests", repository.getAssignedRequests(AppUtils.withPagination(params, currentPageIndex, sessionManager)), baseView, this));
    }

    /**
     * Final step of the chain. The already-assigned flag is read from the first request only: a
     * list whose first item is assigned and second is not gives updateButtons(true), and an empty
     * list gives false. When the data or its list is null, the list is cleared but the buttons are
     * not redrawn.
     */
    private void handleAssignedRequests(AlrelioResponse<AssignedRequests> response) {
        if (response.getData() != null && response.getData().getConsumerServiceRequests() != null) {
            view.setAssignedRequests(response.getData().getConsumerServiceRequests());
            updateButtons(!response.getData().getConsumerServiceRequests().isEmpty() ? (boolean) FallbackValue.of(response.getData().getConsumerServiceRequests().get(0).isAlreadyAssigned(), false).resolve() : false);
        } else {
            view.setAssignedRequests(new ArrayList<>());
        }
    }

    /**
     * Null data gives a toast with the server message, or the unknown-error text, once no tracked
     * request is pending.
     */
    private void handleProofRequestDetails(AlrelioResponse<ProofRequestDetails> response) {
        if (response.getData() != null) {
            ProofRequestDetails data = response.getData();
            view.showProofRequestDetails(data);
        } else {
            showError(true, response.getMsg());
        }
    }

    /**
     * A null count or null list becomes an empty list, so the view always receives a non-null
     * list.
     */
    private void handlePendingActions(JobStatusCount jobStatusCount) {
        List<PendingAction> pendingActions = jobStatusCount != null && jobStatusCount.getJobCountList() != null ? jobStatusCount.getJobCountList() : new ArrayList<>();
        view.showPendingActions(pendingActions);
    }

    /**
     * Does nothing while no counter is loaded or the location id is 0. The new status is sent with
     * the loaded counter's id, and success leads to onUpdateComplete.
     */
    void updateUserStatus(String userStatus, long userId, int partnerServiceLocationID) {
        if (counter != null && partnerServiceLocationID != 0) {
            view.showProgress();

            HashMap<String, Object> params = new HashMap<>();
            params.put("UserID", userId);
            params.put("Status", userStatus);
            params.put("PartnerServiceLocationID", partnerServiceLocationID);
            params.put("CounterID", counter.getCounterID());
            pendingRequests.add("updateUserStatus");
            subscriptions.add(ApiRequest.create("updateUserStatus", repository.updateUserStatus(params), baseView, this));
        }
    }

    /**
     * Chooses visible controls from counter and userStatus. Example: a loaded counter, status
     * "offline" and isAlreadyAssigned true leave toggleSwitch and startBreakButton visible and the
     * other six ids in hiddenViewIds gone. With no counter, only counter_toggle_imageview stays
     * among them and both assign buttons are hidden. Counter info is refreshed on every path.
     */
    private void updateButtons(boolean isAlreadyAssigned) {
        int[] positiveButtonIds;

        if (counter == null) {
            positiveButtonIds = new int[]{R.id.counter_toggle_imageview};

            view.setViewVisibility(R.id.assignRequestButton, View.GONE);
            view.setViewVisibility(R.id.assignTokenButton, View.GONE);
        } else {
            positiveButtonIds = null;

            view.setViewVisibility(R.id.assignRequestButton, View.VISIBLE);
            view.setViewVisibility(R.id.assignTokenButton, View.VISIBLE);

            // A loaded counter with no status string offers the toggle and settings controls.
            if (userStatus == null || TextUtils.isEmpty(userStatus.getStatus())) {
                positiveButtonIds = new int[]{R.id.toggleSwitch, R.id.toggleSwitchLinearLayout, R.id.enableSettingsButton};
            } else {
                switch (userStatus.getStatus()) {
                    case "online":
                        if (isAlreadyAssigned) {
                            positiveButtonIds = new int[]{R.id.readScanButton, R.id.completeCounterButton, R.id.startBreakButton};
                        } else {
                            positiveButtonIds = new int[]{R.id.readScanButton, R.id.toggleSwitchLinearLayout, R.id.startCounterButton, R.id.enableSettingsButton, R.id.startBreakButton};
                        }
                        break;
                    case "on-break":
                    case "offline":
                        if (isAlreadyAssigned) {
                            positiveButtonIds = new int[]{R.id.toggleSwitch, R.id.startBreakButton};
                        } else {
                            positiveButtonIds = new int[]{R.id.toggleSwitch, R.id.toggleSwitchLinearLayout, R.id.startBreakButton};
                        }
                        break;
                }
            }
        }

        // An unknown status leaves the current visibility as it is
        if (positiveButtonIds != null) {
            setViewsVisibility(positiveButtonIds);
        }
        updateCounterInfo();
    }

    private void updateCounterInfo() {
        // Each field falls back to "-". No counter or a blank name gives "-" for the name. A
        // completed count resolving to 0 also shows "-", so zero and missing look the same, while
        // 7 shows "7".
        String counterName = counter != null ? !TextUtils.isEmpty(counter.getCounterName()) ? counter.getCounterName() : "-" : "-";
        String completedCount = userStatus != null && (int) FallbackValue.of(userStatus.getCompletedCount(), 0).resolve() != 0 ? String.valueOf(userStatus.getCompletedCount()) : "-";
        String date = "-";
        String time = "-";

        // Date and time both come from the same createdDate string, rendered once with the app's
        // date format and once with its time format.
        if (counter != null && !TextUtils.isEmpty(counter.getCreatedDate())) {
            date = DateUtils.formatDate(counter.getCreatedDate(), AppSettings.getDateFormat(), AppResources);
            time = DateUtils.formatDate(counter.getCreatedDate(), AppSettings.getTimeFormat(), AppResources);
        }

        view.showCounterInfo(counterName, completedCount, date, time);
    }

    /**
     * Every id that updateButtons can toggle. setViewsVisibility hides all of them before showing
     * the chosen ones, so any id left out of the chosen set ends up GONE.
     */
    private final int[] hiddenViewIds = {
            R.id.counter_toggle_imageview,
            R.id.toggleSwitch,
            R.id.toggleSwitchLinearLayout,
            R.id.readScanButton,
            R.id.startCounterButton,
            R.id.completeCounterButton,
            R.id.enableSettingsButton,
            R.id.startBreakButton
    };

    /**
     * Hiding first and showing second lets the passed ids win, even though they also appear in
     * hiddenViewIds.
     */
    private void setViewsVisibility(int[] visibleViewIds) {
        for (int viewId : hiddenViewIds) {
            view.setViewVisibility(viewId, View.GONE);
        }
        for (int viewId : visibleViewIds) {
            view.setViewVisibility(viewId, View.VISIBLE);
        }
    }

    private void clearState() {
        counter = null;
        userStatus = null;
    }

    /**
     * Runs after updateCounter or updateUserStatus succeeds. Dropping counter and userStatus makes
     * the counter actions no-ops until a new getAssignedCounter result arrives.
     */
    private void onUpdateComplete() {
        clearState();
        view.refreshAll();
    }


    /**
     * Sends status "release" for the loaded counter through updateCounter. It has the same guards
     * as updateUserStatus and the same success path through onUpdateComplete.
     */
    void releaseCounter(long userId, int partnerServiceLocationID) {
        if (counter == null || partnerServiceLocationID == 0) return;
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("UserID", userId);
        params.put("Status", "release");
        params.put("PartnerServiceLocationID", partnerServiceLocationID);
        params.put("CounterID", counter.getCounterID());
        pendingRequests.add("updateCounter");
        subscriptions.add(ApiRequest.create("updateCounter", repository.updateCounter(params), baseView, this));
    }

    /**
     * On success the reply goes to handleAssignedRequestsResult; on failure it goes to
     * showFailureMessage.
     */
    void assignNewToken(long userId, int partnerServiceLocationID) {
        if (counter == null || partnerServiceLocationID == 0) return;
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("UserID", userId);
        params.put("PartnerServiceLocationID", partnerServiceLocationID);
        params.put("CounterID", counter.getCounterID());
        pendingRequests.add("assignNewToken");
        subscriptions.add(ApiRequest.create("assignNewToken", repository.assignNewTokenToCounter(params), baseView, this));
    }

    /**
     * Unlike showError, this is not held back by pending requests. It always hides progress and
     * reports through view.showError, using the unknown-error string for a null or empty message.
     */
    private void showFailureMessage(String msg) {
        view.hideProgress();

        if (TextUtils.isEmpty(msg)) {
            msg = AppResources.getString(R.string.unknown_error);
        }
        view.showError(msg);
    }

    @Override
    public void onSuccess(String action, AlrelioResponse<?> response, HashMap<String, Object> params) {
        // Removing the action first lets this result's own showError call proceed when it was the
        // last tracked request.
        pendingRequests.remove(action);
        switch (action) {
            case "getAssignedCounter":
                view.setLoading(false);
                handleCounterAssigned((AlrelioResponse) response, (long) params.get("UserID"));
                break;
            case "getUserStatus":
                handleUserStatus((AlrelioResponse) response);
                break;
            case "getAssignedRequests":
                // Hides progress if nothing tracked is pending; a successful page shows no toast.
                showError(false, response.getMsg());
                handleAssignedRequests((AlrelioResponse) response);
                break;
            case "assignNewToken":
                showError(false, response.getMsg());
                handleAssignedRequestsResult((AlrelioResponse) response);
                break;
            case "updateCounter":
            case "updateUserStatus":
                showError(false, response.getMsg());
                onUpdateComplete();
                break;
            case "getFilteredConsumerServiceRequest":
                handleFilteredRequests((FilteredCSRResponse) response.getData());
                break;
            case "getPendingAction":
                view.setLoading(false);
                showError(false, response.getMsg());
                handlePendingActions((JobStatusCount) response.getData());
                break;
            // params here is the map built as liveData2 in uploadProofDocuments, and its Type
            // picks the message.
            case "addTalneRix":
                view.setLoading(false);
                showError(false, response.getMsg());
                handleProofUploadResult(params);
                break;
            case "getProofRequestDetails":
                view.setLoading(false);
                showError(false, response.getMsg());
                handleProofRequestDetails((AlrelioResponse) response);
                break;
        }
    }

    /**
     * A missing, null or empty Type, or any value other than "mp4" or "jpeg", gives the
     * unknown-error toast. Type is stored even when null, and getOrDefault then returns null
     * rather than the default, which TextUtils.isEmpty also treats as empty.
     */
    private void handleProofUploadResult(HashMap<String, Object> params) {
        String type = "";
        if (params != null) {
            type = (String) params.getOrDefault("Type", "");
        }

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "mp4":
                    view.showVideoUploaded();
                    break;
                case "jpeg":
                    view.showImageUploaded();
                    break;
                default:
                    showError(true, "");
                    break;
            }
        } else {
            showError(true, "");
        }
    }

    /**
     * Routes null-data successes through the normal handlers; each data handler reached from
     * onSuccess checks for null data itself.
     */
    @Override
    public void onSuccessWithNullData(String action, AlrelioResponse<?> response, HashMap<String, Object> params) {
        onSuccess(action, response, params);
    }

    @Override
    public void onError(String action, Throwable error, HashMap<String, Object> params) {
        pendingRequests.remove(action);
        super.onError(action, error, params);
        // getAssignedCounter has no break: after clearing loading, it falls through to the same
        // toast as the other counter actions.
        switch (action) {
            case "getAssignedCounter":
                view.setLoading(false);
            case "updateCounter":
            case "assignNewToken":
            case "updateUserStatus":
            case "getUserStatus":
                showError(true, "");
                break;
            case "getAssignedRequests":
                clearAssignedRequests();
                break;
            case "getPendingAction":
                view.setLoading(false);
                showError(false, "");
                break;
            case "getProofRequestDetails":
                view.setLoading(false);
                showError(true, "");
                break;
            case "addTalneRix":
                view.setLoading(false);
                showError(false, "");
                // Params is the request body map from uploadProofDocuments. The view receives it
                // together with the whole callback map, or two nulls when either is missing.
                if (params != null && params.containsKey("Params")) {
                    view.showProofUploadError((HashMap<String, Object>) params.get("Params"), params);
                } else {
                    view.showProofUploadError(null, null);
                }
                break;
            case "getFilteredConsumerServiceRequest":
                resetRequestList();
                break;
        }
    }

    @Override
    public void onFailure(String action, AlrelioResponse<?> response, HashMap<String, Object> params) {
        pendingRequests.remove(action);
        switch (action) {
            case "addTalneRix":
            case "getProofRequestDetails":
                view.setLoading(false);
                showError(true, response.getMsg());
                break;
            case "getAssignedCounter":
                view.setLoading(false);
                handleCounterFailure((AlrelioResponse) response);
                break;
            case "updateCounter":
            case "updateUserStatus":
                showError(true, response.getMsg());
                break;
            case "getUserStatus":
                showError(false, response.getMsg());
                handleCounterError((AlrelioResponse) response);
                break;
            case "getAssignedRequests":
                showError(false, response.getMsg());
                clearAssignedRequests();
                break;
            case "assignNewToken":
                showFailureMessage(response.getMsg());
                break;
            case "getFilteredConsumerServiceRequest":
                resetRequestList();
                break;
            case "getPendingAction":
                view.setLoading(false);
                showError(false, response.getMsg());
        }
    }

    /**
     * Shared by the error and failure paths of getAssignedRequests; redrawing with false shows the
     * not-assigned variant for the current status.
     */
    private void clearAssignedRequests() {
        view.setAssignedRequests(new ArrayList<>());
        updateButtons(false);
    }

    /**
     * Reply to assignNewToken: a non-empty list replaces and shows the assigned requests, and an
     * empty or missing list gives a toast.
     */
    private void handleAssignedRequestsResult(AlrelioResponse<AssignedRequests> response) {

        if (response.getData() != null && response.getData().getConsumerServiceRequests() != null && !response.getData().getConsumerServiceRequests().isEmpty()) {
            view.setAssignedRequests(response.getData().getConsumerServiceRequests());
            view.showAssignedRequests();
        } else {
            showError(true, response.getMsg());
        }
    }

    // Acts only once no tracked request is still running
    private void showError(boolean showToast, String message) {
        // Example: if getAssignedRequests returns while updateUserStatus is still tracked, this
        // returns here, so progress stays visible and no toast appears.
        if (!pendingRequests.isEmpty()) return;

        view.hideProgress();
        if (showToast) {
            view.showToastMessage(TextUtils.isEmpty(message) ? AppResources.getString(R.string.unknown_error) : message, true);
        }
    }

    /**
     * Under the REQ_RAISE_MMX flow, the query is only validated, and a valid one opens results
     * with an empty parameter map. Otherwise the query becomes a single entry keyed by
     * getSearchType.
     */
    void searchRequests(String query) {
        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            if (isValidMmxInput(query)) {
                view.showSearchResults(new HashMap<>());
            } else {
                view.showSearchError(AppResources.getString(R.string.input_search_message));
            }
            return;
        }

        if (!isValidInput(query)) {
            view.showSearchError(AppResources.getString(R.string.input_search_message_2));
            return;
        }

        HashMap<String, Object> params = new HashMap<>();

        // isValidInput has already rejected empty queries, so this always adds exactly one entry.
        if (!TextUtils.isEmpty(query)) {
            params.put(getSearchType(query), query);
        }

        view.showSearchResults(params);
    }

    /**
     * Digit-only queries are keyed by length, with the mobile length checked first, so a mobile
     * length equal to an IMEI threshold yields MobileNo. Digits of any other length give an empty
     * key, which searchRequests never reaches because isValidInput rejects them. Example: with a
     * mobile length of 10, "9876543210" maps to MobileNo and "abc12" maps to Name.
     */
    private String getSearchType(String query) {
        String key = "";

        if (TextUtils.isDigitsOnly(query)) {
            if (query.length() == UserSession.getMobileNumberLength()) {
                key = "MobileNo";
            } else if (query.length() == ConstantsKt.IMEI_THRESHOLD_HIGHER || query.length() == ConstantsKt.IMEI_THRESHOLD_LOWER) {
                key = "ImeiNumber";
            }
        } else {
            key = "Name";
        }

        return key;
    }

    /**
     * Accepts any non-empty text that contains a non-digit, or a digit string whose length matches
     * the mobile length or either IMEI length.
     */
    private boolean isValidInput(String input) {
        return !TextUtils.isEmpty(input) && (!TextUtils.isDigitsOnly(input) || isValidMobileOrImei(input));
    }

    /**
     * Accepts a 19-character string that is not all digits, or any string of mobile or IMEI
     * length, since that second check looks only at length.
     */
    private boolean isValidMmxInput(String input) {
        return (!TextUtils.isEmpty(input) && !TextUtils.isDigitsOnly(input) && input.length() == 19) || isValidMobileOrImei(input);
    }

    private boolean isValidMobileOrImei(String input) {
        return input.length() == UserSession.getMobileNumberLength() || input.length() == ConstantsKt.IMEI_THRESHOLD_LOWER || input.length() == ConstantsKt.IMEI_THRESHOLD_HIGHER;
    }

    /**
     * Uses the same today-only pending filter as fetchAssignedRequests, but with the caller's page
     * index and without tracking in pendingRequests. The refresh indicator is cleared in
     * handleFilteredRequests or resetRequestList.
     */
    void fetchFilteredRequests(int currentPageIndex) {
        view.setRefreshing(true);

        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "pending");
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(Calendar.getInstance().getTimeInMillis()));
        params.put("startDate", currentDate);
        params.put("endDate", currentDate);
        subscriptions.add(ApiRequest.create("getFilteredConsumerServiceRequest", repository.getConsumerServiceRequest(AppUtils.withPagination(params, currentPageIndex, sessionManager)), baseView, this));

    }

    /**
     * Refreshing stops even when the response is null; only a non-null response updates the list
     * with its requests and total count.
     */
    private void handleFilteredRequests(FilteredCSRResponse filteredCSRResponse) {
        view.setRefreshing(false);

        if (filteredCSRResponse != null) {
            view.showFilteredRequests(filteredCSRResponse.getConsumerServiceRequests(), filteredCSRResponse.getCount());
        }
    }

    private void resetRequestList() {
        view.hideFilteredRequests();
        view.setRefreshing(false);
    }


    /**
     * params is the request body sent to addProofDocuments; params2 is handed back to the
     * callbacks as their params map instead.
     */
    void addTalneRix(HashMap<String, Object> params, HashMap<String, Object> params2) {
        subscriptions.add(ApiRequest.createWithParams("addTalneRix", repository.addProofDocuments(params), baseView, this, params2));
    }


    /**
     * Type choice example: with no proofDetail and attachments typed mp4 then jpeg, the result is
     * "jpeg", because a jpeg is searched for first and mp4 is used only when none exists. With
     * neither type, it stays empty. When proofDetail has a document, that document's extension is
     * used.
     */
    void uploadProofDocuments(ProofDetail proofDetail, List<AttachFile> attachFiles) {
        view.showProgress();
        String imageType = "";
        if (proofDetail != null && proofDetail.getDocument() != null) {
            imageType = proofDetail.getDocument().getDocumentExtension();
        } else {
            AttachFile jpegFile = attachFiles.stream()
                    .filter(CounterRequestsPresenter::isJpegFile)
                    .findFirst()
                    .orElse(null);

            if (jpegFile != null) {
                imageType = jpegFile.getType();
            } else if (attachFiles.stream().anyMatch(file -> "mp4".equals(file.getType()))) {
                imageType = "mp4";
            }
        }

        List<HashMap<String, Object>> updatedData = new ArrayList<>();

        for(AttachFile attachment: attachFiles) {
            HashMap<String, Object> map = new HashMap<>();

            // With a proofDetail, its ids, tag and document extension take precedence, falling
            // back to the attachment's document id and tag; without one, every value comes from
            // the attachment. Missing ids become -1 and missing strings become empty.
            if (proofDetail != null) {
                map.put("ConsumerServiceRequestID", proofDetail.getConsumerServiceRequestID() != null ? proofDetail.getConsumerServiceRequestID() : -1);
                map.put("ConsumerServiceRequestProofID", proofDetail.getConsumerServiceRequestProofID() != null ? proofDetail.getConsumerServiceRequestProofID() : -1);
                map.put("DocumentID",
                        proofDetail.getDocument() != null && proofDetail.getDocument().getDocumentID() != null ? proofDetail.getDocument().getDocumentID() :
                                attachment.getDocumentID() != null ? attachment.getDocumentID() : -1);
                map.put("Tag", proofDetail.getProofMasterCode() != null ? proofDetail.getProofMasterCode() : attachment.getTag() != null ? attachment.getTag() : "");
                map.put("Type", proofDetail.getDocument() != null && proofDetail.getDocument().getDocumentExtension() != null ? proofDetail.getDocument().getDocumentExtension() : "");
            } else {
                map.put("ConsumerServiceRequestID", attachment.getConsumerServiceRequestId() != null ? attachment.getConsumerServiceRequestId() : -1);
                map.put("ConsumerServiceRequestProofID", attachment.getConsumerServiceRequestProofID() != null ? attachment.getConsumerServiceRequestProofID() : -1);
                map.put("DocumentID", attachment.getDocumentID() != null ? attachment.getDocumentID() : -1);
                map.put("Tag", attachment.getTag() != null ? attachment.getTag() : "");
                map.put("Type", attachment.getType() != null ? attachment.getType() : "");
            }

            map.put("FileName", attachment.getFileName() != null ? attachment.getFileName() : "");
            map.put("FilePath", attachment.getFilePath() != null ? attachment.getFilePath() : "");
            updatedData.add(map);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("updatedData", updatedData);

        // The same params object is stored under Params, so onError can hand the sent body to
        // showProofUploadError, while Type drives handleProofUploadResult.
        HashMap<String, Object> liveData2 = new HashMap<>();
        liveData2.put("Type", imageType);
        liveData2.put("Params", params);

        addTalneRix(params, liveData2);
    }

    private static boolean isJpegFile(AttachFile attachFile) {
        return "jpeg".equals(attachFile.getType());
    }

}
