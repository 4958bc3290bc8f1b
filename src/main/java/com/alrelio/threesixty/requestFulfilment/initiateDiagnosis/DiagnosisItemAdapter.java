/*
 * Shows a list of text options in a RecyclerView and remembers which ones the user has tapped.
 * Each row binds one string, and tapping its container flips that string in a shared HashSet,
 * tells the registered callback and rebinds the row so its selected state is redrawn. Selection is
 * keyed by string value, so duplicate labels select and deselect together. Callers read the
 * current picks as a new list through getSelectedItemsList.
 */
package com.alrelio.threesixty.requestFulfilment.initiateDiagnosis;

import callbacks.ActionCallback;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemIssueBinding;

import java.util.ArrayList;
import java.util.HashSet;

public class DiagnosisItemAdapter extends RecyclerView.Adapter<DiagnosisItemAdapter.DiagnosisViewHolder> {

    private ActionCallback selectionListener;
    /**
     * Shared by every view holder; bind reads it to draw a row as selected, and toggleSelection
     * changes it.
     */
    private final HashSet<String> selectedItems;
    private final ArrayList<String> items;

    DiagnosisItemAdapter(ArrayList<String> items) {
        this.items = items;
        selectedItems = new HashSet<>();
    }

    /**
     * Builds a new list on each call, so callers cannot change the adapter's set through it. Its
     * order follows HashSet iteration, not the order of rows on screen.
     */
    ArrayList<String> getSelectedItemsList() {
        return new ArrayList<>(selectedItems);
    }

    @Override
    public void onBindViewHolder(DiagnosisViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public DiagnosisViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemIssueBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131558779,
                viewGroup, false);
        return new DiagnosisViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DiagnosisViewHolder extends AbstractBetterViewHolder<String, ItemIssueBinding> {

        public DiagnosisViewHolder(ItemIssueBinding binding) {
            super(binding);
        }

        /**
         * Nothing happens until setSelectionListener has supplied a callback. The set is updated
         * before the callback runs, so a listener that reads getSelectedItemsList already sees the
         * new state.
         */
        private void toggleSelection(final String item, final int position, final ItemIssueBinding binding) {
            if (selectionListener != null) {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }
                selectionListener.onAction(binding.container, item);
                // Rebinding the row is what applies the new selected flag to the container and
                // label.
                notifyItemChanged(position);
            }
        }

        private void onItemClicked(String item, int position, View view) {
            toggleSelection(item, position, binding);
        }

        @Override
        public void bind(String item, int position) {
            // Null or empty items show as empty text.
            binding.label.setText(TextUtils.isEmpty(item) ? "" : item);
            binding.label.setClickable(false);
            // Container and label are both set on each bind, so a recycled row never keeps the
            // state of the item it showed before.
            if (selectedItems.contains(item)) {
                binding.container.setSelected(true);
                binding.label.setSelected(true);
            } else {
                binding.container.setSelected(false);
                binding.label.setSelected(false);
            }
            // The click handler holds this item and position, and it is replaced each time the row
            // is rebound.
            binding.container.setOnClickListener(view -> {
                onItemClicked(item, position, view);
            });
        }
    }

    void setSelectionListener(ActionCallback selectionListener) {
        this.selectionListener = selectionListener;
    }
}
