/*
 * InfoField variant that overrides wrapView. It inflates a ContainerBinding and gives its
 * contentView full width and a height equal to the normal_margin dimension. It then returns the
 * result of InfoField's inherited wrapView for the given view; validation and values come
 * unchanged from InfoField.
 */
package app.form.fields;

import app.form.FormActionListener;
import app.form.FormField;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;

import app.binding.ContainerBinding;

public class SpacedInfoField extends InfoField {
    public SpacedInfoField(DeviceDetailField detailField, FormField next, Context context, FormActionListener callback, boolean rootItem, boolean showBorder) {
        super(detailField, next, context, callback, rootItem, showBorder);
    }

    @Override
    protected View wrapView(View view) {
        ContainerBinding containerBinding = ContainerBinding.inflate(LayoutInflater.from(context));
        // getDimensionPixelOffset truncates the dimension to whole pixels rather than rounding it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.normal_margin));
        containerBinding.contentView.setLayoutParams(layoutParams);
        return super.wrapView(view);
    }
}
