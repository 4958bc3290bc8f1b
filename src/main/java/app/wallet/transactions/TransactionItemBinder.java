/*
 * Fills one wallet transaction row from a TransactionData. Each text view gets a string-resource
 * label joined to its value in the form label: value, and the status badge is shown or hidden
 * depending on the status. The debit and credit labels also carry the default currency symbol. The
 * activity passed in supplies the strings as well as the colour and drawable resources.
 */
package app.wallet.transactions;

import app.di3.BaseActivity2;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.TransactionItemBinding;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FallbackValue;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.TransactionData;

public class TransactionItemBinder extends AbstractBetterViewHolder<TransactionData, TransactionItemBinding> {
    /**
     * Used as the Context for getString and ContextCompat lookups, and passed to the model's
     * status helpers.
     */
    private final BaseActivity2 context;

    public TransactionItemBinder(TransactionItemBinding binding, BaseActivity2 context) {
        super(binding);
        this.context = context;
    }

    @Override
    public void bind(TransactionData transactionData, final int position) {
        binding.purposeText.setText(String.format("%s: %s", context.getString(R.string.transaction_purpose_label)
                , transactionData.getTxnPurpose()));

        // The null check is redundant with TextUtils.isEmpty. The status view is hidden when the
        // status is empty and made visible again otherwise, so a recycled holder shows it for
        // later rows that do have a status.
        if (transactionData.getStatus() != null && !TextUtils.isEmpty(transactionData.getStatus())) {
            binding.statusView.setVisibility(View.VISIBLE);
            binding.statusText.setText(transactionData.getWalletStatusTxt(context));
            // The model's status helpers return resource ids, resolved here into a text colour and
            // a background drawable.
            binding.statusText.setTextColor(ContextCompat.getColor(context,transactionData.getWalletStatusTextColor(context)));
            binding.statusView.setBackground(ContextCompat.getDrawable(context, transactionData.getWalletStatusBackgroundColor(context)));
        } else {
            binding.statusView.setVisibility(View.GONE);
        }
        binding.referenceText.setText(String.format("%s: %s", context.getString(R.string.reference_id),transactionData.getReferenceID()));
        // DateUtils receives the stored created date along with the patterns yyyy-MM-dd and
        // dd-MM-yyyy, in that order.
        binding.dateText.setText(String.format("%s: %s", context.getString(R.string.date)
                ,DateUtils.formatDate(transactionData.getCreatedDate(),"yyyy-MM-dd", "dd-MM-yyyy",context)));

        // IMEI, location, debit and credit are each wrapped in FallbackValue with "-" as the
        // fallback; debit and credit are then printed with toString.
        binding.imeiText.setText(String.format("%s: %s", context.getString(R.string.IMEI), FallbackValue.of(transactionData.getIMEI(),"-").resolve() ));
        binding.locationText.setText(String.format("%s: %s", context.getString(R.string.location_tag),FallbackValue.of(transactionData.getLocationName(),"-").resolve()));
        // The currency symbol is trimmed first, so a padded symbol such as " $ " still gives a
        // label like Debit($): with no spaces inside the parentheses.
        binding.debitLabel.setText(String.format("%s(%s):",context.getString(R.string.debit),AppUtils.getDefaultCurrencySymbol().trim()));
        binding.debitText.setText(FallbackValue.of(transactionData.getDebit(),"-").resolve().toString());
        binding.creditLabel.setText(String.format("%s(%s):",context.getString(R.string.credit),AppUtils.getDefaultCurrencySymbol().trim()));
        binding.creditText.setText(FallbackValue.of(transactionData.getCredit(),"-").resolve().toString());
    }

}
