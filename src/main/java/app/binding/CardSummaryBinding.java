package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout item_trade_in_requests, the trade-in row of FilteredRequestResultActivity: each
 * text is found by its id.
 */
public class CardSummaryBinding extends CardSummaryBindingBase {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvAwbNumber, 1);
        VIEW_IDS.put(R.id.tvCollectionType, 2);
        VIEW_IDS.put(R.id.tvMobileNo, 3);
        VIEW_IDS.put(R.id.tvPrimaryDetail, 4);
        VIEW_IDS.put(R.id.tvProductName, 5);
        VIEW_IDS.put(R.id.tvProductUniqueId, 6);
        VIEW_IDS.put(R.id.tvReferenceId, 7);
        VIEW_IDS.put(R.id.tvRequestType, 8);
        VIEW_IDS.put(R.id.tvSecondaryDetail, 9);
        VIEW_IDS.put(R.id.tvStatus, 10);
        VIEW_IDS.put(R.id.tvTradeInDate, 11);
        VIEW_IDS.put(R.id.tvVendor, 12);
    }

    public CardSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    private CardSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
    }
}
