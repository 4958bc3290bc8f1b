package app.tradein2;

import android.widget.TextView;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ButtonBinding;

/**
 * A choice row (row_button, whose root is the text view) that shows its text and whether it is
 * chosen.
 */
public class ChoiceItemView extends AbstractBetterViewHolder<String, ButtonBinding> {

    public ChoiceItemView(ButtonBinding binding) {
        super(binding);
    }

    @Override
    public void bind(String item, int position) {
        ((TextView) binding.getRoot()).setText(item);
    }

    public void setSelectedState(boolean isSelected) {
        binding.getRoot().setSelected(isSelected);
    }
}
