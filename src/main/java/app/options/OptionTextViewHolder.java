/*
 * Binds an Option into a two-field layout by writing only its display text into the value field;
 * nothing else in the row is touched.
 */
package app.options;

import com.alrelio.threesixty.data.models.Option;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.BaseTwoFieldBinding;

public class OptionTextViewHolder extends AbstractBetterViewHolder<Option, BaseTwoFieldBinding> {

    public OptionTextViewHolder(BaseTwoFieldBinding viewDataBinding) {
        super(viewDataBinding);
    }

    @Override
    public void bind(Option option, int position) {
        binding.valueText.setText(option.getDisplayText());
    }

    public BaseTwoFieldBinding getBinding() {
        return binding;
    }
}
