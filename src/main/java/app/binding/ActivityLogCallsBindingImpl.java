/*
 * Binds one layout's views to the base class fields, with no variables or observables. The public
 * constructor has mapBindings fill a fifteen-slot array from the view tree, using the ID table.
 * The private constructor casts each slot into the base constructor's parameter order, with slot 0
 * as the root. A single lock-guarded dirtyFlags word tracks whether a rebind is pending:
 * invalidateAll sets it and schedules the pass, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrelio.threesixty.R;

public class ActivityLogCallsBindingImpl extends ActivityLogCallsBinding {
    /**
     * Null means there are no included layouts, so only IDs in sViewsWithIds are collected.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view IDs, values are slots 1 to 14 in the bindings array; slot 0 is the root.
        sViewsWithIds.put(2131362781, 1);
        sViewsWithIds.put(2131363947, 2);
        sViewsWithIds.put(2131364319, 3);
        sViewsWithIds.put(2131364093, 4);
        sViewsWithIds.put(2131362838, 5);
        sViewsWithIds.put(2131364088, 6);
        sViewsWithIds.put(2131362220, 7);
        sViewsWithIds.put(2131364004, 8);
        sViewsWithIds.put(2131364005, 9);
        sViewsWithIds.put(2131364171, 10);
        sViewsWithIds.put(2131362235, 11);
        sViewsWithIds.put(2131361969, 12);
        // The two symbolic IDs fill slots 13 and 14, which the constructor passes last as a
        // LinearLayout and a Button.
        sViewsWithIds.put(R.id.callResultContainer, 13);
        sViewsWithIds.put(R.id.submit_button, 14);
    }

    /**
     * The RelativeLayout in slot 0, held so its tag can be reset after mapping.
     */
    private final RelativeLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll writes 1, so a pending rebind is reported
     * from the start.
     */
    private long dirtyFlags = -1L;

    public ActivityLogCallsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root plus fourteen mapped IDs. Adding an ID to the table without raising
        // this count overruns the array.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityLogCallsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 12 comes first as a Button, and slots 7 and 11 are the two EditTexts. A cast that
        // disagrees with the inflated view type throws ClassCastException at construction. The 0
        // means no observable fields.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (EditText) bindings[7]
                , (EditText) bindings[11]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[13]
                , (Button) bindings[14]);

        this.rootLayout = (RelativeLayout) bindings[0];

        // Clears the mapping tag on the root, then setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings runs after the latest invalidateAll.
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
