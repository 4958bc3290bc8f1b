/*
 * Loads the track-and-trace list for a job and hands it to the view. fetchTrackAndTrace shows
 * progress and starts a request tagged "GetTrackAndTrace". The error callback, the failure
 * callback for that tag and the success callback each call handleResponse with an error flag
 * before anything else. Only a success calls showTraces, and null data becomes an empty list.
 */
package com.alrelio.threesixty.requestFulfilment.track;

import base.BaseView2;
import base.BasePresenter;
import tracking.ServifyView;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import app.util.ApiRequest;

import android.content.Context;

import com.alrelio.threesixty.data.models.mmx.TrackAndTrace;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackPresenter extends BasePresenter {
    private final ServifyView view;

    /**
     * The view passed in must also be a ServifyView, or the cast throws ClassCastException at
     * construction.
     */
    public TrackPresenter(AlrelioRepository repo, SchedulerProvider schedulerProvider, BaseView2 views, Context context) {
        super(repo, schedulerProvider, views, context);
        view = (ServifyView) views;
    }

    void fetchTrackAndTrace(final String jobId) {
        view.showProgress();
        HashMap<String, Object> request = new HashMap<>();
        // The body holds only the job ID under "jobId".
        request.put("jobId", jobId);
        // The tag given here is what onFailure and onSuccess switch on; the subscription is kept
        // in the inherited disposables collection.
        disposables.add(ApiRequest.request("GetTrackAndTrace", repository.getTrackAndTraceList(request), schedulerProvider, this));
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> map) {
        super.onError(tag, throwable, map);
        // Errors carry no response, so handleResponse gets null along with the error flag.
        handleResponse(true, null);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse<?> response, HashMap<String, Object> map) {
        // Failures with any other tag are ignored here.
        switch (tag) {
            case "GetTrackAndTrace":
                handleResponse(true, response);
                break;
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> map) {
        // handleResponse runs with the error flag false for every tag, before the tag-specific
        // handling.
        handleResponse(false, response);
        switch (tag) {
            case "GetTrackAndTrace":
                // Null data becomes an empty list so the view shows its empty state instead of
                // failing on isEmpty.
                view.showTraces(response.getData() == null ? new ArrayList<>() : (ArrayList<TrackAndTrace>) response.getData());
                break;
        }
    }

    @Override
    public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> map) {
        // A success without data takes the same path, so the view ends up with an empty list.
        onSuccess(tag, response, map);
    }
}
