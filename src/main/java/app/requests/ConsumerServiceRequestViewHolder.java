/*
 * Fills one list row for a consumer service request. It sets the product, customer, mobile and
 * reference labels, the optional unique-ID rows, the status, and the scheduled date and time, then
 * hides the secondary view and shows the primary one. The Listener is consulted twice: it receives
 * clicks with the bound position, and it decides for each request whether the action text shows.
 * Missing text values fall back through FallbackValue. Rows whose data is empty are hidden rather
 * than showing an empty label.
 */
package app.requests;

import app.util.AppSettings;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.AbstractProfileBinding;

public class ConsumerServiceRequestViewHolder extends AbstractBetterViewHolder<ConsumerServiceRequest, AbstractProfileBinding> {
    private final Context context;
    private Listener listener;

    public ConsumerServiceRequestViewHolder(AbstractProfileBinding viewDataBinding, Listener listener) {
        super(viewDataBinding);
        this.listener = listener;
        this.context = viewDataBinding.getRoot().getContext();
    }

    private void onItemClick(int position, View v) {
        listener.onItemSelected(position);
    }

    @Override
    public void bind(ConsumerServiceRequest request, int position) {
        binding.badgeView.setVisibility(View.GONE);
        // The lambda captures the position passed to bind, so a click reports the position at bind
        // time, not the adapter's current position.
        binding.getRoot().setOnClickListener(v -> onItemClick(position, v));

        binding.productNameText.setText(FallbackValue.of(request.getProductName(), "-").resolve());
        binding.customerNameText.setText(FallbackValue.of(request.getName(), "").resolve());
        binding.mobileText.setText(String.format("%s : %s", context.getString(2131952817),
                FallbackValue.of(request.getMobileNo(), "").resolve()));
        binding.referenceText.setText(String.format("%s : %s", context.getString(2131953279),
                FallbackValue.of(request.getReferenceId(), "").resolve()));
        // Each optional row is set to GONE or VISIBLE explicitly, because a recycled view may
        // still hold the other state from its previous item.
        if (TextUtils.isEmpty(request.getProductUniqueId()))
            binding.productUniqueIdText.setVisibility(View.GONE);
        else {
            binding.productUniqueIdText.setVisibility(View.VISIBLE);
            binding.productUniqueIdText.setText(String.format("%s : %s", context.getString(2131952581), request.getProductUniqueId()));
        }

        if (TextUtils.isEmpty(request.getAlternateUniqueKey()))
            binding.alternateKeyText.setVisibility(View.GONE);
        else {
            binding.alternateKeyText.setVisibility(View.VISIBLE);
            binding.alternateKeyText.setText(String.format("%s : %s", context.getString(2131952583), request.getAlternateUniqueKey()));
        }


        binding.statusText.setText(FallbackValue.of(AppUtils.mapStatusLabel(request.getStatus()), "").resolve());

        String scheduleDate = DateUtils.formatDate
                (
                        request.getScheduledDateTime(), AppSettings.getDateFormat(),context
                );
        String scheduleTime = "";
        // Time shows only when both ends are present. Values such as "09:30:00" are converted from
        // HH:mm:ss into the app's configured time format.
        if (!TextUtils.isEmpty(request.getScheduledFromTime()) && !TextUtils.isEmpty(request.getScheduledToTime())) {
            String from = DateUtils.convertFormat(request.getScheduledFromTime(),
                    "HH:mm:ss", AppSettings.getTimeFormat(), context);
            String to = DateUtils.convertFormat(request.getScheduledToTime(),
                    "HH:mm:ss", AppSettings.getTimeFormat(), context);
            scheduleTime = context.getString(2131953396) + " : " + from + " - " + to;
        }


        boolean dateVisible = !TextUtils.isEmpty(scheduleDate);
        binding.dateText.setVisibility(dateVisible ? View.VISIBLE : View.GONE);
        // The text is refreshed even when the date is empty and the view is hidden, so a recycled
        // row never keeps an old date.
        String scheduleDateTxt = context.getString(2131953395) + " : " + scheduleDate;
        binding.dateText.setText(scheduleDateTxt);

        binding.timeText.setVisibility(TextUtils.isEmpty(scheduleTime) ? View.GONE : View.VISIBLE);
        binding.timeText.setText(scheduleTime);
        binding.secondaryView.setVisibility(View.GONE);
        binding.primaryView.setVisibility(View.VISIBLE);
        // The listener decides per request whether the action shows, while its text is the same
        // resource for every row.
        binding.actionText.setVisibility(listener.isActionVisible(request) ? View.VISIBLE : View.GONE);
        binding.actionText.setText(context.getString(2131951766));
    }

    public interface Listener {
        void onItemSelected(int position);

        boolean isActionVisible(ConsumerServiceRequest request);

    }


}
