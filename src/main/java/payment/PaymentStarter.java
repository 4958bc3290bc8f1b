package payment;

import app.di3.BaseActivity2;
import app.payment3.PaymentGateway;
import app.payment3.RazorpayGateway;

import com.alrelio.threesixty.data.models.PaymentDetail;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Fetches the payment details of a request and opens the gateway they name with them. The
 * gateway's result comes back through the activity.
 */
public class PaymentStarter {

    private final BaseActivity2 activity;
    private final PaymentGateway gateway;

    /** A null gateway means the one the payment details name. */
    public PaymentStarter(BaseActivity2 activity, PaymentGateway gateway) {
        this.activity = activity;
        this.gateway = gateway;
    }

    public void startPayment(Observable<AlrelioResponse<PaymentDetail>> paymentDetails, HashMap<String, Object> params) {
        if (paymentDetails == null) {
            return;
        }
        activity.showLoadingDialog("", false);
        paymentDetails.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    activity.dismissLoadingDialog();
                    PaymentDetail detail = response.getData();
                    PaymentGateway selected = gateway != null ? gateway : selectGateway(detail);
                    if (!response.isSuccess() || detail == null || selected == null) {
                        activity.alrelioToast(response.getMessage() != null ? response.getMessage() : activity.getString(2131952499), android.widget.Toast.LENGTH_SHORT, true);
                        return;
                    }
                    selected.startPayment(activity, detail, params);
                }, error -> {
                    activity.dismissLoadingDialog();
                    activity.alrelioToast(error.getLocalizedMessage(), android.widget.Toast.LENGTH_SHORT, true);
                });
    }

    private static PaymentGateway selectGateway(PaymentDetail detail) {
        if (detail != null && "razorpay".equals(detail.getGateway())) {
            return new RazorpayGateway();
        }
        return null;
    }
}
