/*
 * Row holder for one cancellation reason. bind puts the description, with an empty-text fallback,
 * into the subtitle and hides the title, and getBinding exposes the row so the dialog can set its
 * checkbox.
 */
package app.garmevo;

import android.view.View;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.util.FallbackValue;

import com.alrelio.threesixty.tradein.models.CancellationGarmevoReasons;

import app.binding.ItemInstructionsBinding;

public class ReasonViewHolder extends AbstractBetterViewHolder<CancellationGarmevoReasons, ItemInstructionsBinding> {

    protected ReasonViewHolder(ItemInstructionsBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CancellationGarmevoReasons p, int pos) {
        binding.subtitleText.setText((CharSequence) FallbackValue.of(p.getReasonDescription(), "").resolve());
        binding.titleText.setVisibility(View.GONE);
    }

    public ItemInstructionsBinding getBinding() {
        return binding;
    }
}
