package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_calculate_tradein_amount: each view is found by its id.
 */
public class CalculateTradeinAmountBinding extends ActivityCalculateTradeInAmountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continueWithDiagnosisButton, 1);
        sViewsWithIds.put(R.id.offersButton, 2);
        sViewsWithIds.put(R.id.withDiagnosisRadio, 3);
        sViewsWithIds.put(R.id.withoutDiagnosisRadio, 4);
        sViewsWithIds.put(R.id.abbRow, 5);
        sViewsWithIds.put(R.id.diagnosisOptionsRow, 6);
        sViewsWithIds.put(R.id.garmevoSection, 7);
        sViewsWithIds.put(R.id.viewOffersLayout, 8);
        sViewsWithIds.put(R.id.withoutDiagnosisSection, 9);
        sViewsWithIds.put(R.id.abbAmountText, 10);
        sViewsWithIds.put(R.id.abbHint, 11);
        sViewsWithIds.put(R.id.amountContainer, 12);
        sViewsWithIds.put(R.id.deviceLabel, 13);
        sViewsWithIds.put(R.id.diagnosisNote, 14);
        sViewsWithIds.put(R.id.offersSummaryText, 15);
        sViewsWithIds.put(R.id.totalAmountText, 16);
        sViewsWithIds.put(R.id.woDiagnosisAmountText, 17);
    }

    private long mDirtyFlags = -1;

    public CalculateTradeinAmountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CalculateTradeinAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]);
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
