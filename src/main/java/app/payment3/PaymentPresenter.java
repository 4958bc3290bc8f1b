/*
 * Runs one payment flow for an activity. loadPaymentDetail hands an observable to the injected
 * interactor, which reports back through onPaymentDetails. The presenter then stores the detail
 * and params and asks the interactor to submit them. When onPaymentInfoAdded follows, it picks a
 * gateway by name. "noonpay" and "iyzipay" open a web view through the activity, with the result
 * delivered to resultLauncher. "razorpay" goes through RazorpayGateway, and any other name reports
 * a common error. The interactor is filled in by init during construction, so it is present before
 * loadPaymentDetail runs.
 */
package app.payment3;

import app.di3.ViewModule;
import app.di3.BaseActivity2;
import app.di6.AppComponent;
import app.ui.input.ActivityLauncher;
import app.util.AppUtils;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.webView.WebViewActivity;
import com.alrelio.threesixty.data.models.PaymentDetail;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

public class PaymentPresenter implements PaymentView{

    private BaseActivity2 activity;
    private PaymentDetail paymentDetail;
    private HashMap<String, Object> params;
    /**
     * Package-private so PaymentPresenter_MembersInjector can assign it; stays null until
     * injection runs.
     */
    PaymentInteractor interactor;
    /**
     * May be null; the web-view gateways then pass validation but open nothing.
     */
    private final ActivityLauncher.ResultCallback<ActivityResult> resultLauncher;

    public PaymentPresenter(BaseActivity2 activity, ActivityLauncher.ResultCallback<ActivityResult> resultLauncher) {
        this.activity = activity;
        this.resultLauncher = resultLauncher;
        init();
    }

    private void init(){
        // Builds a component around this presenter as the view and injects it, which is what sets
        // interactor.
        AppComponent.builder().baseActivityComponent(activity.getBaseActivityComponent()).activityModule(new ViewModule(this)).build().inject(this);
    }

    /**
     * Matches "razorpay" exactly and case-sensitively, unlike the equalsIgnoreCase checks in
     * onPaymentInfoAdded; any other name gives null, which the caller turns into an error.
     */
    private PaymentGateway createGateway(String name){
        if(name.equals("razorpay"))
            return new RazorpayGateway();

        return null;
    }

    public void loadPaymentDetail(io.reactivex.rxjava3.core.Observable<AlrelioResponse<PaymentDetail>> observable, HashMap<String, Object> params) {
        // The retry listener is registered before the request starts, so a failed load can be
        // retried through onRetry.
        activity.setOnRetryListener(this::onRetry);
        interactor.handlePaymentDetails(observable, params);
    }

    @Override
    public void onPaymentDetails(PaymentDetail paymentDetail, HashMap<String, Object> params) {
        // Both values are kept because onPaymentInfoAdded reads them later, after the interactor
        // confirms the submission.
        this.paymentDetail = paymentDetail;
        this.params = params;
        interactor.submitPaymentInfo(params, paymentDetail);
    }

    void onRetry(){
        // Guards the case where a retry fires before injection has set the interactor.
        if (interactor != null) {
            interactor.retry();
        }
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    @Override
    public void hideProgress() {
        if (activity != null && activity.isProgressVisible()) {
            activity.dismissLoadingDialog();
        }
    }

    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    @Override
    public void onError(String message) {
        showToastMessage(message, true);
    }

    @Override
    public void onSessionExpired(String message) {

    }

    @Override
    public void showProgress() {
        // Checking visibility first keeps a second loading dialog from stacking on one already
        // shown.
        if (activity != null && !activity.isProgressVisible()) {
            activity.showLoadingDialog("", false);
        }
    }

    @Override
    public void showToastMessage(String message, boolean setLengthLong) {
        // Errors from onError always arrive here with setLengthLong true.
        if (activity != null) {
            AppUtils.showToast(activity, message, Toast.LENGTH_SHORT, setLengthLong);
        }
    }

    @Override
    public void onPaymentInfoAdded() {
        // Covers both a null and an empty gateway name, so the later name checks and createGateway
        // always receive a non-null string.
        if(TextUtils.isEmpty(paymentDetail.getGateway())){
            onError(activity.getString(R.string.message_common_error));
            return;
        }
        // Case-insensitive, so "NoonPay" or "NOONPAY" also take this branch.
        if("noonpay".equalsIgnoreCase(paymentDetail.getGateway())){
            // The short URL is the page the web view loads, so without it there is nothing to
            // open.
            if(TextUtils.isEmpty(paymentDetail.getShortUrl())){
                onError(activity.getString(R.string.message_common_error));
                return;
            }
            HashMap<String, Object> options = new HashMap<>();
            options.put("Gateway", "noonpay");
            if (activity != null && resultLauncher != null) {
                // The callback is registered before launch so the web view's result is routed to
                // resultLauncher.
                activity.registerResultCallback(resultLauncher);
                activity.launch(WebViewActivity.createIntentWithExtras(activity, paymentDetail.getShortUrl(), "", "", false, false, false, false, false, true, options));
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            return;
        }
        if("iyzipay".equalsIgnoreCase(paymentDetail.getGateway())){
            // Both the iyzipay block and its page URL are required; a null block would otherwise
            // fail on the token read below.
            if(paymentDetail.getIyzipay() == null || TextUtils.isEmpty(paymentDetail.getIyzipay().getPaymentPageUrl())){
                onError(activity.getString(R.string.message_common_error));
                return;
            }
            HashMap<String, Object> options = new HashMap<>();
            options.put("Gateway", "iyzipay");
            // Unlike noonpay, the options also carry the iyzipay token alongside the gateway name.
            options.put("Token", paymentDetail.getIyzipay().getToken());
            if (activity != null && resultLauncher != null) {
                activity.registerResultCallback(resultLauncher);
                activity.launch(WebViewActivity.createIntentWithExtras(activity, paymentDetail.getIyzipay().getPaymentPageUrl(), "", "", false, false, false, false, false, true, options));
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            return;
        }
        // Reached only for names other than noonpay and iyzipay in any case.
        PaymentGateway gateway = createGateway(paymentDetail.getGateway());
        if(gateway == null){
            onError(activity.getString(R.string.message_common_error));
            return;
        }
        gateway.startPayment(activity, paymentDetail, params);
    }
}
