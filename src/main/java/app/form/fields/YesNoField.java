package app.form.fields;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import app.binding.YesNoFieldBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.HashMap;

import logging.Logger;
/**
 * Yes / No selection field
 */
public class YesNoField extends BaseFormField<YesNoFieldBinding> {

    public YesNoField(DeviceDetailField item, FormField parent, Context context, FormActionListener callback, boolean mandatory, boolean editable) {
        super(item, parent, context, R.layout.field_yes_no, callback, mandatory, editable);
    }

    /**
     * Triggers when yes button is clicked
     */
    private void onYesClicked(View view) {
        binding.yesButton.setSelected(true);
        binding.noButton.setSelected(false);

        Logger.log("btnYes selected");
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Triggers when no button is clicked
     */
    private void onNoClicked(View view) {
        binding.yesButton.setSelected(false);
        binding.noButton.setSelected(true);

        Logger.log("btnNo selected");
        if (callback != null) {
            callback.onDone();
        }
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
        return true;
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        if (readOnly) {
            if (editable) {
                // Stores the Boolean from the yes button; when neither button is selected this
                // gives false.
                values.put(detail.getField(), binding.yesButton.isSelected());
            }
        }

        return values;
    }

    @Override
    protected View wrapView(View view) {
        // Update texts
        binding.titleText.setText(detail.getDisplayText());

        binding.placeholderText.setText(detail.getPlaceHolderText());
        binding.descriptionText.setText(detail.getFieldDescription());

        binding.descriptionText.setVisibility(TextUtils.isEmpty(detail.getFieldDescription()) ? View.GONE : View.VISIBLE);

        // Update initial selection from the value, No by default
        if (!TextUtils.isEmpty(detail.getValue())) {
            binding.yesButton.setSelected(detail.getValue().equals("true"));
            binding.noButton.setSelected(detail.getValue().equals("false"));
        } else {
            // An empty value defaults to No, so false is saved unless the user picks Yes.
            binding.noButton.setSelected(true);
            binding.yesButton.setSelected(false);
        }

        // The buttons only show when the field can be edited; otherwise the placeholder text takes
        // their space.
        if(editable && readOnly) {
            // Update placeholder text and actions visibility for space adjustment
            binding.placeholderText.setVisibility(View.GONE);
            binding.actionButtons.setVisibility(View.VISIBLE);
        } else {
            // Update placeholder text and actions visibility for space adjustment
            binding.placeholderText.setVisibility(View.VISIBLE);
            binding.actionButtons.setVisibility(View.GONE);
        }


        // Update the yes no check listener
        binding.yesButton.setOnClickListener((clickedView) -> onYesClicked(clickedView));
        binding.noButton.setOnClickListener((clickedView) -> onNoClicked(clickedView));

        return super.wrapView(view);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean hasValidChildren() {
        // Children views are always valid since it has only static elements, Yes / No Buttons
        return true;
    }

    @Override
    protected void showError(boolean isVisible) {
        // Show the error message wrt the given message
        showMessage(detail.getValidationErrorMsg());
    }
}
