/*
 * mapBindings walks the inflated tree into a 23-slot array, using the static table for slots 2 to
 * 22, and the private constructor casts each slot into a parent field. Slots 2 and 21 are wrapped
 * in LayoutItemRowBinding and TradeInAmountCardBinding, and the tags of contentLayout and the root
 * are cleared. From then on, invalidateAll sets a single dirty bit, executeBindings clears it
 * without touching a view, and hasPendingBindings reads it under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout with no variables into ActivityOtpDetailsBinding. There are 23 slots, and slots 0 and 1
 * have no id in the map.
 */
public class ActivityOtpDetailsBindingImpl extends ActivityOtpDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot the constructor reads back for that id; slot 1 has no entry
        // here, so mapBindings fills it without this table.
        sViewsWithIds.put(R.id.otpView, 2);
        sViewsWithIds.put(R.id.verifyButton, 3);
        sViewsWithIds.put(R.id.buttonVerify, 4);
        sViewsWithIds.put(R.id.textMessage, 5);
        sViewsWithIds.put(R.id.textValueCopy, 6);
        sViewsWithIds.put(R.id.value, 7);
        sViewsWithIds.put(R.id.copyValue, 8);
        sViewsWithIds.put(R.id.value2, 9);
        sViewsWithIds.put(R.id.copyValue2, 10);
        sViewsWithIds.put(R.id.value3, 11);
        sViewsWithIds.put(R.id.copyValue3, 12);
        sViewsWithIds.put(R.id.value4, 13);
        sViewsWithIds.put(R.id.button1, 14);
        sViewsWithIds.put(R.id.textValue1, 15);
        sViewsWithIds.put(R.id.button2, 16);
        sViewsWithIds.put(R.id.textValue2, 17);
        sViewsWithIds.put(R.id.button3, 18);
        sViewsWithIds.put(R.id.button4, 19);
        sViewsWithIds.put(R.id.textValue3, 20);
        sViewsWithIds.put(R.id.textValue4, 21);
        sViewsWithIds.put(R.id.buttonTerminate, 22);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityOtpDetailsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 23 is one more than the highest slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23
                , sIncludes, sViewsWithIds));
    }
    private ActivityOtpDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The list is positional: slot 22 goes first, then slots 7 to 12 as six EditTexts in a
        // row, so any shift lands views in the wrong field. Slots 2 and 21 are wrapped only when
        // present, so a missing view gives a null nested binding instead of a failed bind call.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , bindings[2] != null ? LayoutItemRowBinding.bind((View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            , bindings[21] != null ? TradeInAmountCardBinding.bind((View) bindings[21]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
        );
        // contentLayout is an inherited field set by the parent constructor; it must be non-null
        // here or this call throws.
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // invalidateAll comes last, so the requested rebind sees every field set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only this object's flag is read; the nested bindings from slots 2 and 21 are not asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {  
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
