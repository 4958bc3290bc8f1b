/*
 * Connects an inflated layout to its binding superclass. The static table maps view ids to array
 * slots, and the public constructor has mapBindings fill a 17-slot array from the view tree. The
 * private constructor then casts each slot to the type its superclass field expects. A single
 * dirty bit under the binding's lock records a pending rebind: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import android.widget.Button;
import android.widget.ProgressBar;
import com.alrelio.threesixty.R;

/**
 * Data binding for a RelativeLayout root with sixteen id-bearing views, with no variables.
 */
public class ActivityAdvancePayTransactionBindingImpl extends ActivityAdvancePayTransactionBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included-layout
     * slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Keyed by view id and valued by slot. put replaces an existing key, so an id listed twice
     * would keep only its later slot.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and only
     * executeBindings brings it to zero.
     */
    private long dirtyFlags = -1L;

    // maps view ids in the layout to their slots in the bindings array
    static {
        // Slots 1 to 16 follow the root in slot 0; each must be below the size 17 given to
        // mapBindings.
        viewIdToIndex.put(2131362940, 1);
        viewIdToIndex.put(2131363580, 2);
        viewIdToIndex.put(2131364565, 3);
        viewIdToIndex.put(2131364541, 4);
        viewIdToIndex.put(2131362970, 5);
        viewIdToIndex.put(2131364415, 6);
        viewIdToIndex.put(2131364416, 7);
        viewIdToIndex.put(2131364607, 8);
        viewIdToIndex.put(2131364608, 9);
        viewIdToIndex.put(2131363511, 10);
        viewIdToIndex.put(2131363691, 11);
        viewIdToIndex.put(2131363693, 12);
        viewIdToIndex.put(2131363224, 13);
        viewIdToIndex.put(2131364468, 14);
        viewIdToIndex.put(R.id.emptyMessageText, 15);
        viewIdToIndex.put(R.id.filterButton, 16);
    }

    public ActivityAdvancePayTransactionBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Size 17 is the root plus sixteen mapped views; adding a view means raising this count.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 17, includedLayouts, viewIdToIndex));
    }

    private ActivityAdvancePayTransactionBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 1,
        // the second slot 5 and the third slot 13. A view whose type differs from its cast throws
        // ClassCastException here. A localFieldCount of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.ProgressBar) bindings[13],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[11],
                (androidx.recyclerview.widget.RecyclerView) bindings[12],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9]
                , (TextView) bindings[15]
                , (Button) bindings[16]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag ties this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this binding so the flag write and the read in hasPendingBindings do not
        // interleave across threads.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and returns true without storing the value, so a call here never
        // changes a view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. hasPendingBindings returns false until the
            // next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
