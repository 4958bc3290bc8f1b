/*
 * Declares the view fields of a layout built around a recycler list: an action button, an empty
 * view, the root layout and the list. The constructor stores the views a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final View emptyView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * The parameter order (rootLayout, actionButton, recyclerList, emptyView) differs from the
     * order of the field declarations. A subclass must follow this parameter order or the views
     * end up in the wrong fields.
     */
    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, Button actionButton, RecyclerView recyclerList, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.recyclerList = recyclerList;
        this.emptyView = emptyView;
    }
}
