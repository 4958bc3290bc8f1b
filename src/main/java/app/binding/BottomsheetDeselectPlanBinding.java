/*
 * Binds a bottom-sheet layout that has no data variables. The constructor has mapBindings fill a
 * ten-slot array from the view tree, casts the slots and passes them to the base class, then marks
 * the binding dirty. Because nothing is bound, executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomsheetDeselectPlanBinding extends BottomsheetDeselectPlanBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID to its slot in the array mapBindings returns. The slots run 1 to 9 because
     * slot 0 holds the root, which is why 10 is passed as the count.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_panel, 1);
        sViewsWithIds.put(R.id.top_boundary, 2);
        sViewsWithIds.put(R.id.prev_btn, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.page_title, 5);
        sViewsWithIds.put(R.id.page_sub_title, 6);
        sViewsWithIds.put(R.id.container_panel, 7);
        sViewsWithIds.put(R.id.no_btn, 8);
        sViewsWithIds.put(R.id.yes_btn, 9);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = -1L;

    public BottomsheetDeselectPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BottomsheetDeselectPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameters, not slot order; for example,
        // slot 9, yes_btn, comes first. The 0 is the number of observed local fields, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root,
                0, (Button) bindings[9], (Button) bindings[8], (ImageView) bindings[4], (LinearLayout) bindings[7],
                (LinearLayout) bindings[1], (RelativeLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[2]);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable ID and stores nothing, since no field here would hold a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
