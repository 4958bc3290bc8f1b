/*
 * Builds the card image binding by mapping its view tree once into four slots. Slot 0 is the root
 * card found by tag, and slots 1 to 3 come from view ids. Slot 1 is located but not kept, so only
 * the card and the two images at slots 2 and 3 reach the base fields. With no variables or
 * observed fields, the only state is a dirty word: invalidateAll sets 0x1 and schedules a rebind,
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

/**
 * Binding for the card image layout; it exposes the card and two images through TwoDeviceToolbarV2Binding.
 */
public final class TwoDeviceToolbarV2BindingImpl extends TwoDeviceToolbarV2Binding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardInnerImage, 1);
        sViewsWithIds.put(ViewIds.cardPrimaryImage, 2);
        sViewsWithIds.put(ViewIds.cardSecondaryImage, 3);
    }
    public long mDirtyFlags = -1L;
    public TwoDeviceToolbarV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 4 is one past the highest slot, 3.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private TwoDeviceToolbarV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                        ((CardView) bindings[0]),
                        ((ImageView) bindings[2]),
                        ((ImageView) bindings[3]));
        // Clears the card's binding tag, then tags the root with this binding so it can be found
        // from the view.
        this.cardView.setTag(null);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the 0x1 set at construction, mean a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
