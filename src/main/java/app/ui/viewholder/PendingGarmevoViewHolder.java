/*
 * Fills a pending-request list row from the PendingGarmevoRequest in the ListItem, writing each
 * field as "label : value" with "" as the FallbackValue fallback. bindStatus shows or hides the
 * status line. The request date is converted to day-month-year. The expiry line shows
 * DateUtils.getTimeDifference between the current timestamp and the expiry date, or "-" when
 * either is empty.
 */
package app.ui.viewholder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import gallery.ListItem;

import app.binding.ItemPendingRequestBinding;
import app.util.DateUtils;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.tradein.models.PendingGarmevoRequest;

/**
 * Binds a PendingGarmevoRequest card; nothing is bound when the item data is null.
 */
public class PendingGarmevoViewHolder extends AbstractBetterViewHolder<ListItem, ItemPendingRequestBinding> {


    private final Context context;

    public PendingGarmevoViewHolder(ItemPendingRequestBinding b) {
        super(b);
        context = b.getRoot().getContext();
    }

    private void bindStatus(PendingGarmevoRequest pendingGarmevoRequest) {
        if (pendingGarmevoRequest.getStatus() == null || TextUtils.isEmpty(pendingGarmevoRequest.getStatus())) {
            binding.tvStatus.setVisibility(View.GONE);
        } else {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(pendingGarmevoRequest.getStatusTxt(context));
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, pendingGarmevoRequest.getStatusTextColor(context)));
        }
    }

    @Override
    public void bind(ListItem item, int position) {
        PendingGarmevoRequest request = (PendingGarmevoRequest) item.getData();
        if (request != null) {
            binding.tvReferenceId.setText(String.format("%s : %s", context.getString(2131953279),
                    FallbackValue.of(request.getGarmevoReferenceID(), "").resolve()));
            // Placed between the reference and product rows, but it only touches tvStatus, so its
            // position in the sequence does not affect the other rows.
            bindStatus(request);
            binding.tvProductUniqueId.setText(String.format("%s : %s", context.getString(2131952585),
                    FallbackValue.of(request.getProductUniqueID(), "").resolve()));
            binding.tvProductName.setText(String.format("%s : %s", context.getString(2131952046),
                    FallbackValue.of(request.getProductName(), "").resolve()));
            binding.tvVariant.setText(String.format("%s : %s", context.getString(2131954061),
                    FallbackValue.of(request.getVariant(), "").resolve()));
            // An empty garmevo date shows "-" so the label is always followed by a value.
            if (!TextUtils.isEmpty(request.getGarmevoDate())) {
                String formattedDate = DateUtils.convertDate(request.getGarmevoDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", context);
                binding.tvGarmevoDate.setText(String.format("%s : %s", context.getString(2131953332), formattedDate));
            } else {
                binding.tvGarmevoDate.setText(String.format("%s : %s", context.getString(2131953332), "-"));
            }
            if (!TextUtils.isEmpty(request.getExpiryDate()) && !TextUtils.isEmpty(request.getCurrentTimestamp())) {
                // Both timestamps are rewritten to the same yyyy-MM-dd HH:mm:ss form before
                // comparison, so getTimeDifference receives matching strings, current timestamp
                // first and expiry second.
                String exportDate = DateUtils.convertDate(request.getExpiryDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
                String currentDate = DateUtils.convertDate(request.getCurrentTimestamp(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
                String diff = DateUtils.getTimeDifference(currentDate, exportDate, context);
                // The difference text is shown as returned, with no label in front, unlike every
                // other row in this card.
                binding.tvExpiryTime.setText(diff);
            } else {
                binding.tvExpiryTime.setText("-");
            }
        }
    }
}
