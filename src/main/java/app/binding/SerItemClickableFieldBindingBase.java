/*
 * Abstract base holding one nullable TextView, passed in by a subclass and stored once after
 * ViewDataBinding is constructed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SerItemClickableFieldBindingBase extends ViewDataBinding {
    @Nullable
    public final android.widget.TextView titleText;

    protected SerItemClickableFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
