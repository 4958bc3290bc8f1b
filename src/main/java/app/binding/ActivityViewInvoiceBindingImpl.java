/*
 * Maps a RelativeLayout root and eighteen id-mapped views into the parent's fields, one of them
 * wrapped as a HeaderBinding, then schedules one pass. With no variables and no observed fields,
 * the only state is a dirty flag that records whether that pass is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityViewInvoiceBindingImpl extends ActivityViewInvoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eighteen id keys fill slots 1 to 18; with the root at slot 0 that gives the 19 passed to
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363601, 1);
        viewsWithIds.put(2131364727, 2);
        viewsWithIds.put(2131363391, 3);
        viewsWithIds.put(2131364730, 4);
        viewsWithIds.put(2131364403, 5);
        viewsWithIds.put(2131363800, 6);
        viewsWithIds.put(2131362832, 7);
        viewsWithIds.put(2131364288, 8);
        viewsWithIds.put(2131363904, 9);
        viewsWithIds.put(2131362952, 10);
        viewsWithIds.put(2131364273, 11);
        viewsWithIds.put(2131364274, 12);
        viewsWithIds.put(2131364275, 13);
        viewsWithIds.put(2131364276, 14);
        viewsWithIds.put(2131362756, 15);
        viewsWithIds.put(2131364652, 16);
        viewsWithIds.put(2131362031, 17);
        viewsWithIds.put(2131362023, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityViewInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private ActivityViewInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: the first is slot 18 and the
        // last is slot 4. Slot 1 holds a plain view that is wrapped by HeaderBinding.bind; when no
        // view was found for that id the slot is null, and null is passed instead of a
        // HeaderBinding.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , bindings[1] != null ? HeaderBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh) bindings[2]
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings read from the root layout; setRootTag then stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; plain assignment also replaces the all-ones start value.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass updates no view, so its only effect is to reset the flag that invalidateAll
            // set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
