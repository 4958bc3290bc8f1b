/*
 * Connects the trade-in questions layout to a ScrollView and a LinearLayout under a RelativeLayout
 * root. mapBindings fills three slots, and the private constructor hands slots 2 and 1 to
 * ActivityTradeInQuestionsBinding. The binding applies no variables, so executeBindings only
 * clears dirtyFlags. invalidateAll at the end of construction queues that first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TradeInQuestionsBinding extends ActivityTradeInQuestionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The IDs map to slots 1 and 2, and mapBindings places the view with each ID at that
        // index.
        sparseIntArray.put(2131363801, 1);
        sparseIntArray.put(2131362874, 2);
    }

    public TradeInQuestionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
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
            // True from construction until executeBindings first runs.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    private TradeInQuestionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The base constructor takes the LinearLayout first, so slot 2 is passed before slot 1.
        // Swapping them would make both casts throw.
        super(bindingComponent, root, 0, (LinearLayout)bindings[2], (ScrollView)bindings[1]);
        // Starts fully dirty, and invalidateAll then sets the flag to 1 and requests the rebind.
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout)bindings[0];
        // Clears the tag left for mapBindings, and setRootTag then ties this binding to the root
        // view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
