package mmxissues;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.mmx.SelectedProblem;

import java.util.ArrayList;
import java.util.List;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemSelectedProblemBinding;

/**
 * The problems chosen for an MMX job, each with its description; tapping a row's icon hands the
 * problem to the listener, which removes it.
 */
public class ProblemAdapter extends RecyclerView.Adapter<ProblemAdapter.ProblemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Object item);
    }

    private final ArrayList<SelectedProblem> problems;
    private OnItemClickListener listener;

    public ProblemAdapter(ArrayList<SelectedProblem> problems) {
        this.problems = problems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addProblem(SelectedProblem problem) {
        problems.add(problem);
        notifyItemInserted(problems.size() - 1);
    }

    /** A chosen problem is removed, any other is added. */
    public void toggleProblem(SelectedProblem problem) {
        if (!problems.remove(problem)) problems.add(problem);
        notifyDataSetChanged();
    }

    public void clear() {
        problems.clear();
        notifyDataSetChanged();
    }

    public ArrayList<SelectedProblem> getSelectedProblems() {
        return problems;
    }

    /** The category ids of the chosen problems, as the problems carry them. */
    public List<Integer> getSelectedProblemCatIds() {
        List<Integer> ids = new ArrayList<>();
        for (SelectedProblem problem : problems) {
            if (problem.getProblem() != null) ids.add(problem.getProblem().getProblemCatId());
        }
        return ids;
    }

    @Override
    public int getItemCount() {
        return problems.size();
    }

    @NonNull
    @Override
    public ProblemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProblemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_selected_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProblemViewHolder holder, int position) {
        holder.bind(problems.get(position), position);
    }

    class ProblemViewHolder extends AbstractBetterViewHolder<SelectedProblem, ItemSelectedProblemBinding> {

        ProblemViewHolder(ItemSelectedProblemBinding binding) {
            super(binding);
        }

        @Override
        public void bind(SelectedProblem model, int position) {
            binding.textView.setText(model.getProblem() != null ? model.getProblem().getProblemCatName() : "");
            binding.textView2.setText(model.getProblemDescription() != null ? model.getProblemDescription().getProblemDescription() : "");
            binding.imageView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, model);
            });
        }
    }
}
