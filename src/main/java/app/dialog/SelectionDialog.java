package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import app.binding.DatePickerDialogBinding;

/**
 * Lets the user pick a date between the listener's bounds; the date shown first is the listener's
 * selected one, or today.
 */
public class SelectionDialog extends DialogFragment {

    /** Bounds in epoch millis; 0 means no bound. */
    public interface DateSetListener {
        long getMinDate();

        long getMaxDate();

        Calendar getSelectedDate();

        void onDateSelected(Calendar calendar);
    }

    private DateSetListener listener;
    private String title;

    public static SelectionDialog newInstance(DateSetListener listener, String title) {
        SelectionDialog dialog = new SelectionDialog();
        dialog.listener = listener;
        dialog.title = title;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DatePickerDialogBinding binding = DatePickerDialogBinding.inflate(inflater, container, false);
        if (listener == null) {
            // Recreated without its listener: nothing to report to.
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        binding.titleView.setText(title);
        Calendar selected = listener.getSelectedDate() != null ? listener.getSelectedDate() : Calendar.getInstance();
        binding.datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH), null);
        if (listener.getMinDate() > 0) binding.datePicker.setMinDate(listener.getMinDate());
        if (listener.getMaxDate() > 0) binding.datePicker.setMaxDate(listener.getMaxDate());
        binding.button.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.set(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            listener.onDateSelected(picked);
            dismiss();
        });
        return binding.getRoot();
    }
}
