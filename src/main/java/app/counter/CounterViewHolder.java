package app.counter;

import android.view.View;

import com.alrelio.threesixty.data.models.Counter;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.BrandItemData;
import app.util.FallbackValue;

/**
 * Shows a counter's name as one row of the counter list, reusing the brand item layout.
 */
public class CounterViewHolder extends AbstractBetterViewHolder<Counter, BrandItemData> {

    public CounterViewHolder(BrandItemData binding) {
        super(binding);
    }

    @Override
    public void bind(Counter counter, int position) {
        binding.ivImage.setVisibility(View.GONE);
        binding.accessoryView.setVisibility(View.GONE);
        binding.tvName.setText(FallbackValue.of(counter.getCounterName(), "").resolve());
    }
}
