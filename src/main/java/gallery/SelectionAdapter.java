package gallery;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.binding.CheckedRowBinding;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
/**
 * View holder that toggles the selection of its item when the row is clicked.
 */
public class SelectionAdapter<T> extends AbstractBetterViewHolder<T, CheckedRowBinding> {
	/**
	 * The selection is per holder, so it lasts only as long as this holder stays bound to rows.
	 */
	private List<T> selected = new ArrayList<>();

	private SelectionListener listener;

	public SelectionAdapter(CheckedRowBinding b, SelectionListener listener) {
		super(b);
		this.listener = listener;
	}

	@Override
	public void bind(T item, int position) {

		binding.checkBox.setText(String.valueOf(item));
		binding.checkBox.setChecked(selected.contains(item));

		binding.getRoot().setOnClickListener(view -> {
			onItemToggled(item, position, view);
		});
	}

	public void select(T item) {
		if(selected==null) {
			selected = new ArrayList<>();
		}
		selected.add(item);
	}

	public void deselect(T item) {
		if(selected==null) {
			selected = new ArrayList<>();
		}
		selected.remove(item);
	}

	private void onItemToggled(Object item, int position, View view) {
		// In single mode, or with a max of 1, picking a new item clears the previous selection
		// first; tapping the selected item still deselects it.
		if ((!listener.allowsMultiple() || listener.getMaxSelection() == 1) && !selected.contains(item)) {
			selected.clear();
		}

		boolean select = !selected.contains(item);


		// Deselecting always goes through; selecting needs room under getMaxSelection, so a max of
		// 0 blocks every selection.
		if (selected.size() < listener.getMaxSelection() || !select) {
			// This null check comes after the listener was already used above, so a null listener
			// fails before this line.
			if (listener != null) {
				listener.onSelectionChanged(position, select);
			}

			if (select) {
				select((T)item);
			} else {
				deselect((T)item);
			}
		}
	}

	public interface SelectionListener {
		void onSelectionChanged(int position, boolean selected);

		boolean allowsMultiple();

		int getMaxSelection();
	}
}
