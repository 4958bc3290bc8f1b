/*
 * Read-only row that shows a title with its value and takes no part in form data. It always
 * validates and adds no values. wrapView does all the work, choosing from the detail's flags
 * whether the value sits beside or below the title and which text styles apply. When the display
 * text is empty, none of the bindings are set.
 */
package app.form.fields;

import app.util.FallbackValue;

import app.form.FormField;
import app.form.FormActionListener;
import app.form.BaseFormField;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.HashMap;

import app.binding.TitleValueBinding;

public class TitleValueField extends BaseFormField<TitleValueBinding> {

    public TitleValueField(DeviceDetailField detailField, FormField next, Context context, FormActionListener callback, boolean rootItem, boolean showBorder) {
        super(detailField, next, context, R.layout.item_text_value, callback, rootItem, showBorder);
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
        if (!TextUtils.isEmpty(detail.getDisplayText())) {
            binding.titleText.setText(detail.getDisplayText());
            // The vertical layout hides the side value and shows the value below the title, or
            // hides both when the value is empty.
            if (FallbackValue.of(detail.isShowValueVertical(), false).resolve()) {
                binding.titleText.setTextAppearance(R.style.TextAppearance_Ergo_Caption);
                binding.valueText.setVisibility(View.GONE);
                binding.valueBelowText.setText(detail.getValue());
                binding.valueBelowText.setVisibility(TextUtils.isEmpty(detail.getValue()) ? View.GONE : View.VISIBLE);
            } else {
                binding.valueBelowText.setVisibility(View.GONE);
                binding.valueText.setText(detail.getValue());
                binding.valueText.setVisibility(TextUtils.isEmpty(detail.getValue()) ? View.GONE : View.VISIBLE);
                // The side value is aligned to the start unless marginEnd is true.
                if (!FallbackValue.of(detail.isMarginEnd(), false).resolve())
                    binding.valueText.setGravity(Gravity.START);
            }

            // Styles set here override the caption set earlier. Bold with a bold title makes the
            // title Subtitle. Bold alone makes the value below Subtitle, and not bold makes the
            // title Body1, so the earlier caption on the title survives only when bold is set but
            // the title is not bold.
            if (FallbackValue.of(detail.isBold(), false).resolve()) {
                if (FallbackValue.of(detail.getShouldTitleBeBold(), false).resolve())
                    binding.titleText.setTextAppearance(R.style.TextAppearance_Ergo_Subtitle);
                else
                    binding.valueBelowText.setTextAppearance(R.style.TextAppearance_Ergo_Subtitle);
            } else {
                binding.titleText.setTextAppearance(R.style.TextAppearance_Ergo_Body1);
                binding.valueBelowText.setTextAppearance(R.style.TextAppearance_Ergo_Caption);
            }
        }

        return super.wrapView(view);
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
