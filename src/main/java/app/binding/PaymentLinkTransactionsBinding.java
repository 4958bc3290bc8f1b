/*
 * Data binding for a payment link transactions screen. Its RelativeLayout root is kept privately,
 * and its eleven other mapped views (a LinearLayout, a ProgressBar, a RecyclerView, seven
 * TextViews and a plain View) are passed to the base class. Three of the ids come from R.id
 * constants and the rest are numeric. The bind pass has no variables to apply and only clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.threesixty.R;

public class PaymentLinkTransactionsBinding extends ActivityPaymentLinkTransactionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root, so these eleven ids take slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    /**
     * Slot 0 of the mapped array; not passed to the base, and held only so its tag can be cleared.
     */
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(2131363061, 1);
        sViewsWithIds.put(2131364619, 2);
        sViewsWithIds.put(2131364376, 3);
        sViewsWithIds.put(2131364373, 4);
        sViewsWithIds.put(2131364589, 5);
        sViewsWithIds.put(R.id.filterButton, 6);
        sViewsWithIds.put(2131363664, 7);
        sViewsWithIds.put(2131364474, 8);
        sViewsWithIds.put(2131363224, 9);
        sViewsWithIds.put(R.id.dateTypeText, 10);
        sViewsWithIds.put(R.id.errorView, 11);
    }

    public PaymentLinkTransactionsBinding(DataBindingComponent component, View root) {
        // Twelve slots: the root and the eleven ids.
        this(component, root, mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private PaymentLinkTransactionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 6, the filterButton id, is cast to TextView, and slot 11 is passed as a plain View;
        // if the layout changes either view's class, only the TextView cast can fail.
        super(component, root, 0, (LinearLayout) bindings[1], (ProgressBar) bindings[9], (RecyclerView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[10], (View) bindings[11]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
