package app.form.fields;

import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.UserSession;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import app.binding.AutoCompleteFieldBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger;
/**
 * Auto-complete Field for text suggestions from the given list of items
 */
public class AutoCompleteField extends BaseFormField<AutoCompleteFieldBinding> {

    /**
     * Also runs when wrapView sets the starting value, so onDone fires then too.
     */
    private final TextWatcher textWatcher;

    public AutoCompleteField(DeviceDetailField item, FormField parent, Context context, FormActionListener callback, boolean mandatory, boolean editable) {
        super(item, parent, context, R.layout.field_auto_complete, callback, mandatory, editable);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("text value changed");
                if (AutoCompleteField.this.callback != null) {
                    AutoCompleteField.this.callback.onDone();
                }

                // Clear error if there is no error now
                if (hasValidChildren()) {
                    showError(false);
                }
            }
        };
    }

    /**
     * Triggered when any touch event occurs in the dropdown
     */
    private boolean onDropdownTouch(View view, MotionEvent motionEvent) {
        binding.suggestionInput.showDropDown();

        // Returning false lets the touch event carry on to the view's normal handling, keeping
        // cursor placement and focus.
        return false;
    }

    @Override
    protected boolean validateMandatory() {
        return hasValidChildren() && checkInputRules();
    }

    @Override
    protected boolean validateOptional() {
        return checkInputRules();
    }

    protected boolean checkInputRules() {
        String inputText = binding.suggestionInput.getText().toString().trim();

        boolean validateSuccess = true;

        if (!TextUtils.isEmpty(inputText)) {
            // Input is bounded by the valid length
            if (detail.getValidLength() != null && detail.getValidLength().length > 0) {
                // Measures the trimmed inputText, so spaces around the text do not count toward
                // the valid length.
                validateSuccess = AppUtils.containsInt(detail.getValidLength(), inputText.length());
            }

            // If there is a begins with param item
            if (detail.getBeginsWith() != null && !detail.getBeginsWith().isEmpty()) {
                boolean startMatched = false;

                for (String startWith : detail.getBeginsWith()) {
                    if (startMatched || inputText.startsWith(startWith)) {
                        startMatched = true;
                    }
                }

                validateSuccess = validateSuccess && startMatched;
            }

            if (detail.getType() != null && detail.getType().equals("Number")) {
                validateSuccess = validateSuccess & TextUtils.isDigitsOnly(inputText);
            }
        }

        return validateSuccess;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setOptions(String fieldName, ArrayList<String> suggestions) {
        super.setOptions(fieldName, suggestions);

        // Suggestions for any other field name, or an empty list, leave the adapter unchanged.
        if ((detail.getField() != null) && detail.getField().equals(fieldName) &&
                (suggestions != null) && !suggestions.isEmpty()) {
            Logger.log("setting auto complete data");

            // Set the suggestions
            ArrayAdapter<String> itemsAdapter =
                    new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, suggestions);

            binding.suggestionInput.setAdapter(itemsAdapter);
            // A threshold of 1 shows matches after the first typed character.
            binding.suggestionInput.setThreshold(1);

            // Add touch listener for the dropdown
            binding.suggestionInput.setOnTouchListener((view, event) -> onDropdownTouch(view, event));
        }
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        if (readOnly) {
            if (editable) {
                // Get the trimmed text value from the EditText
                String value = binding.suggestionInput.getText().toString().trim();

                String oldValue = FallbackValue.of(detail.getValue(), "")
                        .resolve();

                // Add to values if the value is different from the old one
                if (!value.equals(oldValue.trim())) {
                    values.put(detail.getField(), value);
                }
            }
        }

        return values;
    }

    @Override
    protected View wrapView(View view) {

        // Set the given value
        binding.suggestionInput.setText(detail.getValue());

        // Update the editable state
        binding.suggestionInput.setEnabled(editable && readOnly);
        binding.suggestionInput.setHint(detail.getPlaceHolderText());
        binding.suggestionInput.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.suggestionInput.addTextChangedListener(textWatcher);

        return super.wrapView(view);
    }

    @Override
    protected void initView() {
        // Display header for the field
        if (!TextUtils.isEmpty(detail.getDisplayText())) {
            binding.suggestionLabel.setText(String.format("%s %s",
                    detail.getDisplayText(),
                    mandatory ? "" : context.getString(R.string.optional)));
        }
    }

    @Override
    protected boolean hasValidChildren() {
        String inputText = binding.suggestionInput.getText().toString().trim();

        // Blank input is always invalid. A field named "State" must also resolve to a known state
        // id, where -1 means unknown.
        boolean validateSuccess = !TextUtils.isEmpty(inputText);

        // Validate the state Id for giving valid state name
        if (validateSuccess && (detail.getField() != null) &&
                detail.getField().equals("State")) {
            int stateId = UserSession.getStateId(inputText);

            // Check whether the given value is a known state
            validateSuccess = stateId != -1;
        }

        return validateSuccess;
    }

    @Override
    protected void showError(boolean isVisible) {
        // If the error to be shown below the field
        if ((detail.getShowErrorMsgBelowField() != null) && detail.getShowErrorMsgBelowField()) {
            // Update the error view with the highlighted background
            binding.suggestionInput.setBackgroundResource(isVisible ? R.drawable.error_background : R.drawable.edit_text_background);
        } else if (isVisible && !TextUtils.isEmpty(detail.getValidationErrorMsg())) {
            // Focus the field and show the error message
            binding.suggestionInput.requestFocus();
            showMessage(detail.getValidationErrorMsg());
        }
    }
}
