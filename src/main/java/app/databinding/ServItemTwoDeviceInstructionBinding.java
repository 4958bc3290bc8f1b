/*
 * Base binding for an instruction item that exposes one AppCompat text view, supplied by a
 * subclass and kept as a final field; no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ServItemTwoDeviceInstructionBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public ServItemTwoDeviceInstructionBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        super((Object) bindingComponent, root, 0);
        this.textView = textView;
    }

}
