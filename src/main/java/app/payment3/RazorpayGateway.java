/*
 * Opens a Razorpay Checkout over the activity, using options built from a PaymentDetail. The
 * activity must implement PaymentResultListener; startPayment returns nothing, so the outcome of
 * the payment reaches the app through that listener. The options carry the description, INR
 * currency, amount, app name, order id, notes, prefill and theme colour.
 */
package app.payment3;

import app.di3.BaseActivity2;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.PaymentDetail;

import java.util.HashMap;

import org.json.JSONObject;

import logging.Logger;

public class RazorpayGateway implements PaymentGateway{

    private BaseActivity2 activity;

    @Override
    public void startPayment(BaseActivity2 activity, PaymentDetail paymentDetail, HashMap<String, Object> params) {
        // An activity without the listener returns silently, with no error shown.
        if(!(activity instanceof PaymentResultListener)) return;

        this.activity = activity;
        Checkout checkout = new Checkout();
        checkout.setKeyID(paymentDetail.getApiKey());
        checkout.setImage(R.drawable.ic_launcher_logo_foreground);
        // Clears user details the Checkout SDK saved from an earlier session before this checkout
        // opens.
        Checkout.clearUserData(activity);
        try {
            JSONObject options = new JSONObject();
            options.put("description", paymentDetail.getPurpose());
            options.put("currency", "INR");
            // Passed unchanged, so it must already be in paise, the smallest INR unit that
            // Razorpay reads.
            options.put("amount", paymentDetail.getAmount());
            String name = activity.getString(R.string.app_name);
            options.put("name", name);
            // order_id is added only when the detail carries a non-empty one.
            if (!TextUtils.isEmpty(paymentDetail.getOrderId()))
                options.put("order_id", paymentDetail.getOrderId());
            JSONObject notes = new JSONObject();
            // A null or non-positive request id is left out of the notes.
            if (paymentDetail.getConsumerServiceRequestID() != null && paymentDetail.getConsumerServiceRequestID() > 0)
                notes.put("ConsumerServiceRequestID", paymentDetail.getConsumerServiceRequestID());
            notes.put("id", paymentDetail.getId());
            notes.put("app", activity.getString(R.string.track_ah_app));
            // Exact, case-sensitive match. In this case getOrder_Id, when non-empty, overwrites
            // any order_id set above.
            if (paymentDetail.getPaymentService() != null && paymentDetail.getPaymentService().equals("SfyWallet")) {
                notes.put("purpose", paymentDetail.getPurpose());
                notes.put("payment_service", paymentDetail.getPaymentService());
                if (!TextUtils.isEmpty(paymentDetail.getOrder_Id()))
                    options.put("order_id", paymentDetail.getOrder_Id());
            }
            options.put("notes", notes);
            JSONObject prefill = new JSONObject();
            // With no buyer name, an empty prefill object is still sent.
            if (!TextUtils.isEmpty(paymentDetail.getBuyerName())) {
                prefill.put("name", paymentDetail.getBuyerName());
            }
            options.put("prefill", prefill);
            int colorInt = ContextCompat.getColor(activity, R.color.colorRazorPayTheme);
            // drop the alpha byte of the ARGB hex string
            String colorHex = Integer.toHexString(colorInt).substring(2);
            JSONObject theme = new JSONObject();
            // For example, a colour of 0xFF3399CC gives "ff3399cc", trimmed to "3399cc" and sent
            // as "#3399cc".
            theme.put("color", "#" + colorHex);
            options.put("theme", theme);
            checkout.open(activity, options);
        } catch (Exception e) {
            // Any JSON or checkout failure is only logged; the checkout does not open and the
            // caller is not told.
            Logger.error(e.getLocalizedMessage());
        }
    }
}
