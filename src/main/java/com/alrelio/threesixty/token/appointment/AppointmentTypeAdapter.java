/*
 * Renders appointment types as rows of icon_text_item_base and reports the item of a tapped row to
 * a single listener. setAppointmentTypes swaps in a new list and refreshes the whole view. Each
 * view holder binds the label and a click handler that goes through the adapter's current
 * listener.
 */
package com.alrelio.threesixty.token.appointment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AppointmentType;

import java.util.ArrayList;

import app.binding.IconTextItemBaseBinding;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
public class AppointmentTypeAdapter extends RecyclerView.Adapter<AppointmentTypeAdapter.AppointmentTypeViewHolder> {
    /**
     * The adapter's own list. setAppointmentTypes copies elements into it, so later changes to the
     * caller's list are not seen.
     */
    private ArrayList<AppointmentType> appointmentTypes = new ArrayList<>();
    private AppointmentTypeListener listener;

    AppointmentTypeAdapter() {

    }

    /**
     * Clears first and then copies, so a second call replaces the list rather than appending to
     * it.
     */
    public void setAppointmentTypes(ArrayList<AppointmentType> appointmentTypes) {
        this.appointmentTypes.clear();
        this.appointmentTypes.addAll(appointmentTypes);
        notifyDataSetChanged();
    }

    public void setListener(AppointmentTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentTypeViewHolder holder, int position) {
        // Rows are bound by position straight from the internal list, whose size getItemCount
        // reports.
        holder.bind(appointmentTypes.get(position), position);
    }

    @NonNull
    @Override
    public AppointmentTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppointmentTypeViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.icon_text_item_base, parent,false));
    }

    @Override
    public int getItemCount() {
        return appointmentTypes.size();
    }

    public class AppointmentTypeViewHolder extends AbstractBetterViewHolder<AppointmentType, IconTextItemBaseBinding> {
        AppointmentTypeViewHolder(IconTextItemBaseBinding binding) {
            super(binding);
        }

        @Override
        public void bind(AppointmentType appointmentType, int position) {
            // The guard protects only this first setText; the name lookup below reads the same
            // item again with its own null check.
            if(appointmentType != null) {
                binding.labelText.setText(appointmentType.getAppointmentType());
            }
            // Each bind replaces the row's click handler, so a recycled row reports the item it
            // now shows.
            binding.rootLayout.setOnClickListener(view -> notifySelected(appointmentType, view));
            // Null items and empty names both show "", overwriting whatever the first setText put
            // there.
            String name = appointmentType == null || TextUtils.isEmpty(appointmentType.getAppointmentType())? "": appointmentType.getAppointmentType();
            binding.labelText.setText(name);
        }

        private void notifySelected(AppointmentType appointmentType, View view) {
            // With no listener set, taps are ignored.
            if(listener != null) {
                listener.onSelected(appointmentType);
            }
        }
    }

    public interface AppointmentTypeListener {
        void onSelected(AppointmentType appointmentType);
    }
}
