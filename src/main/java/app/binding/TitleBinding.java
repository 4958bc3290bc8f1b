/*
 * Holds a single title label, set once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding class for a title label
 */
public abstract class TitleBinding extends ViewDataBinding {
    
    public final TextView titleText;
    
    /**
     * The label is stored as given and may be null if a layout lacks it.
     */
    protected TitleBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
