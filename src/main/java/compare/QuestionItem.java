package compare;

import android.widget.TextView;

import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions;

import java.util.List;
import java.util.Objects;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import databinding.ItemQuestionBinding;

/**
 * A row that pairs a question of the original request with the same question (by code) of the
 * requoted request: the question, then the original answer and the requoted one. The row's root
 * is its text view.
 */
public class QuestionItem extends AbstractBetterViewHolder<TradeInInspectionQuestions, ItemQuestionBinding> {

    private final List<TradeInInspectionQuestions> requotedQuestions;

    public QuestionItem(ItemQuestionBinding binding, List<TradeInInspectionQuestions> requotedQuestions) {
        super(binding);
        this.requotedQuestions = requotedQuestions;
    }

    @Override
    public void bind(TradeInInspectionQuestions question, int position) {
        TradeInInspectionQuestions requoted = null;
        if (requotedQuestions != null) {
            for (TradeInInspectionQuestions candidate : requotedQuestions) {
                if (candidate != null && Objects.equals(candidate.getQuestionCode(), question.getQuestionCode())) {
                    requoted = candidate;
                    break;
                }
            }
        }
        String requotedAnswer = requoted != null ? requoted.getAnswer() : "-";
        ((TextView) binding.getRoot()).setText(question.getQuestion() + "\n" + question.getAnswer() + " / " + requotedAnswer);
    }
}
