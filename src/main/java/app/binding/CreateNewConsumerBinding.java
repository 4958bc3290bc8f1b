/*
 * Concrete binding for the consumer-entry form. The public constructor has mapBindings fill 18
 * slots from the inflated hierarchy using sViewsWithIds. The private constructor casts slots 1 to
 * 17 into CreateNewConsumerBaseBinding's parameters and keeps the RelativeLayout root from slot 0.
 * The layout declares no variables or observable fields, so the only state is a dirty flag under
 * the instance lock, set by invalidateAll at construction and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.common.customviews.CustomEditText;

public class CreateNewConsumerBinding extends CreateNewConsumerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding reports pending bindings until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public CreateNewConsumerBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the root slot plus the 17 entries in the static block. Each of slots 1 to 17 is
        // passed to the super call exactly once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CreateNewConsumerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows CreateNewConsumerBaseBinding's parameter list: slot 17 becomes actionButton, 14
        // becomes nameField, 11 becomes noteField, and so on. A wrong cast throws
        // ClassCastException, while swapping two CustomEditText slots compiles and fills the wrong
        // field.
        super(bindingComponent, root, 0, (Button) bindings[17], (CustomEditText) bindings[14], (EditText) bindings[11], (CustomEditText) bindings[12], (EditText) bindings[9], (CustomEditText) bindings[13], (CustomEditText) bindings[7], (CustomEditText) bindings[15], (TextView) bindings[16], (ImageView) bindings[8], (ImageView) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[1], (View) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, which only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock and schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag, including the initial -1, means a pass is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and its value discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Keys are resource ids and values are slot indexes. An id absent from the inflated layout
        // leaves its slot null, so the matching base-class field is null.
        sViewsWithIds.put(2131364452, 1);
        sViewsWithIds.put(2131363337, 2);
        sViewsWithIds.put(2131362644, 3);
        sViewsWithIds.put(2131362652, 4);
        sViewsWithIds.put(2131364301, 5);
        sViewsWithIds.put(2131363953, 6);
        sViewsWithIds.put(2131362262, 7);
        sViewsWithIds.put(2131362606, 8);
        sViewsWithIds.put(2131362255, 9);
        sViewsWithIds.put(2131364395, 10);
        sViewsWithIds.put(2131362252, 11);
        sViewsWithIds.put(2131362254, 12);
        sViewsWithIds.put(2131362260, 13);
        sViewsWithIds.put(2131362242, 14);
        sViewsWithIds.put(2131362267, 15);
        sViewsWithIds.put(2131362276, 16);
        sViewsWithIds.put(2131362032, 17);
    }
}
