package app.form.fields;

import app.di3.BaseActivity2;

import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import app.binding.TextInputFieldBinding;

import app.ui.input.EditTextPrefixKt;
import app.ui.input.PrefixTextListener;
import app.ui.input.PrefixTextWatcher;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.widget.TextViewCompat;

import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.HashMap;

import logging.Logger;
/**
 * Text Input Field for single line and multiline edit box
 */
public class TextInputField2 extends BaseFormField<TextInputFieldBinding> {

    /**
     * Shared by the plain and divider-prefix paths; it re-runs hasValidChildren on every edit so a
     * shown error clears as soon as the input becomes valid.
     */
    private final TextWatcher textWatcher;

    // Prefix Text
    private final String prefixText;

    private final int flow;

    public TextInputField2(DeviceDetailField item, FormField parent, Context context, FormActionListener callback, boolean mandatory, boolean editable) {
        super(item, parent, context, R.layout.ser_item_text_field, callback, mandatory, editable);

        // Check Prefix Text
        prefixText = FallbackValue.of(detail.getPrefixText(), "")
                .resolve()
                .trim();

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
                if (TextInputField2.this.callback != null) {
                    TextInputField2.this.callback.onDone();
                }

                // Clear error if there is no error now
                if (hasValidChildren()) {
                    showError(false);
                }
            }
        };

        // -1 when no flow is given, so the special layout in wrapView only applies when the flow
        // is exactly 21.
        flow = FallbackValue.of(detail.getFlow(), -1).resolve();
    }

    /**
     * Gets the non-prefix text from the form input edit text
     */
    private String getInputText() {
        // With a divider the prefix sits in its own label and the edit text holds only the user's
        // input, so nothing has to be stripped; otherwise the prefix is part of the edit text and
        // is removed before validating or saving.
        return (TextUtils.isEmpty(prefixText) || Boolean.TRUE.equals(detail.isPrefixTextWithDivider())) ?
                binding.editText.getText().toString().trim() :
                EditTextPrefixKt.getTextWithoutPrefix(binding.editText, prefixText).trim();
    }

    /**
     * Returns the max input length count that can be allowed
     */
    private int getMaxLength() {
        // Used when no valid lengths are configured.
        int maxLength = 50;

        // Input is bounded by the valid length
        if (detail.getValidLength() != null && detail.getValidLength().length > 0) {
            // The cap is the largest allowed length, e.g. valid lengths {10, 15} give 15.
            maxLength = 0;
            for (int length : detail.getValidLength()) {
                if (length > maxLength) {
                    maxLength = length;
                }
            }
        }

        // When the prefix lives inside the edit text it uses up characters, so the filter allows
        // its length on top, e.g. 15 plus prefix "+91" gives 18.
        return TextUtils.isEmpty(prefixText) ||
                FallbackValue.of(detail.isPrefixTextWithDivider(), false).resolve() ?
                maxLength : maxLength + prefixText.length();
    }

    /**
     * Sets the given IMEI value to the view
     */
    private void applyText(String value, HashMap<String, Object> response) {
        // An empty scan result leaves the current text as it is.
        if (!TextUtils.isEmpty(value)) {
            binding.editText.setText(value);
        }
    }

    /**
     * Triggered when IMEI Scan Button is clicked
     */
    private void onImeiScanClick(View view) {
        AppUtils.startBarcodeScan((BaseActivity2) context, this::applyText, true, false, false);
    }

    /**
     * Creates the prefix watcher for the edit text
     */
    private PrefixTextWatcher createPrefixWatcher() {
        // The prefix watcher gets its own listener that only notifies the form, so unlike
        // textWatcher it never clears a shown error.
        PrefixTextWatcher watcher = new PrefixTextWatcher(binding.editText, prefixText, new PrefixTextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Indicate that the form input edit was made
                if (callback != null) {
                    callback.onDone();
                }
            }
        });

        return watcher;
    }

    @Override
    protected boolean validateMandatory() {
        // A mandatory field must be non-empty and valid; optional fields only check the rules
        // against whatever was entered.
        return hasValidChildren() && checkInputRules();
    }

    @Override
    protected boolean validateOptional() {
        return checkInputRules();
    }

    protected boolean checkInputRules() {
        boolean validateSuccess = true;

        if (editable) {
            String inputText = getInputText();

            // Empty or blocked text passes here, so an optional field may be left blank; emptiness
            // is only rejected through hasValidChildren.
            if (TextUtils.isEmpty(inputText) ||
                    IntentExtras.isBlockedText(inputText, (Activity) context)) {
                return validateSuccess;
            }

            // Input is bounded by the valid length
            if (detail.getValidLength() != null && detail.getValidLength().length > 0) {
                validateSuccess = AppUtils.containsInt(detail.getValidLength(), inputText.length());
            }

            // If there is a regular expression param item
            if (!TextUtils.isEmpty(detail.getRegex())) {
                // Each rule after the length check is ANDed in, so a single failure fails the
                // whole check.
                validateSuccess = validateSuccess & inputText.matches(detail.getRegex());
            }

            // If there is a begins with param item
            if (detail.getBeginsWith() != null && !detail.getBeginsWith().isEmpty()) {
                boolean startMatched = false;

                for (String startWith : detail.getBeginsWith()) {
                    // Passes if the input starts with any one of the listed prefixes.
                    if (startMatched || inputText.startsWith(startWith)) {
                        startMatched = true;
                    }
                }

                validateSuccess = validateSuccess && startMatched;
            }

            // If the input type is numeric, the given value is validated as digits only
            if (detail.getType() != null && detail.getType().equals("Number")) {
                validateSuccess = validateSuccess & TextUtils.isDigitsOnly(inputText);
            }
        }

        return validateSuccess;
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        // Values are collected only when the field is both readOnly and editable, the same pair
        // that enables the edit text in wrapView.
        if (readOnly) {
            if (editable) {
                // Get the trimmed text value from the EditText
                String value = getInputText();
                values.put(detail.getField(), value);
            }
        }

        return values;
    }

    @Override
    protected View wrapView(View view) {

        // Flow 21 returns early, so no watcher, value, filter, input type or scanner is applied to
        // the field.
        if(flow == 21) {

            //add extra padding at the top for flow 21
            binding.rootLayout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.margin_10), 0,0);

            TextViewCompat.setTextAppearance(binding.titleText, R.style.body_bold);
            binding.titleText.setText(String.format("%s %s",  context.getString(R.string.please_add_date_of), detail.getDisplayText()));
            binding.divider.setVisibility(View.GONE);
            return super.wrapView(view);
        }

        // Apply the prefix view for editable and readonly form items
        if (FallbackValue.of(detail.isPrefixTextWithDivider(), false).resolve() && !TextUtils.isEmpty(prefixText)) {
            binding.prefixContainer.setVisibility(View.VISIBLE);
            binding.prefixLabel.setText(prefixText);

            // The prefix is shown in the label, so the plain watcher is enough.
            binding.editText.addTextChangedListener(textWatcher);
        } else {
            binding.prefixContainer.setVisibility(View.GONE);

            // Without a prefix label, a prefix is handled inside the edit text by the prefix watcher
            binding.editText.addTextChangedListener(TextUtils.isEmpty(prefixText) ?
                    textWatcher : createPrefixWatcher());
        }

        // Set the given value
        binding.editText.setText(detail.getValue());

        if(editable && readOnly) {
            // Update the EditText as editable
            binding.editText.setEnabled(true);
            binding.editText.setTextAppearance(R.style.body);

        } else {

            // Update the EditText as non-editable
            binding.editText.setEnabled(false);
            if (FallbackValue.of(detail.isMandatory(), false).resolve()) {
                binding.editText.setTextAppearance(R.style.InputStyleBox);
            } else {
                // Raw style resource id, applied to non-mandatory disabled fields.
                binding.editText.setTextAppearance(2132017551);
            }

            // Make Bold for readonly form data
            if(FallbackValue.of(detail.isBold(), false).resolve()) {
                binding.titleText.setTextAppearance(R.style.InputStyleBox);

                binding.editText.setTextAppearance(R.style.body_bold);
            }
        }

        // Set the input hint
        binding.editText.setHint(detail.getPlaceHolderText());

        // Set the input filter
        binding.editText.setFilters(detail.getInputFilter() == null ?
                new InputFilter[] {new InputFilter.LengthFilter(getMaxLength())} :
                new InputFilter[] {detail.getInputFilter(), new InputFilter.LengthFilter(getMaxLength())});

        if ((detail.getFieldDescription() != null) && !TextUtils.isEmpty(detail.getFieldDescription())) {
            binding.descriptionText.setVisibility(View.VISIBLE);

            binding.descriptionText.setText(detail.getFieldDescription());
        } else {
            binding.descriptionText.setVisibility(View.GONE);
        }

        // Update the input type for the text that is typed
        if (detail.getType() != null) {
            switch (detail.getType()) {
                case "Text":
                    // If the type is multi line text, we have to set the multiple line input type
                    if (FallbackValue.of(detail.isNeedToDisplayMultiline(), false).resolve()) {
                        // setRawInputType keeps the view's existing multiline flags; setInputType
                        // would replace them with single-line text.
                        binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    break;
                case "Number":
                    binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
            }
        }

        // Setup the IMEI scanner for text fields
        if (FallbackValue.of(detail.isAddIMEIScanner(), false).resolve()
                && editable && readOnly) {
            binding.imeiScanButton.setVisibility(View.VISIBLE);

            // Matches the edit text, which is enabled on this path.
            binding.imeiScanButton.setEnabled(binding.editText.isEnabled());
            binding.imeiScanButton.setOnClickListener((clickedView) -> onImeiScanClick(clickedView));
        } else {
            binding.imeiScanButton.setVisibility(View.GONE);
        }

        return super.wrapView(view);
    }

    @Override
    protected void initView() {
        // Display header for the field
        if (!TextUtils.isEmpty(detail.getDisplayText())) {
            binding.titleText.setText(String.format("%s %s",
                    detail.getDisplayText(),
                    mandatory ? "" : context.getString(R.string.optional)));
        }
    }

    @Override
    protected boolean hasValidChildren() {
        // If the form is not edit, validation is successful
        if (!editable) {
            return true;
        }

        String inputText = getInputText();

        // Empty input is invalid, so a mandatory field fails when left blank.
        boolean validateSuccess = false;

        if (!TextUtils.isEmpty((inputText))) {
            validateSuccess = true;

            // Input is bounded by the valid length
            if (detail.getValidLength() != null && detail.getValidLength().length > 0) {
                validateSuccess = AppUtils.containsInt(detail.getValidLength(), inputText.length());
            }

            // If there is a regular expression param item
            if (!TextUtils.isEmpty(detail.getRegex())) {
                validateSuccess = validateSuccess & inputText.matches(detail.getRegex());
            }

            // Validate the numeric range for number fields
            if (detail.getType() != null && detail.getType().equals("Number")) {
                // Check locally whether the given value is numeric
                boolean isNumeric = TextUtils.isDigitsOnly(inputText);

                // Check whether the given number is greater than the minimum value
                if (isNumeric && (detail.getMinValue() != null) && (detail.getMinValue() > 0)) {
                    // The min and max checks are skipped when their bound is 0 or negative. For
                    // min 100, input "99" fails.
                    validateSuccess = validateSuccess && Double.parseDouble(inputText) >= detail.getMinValue();
                }

                // Check whether the given number is less than the maximum value
                if (isNumeric && validateSuccess && (detail.getMaxValue() != null) && (detail.getMaxValue() > 0)) {
                    validateSuccess = Double.parseDouble(inputText) <= detail.getMaxValue();
                }

                // Validate the IMEI for giving valid value
                if (validateSuccess && Boolean.TRUE.equals(detail.isAddIMEIScanner())) {
                    // Check whether the given value is valid for IMEI
                    boolean validIMEI = AppUtils.isValidImei(inputText);

                    validateSuccess = validIMEI;
                    if (!validIMEI) {
                        // Show error as it is not a IMEI
                        showError(true);
                    }
                }
            }
        }

        return validateSuccess;
    }

    @Override
    protected void showError(boolean isVisible) {
        // If the error to be shown below the field
        if ((detail.getShowErrorMsgBelowField() != null) && detail.getShowErrorMsgBelowField()) {

            // Update the error view with the highlighted background
            binding.editText.setBackgroundResource(isVisible ? R.drawable.error_background : R.drawable.edit_text_background);

            if (isVisible && !TextUtils.isEmpty(detail.getValidationErrorMsg())) {
                binding.errorText.setVisibility(View.VISIBLE);
                binding.errorText.setText(detail.getValidationErrorMsg());
            } else {
                binding.errorText.setVisibility(View.GONE);
            }
        } else if (isVisible && !TextUtils.isEmpty(detail.getValidationErrorMsg())) {
            // Focus the field and show the error message
            binding.editText.requestFocus();
            showMessage(detail.getValidationErrorMsg());
        }
    }
}
