package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base without views of its own.
 */
public abstract class SetBinding extends ViewDataBinding {

    protected SetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
