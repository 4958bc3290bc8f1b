/*
 * Binds a list screen layout with a header, progress bar, list, status texts and a pay-later
 * panel. Twelve view ids are mapped to slots, and each view is cast into the
 * FragmentPlanListBinding constructor. The root is kept separately, cleared of its tag and
 * attached to this binding. dirtyFlags records whether executeBindings still has to run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.threesixty.R;

/**
 * Binding class for a list screen with a header, a progress bar and status texts
 */
public class FragmentViewNormeVioBinding extends FragmentPlanListBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the values run
     * from 1 to 12.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds slot 0, the root. It is only used to clear its tag during construction.
     */
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending bindings from the moment it exists.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363023, 1);
        viewIdMap.put(2131364499, 2);
        viewIdMap.put(2131364330, 3);
        viewIdMap.put(2131362033, 4);
        viewIdMap.put(2131364431, 5);
        viewIdMap.put(2131363664, 6);
        viewIdMap.put(2131364474, 7);
        viewIdMap.put(2131363224, 8);
        // Slots 9 to 12 use generated R constants, and slots 1 to 8 use literal id values.
        viewIdMap.put(R.id.payButton, 9);
        viewIdMap.put(R.id.payLaterButton, 10);
        viewIdMap.put(R.id.payLaterMessage, 11);
        viewIdMap.put(R.id.payLaterPanel, 12);
    }

    public FragmentViewNormeVioBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root plus 12 mapped ids.
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private FragmentViewNormeVioBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // The first eight arguments take slots in the base constructor's order, not slot order;
        // for example, slot 4 is the first Button and slot 8 the ProgressBar. Slots 9 to 12 follow
        // in slot order.
        super(bindingComponent, root, 0, 
                (Button) bindings[4],
                (LinearLayout) bindings[1],
                (ProgressBar) bindings[8],
                (RecyclerView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[2]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[12]);
        // The root must be a RelativeLayout for this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Called last so the first scheduled rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no variables or expressions are bound.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag value counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the lock, then asks the base class to schedule executeBindings.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable id while storing nothing.
        return true;
    }
}
