/*
 * Drives the job list screen by building request parameter maps, sending them through the
 * repository and routing responses back to the view. Each request is tagged with a string key, and
 * the same key selects the handler in onSuccess and the error toast in onFailure, so a new request
 * needs a matching case in both. Requests show progress or loading first, and
 * handleLoadingFinished hides progress on success, failure and error. Responses with null data go
 * through the same handlers, and those that read the data check it for null.
 */
package com.alrelio.threesixty.mmxinfo.joblist;

import base.BaseView2;
import app.tradein.repository.AlrelioRepository;
import app.util.ApiRequest;
import app.util.FallbackValue;

import scheduler.SchedulerProvider;
import config.AppConstants;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.Consignment;
import com.alrelio.threesixty.data.models.mmx.DeliveryChallanResponse;
import com.alrelio.threesixty.data.models.mmx.DeliveryMode;
import com.alrelio.threesixty.data.models.mmx.Job;
import com.alrelio.threesixty.data.models.mmx.JobListResponse;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import base.BasePresenter;
import mvp.JobListView;

public class JobListPresenter extends BasePresenter {

    private final JobListView view;

    JobListPresenter(AlrelioRepository dataManager,
                     SchedulerProvider schedulerProvider,
                     BaseView2 view,
                     Context appResources) {
        super(dataManager, schedulerProvider, view, appResources);
        // Casts the view once, so a BaseView2 that is not a JobListView fails here with
        // ClassCastException rather than later.
        this.view = (JobListView) view;
    }

    /**
     * Chooses one of three requests: a non-empty search term wins over everything else, a null
     * consignment fetches by action code and location, and any other consignment fetches its
     * transfer details.
     */
    void fetchJobs(String actionCode, int serviceLocationId, Consignment consignment, String searchParameter) {
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(searchParameter)) {
            params.put("searchParameter", searchParameter);
            // A term whose length equals AppConstants.MOBILE_NUMBER_LENGTH is searched as a mobile
            // number; any other length is searched as an IMEI or job number.
            params.put("searchType",
                    searchParameter.length() == AppConstants.MOBILE_NUMBER_LENGTH
                            ? "mobileno" : "imei_jobno"
            );
            // Fetch by searchParameter
            subscriptions.add(
                    ApiRequest.request("GetSearchJobList", repository.getJobListForSearch(params), baseView, this)
            );
        } else if (consignment == null) {
            // Fetch by location
            params.put("actionCode", actionCode);
            params.put("serviceLocationId", serviceLocationId);

            subscriptions.add(
                    ApiRequest.request("GetJoblist", repository.getJobListResponse(params), baseView, this)
            );
        } else {
            // A consignment with a null or zero transfer id sends no request; progress is hidden
            // here because no response will come back to hide it.
            if(consignment.getStockTransferId() == null
                    || consignment.getStockTransferId() == 0) {
                view.hideProgress();
                return;
            }

            // Just stock transfer is given
            params.put("stockTransferId",consignment.getStockTransferId());

            subscriptions.add(
                    ApiRequest.request("ViewConsignmentDetails", repository.viewConsignmentDetails(params), baseView, this)
            );
        }
    }

    /**
     * The response goes to handleDeliveryModes, which shows the server message when the list is
     * missing or empty.
     */
    void fetchDeliveryModes() {
        view.showLoading(appResources.getString(R.string.loading));
        subscriptions.add(
                ApiRequest.request("GetDeliveryModeList", repository.getDeliveryModeList(), baseView, this)
        );
    }

    void createConsignment(List<Job> selectedJobs) {
        // An empty selection returns before loading is shown, so no loading indicator is left
        // open.
        if (selectedJobs.isEmpty())
            return;
        view.showLoading(appResources.getString(R.string.loading));

        HashMap<String, Object> params = new HashMap<>();

        // The destination location comes from the first selected job only, while every selected
        // job goes into details.
        params.put("transferToSLId",
                selectedJobs.get(0).getEscalatedToServiceLocationId()
        );

        params.put("details", selectedJobs);

        subscriptions.add(
                ApiRequest.request("CreateConsignment", repository.createConsignment(params), baseView, this)
        );
    }

    void createCourierChallan(String courierName, String docket,
                              String weightInKg, String deliveryModeId,
                              Job job) {
        view.showLoading(appResources.getString(R.string.loading));

        HashMap<String, Object> params = new HashMap<>();

        params.put("jobId", job.getJobId());
        // Delivery type 1 pairs with the nested courier map, and type 2 in
        // createHandDeliveryChallan pairs with handDelivery; both send under the same key and
        // share one handler.
        params.put("deliveryTypeId", 1);

        HashMap<String, Object> courierObj = new HashMap<>();
        courierObj.put("courierName", courierName);
        courierObj.put("docketNumber", docket);
        courierObj.put("weightInKg", weightInKg);
        courierObj.put("deliveryModeId", deliveryModeId);

        params.put("courier", courierObj);

        subscriptions.add(
                ApiRequest.request("CreatDeliveryChallan", repository.createDelivery(params), baseView, this)
        );

    }

    void createHandDeliveryChallan(String collectedBy, String remarks, Job job) {

        view.showLoading(appResources.getString(R.string.loading));

        HashMap<String, Object> params = new HashMap<>();

        params.put("jobId", job.getJobId());
        params.put("deliveryTypeId", 2);

        HashMap<String, Object> handDeliveryObj = new HashMap<>();
        handDeliveryObj.put("collectedBy", collectedBy);
        handDeliveryObj.put("remarks", remarks);

        params.put("handDelivery", handDeliveryObj);


        subscriptions.add(
                ApiRequest.request("CreatDeliveryChallan", repository.createDelivery(params), baseView, this)
        );
    }

    void acceptConsignment(Consignment consignment, List<Job> details, boolean isLost) {
        view.showLoading(appResources.getString(R.string.loading));

        HashMap<String, Object> params = new HashMap<>();

        params.put("stockTransferId", consignment.getStockTransferId());
        params.put("isLost", isLost);
        params.put("stockTransferNo", consignment.getStockTransferNo());
        params.put("consignmentFromId", consignment.getConsignmentFromId());
        params.put("details", details);

        subscriptions.add(
                ApiRequest.request("AcceptConsignment", repository.acceptConsignment(params), baseView, this)
        );

    }

    void approveRejectEstimate(Job job, boolean isApprove) {
        view.showLoading(appResources.getString(R.string.loading));

        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", job.getJobId());
        // Approval sends 1 and rejection sends 0 as estimationStatus.
        params.put("estimationStatus", isApprove ? 1 : 0);

        subscriptions.add(
                ApiRequest.request("ApproveRejectEstimate", repository.approveOrRejectEstimation(params), baseView, this)
        );
    }

    /**
     * A missing data object or job list yields an empty list, so the view always receives a
     * non-null list.
     */
    private void handleJobListResponse(AlrelioResponse<JobListResponse> response) {
        ArrayList<Job> jobs = new ArrayList<>();
        if (response.getData() != null && response.getData().getJobList() != null) {
            jobs.addAll(
                    response.getData().getJobList()
            );
        }
        view.setJobs(
                jobs
        );
    }

    /**
     * Search and consignment detail responses carry the job array directly, unlike GetJoblist,
     * which wraps it in JobListResponse.
     */
    private void handleJobList(AlrelioResponse<ArrayList<Job>> response) {
        view.setJobs(
                (List<Job>) FallbackValue.of(
                        response.getData(), new ArrayList<Job>()
                ).resolve()
        );
    }

    private void handleDeliveryModes(AlrelioResponse<List<DeliveryMode>> response) {
        if (response.getData() == null || response.getData().isEmpty()) {
            view.showToastMessage(
                    response.getMsg(), true
            );
        } else {
            view.setDeliveryModes(
                    response.getData()
            );
        }
    }

    private void handleChallanCreated(AlrelioResponse<DeliveryChallanResponse> response) {
        if (response.getData() == null) {
            view.showToastMessage(
                    response.getMsg(), true
            );
        } else {
            view.showDispatchNote(
                    response.getData()
            );
        }

    }

    /**
     * Passes the server message to showUpdateError without reading the response data.
     */
    private void handleAcceptConsignment(AlrelioResponse response) {
        view.showUpdateError(
                response.getMsg()
        );
    }

    private void handleConsignmentCreated(AlrelioResponse<Consignment> response) {
        if (response.getData() == null) {
            view.showToastMessage(
                    response.getMsg(), true
            );
        } else {
            view.showConsignmentDialog(response.getData());
        }
    }

    /**
     * On error, an empty source message becomes the generic something_went_wrong text; onError
     * passes "", so it always shows that text.
     */
    private void handleLoadingFinished(boolean error, String source) {
        view.hideProgress();
        if (error) {
            view.showToastMessage(
                    TextUtils.isEmpty(source)
                            ? appResources.getString(R.string.something_went_wrong)
                            : source,
                    true
            );
        }
    }

    @Override
    public void onError(String fkey, Throwable error, HashMap<String, Object> ref) {
        super.onError(fkey, error, ref);
        handleLoadingFinished(true, "");
    }

    @Override
    public void onFailure(String fkey, AlrelioResponse<?> response, HashMap<String, Object> ref) {
        // Every request key used above is listed, and each shows the server message as an error; a
        // key missing here would leave progress visible and show nothing.
        switch (fkey) {
            case "GetJoblist":
            case "CreateConsignment":
            case "ViewConsignmentDetails":
            case "AcceptConsignment":
            case "ApproveRejectEstimate":
            case "CreatDeliveryChallan":
            case "GetDeliveryModeList":
            case "GetSearchJobList":
                handleLoadingFinished(true, response.getMsg());
                break;
        }
    }

    @Override
    public void onSuccess(String fkey, AlrelioResponse<?> response, HashMap<String, Object> ref) {
        // Progress is hidden before any handler runs.
        handleLoadingFinished(false, "");

        switch (fkey) {
            case "GetSearchJobList":
            case "ViewConsignmentDetails":
                handleJobList((AlrelioResponse<ArrayList<Job>>) response);
                break;

            case "GetJoblist":
                handleJobListResponse((AlrelioResponse<JobListResponse>) response);
                break;

            case "GetDeliveryModeList":
                handleDeliveryModes((AlrelioResponse<List<DeliveryMode>>) response);
                break;

            case "CreatDeliveryChallan":
                handleChallanCreated((AlrelioResponse<DeliveryChallanResponse>) response);
                break;

            case "AcceptConsignment":
                handleAcceptConsignment(response);
                break;

            case "CreateConsignment":
                handleConsignmentCreated((AlrelioResponse<Consignment>) response);
                break;

            // The message is shown as a non-error toast before the screen is told to close.
            case "ApproveRejectEstimate":
                view.showToastMessage(
                        response.getMsg(), false
                );
                view.closeOnUpdate();
                break;
        }
    }

    @Override
    public void onSuccessWithNullData(String fkey, AlrelioResponse<?> response, HashMap<String, Object> ref) {
        // Null-data successes share onSuccess, so handlers must cope with getData() returning
        // null, as the job list, delivery mode, challan and consignment handlers do.
        onSuccess(fkey, response, ref);
    }
}
