/*
 * Binds one layout's views to the base class fields, with no variables or observables. mapBindings
 * walks the inflated tree into a nineteen-slot array keyed by the ID table below, with slot 0 as
 * the root. The private constructor casts slots into the base class's parameter order. The
 * lock-guarded dirtyFlags word is set by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports which of the two ran last.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {
    /**
     * No included layouts, so mapBindings is given null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view IDs to array slots 1 to 18; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362165, 1);
        sViewsWithIds.put(2131364158, 2);
        sViewsWithIds.put(2131364157, 3);
        sViewsWithIds.put(2131362159, 4);
        sViewsWithIds.put(2131362577, 5);
        sViewsWithIds.put(2131362576, 6);
        sViewsWithIds.put(2131363079, 7);
        sViewsWithIds.put(2131364156, 8);
        sViewsWithIds.put(2131362221, 9);
        sViewsWithIds.put(2131364155, 10);
        sViewsWithIds.put(2131364154, 11);
        sViewsWithIds.put(2131364153, 12);
        sViewsWithIds.put(2131362210, 13);
        sViewsWithIds.put(2131364152, 14);
        sViewsWithIds.put(2131364151, 15);
        sViewsWithIds.put(2131362200, 16);
        sViewsWithIds.put(2131362006, 17);
        sViewsWithIds.put(2131362311, 18);
    }

    /**
     * The root RelativeLayout from slot 0.
     */
    private final RelativeLayout rootLayout;

    /**
     * All bits set, so a rebind counts as pending even before invalidateAll writes 1.
     */
    private long dirtyFlags = -1L;

    /**
     * 19 slots cover the root plus eighteen table entries; a new entry needs this raised by one,
     * or its slot falls outside the array.
     */
    public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The first argument is slot 17 as a Button, and slots 4 and 1 are passed as plain View.
        // Slot 13 must really be an AutoCompleteTextView and slots 5 and 6 ImageButtons, or the
        // cast fails here. The 0 registers no observable fields.
        super(bindingComponent, root, 0
                , (Button) bindings[17]
                , (View) bindings[4]
                , (View) bindings[1]
                , (EditText) bindings[16]
                , (AutoCompleteTextView) bindings[13]
                , (EditText) bindings[9]
                , (FrameLayout) bindings[18]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[5]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );

        this.rootLayout = (RelativeLayout) bindings[0];

        // Removes the tag the mapping pass used on the root, then setRootTag links this binding to
        // the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has cleared the flag after the last invalidateAll.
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
