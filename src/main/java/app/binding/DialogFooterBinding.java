/*
 * Holds final references to a back button, a LinearLayout, a RecyclerView and two text views. The
 * inflate methods build the layout detached from any parent. A subclass supplies the views through
 * the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * DialogFooterBinding - Generated DataBinding Class
 */
public abstract class DialogFooterBinding extends ViewDataBinding {

    public final Button backButton;
    
    public final LinearLayout itemList;
    
    public final RecyclerView recyclerView;
    
    public final TextView titleText;
    
    public final TextView emptyText;

    /**
     * Views are stored as passed. The same-typed text views can be swapped without a compile
     * error, so argument order matters.
     */
    protected DialogFooterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button backButton, LinearLayout itemList,
            RecyclerView recyclerView, TextView titleText, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.itemList = itemList;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    public static DialogFooterBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFooterBinding inflate(LayoutInflater inflater,
            Object _bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root is neither attached nor
        // given layout params from a parent. The caller must add it to a container.
        return ViewDataBinding.inflateInternal(inflater, 2131558591, null,
                false, _bindingComponent);
    }
}
