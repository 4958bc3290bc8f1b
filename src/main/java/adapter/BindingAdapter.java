package adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
/**
 * A list of items shown through one row layout and its view holder, made by AdapterBuilder: rows
 * may be clicked, selected (one or several) and searched by their text.
 *
 * @param <T> the item type
 * @param <B> the row's binding
 */
public class BindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<AbstractBetterViewHolder<T, B>>
        implements Filterable {

    private final AdapterBuilder<T, B> config;
    /** The items: the list that the builder was given, which the adapter holds (later additions to it are shown), else its own. */
    private List<T> all = new ArrayList<>();
    /** The items shown: all of them, or those that a search kept. */
    private List<T> shown = all;
    /** The query of the last search, trimmed and in lower case. */
    private String lastQuery = "";
    /** Guards the adapter's own changes to the items against a search reading them. */
    private final Object lock = new Object();
    private final List<T> selected = new ArrayList<>();
    private AdapterBuilder.OnItemClick<T> onItemClick;
    private final HeaderDecoration header;
    private DialogInterface sheet;

    @SuppressWarnings("unchecked")
    BindingAdapter(AdapterBuilder<T, B> config) {
        this.config = config;
        this.onItemClick = config.onItemClick;
        this.header = config.header == null ? null : new HeaderDecoration(config.header, config.context);
        setHasStableIds(config.hasStableIds);
        if (config.items instanceof ArrayList) all = shown = (List<T>) config.items;
        else if (config.items != null) resetAllItems(config.items);
        if (config.autoSelect && !all.isEmpty()) selected.add(all.get(0));
    }

    @NonNull
    @Override
    public AbstractBetterViewHolder<T, B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), config.layoutId, parent, false);
        return config.factory.create(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractBetterViewHolder<T, B> holder, int position) {
        T item = shown.get(position);
        holder.setCurrentPosition(position);
        // Set before bind: a holder that sets its own row listener in bind keeps it.
        if (config.clickable || config.selectable || onItemClick != null) {
            holder.itemView.setOnClickListener(v -> onRowClicked(holder));
        }
        holder.bind(item, position);
        boolean isSelected = selected.contains(item);
        if (config.selectionHighlight) holder.itemView.setSelected(isSelected);
        if (config.binder != null) config.binder.bind(holder, isSelected);
        holder.itemView.setEnabled(config.enabled);
        if (config.enabledHandler != null) config.enabledHandler.onSelection(position, item, config.enabled);
    }

    private void onRowClicked(AbstractBetterViewHolder<T, B> holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        T item = shown.get(position);
        boolean nowSelected = !selected.contains(item);
        boolean full = nowSelected && config.selectionMode == AdapterBuilder.MULTIPLE && config.maxSelection > 0
                && selected.size() >= config.maxSelection;
        if (config.selectable && (nowSelected || config.deselectable) && !full) {
            if (config.selectionMode != AdapterBuilder.MULTIPLE) selected.clear();
            if (nowSelected) selected.add(item); else selected.remove(item);
            notifyDataSetChanged();
            if (config.onSelection != null) config.onSelection.onSelection(position, item, nowSelected);
        }
        if (onItemClick != null) onItemClick.onItemClick(position, item);
        if (config.dismissOnSelect && sheet != null) sheet.dismiss();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(config.hasFixedSize);
        if (!config.animationEnabled) recyclerView.setItemAnimator(null);
        if (config.spanCount > 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), config.spanCount));
        }
        if (config.hasDivider && recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        }
        if (header != null) {
            recyclerView.removeItemDecoration(header);
            recyclerView.addItemDecoration(header);
        }
    }

    @Override
    public long getItemId(int position) {
        return shown.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return config.itemCount > 0 ? Math.min(config.itemCount, shown.size()) : shown.size();
    }

    public Context getContext() {
        return config.context;
    }

    public String getString(int resId) {
        return config.context.getString(resId);
    }

    public List<T> getAll() {
        return all;
    }

    /** Replaces all the items and drops the selection. */
    public void resetAllItems(Collection<? extends T> items) {
        selected.clear();
        if (items != all) all = items == null ? new ArrayList<>() : new ArrayList<>(items);
        shown = all;
        notifyDataSetChanged();
    }

    public void publishItems(Collection<? extends T> items) {
        resetAllItems(items);
    }

    public List<T> getItems() {
        return shown;
    }

    /** The item shown at the position. */
    public T get(int position) {
        return shown.get(position);
    }

    public void addAll(Collection<? extends T> items) {
        if (items == null) return;
        synchronized (lock) {
            all.addAll(items);
        }
        if (shown != all) {
            for (T item : items) {
                if (String.valueOf(item).toLowerCase(Locale.getDefault()).contains(lastQuery)) shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        resetAllItems(null);
    }

    /** Whether the dialog showing this list closes once a row is picked. */
    public boolean isDismissOnSelect() {
        return config.dismissOnSelect;
    }

    /** The sheet that shows this list: a pick closes it where the builder asked for it. */
    public void setSheet(DialogInterface sheet) {
        this.sheet = sheet;
    }

    public List<T> getSelected() {
        return new ArrayList<>(selected);
    }

    public List<T> getSelectedItems() {
        return getSelected();
    }

    public void addToSelectedItems(T item) {
        if (item != null && !selected.contains(item)) selected.add(item);
        notifyDataSetChanged();
    }

    public void setSelectedItems(Collection<? extends T> items) {
        selected.clear();
        if (items != null) selected.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelected(Collection<? extends T> items) {
        setSelectedItems(items);
    }

    public void setSelectedPosition(int position) {
        selected.clear();
        if (position >= 0 && position < shown.size()) selected.add(shown.get(position));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterBuilder.OnItemClick<T> listener) {
        this.onItemClick = listener;
        notifyDataSetChanged();
    }

    /** Keeps the items whose text contains the query, ignoring case; an empty query keeps all. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> result = new ArrayList<>();
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                List<T> items;
                synchronized (lock) {
                    items = new ArrayList<>(all);
                }
                for (T item : items) {
                    if (query.isEmpty() || String.valueOf(item).toLowerCase(Locale.getDefault()).contains(query)) result.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                lastQuery = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                shown = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /** Draws the builder's header text in a space kept above the first row. */
    private static class HeaderDecoration extends RecyclerView.ItemDecoration {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HeaderDecoration(String text, Context context) {
            this.text = text;
            paint.setColor(Color.BLACK);
            paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) outRect.top = (int) (paint.getTextSize() * 2);
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == 0) {
                    canvas.drawText(text, child.getLeft() + child.getPaddingLeft(), child.getTop() - paint.getTextSize() / 2, paint);
                }
            }
        }
    }
}
