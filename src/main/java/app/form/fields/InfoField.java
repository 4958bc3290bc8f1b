/*
 * Display-only container field that inflates item_container and nothing else. It adds no values,
 * passes mandatory and optional validation every time and shows no error, so the form can include
 * it without changing what is submitted or blocking validation.
 */
package app.form.fields;

import app.form.BaseFormField;
import app.form.FormActionListener;
import app.form.FormField;

import android.content.Context;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.HashMap;

import app.binding.ContainerBinding;

public class InfoField extends BaseFormField<ContainerBinding> {

    public InfoField(DeviceDetailField detailField, FormField next, Context context, FormActionListener callback, boolean rootItem, boolean showBorder) {
        super(detailField, next, context, R.layout.item_container, callback, rootItem, showBorder);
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
        // Returns the map untouched; this field adds no key.
        return values;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean hasValidChildren() {
        return true;
    }

    @Override
    protected void showError(boolean showBorder) {

    }

}
