/*
 * Holds a frame container and the binder of an included toolbar layout, set once by a subclass
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding class for a frame container with an included toolbar layout
 */
public abstract class FrameContainerBinding extends ViewDataBinding {
    
    public final FrameLayout container;
    /**
     * Typed as IncludedToolbarBinder rather than a View, so callers reach the toolbar's views
     * through that object.
     */
    public final IncludedToolbarBinder toolbar;
    
    /**
     * Both references are stored as given; nothing here checks them for null.
     */
    protected FrameContainerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout container,
            IncludedToolbarBinder toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }
}
