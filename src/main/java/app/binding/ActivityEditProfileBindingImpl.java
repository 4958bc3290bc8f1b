/*
 * Binds a layout with an included toolbar. The public constructor walks the root with mapBindings
 * into a 13-slot array, and the private constructor casts each slot into the base class fields.
 * Slot 0 is the root ConstraintLayout, slot 1 holds the included toolbar binding, and slots 2 to
 * 12 are views found by id. No variables are bound, so a binding pass only clears mDirtyFlags and
 * runs the toolbar's pending work. Invalidation, change notices and execution share mDirtyFlags
 * under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public class ActivityEditProfileBindingImpl extends EditProfileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view from slot 0; used only to clear its tag in the constructor.
     */
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation; -1 at construction sets
     * every bit until invalidateAll replaces it.
     */
    private long mDirtyFlags;

    public ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 must be one above the highest slot: the include fills slot 1 and the id map fills 2
        // to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar binding uses the same lifecycle owner as this
        // one.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the toolbar runs, so a change reported during the pass sets
            // a bit that is still seen afterwards.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        // A clean parent still reports pending work while the toolbar has some.
        return (this.toolbarBinding.hasPendingBindings());
    }

    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored for any variable id; the result is true regardless.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so any pending 0x1 toolbar bit is replaced by the
            // full-invalidation bit 0x2.
            this.mDirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        // Schedules a pass on this binding, and that pass also runs the toolbar through
        // executeBindingsOn.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 passed to super; any other id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((AppleDiagnosticsToolbarBindingBase)object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(AppleDiagnosticsToolbarBindingBase ToolbarBinding, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true; any other field id changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, so a
        // different view type in the layout fails here with ClassCastException. For example, slot
        // 9 must be a Button and slots 11 and 12 Guidelines.
        super(bindingComponent, root, 1, (AppleDiagnosticsToolbarBindingBase) bindings[1], (Button) bindings[9], (Guideline) bindings[11], (Guideline) bindings[12], (LottieAnimationView) bindings[5], (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (RecyclerView) bindings[8], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        // Marks the toolbar as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Clears the mapping tag on the root, then attaches this binding to the root so it can be
        // found from the view.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits in the root (slot 0), and its binding is stored in slot 1, inflated
        // from the given layout resource.
        sIncludes.setIncludes(0, new String[] { "apple_diagnostics_toolbar" }, new int[] { 1 }, new int[] { 2131558558 });
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; the slot numbers here must
        // match the casts in the private constructor.
        sViewsWithIds.put(2131363312, 2);
        sViewsWithIds.put(2131364421, 3);
        sViewsWithIds.put(2131363452, 4);
        sViewsWithIds.put(2131362731, 5);
        sViewsWithIds.put(2131364648, 6);
        sViewsWithIds.put(2131364647, 7);
        sViewsWithIds.put(2131363695, 8);
        sViewsWithIds.put(2131362047, 9);
        sViewsWithIds.put(2131364488, 10);
        sViewsWithIds.put(2131362556, 11);
        sViewsWithIds.put(2131362557, 12);
    }
}
