package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivitySelectServiceLocationBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final RecyclerView locationsRecyclerView;
    public final EditText searchInput;

    protected ActivitySelectServiceLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, RecyclerView locationsRecyclerView, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.locationsRecyclerView = locationsRecyclerView;
        this.searchInput = searchInput;
    }
}
