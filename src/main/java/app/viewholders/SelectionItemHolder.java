/*
 * Shows any item in an option row by setting the row label to the item's toString, so the text
 * depends on that type's override.
 */
package app.viewholders;

import androidx.annotation.NonNull;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.OptionItemBinding;

public class SelectionItemHolder<T> extends AbstractBetterViewHolder<T, OptionItemBinding> {


  public SelectionItemHolder(@NonNull OptionItemBinding binding) {
    super(binding);
  }

  @Override
  public void bind(T itemValue, int position) {
      binding.rowLabel.setText(itemValue.toString());
  }
}
