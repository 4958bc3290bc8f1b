package com.alrelio.threesixty.common.ImageUtility;

import contract.ImageUtilityView;

import android.content.Context;

import androidx.annotation.NonNull;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import base.BaseView2;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.Collections;
import java.util.HashMap;

import app.util.ApiRequest;

/**
 * Presenter for ShowImageActivity: archiving or deleting a filed image takes it out through the
 * API's document delete, and the view closes once that succeeds. Removing an image that no record
 * holds needs no call: the view closes, and the caller removes it on the "delete" result.
 */
public class ImagePresenter extends ImageBasePresenter {

    private final ImageUtilityView view;

    ImagePresenter(
            AlrelioRepository mDataSource,
            SchedulerProvider mSchedulerProvider,
            BaseView2 v,
            Context context) {
        super(mDataSource, mSchedulerProvider, v, context);
        // The cast means the view passed in must implement ImageUtilityView, or this constructor
        // throws ClassCastException.
        view = (ImageUtilityView) v;
    }

    /**
     * Called for action type 1. The API has no call for a file that no record holds; the caller
     * removes it on the "delete" result.
     */
    public void removeLocal(int documentId,String documentType, int documentRank) {
        view.onImageDeleted();
    }

    /**
     * Called for action type 0.
     */
    public void archiveImage(int documentId,String documentType, int documentRank) {
        deleteDocument("archiveImage", documentId);
    }

    /**
     * Called for action type 2.
     */
    void deleteRemote(int documentId,String documentType,int documentRank) {
        deleteDocument("deleteRemote", documentId);
    }

    private void deleteDocument(String tag, int documentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deleteArray", Collections.singletonList(documentId));
        showProgress();
        subscriptions.add(ApiRequest.create(tag, repository.bulkDeleteTradeInDocs(params), schedulerProvider, this));
    }

    @Override
    public void onFailure(@NonNull String requestType, AlrelioResponse<?> response,
                          HashMap<String, Object> requestBundle) {
        handleFailure(response);
    }

    @Override
    public void onSuccess(@NonNull String requestType, AlrelioResponse<?> response,
                          HashMap<String, Object> requestBundle) {
        hideProgress();
        view.onImageDeleted();
    }

    @Override
    public void onSuccessWithNullData(@NonNull String requestType, AlrelioResponse<?> response,
                                      HashMap<String, Object> requestBundle) {
        onSuccess(requestType, response, requestBundle);
    }
}
