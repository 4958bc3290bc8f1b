/*
 * Runs the requests behind the job details screen: fetching a job, fetching delivery modes, and
 * creating a courier or hand-delivery challan. Each request is started through ApiRequest.request
 * with a name, and the same names pick the handling in onSuccess and onFailure; results reach the
 * view through JobDeliveryView calls. Every request first shows a spinner or a progress dialog,
 * and finishLoading hides it again, adding an error toast when the outcome is a failure.
 */
package com.alrelio.threesixty.mmxinfo.requestDetails;

import app.util.ApiRequest;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.threesixty.data.models.mmx.DeliveryChallanResponse;
import com.alrelio.threesixty.data.models.mmx.DeliveryMode;
import com.alrelio.threesixty.data.models.mmx.Job;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;
import java.util.List;

import app.jobs.BaseJobPresenter;
import app.jobs.JobDeliveryView;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import base.BaseView2;
/**
 * Presenter class to load MMX Request details.
 */
public class MMXRequestDetailsPresenter extends BaseJobPresenter {
    /**
     * The same object as the view passed to the base class, kept under its narrower type for the
     * delivery callbacks.
     */
    private final JobDeliveryView view;

    MMXRequestDetailsPresenter(AlrelioRepository alrelioRepository, SchedulerProvider schedulers, BaseView2 view, Context context) {
        super(alrelioRepository, schedulers, view, context);
        // The cast fails with ClassCastException unless the supplied view also implements
        // JobDeliveryView.
        this.view = (JobDeliveryView) view;
    }

    void fetchJobDetails(String jobId) {
        // An empty id sends no request and only stops the pull spinner the user may have started.
        if (TextUtils.isEmpty(jobId)) {
            view.hideRefreshing();
        } else {
            view.showRefreshing();
            HashMap<String, Object> body = new HashMap<>();
            body.put("jobId", jobId);
            // "GetJobDetails" is the name onSuccess and onFailure match to route this response.
            subscriptions.add(ApiRequest.request("GetJobDetails", repository.getJobProfile(body), schedulerProvider, this));
        }
    }

    void fetchDeliveryModes() {
        // Uses the blocking progress dialog, unlike the job fetch, which uses the pull spinner.
        view.showProgress();
        subscriptions.add(ApiRequest.request("GetDeliveryModeList", repository.getDeliveryModeList(), schedulerProvider, this));
    }

    void createDeliveryChallanForCourier(String courierName, String docketNumber, String weight, String deliveryModeId, Job job) {
        view.showProgress();
        HashMap<String, Object> body = new HashMap<>();
        body.put("jobId", job.getJobId());
        // The courier request sends deliveryTypeId 1 with a nested "courier" map; the
        // hand-delivery request sends 2 with a "handDelivery" map.
        body.put("deliveryTypeId", 1);

        HashMap<String, Object> courier = new HashMap<>();
        courier.put("courierName", courierName);
        courier.put("docketNumber", docketNumber);
        // Weight is sent as the trimmed text from the form, not converted to a number.
        courier.put("weightInKg", weight);
        courier.put("deliveryModeId", deliveryModeId);

        body.put("courier", courier);

        subscriptions.add(ApiRequest.request("CreatDeliveryChallan", repository.createDelivery(body), schedulerProvider, this));
    }

    void createDeliveryChallanForHandDelivery(String collectedBy, String remarks, Job job) {
        view.showProgress();
        HashMap<String, Object> body = new HashMap<>();
        body.put("jobId", job.getJobId());
        body.put("deliveryTypeId", 2);

        HashMap<String, String> handDelivery = new HashMap<>();
        handDelivery.put("collectedBy", collectedBy);
        handDelivery.put("remarks", remarks);

        body.put("handDelivery", handDelivery);

        subscriptions.add(ApiRequest.request("CreatDeliveryChallan", repository.createDelivery(body), schedulerProvider, this));
    }

    @Override
    public void onError(String methodName, Throwable throwable, HashMap<String, Object> map) {
        // Any error, whatever the request, ends loading with an empty message, so finishLoading
        // shows the default error string.
        super.onError(methodName, throwable, map);
        finishLoading(true, "");
    }

    @Override
    public void onFailure(String methodName, AlrelioResponse<?> response, HashMap<String, Object> requestBody) {
        // Only these three names are handled; a failure under any other name leaves the progress
        // showing.
        switch (methodName) {
            case "GetJobDetails":
            case "GetDeliveryModeList":
            case "CreatDeliveryChallan":
                finishLoading(true, response.getMsg());
                break;
        }
    }

    @Override
    public void onSuccess(String methodName, AlrelioResponse<?> response, HashMap<String, Object> requestBody) {
        // Progress is hidden before dispatch, with no toast on success.
        finishLoading(false, response.getMsg());

        switch (methodName) {
            case "GetJobDetails":
                // These unchecked casts rely on each name being used only with the request whose
                // data type it names.
                handleJobResponse((AlrelioResponse<Job>) response);
                break;
            case "GetDeliveryModeList":
                handleDeliveryModesResponse((AlrelioResponse<List<DeliveryMode>>) response);
                break;
            case "CreatDeliveryChallan":
                handleDeliveryChallanResponse((AlrelioResponse<DeliveryChallanResponse>) response);
                break;
            default:
                break;
        }
    }

    private void handleDeliveryChallanResponse(AlrelioResponse<DeliveryChallanResponse> response) {
        if (response.getData() == null) {
            view.showToastMessage(response.getMsg(), true);
        } else {
            view.showDeliveryChallan(response.getData());
        }
    }

    private void handleDeliveryModesResponse(AlrelioResponse<List<DeliveryMode>> response) {
        // Null or empty both count as failure, so the activity never caches an empty mode list and
        // will fetch again next time.
        if (response.getData() == null || response.getData().isEmpty()) {
            view.showToastMessage(response.getMsg(), true);
        } else {
            view.showDeliveryModes(response.getData());
        }
    }

    private void finishLoading(boolean showMessage, String message) {
        view.hideProgress();
        if (showMessage) {
            // Falls back to the default error string when the server message is empty; for
            // example, onError always takes this branch.
            view.showToastMessage(TextUtils.isEmpty(message) ? context.getString(2131953840) :
                    message, true);
        }
    }

    @Override
    public void onSuccessWithNullData(String methodName, AlrelioResponse<?> response, HashMap<String, Object> map) {
        // Routes null-data successes into onSuccess, where each handler's null check turns them
        // into an error toast carrying the server message.
        onSuccess(methodName, response, map);
    }

    private void handleJobResponse(AlrelioResponse<Job> response) {
        if (response.getData() == null) {
            view.showToastMessage(response.getMsg(), true);
        } else {
            view.showJob(response.getData());
        }
    }
}
