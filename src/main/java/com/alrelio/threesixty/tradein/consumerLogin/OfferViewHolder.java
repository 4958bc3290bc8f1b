/*
 * Binds one Offer into a list row, putting its name in the right text and its description in the
 * left text. Selection is shown only through the right icon's selected state, which callers set
 * separately from bind.
 */
package com.alrelio.threesixty.tradein.consumerLogin;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import com.alrelio.threesixty.tradein.models.Offer;

import app.binding.ItemTradeinApplyOfferBindingBase;

public class OfferViewHolder extends AbstractBetterViewHolder<Offer, ItemTradeinApplyOfferBindingBase> {
  public OfferViewHolder(ItemTradeinApplyOfferBindingBase binding) {
    super(binding);
  }

  @Override
  public void bind(Offer o , int pos) {
    binding.rightText.setText(o.getOfferName());
    binding.leftText.setText(o.getOfferDescription());
  }

  public void setSelectedState(boolean isSelected) {
    binding.rightIcon.setSelected(isSelected);
  }
}
