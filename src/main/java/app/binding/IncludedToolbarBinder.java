package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a toolbar layout included in a frame container; it keeps no views of its own.
 */
public abstract class IncludedToolbarBinder extends ViewDataBinding {

    protected IncludedToolbarBinder(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
