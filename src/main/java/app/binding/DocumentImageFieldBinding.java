package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class DocumentImageFieldBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView descriptionText;
    public final TextView titleText;

    protected DocumentImageFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView descriptionText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
