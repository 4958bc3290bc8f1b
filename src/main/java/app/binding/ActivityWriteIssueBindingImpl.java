/*
 * mapBindings fills a 4-slot array with the root in slot 0 and three ids in slots 1 to 3, and the
 * private constructor hands all four to the parent, root first. The tag on the inherited
 * rootLayout is cleared next. invalidateAll then sets the single dirty bit, which executeBindings
 * clears without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables whose root lives in an ActivityWriteIssueBinding field instead of a local field.
 */
public class ActivityWriteIssueBindingImpl extends ActivityWriteIssueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The type each slot becomes is set only by the casts in the constructor: slot 1 as a
        // plain View, slot 2 as an EditText, slot 3 as a Button.
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.button_validate, 2);
        sViewsWithIds.put(R.id.button_cancel, 3);
    }

    public ActivityWriteIssueBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , sIncludes, sViewsWithIds));
    }
    private ActivityWriteIssueBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[1]
        );
        // rootLayout is inherited, so it has to be set by the parent constructor or this call
        // throws.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and stores nothing.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {  
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
