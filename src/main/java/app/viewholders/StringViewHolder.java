package app.viewholders;

import androidx.annotation.NonNull;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.FooterBinding3;

/**
 * Shows a String item as the label text; getBinding lets callers reach the FooterBinding3
 * directly.
 */
public class StringViewHolder extends AbstractBetterViewHolder<String, FooterBinding3> {

  public StringViewHolder(@NonNull FooterBinding3 binding) {
    super(binding);
  }

  @Override
  public void bind(String itemValue, int position) {
    binding.label.setText(itemValue);
  }

  public FooterBinding3 getBinding(){
    return this.binding;
  }
}
