/*
 * Renders one text question as an EditText with a title, a description, an optional prefix and an
 * optional scan button, then validates and returns its value. wrapView configures the input and
 * attaches one watcher. With no prefix, textWatcher records each edit in AppSession and calls
 * onDone; with a prefix, a PrefixTextWatcher only calls onDone. readText strips the prefix and
 * trims the text for the validators and finalizeValues. isInputValid checks pattern rules on
 * non-empty text, and hasValidChildren requires text and checks length, numeric bounds and IMEI
 * format.
 */
package app.form.fields;

import app.di3.BaseActivity2;

import app.util.AppSession;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.TextUtils2;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import logging.Logger;
import app.binding.TextInputBinding;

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

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.HashMap;

/**
 * Field for inputting text
 */
public class TextInputField extends BaseFormField<TextInputBinding> {
    /**
     * Used only when prefixText is empty.
     */
    private final TextWatcher textWatcher;
    /**
     * Set to -1 when absent. The value 21 switches wrapView to its compact title and input styles.
     */
    private final int flowId;
    /**
     * Trimmed on load; an empty value means no prefix handling.
     */
    private final String prefixText;
    private AppSession dependencies;

    /**
     * Constructor
     *
     * @param detail          {@link DeviceDetailField} containing field details
     * @param parent          {@link FormField} parent field
     * @param context         {@link Context} context
     * @param callback        {@link FormActionListener} callback.
     */
    public TextInputField(DeviceDetailField detail, FormField parent, Context context,
                          FormActionListener callback, boolean attachedToScreen, boolean editable) {
        super(detail, parent, context, R.layout.layout_text_input, callback, attachedToScreen,
                editable);
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int begin, int count, int s) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int begin, int count, int s) {
            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                Logger.log("text value changed");
                if (dependencies != null) {
                    // Empty text is recorded as a null value with a false flag. Any other text is
                    // recorded trimmed with a true flag.
                    dependencies.putDependency(TextInputField.this.detail.getField(), TextUtils.isEmpty(readText()) ?
                            null : readText(), !TextUtils.isEmpty(readText()), false);
                }
                if (TextInputField.this.callback != null) {
                    TextInputField.this.callback.onDone();
                }
            }
        };
        this.flowId = FallbackValue.of(detail.getFlow(), -1).resolve();
        dependencies = AppSession.Companion.getSession();
        prefixText = FallbackValue.of(this.detail.getPrefixText(), "").resolve().trim();
    }

    /**
     * The trim runs after the prefix is removed, so surrounding spaces never count toward the
     * length checks.
     */
    private String readText() {
        String text = TextUtils.isEmpty(prefixText) ? binding.editText.getText()
                .toString() : EditTextPrefixKt.getTextWithoutPrefix(binding.editText, prefixText);
        return text.trim();
    }

    /**
     * For example, valid lengths {10, 15} with prefix "AB" give 15 + 2 = 17. With no valid lengths
     * the base is 50. If every configured length is 0 or below, the base stays 0.
     */
    private int maxLength() {
        int offset;
        if (detail.getValidLength() != null && detail.getValidLength().length > 0) {
            offset = 0;
            for (int validLength : detail.getValidLength()) {
                if (validLength > offset) {
                    offset = validLength;
                }
            }
        } else {
            offset = 50;
        }
        return TextUtils.isEmpty(prefixText) ? offset : offset + prefixText.length();
    }

    /**
     * Receives the scan result. An empty result leaves the text unchanged, and the result map is
     * unused.
     */
    private void setScannedText(String text, HashMap result) {
        if (!TextUtils.isEmpty(text)) {
            binding.editText.setText(text);
        }
    }

    private void onScanClicked(View view) {
        // Requires context to be a BaseActivity2.
        AppUtils.scanCode((BaseActivity2) context, this::setScannedText, true, false,
                false);
    }

    /**
     * Unlike textWatcher, this watcher only calls onDone and writes no AppSession dependency.
     */
    private PrefixTextWatcher createPrefixWatcher() {
        return new PrefixTextWatcher(binding.editText, prefixText, new PrefixTextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
    }

    @Override
    protected boolean validateMandatory() {
        // Mandatory fields need both checks. Optional fields skip hasValidChildren, so empty input
        // passes them.
        return hasValidChildren() && isInputValid();
    }

    @Override
    protected boolean validateOptional() {
        return isInputValid();
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(detail.getDisplayText())) {
            // Non-mandatory titles get the optional label. Mandatory titles end with a trailing
            // space, from the empty second argument.
            binding.titleText.setText(String.format("%s %s", detail.getDisplayText(),
                    mandatory ? "" : context.getString(R.string.text_optional)));
        }
    }

    protected boolean isInputValid() {
        // Non-editable fields always pass, and so does empty or blocked text. Otherwise every
        // configured rule must hold, and beginsWith is met by any one listed prefix. For example,
        // "35012" with valid lengths {5}, regex "[0-9]+", beginsWith ["35"] and type Number passes
        // all four rules.
        if (editable) {
            String text = readText();
            boolean valid = true;
            // Empty or blocked input is not checked any further
            if (!TextUtils.isEmpty(text) && !IntentExtras.isBlocked(text,
                    (Activity) context)) {
                if (detail.getValidLength() != null && detail.getValidLength().length > 0) {
                    valid &= AppUtils.containsInt(detail.getValidLength(), text.length());
                }
                if (!TextUtils.isEmpty(detail.getRegex())) {
                    // String.matches requires the whole text to match the regex.
                    valid &= text.matches(detail.getRegex());
                }
                if (detail.getBeginsWith() != null && !detail.getBeginsWith().isEmpty()) {
                    boolean beginsWith = false;
                    for (String prefix : detail.getBeginsWith()) {
                        beginsWith |= text.startsWith(prefix);
                    }
                    valid &= beginsWith;
                }
                if (detail.getType() != null && detail.getType().equals("Number")) {
                    valid &= TextUtils.isDigitsOnly(text);
                }
            }
            return valid;
        }
        return true;
    }

    @Override
    protected boolean hasValidChildren() {
        // Empty text fails, and the length must be one of the valid lengths. For type Number with
        // all-digit text, the minimum and maximum are checked only when set above 0, and the
        // maximum only while the text still counts as valid. With min 10 and max 100, "150" fails
        // and "50" passes. With IMEI scanning on, the text must also pass AppUtils.isValidImei,
        // and a failure shows the error.
        String text = readText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean valid = true;
        if (detail.getValidLength() != null && detail.getValidLength().length > 0) {
            valid = AppUtils.containsInt(detail.getValidLength(), text.length());
        }
        if (detail.getType() != null && detail.getType().equals("Number")) {
            if (detail.getMinValue() != null && TextUtils.isDigitsOnly(text)) {
                if (detail.getMinValue() > 0) {
                    // Parsing as a double lets digit strings longer than int range, such as 15
                    // digits, still be compared.
                    valid = Double.parseDouble(text) >= detail.getMinValue();
                }
            }
            if (valid) {
                if (detail.getMaxValue() != null && TextUtils.isDigitsOnly(text)) {
                    if (detail.getMaxValue() > 0) {
                        valid = Double.parseDouble(text) <= detail.getMaxValue();
                    }
                }
            }
            if (valid && Boolean.TRUE.equals(detail.isAddIMEIScanner())) {
                valid = AppUtils.isValidImei(text);
                if (!valid) {
                    showError(true);
                }
            }
        }
        return valid;
    }

    @Override
    protected void showError(boolean showError) {
        // Only when passed true and a non-empty message is configured does this show the message
        // and focus the input. Passing false does nothing.
        if (showError) {
            if (!TextUtils.isEmpty(detail.getValidationErrorMsg())) {
                showMessage(detail.getValidationErrorMsg());
                binding.editText.requestFocus();
            }
        }
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> fields) {
        // Uses the same readOnly && editable condition that enables the EditText in wrapView. The
        // trimmed text is stored even when empty.
        if (readOnly && editable) {
            String text = readText();
            fields.put(detail.getField(), text);
        }
        return fields;
    }

    @Override
    protected View wrapView(View view) {
        if (flowId == 21) {
            binding.container.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen
                    .space_title), 0, 0);
            TextViewCompat.setTextAppearance(binding.titleText, R.style.InputTitle);
            TextViewCompat.setTextAppearance(binding.editText, R.style.InputEditText);
            binding.titleText.setText(TextUtils2.formatRequiredLabel(context, FallbackValue.of(
                    detail.getDisplayText(), "").resolve(), FallbackValue.of(detail.isMandatory(), false).resolve()));
        }
        // The watcher is attached before setText, so setting the initial value already fires it.
        // That calls onDone and, when there is no prefix, writes the dependency.
        binding.editText.addTextChangedListener(TextUtils.isEmpty(prefixText) ? textWatcher :
                createPrefixWatcher());
        binding.editText.setText(detail.getValue());
        binding.editText.setEnabled(editable && readOnly);
        binding.editText.setHint(detail.getPlaceHolderText());
        // The detail's own filter, when present, runs before the length cap from maxLength.
        binding.editText.setFilters(detail.getInputFilter() == null ? new InputFilter[]{new InputFilter.LengthFilter(maxLength())} : new InputFilter[]{detail.getInputFilter(), new InputFilter.LengthFilter(maxLength())});
        binding.descriptionText.setText(detail.getFieldDescription());
        binding.descriptionText.setVisibility(!TextUtils.isEmpty(detail.getFieldDescription()) ? View.VISIBLE : View.GONE);
        // Only TextArea types change the input type; multiline ones use setRawInputType.
        if ("TextArea".equals(detail.getType())) {
            if (Boolean.TRUE.equals(detail.isNeedToDisplayMultiline())) {
                binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (Boolean.TRUE.equals(detail.isAddIMEIScanner())) {
            binding.scanButton.setVisibility(View.VISIBLE);
            // The scan button follows the EditText's enabled state, so it is disabled whenever
            // editing is.
            binding.scanButton.setEnabled(binding.editText.isEnabled());
            binding.scanButton.setOnClickListener(this::onScanClicked);
        } else {
            binding.scanButton.setVisibility(View.GONE);
        }
        return super.wrapView(view);
    }
}
