/*
 * Base binding for a screen with a title, a list and two buttons, plus the binding of an included
 * toolbar layout; a subclass supplies every reference through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final RecyclerView recyclerView;
    /**
     * Held as a nested binding rather than a view, so the subclass forwards invalidation,
     * execution and the lifecycle owner to it.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView titleText;

    public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, Button primaryButton, Button secondaryButton, RecyclerView recyclerView, ToolbarBinding toolbarIncluded, TextView titleText) {
        // The 1 reserves one observed local field, which the subclass's onFieldChange handles as
        // id 0 for the toolbar.
        super((Object) bindingComponent, root, 1);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarIncluded;
        this.titleText = titleText;
    }
}
