package payjust;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemPayjustTransactionHistoryBinding;
import app.util.AppUtils;
import app.util.FallbackValue;
import gallery.ListItem;

import com.alrelio.threesixty.dmi.model.PayJustRequestDetails;

/**
 * Binds a PayJust transaction row: application, customer, product, plan, cost, store, date and
 * status in its status colour.
 */
public class PayJustViewHolder extends AbstractBetterViewHolder<ListItem, ItemPayjustTransactionHistoryBinding> {

    private final ColorStateList defaultStatusColours;

    public PayJustViewHolder(ItemPayjustTransactionHistoryBinding binding) {
        super(binding);
        defaultStatusColours = binding.textView9.getTextColors();
    }

    @Override
    public void bind(ListItem item, int position) {
        PayJustRequestDetails request = (PayJustRequestDetails) item.getData();
        binding.textView.setText(FallbackValue.of(request.getApplicationId(), "").resolve());
        binding.textView2.setText(FallbackValue.of(request.getName(), "").resolve());
        binding.textView3.setText(FallbackValue.of(request.getMobileNo(), "").resolve());
        binding.textView4.setText(FallbackValue.of(request.getProductModel(), "").resolve());
        binding.textView5.setText(FallbackValue.of(request.getPlanName(), "").resolve());
        binding.textView6.setText(request.getTotalCost() != null ? AppUtils.formatCurrency(request.getTotalCost(), "", true) : "");
        binding.textView7.setText(FallbackValue.of(request.getLocationName(), "").resolve());
        binding.textView8.setText(FallbackValue.of(request.getCreatedDate(), "").resolve());
        binding.textView9.setText(FallbackValue.of(request.getStatus(), "").resolve());
        if (!TextUtils.isEmpty(request.getStatusColour())) {
            binding.textView9.setTextColor(Color.parseColor(request.getStatusColour()));
        } else {
            binding.textView9.setTextColor(defaultStatusColours);
        }
    }
}
