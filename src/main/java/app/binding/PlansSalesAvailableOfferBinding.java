/*
 * Binds a layout that has no data variables. mapBindings fills an eleven-slot array. Slot 1 is
 * wrapped in its own HeaderBinding, the other tagged views are cast and passed to
 * PlansSalesAvailableOfferBaseBinding, and the RelativeLayout root is kept here. A rebind only
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.threesixty.R;

public class PlansSalesAvailableOfferBinding extends PlansSalesAvailableOfferBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the array returned by mapBindings. Slot 0 is the root, so these ids
        // use slots 1 to 10.
        sViewsWithIds.put(R.id.header_footer, 1);
        sViewsWithIds.put(R.id.loader_progress, 2);
        sViewsWithIds.put(R.id.avail_plans, 3);
        sViewsWithIds.put(R.id.offers_list, 4);
        sViewsWithIds.put(R.id.avail_plans_title, 5);
        sViewsWithIds.put(R.id.offers_title, 6);
        sViewsWithIds.put(R.id.subscribed_plan_name, 7);
        sViewsWithIds.put(R.id.todo_plans_btn, 8);
        sViewsWithIds.put(R.id.header_bar, 9);
        sViewsWithIds.put(R.id.loadMoreProgress, 10);
    }

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PlansSalesAvailableOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be one more than the highest slot used: 10 + 1 = 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PlansSalesAvailableOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 1 is null, the ternary passes null instead of calling HeaderBinding.bind, so
        // the base receives null rather than a wrapper. The other arguments follow the base
        // class's order, with slot 10 appended last.
        super(bindingComponent, root,
                0, bindings[1] != null ? HeaderBinding.bind((View) bindings[1]) : null, (ProgressBar) bindings[8],
                (RelativeLayout) bindings[2], (RecyclerView) bindings[3], (RecyclerView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9]
                , (ProgressBar) bindings[10]);

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Leaves the binding dirty with a rebind requested, so hasPendingBindings is true until
        // the first executeBindings.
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
        // Returns false because no observable field was registered, since 0 local fields were
        // passed to the base.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every ID and keeps nothing.
        return true;
    }

}
