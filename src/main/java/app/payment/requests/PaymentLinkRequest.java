/*
 * Requests a payment link from getPaymentLink for "Alrelio_PayJust" and hands the response to the
 * listener. Nothing happens unless the activity is alive and params is non-empty. The loading
 * indicator is hidden on every outcome. Network errors produce a toast, failures go to
 * listener.onFailure, success with null data is routed there as well, and only a response with
 * data reaches listener.onSuccess.
 */
package app.payment.requests;

import app.usecase.BaseUseCase;
import app.usecase.RequestContext;

import android.widget.Toast;

import app.api.ResponseListener;
import app.di3.BaseActivity2;
import app.util.ApiRequest;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

public class PaymentLinkRequest extends BaseUseCase {
    public PaymentLinkRequest(RequestContext context) {
        super(context);
    }

    @Override
    public void execute(HashMap<String, Object> params, BaseActivity2 activity, ResponseListener listener) {
        if (activity != null && !activity.isFinishing()
                && params != null && !params.isEmpty()) {
            showLoading(activity);
            // "getAggregatorPaymentLink" is the function name reported to every callback and
            // forwarded to the listener.
            disposables.add(ApiRequest.requestWithCallbackHook("getAggregatorPaymentLink",
                    activity.getBaseActivityComponent().getRemoteDataSource()
                            .getPaymentLink("Alrelio_PayJust", params),
                    activity.getBaseActivityComponent().getSchedulerProvider(),
                    new ApiRequest.ApiCallbackAdapter() {
                        @Override
                        public void onError(String functionName, Throwable e, HashMap<String, Object> requestObj) {
                            super.onError(functionName, e, requestObj);
                            hideLoading(activity);
                            activity.alrelioToast(activity.getString(R.string.nw_err), Toast.LENGTH_SHORT,
                                    true);
                        }

                        @Override
                        public void onFailure(String functionName, AlrelioResponse<?> responseObj, HashMap<String,
                                Object> requestObj) {
                            super.onFailure(functionName, responseObj, requestObj);
                            hideLoading(activity);
                            listener.onFailure(functionName, responseObj, requestObj);
                        }

                        @Override
                        public void onSuccessWithNullData(String functionName, AlrelioResponse<?> responseObj,
                                                          HashMap<String, Object> requestObj) {
                            // Because this goes through onFailure, the listener's onFailure also
                            // receives responses that came back as success but carried no data, so
                            // callers must handle both kinds there.
                            onFailure(functionName, responseObj, requestObj);
                        }

                        @Override
                        public void onSuccess(String functionName, AlrelioResponse<?> responseObj,
                                              HashMap<String, Object> requestObj) {
                            hideLoading(activity);
                            listener.onSuccess(functionName, responseObj, requestObj);
                        }
                    }, disposables));
        }
    }
}
