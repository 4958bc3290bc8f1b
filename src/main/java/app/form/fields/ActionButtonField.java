/*
 * Renders a form entry as a tappable title whose click is forwarded to the form's action listener
 * together with this field's detail. It holds no input, so every validation hook returns true,
 * finalizeValues adds nothing and showError draws nothing.
 */
package app.form.fields;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import app.binding.SerItemClickableFieldBindingBase;

import android.content.Context;
import android.view.View;

import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.HashMap;

/**
 * Button field that is used for performing specific actions
 */
public class ActionButtonField extends BaseFormField<SerItemClickableFieldBindingBase> {

    public ActionButtonField(DeviceDetailField item, FormField parent, Context context, FormActionListener callback, boolean mandatory, boolean editable) {
        super(item, parent, context, R.layout.field_button_action, callback, mandatory, editable);
    }

    /**
     * Triggers when view is clicked
     */
    private void onActionClicked(View parent, View view) {
        if (listener != null) {
            // Passes the field's wrapped root view, not the tapped title text, so the listener
            // receives the whole field view.
            listener.onAction(parent, detail);
        }
    }

    @Override
    protected boolean validateMandatory() {
        return true;
    }

    @Override
    protected boolean validateOptional() {
        return true;
    }

    @Override
    protected HashMap<String, Object> finalizeValues(HashMap<String, Object> values) {
        return values;
    }

    @Override
    protected View wrapView(View view) {

        // Update texts
        binding.titleText.setText(detail.getDisplayText());

        // The lambda captures the view being wrapped, and each wrapView call replaces any click
        // listener set on the title before.
        binding.titleText.setOnClickListener((clickedView) -> onActionClicked(view, clickedView));

        return super.wrapView(view);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean hasValidChildren() {
        // Always valid since the field holds no input
        return true;
    }

    @Override
    protected void showError(boolean isVisible) {

    }
}
