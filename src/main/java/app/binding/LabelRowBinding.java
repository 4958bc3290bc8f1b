/*
 * Holds a row's icon container, label and divider views, set once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding class for a row with a container, a label and a divider
 */
public abstract class LabelRowBinding extends ViewDataBinding {
    
    public final LinearLayout iconLayout;
    public final TextView labelText;
    /**
     * Typed as a plain View, so any view can fill the divider slot.
     */
    public final View divider;
    
    /**
     * Arguments are positional in the order container, label, divider, and none is null-checked.
     */
    protected LabelRowBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout iconLayout,
            TextView labelText,
            View divider) {
        super(bindingComponent, root, localFieldCount);
        this.iconLayout = iconLayout;
        this.labelText = labelText;
        this.divider = divider;
    }
}
