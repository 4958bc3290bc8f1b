package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_review_trade_in_details: each view is found by its id.
 */
public class ActivityReviewTradeInDetailsBindingImpl extends ActivityReviewTradeInDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_btn, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.edit_brand, 3);
        sViewsWithIds.put(R.id.edit_product_name, 4);
        sViewsWithIds.put(R.id.brandLayout, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.customerDetailsContainer, 7);
        sViewsWithIds.put(R.id.customerDetailsLayout, 8);
        sViewsWithIds.put(R.id.declarationLayout, 9);
        sViewsWithIds.put(R.id.imeiFieldsContainer, 10);
        sViewsWithIds.put(R.id.imeiLayout, 11);
        sViewsWithIds.put(R.id.modelLayout, 12);
        sViewsWithIds.put(R.id.newDeviceLayout, 13);
        sViewsWithIds.put(R.id.optionalFieldsContainer, 14);
        sViewsWithIds.put(R.id.productUniqueIdLayout, 15);
        sViewsWithIds.put(R.id.remarksContainer, 16);
        sViewsWithIds.put(R.id.remarksLayout, 17);
        sViewsWithIds.put(R.id.rootFieldsContainer, 18);
        sViewsWithIds.put(R.id.subCategoryLayout, 19);
        sViewsWithIds.put(R.id.detailsTitle, 20);
        sViewsWithIds.put(R.id.modelLabel, 21);
        sViewsWithIds.put(R.id.newDeviceHeader, 22);
        sViewsWithIds.put(R.id.productUniqueIdInput, 23);
        sViewsWithIds.put(R.id.statusText, 24);
        sViewsWithIds.put(R.id.select_practice_cost_text_view, 25);
    }

    private long mDirtyFlags = -1;

    public ActivityReviewTradeInDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityReviewTradeInDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (CheckBox) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[25]);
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
