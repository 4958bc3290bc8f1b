/*
 * Concrete binding for the instructions layout. A static table pairs view ids and one included
 * toolbar layout with slots of a six-entry array, mapBindings fills that array from the inflated
 * root, and the private constructor casts the slots into the base-class fields. The layout
 * declares no variables, so a bind pass only forwards to the included toolbar. A dirty mask
 * records whether the toolbar changed (0x1) or everything must be rebound (0x2). invalidateAll,
 * onFieldChange and executeBindings set and clear that mask under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import com.alrelio.threesixty.R;

public class ActivityAppleInstructionsBindingImpl extends ActivityAppleInstructionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Six slots: index 0 is the root, index 1 holds the included toolbar's binding and 2 to 5
        // hold the mapped ids; setIncludes attaches the toolbar under the view in slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"apple_diagnostics_toolbar"},
                new int[]{1}, new int[]{R.layout.apple_diagnostics_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.textView, 2);
        viewIdMap.put(R.id.image, 3);
        viewIdMap.put(R.id.divider, 4);
        viewIdMap.put(R.id.button, 5);
    }
    /**
     * Root view taken from slot 0 of the mapped array.
     */
    @NonNull
    private final RelativeLayout root;

    public ActivityAppleInstructionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the slot array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ActivityAppleInstructionsBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // A local field count of 1 reserves one observed field, id 0, which onFieldChange routes
        // to the toolbar handler.
        super(bindingComponent, root0, 1
                , (app.binding.AppleDiagnosticsToolbarBindingBase) bindings[1]
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Makes this binding the toolbar's container, so a rebind requested by the toolbar goes
        // through this binding.
        setContainedBinding(this.toolbar);
        this.root = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping has finished, and setRootTag then ties root0 to
        // this binding.
        this.root.setTag(null);
        setRootTag(root0);
        // Puts the binding in the dirty state and schedules its first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only the full-rebind bit and drops any pending toolbar
                // bit; the toolbar keeps its own dirty state, so it is invalidated separately.
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the included toolbar still
            // has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((app.binding.AppleDiagnosticsToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(app.binding.AppleDiagnosticsToolbarBindingBase Toolbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; a change to
            // a single toolbar property returns false.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared before the toolbar runs, so a change that arrives during the
            // pass marks the binding dirty again.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
