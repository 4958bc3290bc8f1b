/*
 * Builds the settings-screen binding from an already inflated view tree. The public constructor
 * asks mapBindings to place seventeen ids into an array of 18 slots, with slot 0 for the root and
 * slots 1 to 17 for children. The private constructor then casts each slot and passes it to the
 * parent in the parent's parameter order. The layout has no variables or observed fields, so the
 * binding lifecycle reduces to setting and clearing one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * ActivityAdvanceSettingBindingImpl - Generated DataBindingImpl Class
 */
public class ActivityAdvanceSettingBindingImpl extends ActivityAdvanceSettingBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are the slot each found view takes in the bindings array. Every
     * value lies between 1 and 17, which keeps it inside the size of 18 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364521, 1);
        sViewsWithIds.put(2131363474, 2);
        sViewsWithIds.put(2131363532, 3);
        sViewsWithIds.put(2131364339, 4);
        sViewsWithIds.put(2131364340, 5);
        sViewsWithIds.put(2131363759, 6);
        sViewsWithIds.put(2131362279, 7);
        sViewsWithIds.put(2131363469, 8);
        sViewsWithIds.put(2131364329, 9);
        sViewsWithIds.put(2131363758, 10);
        sViewsWithIds.put(2131363468, 11);
        sViewsWithIds.put(2131364328, 12);
        sViewsWithIds.put(2131363757, 13);
        sViewsWithIds.put(2131363500, 14);
        sViewsWithIds.put(2131364371, 15);
        sViewsWithIds.put(2131363760, 16);
        sViewsWithIds.put(2131362044, 17);
    }
    /**
     * The root layout, taken from slot 0.
     */
    private final RelativeLayout rootLayout;

    public ActivityAdvanceSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAdvanceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, the save button comes
        // from slot 17 and the name input from slot 7. Changing a slot in sViewsWithIds means
        // changing its index here too, or a cast throws ClassCastException or the wrong view is
        // bound.
        super(bindingComponent, root, 0
            , (Button) bindings[17]
            , (EditText) bindings[7]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[3]
            , (SwitchMaterial) bindings[13]
            , (SwitchMaterial) bindings[10]
            , (SwitchMaterial) bindings[6]
            , (SwitchMaterial) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no separate changes are tracked. Any nonzero value
                // means pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to evaluate.
            // Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
