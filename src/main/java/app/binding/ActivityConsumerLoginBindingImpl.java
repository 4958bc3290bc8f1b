/*
 * Binds one layout's views to the base class fields, with no variables or observables. The public
 * constructor has ViewDataBinding.mapBindings walk the inflated tree into a thirteen-slot array.
 * The private constructor then casts each slot to the type the base class expects and keeps slot 0
 * as the root. The only mutable state is the dirtyFlags word, guarded by the instance lock:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrelio.threesixty.R;

public class ActivityConsumerLoginBindingImpl extends ActivityConsumerLoginBinding {
    /**
     * Null means the layout includes no other layouts, so mapBindings only looks for the IDs in
     * the table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID (key) to its slot in the bindings array (value); slot 0 is the root, so
     * slots run 1 to 12 here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131364687, 1);
        sViewsWithIds.put(2131363805, 2);
        sViewsWithIds.put(2131363393, 3);
        sViewsWithIds.put(2131363337, 4);
        sViewsWithIds.put(2131363953, 5);
        sViewsWithIds.put(2131362218, 6);
        sViewsWithIds.put(2131362907, 7);
        sViewsWithIds.put(2131362071, 8);
        sViewsWithIds.put(2131364262, 9);
        sViewsWithIds.put(2131361970, 10);
        // Symbolic R.id constants and literal IDs go through the same lookup; only the slot value
        // decides which constructor argument receives the view.
        sViewsWithIds.put(R.id.phoneCodeText, 11);
        sViewsWithIds.put(R.id.termsText, 12);
    }

    /**
     * The root RelativeLayout from slot 0, kept so its tag can be cleared once mapping is done.
     */
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings is already true before the constructor's
     * invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;

    public ActivityConsumerLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 13 is the root plus the twelve IDs in sViewsWithIds; it must grow with the table
        // or the higher slots go out of range.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityConsumerLoginBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed out of numeric order to match the base constructor's parameter order.
        // Each cast must match the real view at that ID, or a ClassCastException is thrown here.
        // The 0 registers no observable fields.
        super(bindingComponent, root, 0
                , (Button) bindings[10]
                , (CheckBox) bindings[8]
                , (EditText) bindings[6]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (ScrollView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (View) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[12]);

        this.rootLayout = (RelativeLayout) bindings[0];

        // Drops the tag left on the root by the mapping pass; setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * May be called from any thread. The lock makes the write visible to hasPendingBindings and
     * executeBindings, and requestRebind then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first runs, then false until the next
        // invalidateAll.
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
