package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout fragment_advance_pay: the PAN, wallet balance, analytics counts and three buttons.
 */
public class FragmentAdvancePayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panText, 1);
        sViewsWithIds.put(R.id.balanceText, 2);
        sViewsWithIds.put(R.id.loadedAmountText, 3);
        sViewsWithIds.put(R.id.debitedAmountText, 4);
        sViewsWithIds.put(R.id.refundedAmountText, 5);
        sViewsWithIds.put(R.id.transactionsCountText, 6);
        sViewsWithIds.put(R.id.transactionsButton, 7);
        sViewsWithIds.put(R.id.settingsButton, 8);
        sViewsWithIds.put(R.id.addFundsButton, 9);
    }

    private long mDirtyFlags = -1;

    public final TextView panText;
    public final TextView balanceText;
    public final TextView loadedAmountText;
    public final TextView debitedAmountText;
    public final TextView refundedAmountText;
    public final TextView transactionsCountText;
    public final Button transactionsButton;
    public final Button settingsButton;
    public final Button addFundsButton;

    public FragmentAdvancePayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentAdvancePayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.panText = (TextView) bindings[1];
        this.balanceText = (TextView) bindings[2];
        this.loadedAmountText = (TextView) bindings[3];
        this.debitedAmountText = (TextView) bindings[4];
        this.refundedAmountText = (TextView) bindings[5];
        this.transactionsCountText = (TextView) bindings[6];
        this.transactionsButton = (Button) bindings[7];
        this.settingsButton = (Button) bindings[8];
        this.addFundsButton = (Button) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
            mDirtyFlags = 0;
        }
    }
}
