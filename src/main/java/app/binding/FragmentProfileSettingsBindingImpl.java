/*
 * Binds one layout's views to the base class fields, with no variables or observables. mapBindings
 * fills nine slots from the view tree. The private constructor casts slots 1 to 8 in the base
 * class's parameter order and keeps slot 0, a LinearLayout, as the root. A lock-guarded dirtyFlags
 * word is set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentProfileSettingsBindingImpl extends FragmentProfileSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View IDs map to slots 1 to 8, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362922, 1);
        sViewsWithIds.put(2131364295, 2);
        sViewsWithIds.put(2131364296, 3);
        sViewsWithIds.put(2131363390, 4);
        sViewsWithIds.put(2131362842, 5);
        sViewsWithIds.put(2131364078, 6);
        sViewsWithIds.put(2131364079, 7);
        sViewsWithIds.put(2131362718, 8);
    }

    /**
     * The root here is a LinearLayout, so the slot 0 cast must match the layout's top-level view.
     */
    private final LinearLayout rootLayout;

    /**
     * All bits set, so a pending rebind is reported from construction on.
     */
    private long dirtyFlags = -1L;

    public FragmentProfileSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 = the root plus eight IDs; a new table entry needs this raised by one.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentProfileSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 8 goes first as an ImageView, and slot 4 must be a RelativeLayout; a mismatched
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );

        this.rootLayout = (LinearLayout) bindings[0];

        // Clears the root's mapping tag, then setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock so the thread that runs executeBindings sees the value.
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
