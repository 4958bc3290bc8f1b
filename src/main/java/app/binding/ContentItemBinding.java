/*
 * Holds an icon view and a label view for one item layout, set once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding class for a content item with icon and label
 */
public abstract class ContentItemBinding extends ViewDataBinding {
    
    public final ImageView iconView;
    public final TextView labelText;
    
    /**
     * Argument order matters: the ImageView comes before the TextView, and both may be null if a
     * subclass's layout lacks them.
     */
    protected ContentItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView iconView,
            TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
