/*
 * Row holder for a checkbox list of RepairOutcomeItem values: bind puts each item's repair outcome
 * text in the label, and setChecked, called by the list's checked-state binder, ticks or clears
 * the row's checkbox.
 */
package com.alrelio.threesixty.requestFulfilment.nontransferflow;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemMultichoiceCheckboxBinding;

import repair.model.RepairOutcomeItem;

class ItemViewHolder extends AbstractBetterViewHolder<RepairOutcomeItem, ItemMultichoiceCheckboxBinding> {
    @Override
    public void bind(RepairOutcomeItem boundItem, int position) {
        binding.labelText.setText(boundItem.getRepairOutcome());
    }

    ItemViewHolder(ItemMultichoiceCheckboxBinding binding) {
        super(binding);
    }

    public void setChecked(boolean status) {
        binding.checkBox.setChecked(status);
    }
}
