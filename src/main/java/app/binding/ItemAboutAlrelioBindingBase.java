package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the row's title.
 */
public abstract class ItemAboutAlrelioBindingBase extends ViewDataBinding {
    public final TextView titleText;

    protected ItemAboutAlrelioBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;

    }
}
