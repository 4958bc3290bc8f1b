/*
 * Sends one trade-in request update to the remote data source and reports the result to a
 * listener. execute validates its inputs, adds the user ID and a flow tag to the caller's own map,
 * then picks the endpoint from the Status value: cancelTradeIn for NOT_TRADED_IN, complete for
 * TRADED_IN, otherwise updateDetails. ApiRequest runs the call with the activity's scheduler
 * provider, and the callbacks below hide the progress shown beforehand.
 */
package app.tradein4;

import app.di3.BaseActivity2;

import app.api.ResponseListener;
import app.usecase.BaseUseCase;
import app.usecase.RequestContext;
import app.util.ApiRequest;
import app.util.FallbackValue;
import app.util.UserSession;

import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;

public class TradeInRequestUpdater extends BaseUseCase {

    private int flowType;

    public TradeInRequestUpdater(RequestContext requestContext, int flowType) {
        super(requestContext);
        this.flowType = flowType;
    }

    @Override
    public void execute(HashMap<String, Object> params, BaseActivity2 activity, ResponseListener listener) {
        // A null activity or params, or a map without TradeInRequestID, ends the call silently: no
        // progress is shown and the listener hears nothing.
        if (activity == null) return;
        if (params == null) return;
        if (!params.containsKey("TradeInRequestID")) return;

        // Writes into the caller's map, so the added keys stay there after execute returns.
        params.put("UserID", UserSession.getUserId());

        // Only flow types 8 and 15 set Flow; any other value sends the map without that key.
        if (this.flowType == 8) {
            params.put("Flow", "TRADE_IN");
        } else if (this.flowType == 15) {
            params.put("Flow", "");
        }

        showProgress(activity);
        String status = FallbackValue.of(params.get("Status"), "").resolve().toString();

        Observable<AlrelioResponse<TradeInDeviceDetails>> observable = activity.getBaseActivityComponent().getRemoteDataSource().updateDetails(params);
        // The status comparison ignores case, and Status is removed before the cancel or complete
        // call but kept for updateDetails.
        if ("NOT_TRADED_IN".equalsIgnoreCase(status)) {
            params.remove("Status");
            observable = activity.getBaseActivityComponent().getRemoteDataSource().cancelTradeIn(params);
        } else if ("TRADED_IN".equalsIgnoreCase(status)) {
            params.remove("Status");
            observable = activity.getBaseActivityComponent().getRemoteDataSource().complete(params);
        }

        ApiRequest.request("updateTradeInRequest", observable, activity.getBaseActivityComponent().getSchedulerProvider(), new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccess(String endpoint, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {
                hideProgress(activity);
                if (listener != null)
                    listener.onSuccess(endpoint, response, requestParams);
            }

            @Override
            public void onSuccessWithNullData(String endpoint, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {
                hideProgress(activity);
                if (listener != null)
                    listener.onSuccessWithNullData(endpoint, response, requestParams);
            }

            // The listener is not told of failures or errors; when handleFailure returns true,
            // this callback neither hides progress nor shows the toast.
            @Override
            public void onFailure(String endpoint, AlrelioResponse<?> response, HashMap<String, Object> requestParams) {
                super.onFailure(endpoint, response, requestParams);
                if (!handleFailure(response, activity)) {
                    hideProgress(activity);
                    activity.alrelioToast(activity.getString(R.string.check_network_and_try_again), Toast.LENGTH_LONG, true);
                }
            }

            @Override
            public void onError(String endpoint, Throwable error, HashMap<String, Object> requestParams) {
                super.onError(endpoint, error, requestParams);
                hideProgress(activity);
                activity.alrelioToast(activity.getString(R.string.check_network_and_try_again), Toast.LENGTH_LONG, true);
            }
        });
    }
}
