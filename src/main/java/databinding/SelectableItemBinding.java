package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base without views of its own.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {

    protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
