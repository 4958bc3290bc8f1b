/*
 * Binds one consumer service request to a list row: product, customer, labelled mobile number,
 * optional token, and the scheduled start time split into time and am/pm parts. Taps on the
 * meridiem text report the request's id through ItemClickListener.
 */
package app.counter;

import app.util.DateUtils;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.RequestItemBinding;

public class RequestViewHolder extends AbstractBetterViewHolder<ConsumerServiceRequest, RequestItemBinding> {

    private final ItemClickListener listener;
    private final Context context;

    public RequestViewHolder(RequestItemBinding binding, ItemClickListener listener) {
        super(binding);
        this.listener = listener;
        // The context is taken once from the binding's root view and used for string lookups and
        // time conversion.
        this.context = binding.getRoot().getContext();
    }


    public interface ItemClickListener {
        void onItemClick(int consumerServiceRequestID);
    }

    private void onRequestClicked(ConsumerServiceRequest csr, View btnView) {
        listener.onItemClick(csr.getConsumerServiceRequestID());
    }

    @Override
    public void bind(ConsumerServiceRequest csr, int position) {
        binding.productNameText.setText(FallbackValue.of(csr.getProductName(), "").resolve());
        binding.customerNameText.setText(FallbackValue.of(csr.getName(), "").resolve());
        binding.mobileNumberText.setText(String.format("%s : %s", context.getString(R.string.mobile_number), FallbackValue.of(csr.getMobileNo(), "").resolve()));
        String tokenNumberValue = FallbackValue.of(csr.getToken(), "").resolve();
        // A blank token clears the text instead of showing the label alone; the mobile label, by
        // contrast, is shown even when there is no number.
        binding.tokenText.setText(TextUtils.isEmpty(tokenNumberValue) ? "" : context.getString(R.string.token_no) + " " + tokenNumberValue);

        // The same source time is converted twice, with pattern "hh:mm" and with "a". A missing
        // time blanks both fields, so a reused row keeps no earlier value.
        if (!TextUtils.isEmpty(csr.getScheduledFromTime())) {
            String time = DateUtils.convertTime(csr.getScheduledFromTime(), "hh:mm:ss", "hh:mm", context);
            String meridiem = DateUtils.convertTime(csr.getScheduledFromTime(), "hh:mm:ss", "a", context);
            binding.timeText.setText(FallbackValue.of(time, "").resolve());
            binding.meridiemText.setText(FallbackValue.of(meridiem, "").resolve());
        } else {
            binding.timeText.setText("");
            binding.meridiemText.setText("");
        }
        // Only meridiemText is given a click handler here.
        binding.meridiemText.setOnClickListener(btn -> onRequestClicked(csr, btn));


    }
}
