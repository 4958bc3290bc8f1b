package com.alrelio.threesixty.tradein.consumerLogin;

import adapter.BaseViewHolder;

import com.alrelio.threesixty.tradein.models.Offer;

import app.binding.DualIconRowBinding;

/**
 * Shows one offer as a row, with the offer name on the right and its description on the left.
 */
class OfferViewHolder extends BaseViewHolder<Offer, DualIconRowBinding> {
  OfferViewHolder(DualIconRowBinding binding) {
    super(binding);
  }

  @Override
  public void bind(Offer o , int pos) {
    binding.rightText.setText(o.getOfferName());
    binding.leftText.setText(o.getOfferDescription());
  }

  public void setSelectedState(boolean isSelected) {
    // The right icon's selected state marks the chosen offer, and it is set apart from bind.
    binding.rightIcon.setSelected(isSelected);
  }
}
