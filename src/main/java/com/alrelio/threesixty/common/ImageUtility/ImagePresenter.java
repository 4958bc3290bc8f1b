package com.alrelio.threesixty.common.ImageUtility;

import contract.ImageUtilityView;

import android.content.Context;

import androidx.annotation.NonNull;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider2;
import base.BaseView2;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

/**
 * Presenter for ShowImageActivity; the delete actions and response callbacks do nothing here.
 */
public class ImagePresenter extends ImageBasePresenter {

    private final ImageUtilityView view;

    ImagePresenter(
            AlrelioRepository mDataSource,
            SchedulerProvider2 mSchedulerProvider,
            BaseView2 v,
            Context context) {
        super(mDataSource, mSchedulerProvider, v, context);
        // The cast means the view passed in must implement ImageUtilityView, or this constructor
        // throws ClassCastException.
        view = (ImageUtilityView) v;
    }

    /**
     * Called for action type 1.
     */
    public void removeLocal(int documentId,String documentType, int documentRank) {
    }

    /**
     * Called for action type 0.
     */
    public void archiveImage(int documentId,String documentType, int documentRank) {
    }

    /**
     * Called for action type 2.
     */
    void deleteRemote(int documentId,String documentType,int documentRank) {

    }

    @Override
    public void onFailure(@NonNull String requestType, AlrelioResponse<?> response,
                          HashMap<String, Object> requestBundle) {

    }

    @Override
    public void onSuccess(@NonNull String requestType, AlrelioResponse<?> response,
                          HashMap<String, Object> requestBundle) {

    }

    @Override
    public void onSuccessWithNullData(@NonNull String requestType, AlrelioResponse<?> response,
                                      HashMap<String, Object> requestBundle) {

    }
}
