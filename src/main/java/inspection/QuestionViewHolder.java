/*
 * Binds one inspection question row: the item's answer goes into primaryText and its question into
 * contentText of a two-text binding.
 */
package inspection;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.TwoTextBinding;

import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions;

public class QuestionViewHolder extends AbstractBetterViewHolder<TradeInInspectionQuestions, TwoTextBinding> {
  public QuestionViewHolder(TwoTextBinding binding) {
    super(binding);
  }

  @Override public void bind(TradeInInspectionQuestions item, int position) {
    binding.primaryText.setText(item.getAnswer());
    binding.contentText.setText(item.getQuestion());
  }
}
