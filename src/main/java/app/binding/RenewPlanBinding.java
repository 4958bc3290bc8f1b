/*
 * Connects the renew plan layout to its views through AndroidX data binding. The public
 * constructor has mapBindings scan the root into ten slots. The private one casts slots 1 to 9 to
 * their widget types for ActivityRenewPlanBinding and keeps slot 0 as the root. With no variables
 * to apply, executeBindings only clears dirtyFlags. invalidateAll at the end of construction
 * schedules that first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RenewPlanBinding extends ActivityRenewPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps nine view IDs to slots 1 to 9 of the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Nonzero while a rebind is pending. It is only touched inside synchronized blocks.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362999, 1);
        sparseIntArray.put(2131364256, 2);
        sparseIntArray.put(2131362259, 3);
        sparseIntArray.put(2131363702, 4);
        sparseIntArray.put(2131363224, 5);
        sparseIntArray.put(2131364468, 6);
        sparseIntArray.put(2131362758, 7);
        sparseIntArray.put(2131361938, 8);
        sparseIntArray.put(2131361939, 9);
    }

    public RenewPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, so the flag update is finished before the
        // library schedules executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable ID as handled without storing the value, so setting a variable
        // changes no view.
        return true;
    }

    private RenewPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order. bindings[8] and
        // bindings[9] are the two Buttons passed first, and swapping same-typed slots would still
        // compile.
        super(bindingComponent, root, 0, (Button)bindings[8], (Button)bindings[9], (EditText)bindings[3],
            (LinearLayout)bindings[7], (LinearLayout)bindings[1], (ProgressBar)bindings[5], (RecyclerView)bindings[4],
            (TextView)bindings[6], (TextView)bindings[2]);
        // All bits set marks everything dirty until invalidateAll narrows it to 1.
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout)bindings[0];
        // Removes the tag mapBindings read from the root, and setRootTag then ties this binding to
        // the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
