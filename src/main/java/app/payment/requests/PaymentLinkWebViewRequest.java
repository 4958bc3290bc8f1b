/*
 * Fetches a web view URL for "Alrelio_PayJust", asks the user to confirm, then opens
 * DmiWebViewActivity and sends the user home when it returns OK. The path runs: execute, then
 * onSuccess shows a confirmation bottom sheet. Proceeding shows a "redirecting" dialog for 2000
 * ms, after which openAfterLoading dismisses it and passes the response's data map to openWebView.
 * That requests permissions through DmiSheetHelper and finally launchDmiWebView. Errors, failures
 * and null-data responses toast and call onBackPressed, leaving the screen.
 */
package app.payment.requests;

import app.usecase.BaseUseCase;
import app.usecase.RequestContext;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import app.api.ResponseListener;
import app.di3.BaseActivity2;
import app.dmi2.DmiSheetHelper;
import app.util.ApiRequest;
import app.util.DialogUtils;
import app.util.FallbackValue;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.dmi.buyProductPlanComboActivity.DmiWebViewActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

public class PaymentLinkWebViewRequest extends BaseUseCase {
    public PaymentLinkWebViewRequest(RequestContext context) {
        super(context);
    }

    @Override
    public void execute(HashMap<String, Object> params, BaseActivity2 activity, ResponseListener listener) {
        // Null or finishing activity, or null or empty params, means no request is made and the
        // listener is never called.
        if (activity != null && !activity.isFinishing()
                && params != null && !params.isEmpty()) {
            showLoading(activity);
            disposables.add(ApiRequest.requestWithCallbackHook("getAggregatorPaymentLink",
                    activity.getBaseActivityComponent().getRemoteDataSource()
                            .getWebViewUrl("Alrelio_PayJust", params),
                    activity.getBaseActivityComponent().getSchedulerProvider(),
                    new ApiRequest.ApiCallbackAdapter() {
                        @Override
                        public void onError(String functionName, Throwable e, HashMap<String, Object> requestObj) {
                            super.onError(functionName, e, requestObj);
                            hideLoading(activity);
                            activity.alrelioToast(activity.getString(R.string.nw_err), Toast.LENGTH_SHORT,
                                    true);
                            // After a network error the screen is left via onBackPressed, so the
                            // user is not stranded on a page that has no URL to open.
                            activity.onBackPressed();
                        }

                        @Override
                        public void onFailure(String functionName, AlrelioResponse<?> responseObj, HashMap<String,
                                Object> requestObj) {
                            super.onFailure(functionName, responseObj, requestObj);
                            hideLoading(activity);
                            activity.alrelioToast(responseObj.getMsg(), Toast.LENGTH_SHORT, true);
                            // Failures leave the screen the same way errors do, after showing the
                            // server's message.
                            activity.onBackPressed();
                        }

                        private void openAfterLoading(BaseActivity2 activity, AlrelioResponse responseObj) {
                            activity.dismissLoadingDialog();
                            // The cast requires the response data to be a HashMap at runtime; any
                            // other type throws ClassCastException here. The static helper is
                            // called with the outer instance because this code runs inside the
                            // anonymous callback.
                            openWebViewFromHandler(PaymentLinkWebViewRequest.this, activity, (HashMap<String, Object>) responseObj.getData());
                        }

                        // Keeps the loading dialog up for two seconds before opening the web view
                        private void showLoadingThenOpen(BaseActivity2 activity, AlrelioResponse responseObj) {
                            activity.showLoadingDialog(activity.getString(R.string.redirecting_to_bank), false);
                            // A Handler created without a looper uses the current thread's looper,
                            // so openAfterLoading runs on this same thread 2000 ms later.
                            new Handler().postDelayed(() -> openAfterLoading(activity, responseObj), 2000);
                        }

                        @Override
                        public void onSuccessWithNullData(String functionName, AlrelioResponse<?> responseObj,
                                                          HashMap<String, Object> requestObj) {
                            // Null data is treated as a failure, so it toasts the message and
                            // backs out of the screen.
                            onFailure(functionName, responseObj, requestObj);
                        }

                        @Override
                        public void onSuccess(String functionName, AlrelioResponse<?> responseObj,
                                              HashMap<String, Object> requestObj) {
                            // The listener is not called on success; this request handles the
                            // result itself by showing the sheet.
                            hideLoading(activity);
                            BottomSheetDialog sheet = new BottomSheetDialog(activity);
                            BaseActivity2 sheetActivity = activity;
                            // The sheet uses the dialog_title string, an empty message, and cancel
                            // and proceed labels; the final lambda starts the redirect sequence.
                            DialogUtils.showConfirmationSheet(sheet, sheetActivity, 0, sheetActivity.getString(R.string.dialog_title),
                                    "", activity.getString(R.string.dialog_cancel), activity.getString(R.string.proceed),
                                    false, () -> showLoadingThenOpen(activity, responseObj));

                        }
                    }, disposables));
        }
    }

    private static void launchDmiWebView(BaseActivity2 activity, String value, String dmiWebViewRequest) {
        // The result callback is registered before launch so the result of this launch can reach
        // onExitResult.
        activity.registerResultCallback(result -> onExitResult(activity, result));
        HashMap<String, Object> map = new HashMap<>();
        // The exit URL reaches DmiWebViewActivity in the map of extras, while the web view URL is
        // passed as its own argument.
        map.put("exitUrl", value);
        Intent intent = DmiWebViewActivity.createIntent(activity, dmiWebViewRequest, "",
                false, false, false, false, map);
        activity.launch(intent);
        activity.overridePendingTransition(com.alrelio.threesixty.R.anim.open_next, com.alrelio.threesixty.R.anim.stay);
    }

    // Returns to the home screen once the web view finishes with a result
    private static void onExitResult(BaseActivity2 activity, ActivityResult result) {
        // Only RESULT_OK with a non-null data intent goes home; a cancel or an empty result leaves
        // the user on the current screen.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.startActivity(HomeActivity.newIntent(activity));
            // Finishing after starting HomeActivity removes this screen, so back from home does
            // not return to the payment flow.
            activity.finish();
            activity.overridePendingTransition(com.alrelio.threesixty.R.anim.stay, com.alrelio.threesixty.R.anim.close_next);
        }
    }

    private void openWebView(BaseActivity2 activity, HashMap<String, Object> dataMap) {
        // Both values are read from the response map with an empty-string fallback and converted
        // to strings.
        String dmiWebViewRequest = FallbackValue.of(dataMap.get("webViewUrl"), "").resolve().toString();
        String value = FallbackValue.of(dataMap.get("exitUrl"), "").resolve().toString();
        // Both URLs must be non-empty; otherwise nothing opens, and the loading dialog has already
        // been dismissed.
        if (!TextUtils.isEmpty(dmiWebViewRequest) && !TextUtils.isEmpty(value)) {
            DmiSheetHelper.requestPermissions(activity, activity.bottomSheetDialog, () -> launchDmiWebView(activity, value, dmiWebViewRequest));
        }
    }


    /**
     * Static bridge that takes the instance explicitly; its parameter name is the same as the
     * class name.
     */
    static void openWebViewFromHandler(PaymentLinkWebViewRequest PaymentLinkWebViewRequest, BaseActivity2 activity, HashMap dataMap) {
        PaymentLinkWebViewRequest.openWebView(activity, (HashMap<String, Object>) dataMap);
    }
}
