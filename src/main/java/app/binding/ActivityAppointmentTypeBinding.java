package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityAppointmentTypeBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView nameInput;

    protected ActivityAppointmentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView nameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.nameInput = nameInput;
    }
}
