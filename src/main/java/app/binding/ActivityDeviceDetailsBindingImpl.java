/*
 * Builds the device-details binding from an inflated view tree by placing 47 child ids into a
 * bindings array of 48 slots. Slot 0 is the root RelativeLayout and slots 1 to 47 are children.
 * The private constructor casts each slot to its view type and passes them to
 * ActivityDeviceDetailsBinding in that class's parameter order, which differs from slot order.
 * After construction the binding declares no variables and observes nothing, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag under a lock on
 * this object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * ActivityDeviceDetailsBindingImpl - Generated DataBindingImpl Class
 */
public class ActivityDeviceDetailsBindingImpl extends ActivityDeviceDetailsBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Every slot from 1 to 47 appears once,
     * so the highest slot plus one equals the size of 48 used below.
     */
    private static final SparseIntArray sViewsWithIds;
    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363802, 1);
        sViewsWithIds.put(2131362653, 2);
        sViewsWithIds.put(2131362643, 3);
        sViewsWithIds.put(2131362870, 4);
        sViewsWithIds.put(2131364148, 5);
        sViewsWithIds.put(2131362231, 6);
        sViewsWithIds.put(2131363893, 7);
        sViewsWithIds.put(2131362827, 8);
        sViewsWithIds.put(2131364049, 9);
        sViewsWithIds.put(2131362233, 10);
        sViewsWithIds.put(2131363902, 11);
        sViewsWithIds.put(2131362901, 12);
        sViewsWithIds.put(2131362238, 13);
        sViewsWithIds.put(2131362809, 14);
        sViewsWithIds.put(2131362933, 15);
        sViewsWithIds.put(2131364075, 16);
        sViewsWithIds.put(2131362932, 17);
        sViewsWithIds.put(2131364319, 18);
        sViewsWithIds.put(2131364093, 19);
        sViewsWithIds.put(2131364055, 20);
        sViewsWithIds.put(2131362930, 21);
        sViewsWithIds.put(2131364305, 22);
        sViewsWithIds.put(2131362931, 23);
        sViewsWithIds.put(2131364308, 24);
        sViewsWithIds.put(2131364306, 25);
        sViewsWithIds.put(2131364304, 26);
        sViewsWithIds.put(2131363459, 27);
        sViewsWithIds.put(2131364309, 28);
        sViewsWithIds.put(2131362241, 29);
        sViewsWithIds.put(2131363461, 30);
        sViewsWithIds.put(2131364313, 31);
        sViewsWithIds.put(2131364311, 32);
        sViewsWithIds.put(2131362639, 33);
        sViewsWithIds.put(2131363341, 34);
        sViewsWithIds.put(2131363970, 35);
        sViewsWithIds.put(2131363969, 36);
        sViewsWithIds.put(2131362637, 37);
        sViewsWithIds.put(2131362886, 38);
        sViewsWithIds.put(2131364191, 39);
        sViewsWithIds.put(2131362872, 40);
        sViewsWithIds.put(2131364161, 41);
        sViewsWithIds.put(2131362234, 42);
        sViewsWithIds.put(2131363343, 43);
        sViewsWithIds.put(2131363976, 44);
        sViewsWithIds.put(2131363975, 45);
        sViewsWithIds.put(2131362638, 46);
        sViewsWithIds.put(2131362007, 47);
    }
    /**
     * The root view, taken from slot 0.
     */
    private final RelativeLayout rootLayout;

    public ActivityDeviceDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size of 48 must stay one more than the highest slot in sViewsWithIds. A larger slot
        // would fall outside the array mapBindings builds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. For example, the button
        // is slot 47, the first EditText slot 6 and the ScrollView slot 1. Each cast must match
        // the view type found at that id, or construction throws ClassCastException. Moving a slot
        // in the static map requires updating the matching index here.
        super(bindingComponent, root, 0
            , (Button) bindings[47]
            , (EditText) bindings[6]
            , (EditText) bindings[10]
            , (EditText) bindings[42]
            , (EditText) bindings[13]
            , (EditText) bindings[29]
            , (ImageView) bindings[37]
            , (ImageView) bindings[46]
            , (ImageView) bindings[33]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[21]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[43]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[30]
            , (ScrollView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[36]
            , (TextView) bindings[35]
            , (TextView) bindings[45]
            , (TextView) bindings[44]
            , (TextView) bindings[9]
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[41]
            , (TextView) bindings[39]
            , (TextView) bindings[26]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[28]
            , (TextView) bindings[32]
            , (TextView) bindings[31]
            , (TextView) bindings[18]
            );
        // Slot 0 holds the root, so its cast must match the layout's root type.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so a rebind never runs against a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to schedule executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock makes this read consistent with writes from invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and reports success without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind, since no expressions are bound to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
