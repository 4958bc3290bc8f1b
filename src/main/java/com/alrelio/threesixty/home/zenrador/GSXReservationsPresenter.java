/*
 * Requests a reservation summary across all products and reports the outcome to a
 * ReservationsView. loadReservations shows progress and sends the request tagged fetchZenraDor.
 * Every callback hides progress, and onSuccess passes the response data to showReservations only
 * for that tag. A success with null data, a failure and an error all end in the same generic error
 * toast. The view is the base view given to the constructor, cast to ReservationsView.
 */
package com.alrelio.threesixty.home.zenrador;

import app.tradein.repository.AlrelioRepository;
import base.BaseView2;
import app.prefs.AlrelioPreferences;
import app.reservations.BaseReservationsPresenter;
import app.reservations.ReservationsView;
import scheduler.SchedulerProvider;
import app.util.ApiRequest;
import app.util.UserSession;

import android.content.Context;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.GSXReservationsList;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

public class GSXReservationsPresenter extends BaseReservationsPresenter {

    private final ReservationsView view;
    private final AlrelioPreferences userDetailStore;

    public GSXReservationsPresenter(AlrelioRepository dataManager, SchedulerProvider schedulerProvider, BaseView2 baseView2, Context context, AlrelioPreferences userDetailStore) {
        super(dataManager, schedulerProvider, baseView2, context);
        // Throws ClassCastException if the base view does not implement ReservationsView.
        view = (ReservationsView) baseView2;
        this.userDetailStore = userDetailStore;
    }

    void loadReservations() {
        HashMap<String, Object> serviceCategoryMetaMap = new HashMap<>();
        serviceCategoryMetaMap.put("keyName", "/GsxDetails/fetchReservationSummaryForAllProducts");
        // Only the first service location of the session is sent.
        serviceCategoryMetaMap.put("PartnerServiceLocationID", UserSession.getFirstServiceLocation());
        // This map is nested as a whole under the qFilter key of the request map.
        HashMap<String, Object> qFilter = new HashMap<>();
        qFilter.put("gsx-user-detail-id", userDetailStore.getInt("gsx-user-detail-id"));
        // only filter by GSX user when one is stored
        if (userDetailStore.getInt("gsx-user-detail-id") != 0) {
            serviceCategoryMetaMap.put("qFilter", qFilter);
        }
        view.showProgress();
        // The tag "fetchZenraDor" must match the one checked in onSuccess, or the list is
        // never shown.
        ApiRequest.request("fetchZenraDor", dataManager.postCoreData(serviceCategoryMetaMap), schedulerProvider, this);
    }


    @Override
    public void onSuccessWithNullData(String requestTag, AlrelioResponse<?> successResponse,
                                      HashMap<String, Object> metaMap) {

        // Null data is handled as a failure, so the user sees the error toast rather than an empty
        // screen.
        onFailure(requestTag, successResponse, metaMap);
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse<?> successResponse,
                          HashMap<String, Object> metaMap) {
        view.hideProgress();
        // Responses with any other tag only hide progress.
        if (requestTag.equals("fetchZenraDor")) {
            // This cast assumes the data for this tag is a GSXReservationsList; any other type
            // throws ClassCastException.
            GSXReservationsList list = (GSXReservationsList) successResponse.getData();
            view.showReservations(list);
        }
    }

    @Override
    public void onFailure(String requestTag, AlrelioResponse<?> failureResponse,
                          HashMap<String, Object> metaMap) {
        view.hideProgress();
        view.showToastMessage(context.getString(R.string.error_msg), true);
    }

    @Override
    public void onError(String requestTag, Throwable throwable,
                        HashMap<String, Object> metaMap) {

        // The base class handles the error first; then the dialog is closed and the generic
        // message is shown.
        super.onError(requestTag, throwable, metaMap);

        view.hideProgress();
        view.showToastMessage(context.getString(R.string.error_msg), true);
    }
}
