/*
 * Binds a layout rooted in a NestedScrollView that has no data variables. It takes the root and
 * nine tagged children from a ten-slot array built by mapBindings and hands the children to the
 * base class. invalidateAll marks it dirty and requests a rebind, and executeBindings only clears
 * the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentProfileAboutBinding extends FragmentProfileAboutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 9 plus the root at 0 give the count of 10 passed to mapBindings. Every value
        // here must stay below that count, or it would fall outside the array.
        sViewsWithIds.put(R.id.schools_layout, 1);
        sViewsWithIds.put(R.id.certifications_layout, 2);
        sViewsWithIds.put(R.id.emergency_layout, 3);
        sViewsWithIds.put(R.id.skills_layout, 4);
        sViewsWithIds.put(R.id.expertise_layout, 5);
        sViewsWithIds.put(R.id.achievements_layout, 6);
        sViewsWithIds.put(R.id.certify_list, 7);
        sViewsWithIds.put(R.id.expertise_list, 8);
        sViewsWithIds.put(R.id.skills_list, 9);
    }

    private final NestedScrollView mboundView0;

    /**
     * -1 marks everything pending until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentProfileAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slot 2 comes first
        // and slot 1 eighth.
        super(bindingComponent, root,
                0, (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[6],
                (LinearLayout) bindings[8], (RecyclerView) bindings[7], (RecyclerView) bindings[3], (RecyclerView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[9]);

        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        this.mboundView0 = (NestedScrollView) bindings[0];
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
