package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base without views of its own.
 */
public abstract class ImageRowBinding extends ViewDataBinding {

    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
