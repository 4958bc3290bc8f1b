package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class RecyclerPanelBase extends ViewDataBinding {
    public final View emptyView;
    public final RecyclerView recyclerView;

    protected RecyclerPanelBase(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
