/*
 * Assigns the given presenter to AddPartActivity's package-visible field, as a plain assignment
 * with no checks.
 */
package com.alrelio.threesixty.requestFulfilment.parts.addPart;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import listeners.ItemClickListener;

import android.view.View;

import com.alrelio.threesixty.data.models.PartDetails;

import app.binding.ItemAddPartBinding;

/**
 * Binds one PartDetails into a list row. The label shows the part's name. Taps on the icon go to
 * the ItemClickListener given at construction, along with the part and its position. Only the icon
 * gets a click listener here.
 */
public class PartDetailViewHolder extends AbstractBetterViewHolder<PartDetails, ItemAddPartBinding> {
    private final ItemClickListener listener;

    protected PartDetailViewHolder(ItemAddPartBinding binding, ItemClickListener listener) {
        super(binding);
        this.listener = listener;
    }

    private void onItemClick(PartDetails details, int position, View view) {
        listener.onProductClick(view, details, position);
    }

    @Override
    public void bind(PartDetails details, int position) {
        binding.labelText.setText(details.getName());
        // The listener is replaced on every bind, so a recycled row reports the part and position
        // it last showed.
        binding.iconImage.setOnClickListener(view -> onItemClick(details, position, view));
    }
}
