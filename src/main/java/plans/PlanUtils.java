package plans;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemMultichoiceCheckboxBinding;

import com.alrelio.threesixty.data.models.TransactionsStatus;

/**
 * Row of the status sheet: the status text with a checkbox. The checked state is set from outside
 * through setChecked, not in bind.
 */
public class PlanUtils extends AbstractBetterViewHolder<TransactionsStatus, ItemMultichoiceCheckboxBinding> {

    public PlanUtils(ItemMultichoiceCheckboxBinding binding) {
        super(binding);
    }

    @Override
    public void bind(TransactionsStatus status, int position) {
        binding.labelText.setText(status.getStatusText());
    }

    public void setChecked(boolean checked) {
        binding.checkBox.setChecked(checked);
    }
}
