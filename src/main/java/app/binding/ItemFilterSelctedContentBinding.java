/*
 * Abstract binding that exposes one RadioButton. A subclass supplies it together with the root and
 * observed field count passed to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFilterSelctedContentBinding extends ViewDataBinding {
    public final RadioButton radioButton;

    protected ItemFilterSelctedContentBinding(Object bindingComponent, View root, int localFieldCount, RadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }
}
