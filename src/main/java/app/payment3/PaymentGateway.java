/*
 * Declares the one operation a payment provider implements to start a checkout for a payment
 * detail from an activity.
 */
package app.payment3;

import app.di3.BaseActivity2;

import com.alrelio.threesixty.data.models.PaymentDetail;

import java.util.HashMap;

public interface PaymentGateway {
    void startPayment(BaseActivity2 activity, PaymentDetail paymentDetail, HashMap<String, Object> params);
}
