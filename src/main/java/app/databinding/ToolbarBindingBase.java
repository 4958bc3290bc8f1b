/*
 * Holds a toolbar layout and the binding of a partial toolbar include. The super call passes a
 * field count of 1, so a subclass has one observable local field, id 0, for watching that included
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alrelio.base.sdk.databinding.ServPartialToolbarBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final RelativeLayout toolbarLayout;
    public final ServPartialToolbarBinding toolbarBinding;

    public ToolbarBindingBase(DataBindingComponent component, View view, RelativeLayout toolbarLayout, ServPartialToolbarBinding toolbarBinding) {
        // A count of 1 lets a subclass register the included toolbar binding as local field 0.
        super((Object) component, view, 1);
        this.toolbarLayout = toolbarLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
