package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_new_select_model: each view is found by its id.
 */
public class NewSelectModelBinding extends ActivityNewSelectModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_continue, 1);
        sViewsWithIds.put(R.id.btn_continue_req, 2);
        sViewsWithIds.put(R.id.btn_skip_product_consumer, 3);
        sViewsWithIds.put(R.id.alternateDeviceIdLayout, 4);
        sViewsWithIds.put(R.id.attributeFieldsContainer, 5);
        sViewsWithIds.put(R.id.deviceIdLayout, 6);
        sViewsWithIds.put(R.id.garmevoInfoLayout, 7);
        sViewsWithIds.put(R.id.productLayout, 8);
        sViewsWithIds.put(R.id.referenceIdLayout, 9);
        sViewsWithIds.put(R.id.skuLayout, 10);
        sViewsWithIds.put(R.id.alternateDeviceIdLabel, 11);
        sViewsWithIds.put(R.id.alternateDeviceIdText, 12);
        sViewsWithIds.put(R.id.cl_brandContainer, 13);
        sViewsWithIds.put(R.id.deviceIdText, 14);
        sViewsWithIds.put(R.id.cl_prodContainer, 15);
        sViewsWithIds.put(R.id.referenceIdText, 16);
        sViewsWithIds.put(R.id.cl_skuContainer, 17);
        sViewsWithIds.put(R.id.titleText, 18);
        sViewsWithIds.put(R.id.tradeInAmountDivider, 19);
        sViewsWithIds.put(R.id.tradeInAmountLayout, 20);
        sViewsWithIds.put(R.id.tradeInAmountText, 21);
        sViewsWithIds.put(R.id.garmevoDivider, 22);
    }

    private long mDirtyFlags = -1;

    public NewSelectModelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private NewSelectModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (View) bindings[22]);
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
