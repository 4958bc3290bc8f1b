/*
 * Holds final references to a button, a linear container and a recycler list from one inflated
 * layout. A subclass constructor sets them once, after the base ViewDataBinding is built.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding class for a layout with a button, a container and a list
 */
public abstract class ActivityAggregatorSelectionBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final LinearLayout contentLayout;
    public final RecyclerView itemList;
    
    /**
     * Subclasses pass views cast from their bindings array. None is null-checked here, so a view
     * missing from the layout stays null in its field.
     */
    protected ActivityAggregatorSelectionBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button confirmButton,
            LinearLayout contentLayout,
            RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
    }
}
