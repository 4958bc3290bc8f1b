package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ChargeItemLayout extends ViewDataBinding {
    public final LinearLayout container;
    public final LinearLayout rowsTable;

    protected ChargeItemLayout(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, LinearLayout rowsTable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.rowsTable = rowsTable;
    }
}
