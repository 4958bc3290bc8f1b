/*
 * Binds a text-field row from eight mapped view ids plus the root. The root is passed as a
 * LinearLayout into the TextInputFieldBinding constructor along with an input, an image button,
 * two inner layouts and four labels. Construction clears the root tag, attaches the binding and
 * marks it dirty. dirtyFlags then tracks whether executeBindings is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for a text input field row with an image button
 */
public class SerItemTextFieldBinding extends TextInputFieldBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids, and values are slots 1 to 8. Slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1, so hasPendingBindings is true before the first rebind.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131364256, 1);
        viewIdMap.put(2131363973, 2);
        viewIdMap.put(2131362830, 3);
        viewIdMap.put(2131362865, 4);
        viewIdMap.put(2131364135, 5);
        viewIdMap.put(2131362240, 6);
        viewIdMap.put(2131362598, 7);
        viewIdMap.put(2131364404, 8);
    }

    /**
     * Nine slots: the root plus eight mapped ids.
     */
    public SerItemTextFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
                ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private SerItemTextFieldBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 6 is the EditText, slot 7 the ImageButton, slots 3 and 4 the inner layouts, and
        // slot 0 the root LinearLayout. The TextViews are slots 2, 8, 5 and 1, in the base
        // constructor's order.
        super(bindingComponent, root, 0,
                (EditText) bindings[6],
                (ImageButton) bindings[7],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[1]
        );

        // Clears the root's plain tag, then setRootTag attaches this binding to the same view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Schedules the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no expressions are bound.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag means a rebind is still pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Writes the flag before requestRebind so the scheduled pass finds it set.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fallbackField) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without keeping the value.
        return true;
    }
}
