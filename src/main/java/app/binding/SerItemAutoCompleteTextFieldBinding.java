/*
 * Concrete binding for a three-slot layout whose root LinearLayout is itself one of the bound
 * views. Slot 0 becomes suggestionContainer, slot 1 the TextView label and slot 2 the
 * AutoCompleteTextView. Without variables or observable fields, the only state is the synchronized
 * dirty flag, set during construction and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SerItemAutoCompleteTextFieldBinding extends AutoCompleteFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public SerItemAutoCompleteTextFieldBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SerItemAutoCompleteTextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
        // The root is reached through the inherited suggestionContainer field rather than a
        // separate root field, since slot 0 is that same view.
        this.suggestionContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable and discards it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // A key missing from the inflated layout leaves its slot null, so suggestionLabel or
        // suggestionInput would be null.
        sViewsWithIds.put(2131364256, 1);
        sViewsWithIds.put(2131362240, 2);
    }
}
