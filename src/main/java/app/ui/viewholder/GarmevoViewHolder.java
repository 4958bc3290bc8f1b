/*
 * Fills a list row from the GarmevoDeviceDetails carried by the ListItem, writing request, product
 * and SKU lines as "label : value" text. The status view appears only when the request has a
 * non-empty status, and the request supplies its text and color. Each value is passed through
 * FallbackValue with "" as the fallback, and an empty trade-in date is written as "-".
 */
package app.ui.viewholder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import gallery.ListItem;

import app.binding.ItemGarmevoBinding;
import app.util.DateUtils;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;

/**
 * Binds GarmevoDeviceDetails; each part is bound only when that part is present.
 */
public class GarmevoViewHolder extends AbstractBetterViewHolder<ListItem, ItemGarmevoBinding> {


    /**
     * Taken from the binding root once in the constructor and used for string lookups, colors and
     * date conversion.
     */
    private final Context context;

    public GarmevoViewHolder(ItemGarmevoBinding b) {
        super(b);
        context = b.getRoot().getContext();
    }

    private void bindStatus(GarmevoRequest garmevoRequest) {
        // TextUtils.isEmpty already treats null as empty; a hidden status view keeps its earlier
        // text and color, since only visibility changes.
        if (garmevoRequest.getStatus() == null || TextUtils.isEmpty(garmevoRequest.getStatus())) {
            binding.tvStatus.setVisibility(View.GONE);
        } else {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(garmevoRequest.getStatusTxt(context));
            // getStatusTextColor returns a color resource id, which ContextCompat.getColor
            // resolves against this context.
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, garmevoRequest.getStatusTextColor(context)));
        }
    }

    @Override
    public void bind(ListItem item, int position) {
        // The cast requires that the adapter only gives this holder items whose data is
        // GarmevoDeviceDetails; other data throws ClassCastException.
        GarmevoDeviceDetails details = (GarmevoDeviceDetails) item.getData();
        // Text views for a missing part are cleared, so a recycled holder does not show values
        // from an earlier item.
        if (details.getGarmevoRequest() != null) {
            bindStatus(details.getGarmevoRequest());
            // Each line is the label string, " : ", then the value; with an absent CSR id the row
            // reads as the label followed by " : " and nothing.
            binding.tvCsrReferenceId.setText(String.format("%s : %s",
                    context.getString(2131951992),
                    FallbackValue.of(details.getGarmevoRequest().getCSRReferenceID(), "").resolve()));
            binding.tvProductUniqueId.setText(String.format("%s : %s",
                    context.getString(2131952588),
                    FallbackValue.of(details.getGarmevoRequest().getProductUniqueID(), "").resolve()));

            binding.tvTradeInReferenceId.setText(String.format("%s : %s",
                    context.getString(2131953338),
                    FallbackValue.of(details.getGarmevoRequest().getTradeInReferenceID(), "").resolve()));
        } else {
            binding.tvStatus.setVisibility(View.GONE);
            binding.tvCsrReferenceId.setText("");
            binding.tvProductUniqueId.setText("");
            binding.tvTradeInReferenceId.setText("");
            binding.tvTradeInDate.setText("");
        }
        if (details.getProduct() != null) {
            binding.tvProductName.setText(String.format("%s : %s",
                    context.getString(2131952046),
                    FallbackValue.of(details.getProduct().getProductName(), "").resolve()));
        } else {
            binding.tvProductName.setText("");
        }

        if (details.getSku() != null) {
            binding.tvSku.setText(String.format("%s : %s",
                    context.getString(2131954061),
                    FallbackValue.of(details.getSku().getDisplayName(), "").resolve()));
        } else {
            binding.tvSku.setText("");
        }

        // Trade-in date falls back to "-" when empty; without a garmevo request the row is
        // cleared above.
        if (details.getGarmevoRequest() != null) {
            String tradeInDate = "-";
            if (!TextUtils.isEmpty(details.getGarmevoRequest().getTradeInDate())) {
                // Parses the stored value with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ (millis and
                // zone offset) and rewrites it as day-month-year with dashes.
                tradeInDate = DateUtils.convertDate(details.getGarmevoRequest().getTradeInDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", context);
            }

            binding.tvTradeInDate.setText(String.format("%s : %s",
                    context.getString(2131953332),
                    tradeInDate));
        }

    }
}
