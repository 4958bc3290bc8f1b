/*
 * Row holder for a place suggestion: shows the place title and forwards a tap on its container,
 * with the place and position, to the ItemClickListener given at construction.
 */
package com.alrelio.threesixty.consumer.address.searchArea;

import android.view.View;

import app.binding.ItemPlaceSearchSuggestionBindingBase;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import places.Place;

public class SearchItemViewHolder extends AbstractBetterViewHolder<Place, ItemPlaceSearchSuggestionBindingBase> {

    private final SearchItemViewHolder.ItemClickListener listener;

    SearchItemViewHolder(ItemPlaceSearchSuggestionBindingBase binding, SearchItemViewHolder.ItemClickListener listener) {
        super(binding);
        this.listener = listener;
    }

    @Override
    public void bind(Place place, int position) {
        binding.label.setText(place.getTitle());
        // The click handler is replaced on every bind, so a recycled row reports the place it
        // currently shows.
        binding.container.setOnClickListener((view) -> notifyItemClick(place, position, view));
    }

    private void notifyItemClick(Place place, int position, View view) {
        this.listener.onItemClick(place, position);
    }

    interface ItemClickListener {

        void onItemClick(Place place, int position);
    }
}
