package adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import gallery.ListItem;

/**
 * Shows rows of several layouts, made by RecyclerAdapter: a ListItem row gets its view type's
 * layout and its holder is bound with the ListItem; a click reports the row item.
 *
 * @param <T> the row item type
 */
public class SearchableAdapter<T> extends RecyclerView.Adapter<AbstractBetterViewHolder> {

    private final RecyclerAdapter<T> config;
    private final List<T> items = new ArrayList<>();

    SearchableAdapter(RecyclerAdapter<T> config) {
        this.config = config;
    }

    /** Shows these items in place of the current ones. */
    public void publishResults(Collection<? extends T> results) {
        items.clear();
        if (results != null) items.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        return item instanceof ListItem ? ((ListItem) item).getViewType() : 0;
    }

    @NonNull
    @Override
    public AbstractBetterViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        return config.factory.getViewHolder(config.factory.getView(parent, viewType), viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull AbstractBetterViewHolder holder, int position) {
        T item = items.get(position);
        holder.setCurrentPosition(position);
        holder.bind(item, position);
        holder.itemView.setOnClickListener(v -> onRowClicked(holder));
    }

    private void onRowClicked(AbstractBetterViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || config.onItemClickListener == null) return;
        config.onItemClickListener.onItemClick(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
