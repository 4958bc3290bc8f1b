package viewholder;

import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.data.models.ConsumerAddress;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemSavedAddressesBindingBase;

/**
 * One saved address: its type as the title, the address text below it, and the pin code last.
 * A missing value hides its line.
 */
public class SavedAddressHolder extends AbstractBetterViewHolder<ConsumerAddress, ItemSavedAddressesBindingBase> {

    public SavedAddressHolder(ItemSavedAddressesBindingBase binding) {
        super(binding);
    }

    @Override
    public void bind(ConsumerAddress address, int position) {
        setLine(binding.titleText, address.getAddressType());
        setLine(binding.subtitleText, TextUtils.isEmpty(address.getAddress()) ? address.getLandmark() : address.getAddress());
        setLine(binding.detailText, address.getPinCode());
    }

    private static void setLine(android.widget.TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
