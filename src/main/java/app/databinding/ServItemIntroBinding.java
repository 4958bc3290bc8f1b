/*
 * Base binding for an intro item with a single text view, which a subclass passes in and this
 * class keeps as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ServItemIntroBinding extends ViewDataBinding {

    public final TextView titleText;

    public ServItemIntroBinding(DataBindingComponent bindingComponent, View root, TextView titleText) {
        super((Object) bindingComponent, root, 0);
        this.titleText = titleText;
    }

}
