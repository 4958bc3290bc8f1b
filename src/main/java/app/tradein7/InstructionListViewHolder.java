/*
 * Fills one instruction row from an InstructionList item, setting the title and description text.
 */
package app.tradein7;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemInstructionsBinding;
import app.util.FallbackValue;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.tradein.models.InstructionList;

public class InstructionListViewHolder extends AbstractBetterViewHolder<InstructionList, ItemInstructionsBinding> {

    private final Context context;
    public InstructionListViewHolder(ItemInstructionsBinding binding) {
        super(binding);
        context = binding.getRoot().getContext();
    }

    @Override
    public void bind(InstructionList item, int index) {
        binding.titleText.setText(FallbackValue.of(item.getTitle(), "").resolve());
        // isEmpty treats both null and "" as empty, hiding the subtitle. The text is still set on
        // the next line, so a recycled row never keeps an earlier item's description.
        binding.subtitleText.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        binding.subtitleText.setText(FallbackValue.of(item.getDescription(), "").resolve());
    }
    public ItemInstructionsBinding getBinding() {
        return binding;
    }
}
