/*
 * Binds one extra filter to a row that shows its text and a remove button, and passes remove
 * clicks to a listener as the row position given at bind time. The remove button and its
 * removeText label are hidden for the two date filter tags and shown for every other tag.
 */
package com.alrelio.threesixty.home.filteredrequest;

import android.view.View;

import app.binding.ImageButtonDataBinding;

import com.alrelio.threesixty.R;

import com.alrelio.threesixty.data.models.ExtraFilter;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
/**
 * View holder for {@link ExtraFilter}
 */
public class ExtraFilterViewHolder extends AbstractBetterViewHolder<ExtraFilter, ImageButtonDataBinding> {

    /**
     * Receives the bound position when the remove button is tapped.
     */
    private final OnFilterClickListener listener;

    public ExtraFilterViewHolder(ImageButtonDataBinding b,
                                 OnFilterClickListener listener) {
        super(b);
        this.listener = listener;
    }

    private void handleClick(int position, View v) {
        listener.onItemClick(position);
    }

    @Override
    public void bind(ExtraFilter item, int position) {
        binding.filterText.setText(item.toString());
        // The lambda captures the position passed to bind, so a tap reports that index until the
        // row is bound again.
        binding.removeButton.setOnClickListener(v -> handleClick(position, v));

        // date filters cannot be removed individually
        if (item.getFilterTag().equals("From Date : ") || item.getFilterTag().equals("To Date : ")) {
            binding.removeButton.setVisibility(View.GONE);
        } else {
            // Rows are reused, so the button is made visible again; otherwise a row that once held
            // a date filter would keep its button hidden.
            binding.removeButton.setVisibility(View.VISIBLE);
        }
        // The label copies the button's visibility so both are hidden or shown together.
        binding.getRoot().findViewById(R.id.removeText).setVisibility(binding.removeButton.getVisibility());
    }

    public interface OnFilterClickListener {
        void onItemClick(int position);
    }

}
