/*
 * Binds advance payment receipt data to a card view. After the base bind, it sets the label to the
 * data's toString followed by the 1-based position.
 */
package app.receipt.adapter;

import com.alrelio.threesixty.data.models.AdvancePaymentReceiptData;

import app.binding.ImageCardLayout;
import app.viewholders.DownloadViewHolder;

public class AdvancePaymentReceiptHolder extends DownloadViewHolder<AdvancePaymentReceiptData> {
    public AdvancePaymentReceiptHolder(ImageCardLayout ob) {
        super(ob, false);
    }

    @Override
    public void bind(AdvancePaymentReceiptData data, int pos) {
        super.bind(data, pos);
        // For example, position 0 with toString "Receipt" shows "Receipt1".
        binding.labelText.setText(String.format("%s", data.toString() + (pos+1)));
    }
}
