package adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import java.util.Collection;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
/**
 * Builds a BindingAdapter: the items, their class, the row layout and the view holder made for
 * each row's binding, and how rows react to clicks and selection.
 *
 * @param <T> the item type
 * @param <B> the row's binding
 */
public class AdapterBuilder<T, B extends ViewDataBinding> {

    public static final int SINGLE = 2;
    public static final int MULTIPLE = 4;

    /** Makes the view holder of a row from the row's binding. */
    public interface ViewHolderFactory<T, B extends ViewDataBinding> {
        AbstractBetterViewHolder<T, B> create(B binding);
    }

    public interface OnItemClick<T> {
        void onItemClick(int position, T item);
    }

    public interface OnSelection<T> {
        void onSelection(int position, T item, boolean selected);
    }

    /** Shows a row's selection state. */
    public interface SelectionBinder<T, B extends ViewDataBinding> {
        void bind(AbstractBetterViewHolder<T, B> holder, boolean selected);
    }

    final Context context;
    final Class<T> itemClass;
    final int layoutId;
    ViewHolderFactory<T, B> factory;
    Collection<? extends T> items;
    boolean enabled = true;
    boolean clickable = true;
    boolean selectable;
    boolean selectionHighlight;
    int selectionMode = SINGLE;
    boolean searchEnabled;
    boolean hasDivider;
    boolean hasFixedSize;
    boolean hasStableIds;
    boolean paginationEnabled;
    boolean deselectable = true;
    boolean dismissOnSelect;
    boolean autoSelect;
    int maxSelection;
    int spanCount;
    OnItemClick<T> onItemClick;
    OnSelection<T> onSelection;
    SelectionBinder<T, B> binder;
    /** Told on each bind whether the row is enabled. */
    OnSelection<T> enabledHandler;
    boolean animationEnabled = true;
    /** A title shown above the first row. */
    String header;
    /** At most this many rows are shown; 0 shows all. */
    int itemCount;

    public AdapterBuilder(Context context, Class<T> itemClass, int layoutId, ViewHolderFactory<T, B> factory) {
        this.context = context;
        this.itemClass = itemClass;
        this.layoutId = layoutId;
        this.factory = factory;
    }

    public AdapterBuilder<T, B> setItems(Collection<? extends T> items) {
        this.items = items;
        return this;
    }

    public AdapterBuilder<T, B> setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AdapterBuilder<T, B> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public AdapterBuilder<T, B> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    /** A checkable list lets several rows be selected. */
    public AdapterBuilder<T, B> setCheckable(boolean checkable) {
        this.selectable = checkable;
        if (checkable) this.selectionMode = MULTIPLE;
        return this;
    }

    /** Rows show a check box: several may be checked. */
    public AdapterBuilder<T, B> setShowCheckbox(boolean showCheckbox) {
        return setCheckable(showCheckbox);
    }

    /** The dialog or sheet showing the list closes once a row is picked. */
    public AdapterBuilder<T, B> setDismissOnSelect(boolean dismissOnSelect) {
        this.dismissOnSelect = dismissOnSelect;
        return this;
    }

    /** The first row starts selected. */
    public AdapterBuilder<T, B> setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
        return this;
    }

    public AdapterBuilder<T, B> setSelectionHighlight(boolean highlight) {
        this.selectionHighlight = highlight;
        return this;
    }

    /** SINGLE (2) or MULTIPLE (4). */
    public AdapterBuilder<T, B> setSelectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    public AdapterBuilder<T, B> setSearchEnabled(boolean enabled) {
        this.searchEnabled = enabled;
        return this;
    }

    public AdapterBuilder<T, B> setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        return this;
    }

    public AdapterBuilder<T, B> setSearchable(boolean searchable) {
        return setSearchEnabled(searchable);
    }

    /** A filterable list narrows its rows through getFilter(). */
    public AdapterBuilder<T, B> setFilterable(boolean filterable) {
        return setSearchEnabled(filterable);
    }

    public AdapterBuilder<T, B> setShowDivider(boolean showDivider) {
        return setHasDivider(showDivider);
    }

    public AdapterBuilder<T, B> setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    public AdapterBuilder<T, B> setHasStableIds(boolean hasStableIds) {
        this.hasStableIds = hasStableIds;
        return this;
    }

    public AdapterBuilder<T, B> setPaginationEnabled(boolean enabled) {
        this.paginationEnabled = enabled;
        return this;
    }

    public AdapterBuilder<T, B> setOnItemClickListener(OnItemClick<T> listener) {
        this.onItemClick = listener;
        return this;
    }

    public AdapterBuilder<T, B> setOnItemClick(OnItemClick<T> listener) {
        return setOnItemClickListener(listener);
    }

    /** For a listener that takes any item. */
    @SuppressWarnings("unchecked")
    public AdapterBuilder<T, B> setOnItemClicked(OnItemClick<Object> listener) {
        return setOnItemClickListener((OnItemClick<T>) (OnItemClick<?>) listener);
    }

    public AdapterBuilder<T, B> setOnSelectionListener(OnSelection<T> listener) {
        this.onSelection = listener;
        return this;
    }

    public AdapterBuilder<T, B> setBinder(SelectionBinder<T, B> binder) {
        this.binder = binder;
        return this;
    }

    public AdapterBuilder<T, B> setSelectionBinder(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setSelectionStateListener(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setOnSelectionStateChanged(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    /** A checked row shows its state through the binder. */
    public AdapterBuilder<T, B> setOnChecked(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> selectable(boolean selectable) {
        return setSelectable(selectable);
    }

    /** Several rows may be selected when multiSelect is true, else one. */
    public AdapterBuilder<T, B> setMultiSelect(boolean multiSelect) {
        this.selectable = true;
        this.selectionMode = multiSelect ? MULTIPLE : SINGLE;
        return this;
    }

    public AdapterBuilder<T, B> setMultiSelectable(boolean multiSelect) {
        return setMultiSelect(multiSelect);
    }

    public AdapterBuilder<T, B> singleSelection(boolean single) {
        this.selectionMode = single ? SINGLE : MULTIPLE;
        return this;
    }

    public AdapterBuilder<T, B> setSingleSelection(boolean single) {
        return singleSelection(single);
    }

    /** A selected row is deselected when clicked again. */
    public AdapterBuilder<T, B> setDeselectable(boolean deselectable) {
        this.deselectable = deselectable;
        return this;
    }

    public AdapterBuilder<T, B> setToggleEnabled(boolean toggle) {
        return setDeselectable(toggle);
    }

    /** At most this many rows are selected at once; 0 for no limit. */
    public AdapterBuilder<T, B> setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
        return this;
    }

    /** Rows are laid out in a grid of this many columns. */
    public AdapterBuilder<T, B> setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public AdapterBuilder<T, B> items(Collection<? extends T> items) {
        return setItems(items);
    }

    public AdapterBuilder<T, B> withItems(Collection<? extends T> items) {
        return setItems(items);
    }

    public AdapterBuilder<T, B> setPaginated(boolean paginated) {
        return setPaginationEnabled(paginated);
    }

    public AdapterBuilder<T, B> setClickEnabled(boolean enabled) {
        return setClickable(enabled);
    }

    public AdapterBuilder<T, B> setItemClickEnabled(boolean enabled) {
        return setClickable(enabled);
    }

    public AdapterBuilder<T, B> setOnItemSelectedListener(OnItemClick<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T, B> setOnItemSelectedListener(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> setOnItemBind(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> setOnBind(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setItemChecker(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> selectionMode(int mode) {
        return setSelectionMode(mode);
    }

    public AdapterBuilder<T, B> maxSelections(int maxSelection) {
        return setMaxSelection(maxSelection);
    }

    public AdapterBuilder<T, B> clickable(boolean clickable) {
        return setClickable(clickable);
    }

    public AdapterBuilder<T, B> setSelectOnClick(boolean selectable) {
        return setSelectable(selectable);
    }

    public AdapterBuilder<T, B> setSelectionEnabled(boolean selectable) {
        return setSelectable(selectable);
    }

    public AdapterBuilder<T, B> setShowSelection(boolean highlight) {
        return setSelectionHighlight(highlight);
    }

    public AdapterBuilder<T, B> setHighlightSelected(boolean highlight) {
        return setSelectionHighlight(highlight);
    }

    public AdapterBuilder<T, B> setOnSelected(OnItemClick<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T, B> setSelectionListener(OnItemClick<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T, B> setSelectionListener(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> setOnSelectionChangedListener(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> setOnItemSelectionListener(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> setOnItemCheckedBinder(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setSelectionStateBinder(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> selectionBinder(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> checkedStateBinder(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setSelectionHandler(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setCheckBinder(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setOnSelectionBind(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setOnItemChecked(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> onItemSelected(SelectionBinder<T, B> binder) {
        return setBinder(binder);
    }

    public AdapterBuilder<T, B> setOnItemSelected(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> onSelectionChanged(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> selectionListener(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> setOnItemSelectionChanged(OnSelection<T> listener) {
        return setOnSelectionListener(listener);
    }

    public AdapterBuilder<T, B> setOnItemSelected(OnItemClick<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T, B> onItemClick(OnItemClick<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T, B> setItemClickListener(OnItemClick<T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder<T, B> setSingleSelect(boolean single) {
        return singleSelection(single);
    }

    /** The rows keep the selection that a tap gives them (a second tap unticks a deselectable row). */
    public AdapterBuilder<T, B> setKeepSelection(boolean keep) {
        return setSelectable(keep);
    }

    public AdapterBuilder<T, B> setToggleable(boolean toggle) {
        return setDeselectable(toggle);
    }

    public AdapterBuilder<T, B> enableLoadMore(boolean enabled) {
        return setPaginationEnabled(enabled);
    }

    public AdapterBuilder<T, B> setEnabledHandler(OnSelection<T> handler) {
        this.enabledHandler = handler;
        return this;
    }

    /** Off: rows change without the list's item animations. */
    public AdapterBuilder<T, B> enableAnimation(boolean enabled) {
        this.animationEnabled = enabled;
        return this;
    }

    public AdapterBuilder<T, B> setItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public AdapterBuilder<T, B> header(String header) {
        this.header = header;
        return this;
    }

    /** The adapter shows no row of its own for an empty list; screens show their own empty text. */
    public AdapterBuilder<T, B> setEmptyViewEnabled(boolean enabled) {
        return this;
    }

    public BindingAdapter<T, B> build() {
        return new BindingAdapter<>(this);
    }

    public BindingAdapter<T, B> buildRecyclerViewAdapter() {
        return build();
    }
}
