package app.viewholders;

import androidx.annotation.NonNull;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemIssueBinding;

/**
 * Shows a String item as the label text; getBinding lets callers reach the ItemIssueBinding
 * directly.
 */
public class StringViewHolder extends AbstractBetterViewHolder<String, ItemIssueBinding> {

  public StringViewHolder(@NonNull ItemIssueBinding binding) {
    super(binding);
  }

  @Override
  public void bind(String itemValue, int position) {
    binding.label.setText(itemValue);
  }

  public ItemIssueBinding getBinding(){
    return this.binding;
  }
}
