/*
 * Binds the result screen's layout. mapBindings walks the inflated tree into an 11-slot array
 * whose indices come from viewIdMap and includedLayouts, and the private constructor casts those
 * slots into the typed fields of ActivityTwoDeviceResultBinding. The included toolbar's binding is
 * registered as a child, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the call on to it after handling this binding's own dirtyFlags. Bit 0
 * of dirtyFlags marks a change reported by the toolbar and bit 1 marks a full invalidation;
 * executeBindings clears both and binds no expressions of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.R;
import alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText;

public final class ActivityTwoDeviceResultBindingImpl extends ActivityTwoDeviceResultBinding {
    /**
     * Slot 0 is the root layout, and its include puts the two_device_toolbar binding in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slot indices 2 to 10, and the constructor's casts must use the same
     * indices: for example, action_button lands in slot 10 and is cast to Button.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        IncludedLayouts includedLayouts2 = new IncludedLayouts(11);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(0, new String[]{"two_device_toolbar"}, new int[]{1}, new int[]{R.layout.two_device_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.separator_view, 2);
        sparseIntArray.put(R.id.primary_label_text, 3);
        sparseIntArray.put(R.id.seekbar_image, 4);
        sparseIntArray.put(R.id.secondary_value_text, 5);
        sparseIntArray.put(R.id.secondary_label_text, 6);
        sparseIntArray.put(R.id.secondary_seekbar, 7);
        sparseIntArray.put(R.id.primary_value_text, 8);
        sparseIntArray.put(R.id.primary_seekbar, 9);
        sparseIntArray.put(R.id.action_button, 10);
    }

    public ActivityTwoDeviceResultBindingImpl(DataBindingComponent component, View view) {
        // The count 11 is the highest slot index, 10, plus one; a smaller count would leave
        // action_button outside the array.
        this(component, view, mapBindings(component, view, 11, includedLayouts, viewIdMap));
    }

    private ActivityTwoDeviceResultBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (Button) bindings[10], (GradientSeekbarWithText) bindings[9], (GradientSeekbarWithText) bindings[7], (ImageView) bindings[4], (RelativeLayout) bindings[0], (ToolbarBinding) bindings[1], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[6]);
        View separatorView = (View) bindings[2];
        // Every bit is set here, and invalidateAll below narrows the flags to bit 1.
        this.dirtyFlags = -1;
        // Clears the root's layout tag once mapBindings has used it to place the views.
        this.rootLayout.setTag(null);
        // Registering the toolbar as a child is what lets the calls below reach its binding.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending toolbar bit with bit 1; executeBindings treats both the same
            // and clears them together.
            this.dirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings drives the
        // toolbar's rebind.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarGradientSeekbarBinding((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarGradientSeekbarBinding(ToolbarBinding toolbarBinding, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id returns false, so no rebind
        // follows from it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, because the layout declares no variables
        // to set.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, in the same pass as this binding.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
