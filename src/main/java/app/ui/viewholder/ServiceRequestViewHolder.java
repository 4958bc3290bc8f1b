/*
 * Fills a service-request row from the ConsumerServiceRequest in the ListItem. Name, product,
 * mobile number, reference id and a mapped status label are written on every bind. The product
 * unique id, alternate key, schedule date and time slot rows are shown only when they have a
 * value. Schedule text is built only when the user session has the REQ_FUL_DEF flow; otherwise
 * both schedule rows stay hidden.
 */
package app.ui.viewholder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import gallery.ListItem;

import app.binding.AbstractProfileBinding;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FallbackValue;
import app.util.UserSession;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

public class ServiceRequestViewHolder extends AbstractBetterViewHolder<ListItem, AbstractProfileBinding> {

    private final Context context;

    public ServiceRequestViewHolder(AbstractProfileBinding b) {
        super(b);
        context = b.getRoot().getContext();
    }

    @Override
    public void bind(ListItem item, int position) {
        ConsumerServiceRequest request = (ConsumerServiceRequest) item.getData();
        // extraView is hidden on every bind, so it never shows for this row type.
        binding.extraView.setVisibility(View.GONE);
        // A missing product name is given "-" as the fallback, while the other fields fall back to
        // empty text.
        binding.tvProductName.setText(FallbackValue.of(request.getProductName(), "-").resolve());
        binding.tvName.setText(FallbackValue.of(request.getName(), "").resolve());
        binding.tvMobileNo.setText(String.format("%s : %s", context.getString(2131952817),
                FallbackValue.of(request.getMobileNo(), "").resolve()));
        binding.referenceText.setText(String.format("%s : %s", context.getString(2131953279),
                FallbackValue.of(request.getReferenceId(), "").resolve()));
        // AppUtils.mapStatusLabel turns the raw status code into display text, and a null result
        // is given "" as the fallback.
        binding.statusText.setText(FallbackValue.of(AppUtils.mapStatusLabel(request.getStatus()), "").resolve());

        if (TextUtils.isEmpty(request.getProductUniqueId())) {
            binding.productUniqueIdText.setVisibility(View.GONE);
        } else {
            binding.productUniqueIdText.setVisibility(View.VISIBLE);
            binding.productUniqueIdText.setText(String.format("%s : %s", context.getString(2131952581),
                    request.getProductUniqueId()));
        }

        if (TextUtils.isEmpty(request.getAlternateUniqueKey())) {
            binding.tvAlternateUniqueKey.setVisibility(View.GONE);
        } else {
            binding.tvAlternateUniqueKey.setVisibility(View.VISIBLE);
            binding.tvAlternateUniqueKey.setText(String.format("%s : %s",
                    context.getString(2131952583),
                    request.getAlternateUniqueKey()));
        }


        String date = "";
        String timeSlot = "";

        // Scheduled date and time slot are only filled for the REQ_FUL_DEF flow
        if (UserSession.hasFlow("REQ_FUL_DEF")) {
            date = DateUtils.formatDate(request.getScheduledDateTime(), "E, dd MMM, yyyy", context);

            // The slot needs both ends, so with only one time set the row stays hidden; times are
            // read as HH:mm:ss and shown as h:mm a, so 14:30:00 becomes 2:30 PM in an English
            // locale.
            if (!TextUtils.isEmpty(request.getScheduledFromTime()) && !TextUtils.isEmpty(request.getScheduledToTime())) {
                String fromTime = DateUtils.convertTime(request.getScheduledFromTime(),
                        "HH:mm:ss", "h:mm a", context);
                String toTime = DateUtils.convertTime(request.getScheduledToTime(),
                        "HH:mm:ss", "h:mm a", context);
                timeSlot = context.getString(2131953396) + " : " + fromTime + " - " + toTime;
            }
        }
        // Visibility is decided from the bare date before the label is prefixed, because the
        // labelled string below is never empty.
        binding.dateText.setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);

        String filedSchedule = context.getString(2131953395) + " : " + date;

        binding.dateText.setText(filedSchedule);

        binding.timeText.setVisibility(TextUtils.isEmpty(timeSlot) ? View.GONE : View.VISIBLE);
        binding.timeText.setText(timeSlot);
    }
}
