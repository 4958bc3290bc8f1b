/*
 * Renders one charge as a small table inside a list item: the charge name with its base charge,
 * one row per tax, a discount row when the discount is above zero, and a styled total row. A click
 * on the item container hands the charge and its position to the ChargeListener, and the same
 * listener's isEditable decides whether that container is shown. ProvisionalEstimateActivity
 * creates these holders with itself as the listener.
 */
package com.alrelio.threesixty.requestFulfilment.provisionalEstimate;

import databinding.ChargeItemLayout;
import databinding.ChargeRowLayout;
import app.util.FallbackValue;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.alrelio.threesixty.data.models.Charge;
import com.alrelio.threesixty.data.models.Tax;

public class ChargeViewHolder extends AbstractBetterViewHolder<Charge, ChargeItemLayout> {
    private final Context context;
    private final ChargeListener listener;

    public ChargeViewHolder(ChargeItemLayout binding, ChargeListener listener) {
        super(binding);
        this.listener = listener;
        this.context = binding.getRoot().getContext();
    }

    /**
     * Inflates a fresh row on every call, so each bind builds new views; only a total row gets the
     * extra text appearance, on both its label and its value.
     */
    private TableRow createRow(String label, String value, boolean isTotal) {
        final ChargeRowLayout row = ChargeRowLayout.inflate(LayoutInflater.from(context));
        row.labelText.setText(label);
        row.valueText.setText(value);

        if (isTotal) {
            applyRowStyle(row.labelText);
            applyRowStyle(row.valueText);
        }

        return row.getRoot();
    }

    private void onRowClicked(Charge charge, int index, View ignored) {
        listener.onChargeSelected(charge, index);
    }

    private void applyRowStyle(TextView textViewGroup) {
        textViewGroup.setTextAppearance(2132017547);
    }

    @Override
    public void bind(Charge data, int index) {
        // Rows from any earlier bind are cleared first, so a reused holder shows only this charge.
        binding.rowsTable.removeAllViews();
        binding.rowsTable.setHasTransientState(true);
        binding.rowsTable.addView(createRow(data.getName(), String.valueOf(data.getBaseCharge()), false));
        // A null tax list adds no tax rows, and an empty list adds none either.
        if (data.getTaxArray() != null) {
            for (int i = 0; i < data.getTaxArray().size(); i++) {
                binding.rowsTable.addView(createRow(data.getTaxArray().get(i).getTaxDisplay(), String.valueOf(data.getTaxArray().get(i).getTaxVal()), false));
            }
        }
        // A null discount resolves through the 0.0 fallback, so no row is added; for example, a
        // discount of 25.0 adds a row showing "(-) 25.0", while 0 or a negative value adds
        // nothing.
        if (FallbackValue.of(data.getDiscount(), 0.0).resolve() > 0.0) {
            binding.rowsTable.addView(createRow(context.getString(2131952110), String.format("(-) %s", data.getDiscount()), false));
        }
        binding.rowsTable.addView(
            createRow(
                context.getString(2131953192),
                String.valueOf(data.getTotalAmount()),
                true
            )
        );
        // The listener is set again on each bind, so a reused holder reports the current charge
        // and index rather than those of an earlier item.
        binding.container.setOnClickListener(view -> this.onRowClicked(data, index, view));
        // Visibility is read only at bind time, so a change to the listener's flag shows up only
        // after the adapter rebinds its rows.
        binding.container.setVisibility(listener.isEditable() ? View.VISIBLE : View.GONE);
    }

    public interface ChargeListener {
        boolean isEditable();

        void onChargeSelected(Charge charge, int index);
    }
}
