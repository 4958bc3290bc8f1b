package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_advanced_search_activity: each view is found by its id.
 */
public class ActivityAdvancedSearchActivityBindingImpl extends ActivityAdvancedSearchActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.defaultFlowLayout, 1);
        sViewsWithIds.put(R.id.garmevoHiddenLayout, 2);
        sViewsWithIds.put(R.id.nonTradeInLayout, 3);
        sViewsWithIds.put(R.id.payJustHiddenBottomLayout, 4);
        sViewsWithIds.put(R.id.payJustHiddenMiddleLayout, 5);
        sViewsWithIds.put(R.id.payJustHiddenTopLayout, 6);
        sViewsWithIds.put(R.id.tradeInAndPayJustLayout, 7);
        sViewsWithIds.put(R.id.tradeInLayout, 8);
        sViewsWithIds.put(R.id.customerName, 9);
        sViewsWithIds.put(R.id.endDate, 10);
        sViewsWithIds.put(R.id.imei, 11);
        sViewsWithIds.put(R.id.mobileNumber, 12);
        sViewsWithIds.put(R.id.mode, 13);
        sViewsWithIds.put(R.id.referenceId, 14);
        sViewsWithIds.put(R.id.requestStatus, 15);
        sViewsWithIds.put(R.id.serviceCategory, 16);
        sViewsWithIds.put(R.id.startDate, 17);
        sViewsWithIds.put(R.id.tradeInType, 18);
        sViewsWithIds.put(R.id.search, 19);
    }

    private long mDirtyFlags = -1;

    public ActivityAdvancedSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityAdvancedSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (View) bindings[19]);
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
