/*
 * Holds references to a list layout's button, header and footer containers, recycler list, title,
 * divider and multi-select hint. A subclass sets them once, after casting them from its bindings
 * array.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding class for a list layout with a button, two containers, a title and a divider
 */
public abstract class GridFieldBinding extends ViewDataBinding {
    
    public final Button actionButton;
    public final LinearLayout headerLayout;
    /**
     * In DynamicFieldFlexOptionsBinding this field receives the layout's root view, not a nested
     * container.
     */
    public final LinearLayout footerLayout;
    public final RecyclerView itemList;
    public final TextView titleText;
    /**
     * Declared as a plain View, so any view type can serve as the divider.
     */
    public final View divider;
    public final TextView multiSelectHint;
    
    /**
     * Views are taken positionally. Swapping the two LinearLayouts or the two TextViews compiles
     * but puts the wrong view in each field.
     */
    protected GridFieldBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button actionButton,
            LinearLayout headerLayout,
            LinearLayout footerLayout,
            RecyclerView itemList,
            TextView titleText,
            View divider,
            TextView multiSelectHint) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.itemList = itemList;
        this.titleText = titleText;
        this.divider = divider;
        this.multiSelectHint = multiSelectHint;
    }
}
