package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FilterActivityBinding extends ViewDataBinding {
    public final TextView fromDate;
    public final TextView toDate;

    protected FilterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fromDate, TextView toDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
