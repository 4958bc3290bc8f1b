/*
 * Binds one job problem into the shared job detail row layout, hiding the header and showing the
 * third label and the footer. Category and sub-problem description fill the first two labels with
 * empty-string fallbacks. The faulty part found and the action taken fill the third label and the
 * footer beside string resource labels, with a dash as fallback.
 */
package app.jobs;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.JobDetailBinding;
import app.util.FallbackValue;

import android.content.Context;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.JobProblem;

public class JobProblemViewHolder extends AbstractBetterViewHolder<JobProblem, JobDetailBinding> {

    private final Context context = itemView.getContext();
    public JobProblemViewHolder(JobDetailBinding binding) {
        super(binding);
    }

    @Override
    public void bind(JobProblem problem, int position) {
        // Visibility is set on every bind, so the row does not depend on whatever state an earlier
        // bind left.
        binding.rowHeader.setVisibility(View.GONE);
        binding.labelThree.setVisibility(View.VISIBLE);
        binding.rowFooter.setVisibility(View.VISIBLE);

        binding.labelOne.setText((CharSequence) FallbackValue.of(problem.getProblemCategoryName(), "").resolve());
        binding.labelTwo.setText(String.format("",
                context.getString(R.string.label_sub_problem_desc),
                FallbackValue.of(problem.getProblemDescriptionName(), "").resolve()));
        binding.labelThree.setText(String.format("",
                context.getString(R.string.faulty_part_found),
                FallbackValue.of(problem.getProblemFound(), "-").resolve()));
        binding.rowFooter.setText(String.format("",
                context.getString(R.string.label_action_taken),
                FallbackValue.of(problem.getActionTaken(), "-").resolve()));

    }
}
