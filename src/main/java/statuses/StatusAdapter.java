package statuses;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.data.models.TransactionsStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of chosen statuses on the filter screen. Tapping a status takes it out of the strip,
 * and onChange then runs so the screen can update its buttons.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusHolder> {

    private final ArrayList<TransactionsStatus> statuses;
    private final Runnable onChange;

    public StatusAdapter(List<TransactionsStatus> statuses, Runnable onChange) {
        this.statuses = new ArrayList<>(statuses);
        this.onChange = onChange;
    }

    public ArrayList<TransactionsStatus> getStatuses() {
        return statuses;
    }

    @NonNull
    @Override
    public StatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        chip.setPadding(padding, padding, padding, padding);
        chip.setMinHeight(6 * padding);
        chip.setGravity(android.view.Gravity.CENTER_VERTICAL);
        return new StatusHolder(chip);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusHolder holder, int position) {
        holder.text.setText(statuses.get(position).getStatusText());
        holder.text.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            statuses.remove(index);
            notifyItemRemoved(index);
            onChange.run();
        });
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    static class StatusHolder extends RecyclerView.ViewHolder {
        final TextView text;

        StatusHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
