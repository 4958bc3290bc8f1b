package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentGsxReservationsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;

    protected FragmentGsxReservationsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
