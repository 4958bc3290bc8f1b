package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;

/**
 * Builds a SearchableAdapter for a list whose rows have several layouts: the factory inflates the
 * binding of a view type and makes its holder.
 *
 * @param <T> the row item type
 */
public class RecyclerAdapter<T> {

    /** Makes a row's binding and holder for its view type. */
    public interface ViewFactory {
        ViewDataBinding getView(ViewGroup parent, int viewType);

        AbstractBetterViewHolder getViewHolder(ViewDataBinding binding, int viewType);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    final Context context;
    final ViewFactory factory;
    boolean loadMoreEnabled;
    boolean emptyViewEnabled;
    OnItemClickListener<T> onItemClickListener;

    public RecyclerAdapter(Context context, ViewFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    /** Kept for the screen: it shows its own load-more progress. */
    public RecyclerAdapter<T> setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    /** Kept for the screen: it shows its own empty text. */
    public RecyclerAdapter<T> setEmptyViewEnabled(boolean enabled) {
        this.emptyViewEnabled = enabled;
        return this;
    }

    public RecyclerAdapter<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public SearchableAdapter<T> build() {
        return new SearchableAdapter<>(this);
    }
}
