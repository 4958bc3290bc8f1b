/*
 * Binds a result screen by mapping nine view ids to slots. It passes two RelativeLayouts, two
 * RecyclerViews and five TextViews to the ActivityDiagnosisResultTradeInBinding constructor in
 * that order. The root is kept separately and attached to the binding. After construction, the
 * class only flips dirtyFlags between set and clear as rebinds are requested and run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding class for a result screen with two panels, two lists and text labels
 */
public class DiagnosisResultTradeInBinding extends ActivityDiagnosisResultTradeInBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids, and values are slots 1 to 9. Slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final RelativeLayout rootLayout;
    /**
     * Initially -1, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363995, 1);
        viewIdMap.put(2131364125, 2);
        viewIdMap.put(2131363406, 3);
        viewIdMap.put(2131363695, 4);
        viewIdMap.put(2131364099, 5);
        viewIdMap.put(2131364025, 6);
        viewIdMap.put(2131363360, 7);
        viewIdMap.put(2131363651, 8);
        viewIdMap.put(2131364097, 9);
    }

    /**
     * Ten slots: the root at index 0 plus the nine mapped ids.
     */
    public DiagnosisResultTradeInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private DiagnosisResultTradeInBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 7 is the first RelativeLayout and slot 1 the first TextView. A slot holding another
        // view type throws ClassCastException at its cast.
        super(bindingComponent, root, 0, 
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[3],
                (RecyclerView) bindings[8],
                (RecyclerView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[2]
                );
        // The layout root must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind once all fields are in place.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing the bindings only clears the dirty flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value means pending; 1 is written here.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // Returns false because this binding registers no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is answered with true, and the value is ignored.
        return true;
    }
}
