/*
 * Form field for a single date. It loads a stored value into display text and a Calendar, opens
 * SelectionDialog on tap, takes the picked Calendar back through onDateSelected and writes it out
 * as a timestamp. The constructor runs applyInitialValue, which uses detail, context and binding
 * already set by the super constructor, then parses the dd-MM-yyyy text back into calendar.
 * Display text is always dd-MM-yyyy while finalizeValues emits yyyy-MM-dd'T'HH:mm:ss.SSSZ, and
 * validation checks the footer text on screen.
 */
package app.form.fields;

import app.util.DateUtils;

import app.dialog.SelectionDialog;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import app.binding.SerItemDateFieldBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import logging.Logger;
public class DateField extends BaseFormField<SerItemDateFieldBinding> implements SelectionDialog.DateSetListener {
    private final FragmentManager fragmentManager;
    /**
     * Starts at the current time; it is replaced by a parsed stored value or by the Calendar
     * handed to onDateSelected.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * The dd-MM-yyyy text shown in the footer; it stays null until a stored value formats or a
     * date is picked, and finalizeValues submits nothing while it is empty.
     */
    private String dateText;

    private void onDateClick(View view) {
        openDatePicker();
    }

    public DateField(DeviceDetailField detailField, FormField next, Context context, FormActionListener callback, boolean rootItem, boolean showBorder, FragmentManager fragmentManager) {
        super(detailField, next, context, R.layout.item_card_base, callback, rootItem, showBorder);
        applyInitialValue();

        // The Calendar is only set from dateText when a stored value parsed; otherwise it stays at
        // the current time, and finalizeValues submits nothing until a date is picked.
        if (dateText != null && !dateText.isEmpty()) {
            Date date = DateUtils.parseDate(dateText, "dd-MM-yyyy", context);
            calendar.setTime(date);
        }

        this.fragmentManager = fragmentManager;
    }

    private void applyInitialValue() {
        if (!TextUtils.isEmpty(detail.getValue())) {
            // First tries formatDate into dd-MM-yyyy. If that yields empty text, the value is
            // treated as yyyy-MM-dd and converted. If both fail, dateText stays null.
            String date = DateUtils.formatDate(detail.getValue(), "dd-MM-yyyy", context);

            if (TextUtils.isEmpty(date))
                date = DateUtils.convertFormat(detail.getValue(), "yyyy-MM-dd", "dd-MM-yyyy", context);

            if (!TextUtils.isEmpty(date))
                dateText = date;
        } else {
            // The placeholder hint is set only when there is no stored value.
            binding.footerText.setHint(detail.getPlaceHolderText());
        }
    }

    private void openDatePicker() {
        // The picker opens only when editable and readOnly are both true, the same pair that shows
        // the icon in wrapView and gates finalizeValues.
        if (editable && readOnly) {
            SelectionDialog.newInstance(this, detail.getDisplayText())
                    .show(fragmentManager, detail.getDisplayText());
        }
    }

    @Override
    protected boolean validateMandatory() {
        // A mandatory date needs non-empty footer text and must also pass isDateAllowed.
        return hasValidChildren() && isDateAllowed();
    }

    @Override
    protected boolean validateOptional() {
        return isDateAllowed();
    }

    /**
     * Extra check shared by mandatory and optional validation; here every date is allowed.
     */
    protected boolean isDateAllowed() {
        return true;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // Keeps the dialog's Calendar itself, so finalizeValues formats exactly the picked date
        // and time.
        this.calendar = calendar;

        dateText = DateUtils.formatCalendar(calendar, "dd-MM-yyyy", context);

        // Setting the footer also makes hasValidChildren pass; callback.onDone then tells the form
        // a value changed.
        binding.footerText.setText(dateText);
        Logger.debug("Date value changed");
        if (callback != null) {
            callback.onDone();
        }
    }

    @Override
    public Calendar getSelectedDate() {
        return null;
    }

    @Override
    public long getMinDate() {
        return 0L;
    }

    @Override
    public long getMaxDate() {
        // The upper bound is the detail's max value as a long, or 0 when none is set; the minimum
        // returned is always 0.
        return detail.getMaxValue() != null ? detail.getMaxValue().longValue() : 0L;
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        // The value is written only under the same editable and readOnly condition that opens the
        // picker and only when a date is set; otherwise the field adds nothing to the map.
        if (readOnly && editable && !TextUtils.isEmpty(dateText))
            values.put(detail.getField(), DateUtils.formatCalendar(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
        return values;
    }

    @Override
    protected View wrapView(View view) {
        // Shows the initial dateText, which may be null, and sends taps on the whole container to
        // the picker.
        binding.footerText.setText(dateText);
        binding.titleText.setText(detail.getFieldDescription());
        binding.titleText.setVisibility(editable && !TextUtils.isEmpty(detail.getFieldDescription()) ? View.VISIBLE : View.GONE);
        binding.iconView.setVisibility(editable && readOnly ? View.VISIBLE : View.GONE);
        binding.containerLayout.setOnClickListener(this::onDateClick);
        return super.wrapView(view);
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(detail.getDisplayText())) {
            // The subtitle is the display text, a space, then the optional label for non-mandatory
            // fields, or nothing for mandatory ones.
            binding.subtitleText.setText(String.format("%s %s", detail.getDisplayText(), mandatory ? "" : context.getString(R.string.optional)));
        }
    }

    @Override
    protected boolean hasValidChildren() {
        // Reads the footer text rather than dateText, so validity follows what is on screen,
        // including an initial value set in wrapView.
        return !TextUtils.isEmpty(binding.footerText.getText().toString());
    }

    @Override
    protected void showError(boolean showBorder) {
        showMessage(detail.getValidationErrorMsg());
    }

}
