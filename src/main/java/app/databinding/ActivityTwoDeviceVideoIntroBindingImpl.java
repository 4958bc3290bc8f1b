/*
 * Binds the video intro screen. A 13-slot array from mapBindings is cast into the fields of
 * ActivityTwoDeviceVideoIntroBinding, and the toolbar include becomes a child binding whose
 * invalidation, pending state, lifecycle owner and execution follow this one's. dirtyFlags uses
 * bit 0 for a change reported by the toolbar and bit 1 for a full invalidation; executeBindings
 * clears both, then runs the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.R;

public final class ActivityTwoDeviceVideoIntroBindingImpl extends ActivityTwoDeviceVideoIntroBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * The field initializer sets every bit before the constructor body runs, and invalidateAll in
     * the constructor then narrows the flags to bit 1 (value 2).
     */
    public long dirtyFlags = -1;

    static {
        // The count 13 is the highest slot index, 12 for continue_button, plus one.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(13);
        includedLayouts = includedLayouts2;
        // Slot 1 is cast to TwoDeviceToolbarV2Binding in the constructor, so this index and that cast must
        // agree.
        includedLayouts2.setIncludes(0, new String[]{"two_device_toolbar_v2"}, new int[]{1}, new int[]{R.layout.two_device_toolbar_v2});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Ids fill slots 2 to 12 because slot 0 is the root and slot 1 is the toolbar include.
        sparseIntArray.put(R.id.title_text, 2);
        sparseIntArray.put(R.id.header_image, 3);
        sparseIntArray.put(R.id.icon_image, 4);
        sparseIntArray.put(R.id.description_text, 5);
        sparseIntArray.put(R.id.message_text, 6);
        sparseIntArray.put(R.id.items_list, 7);
        sparseIntArray.put(R.id.content_layout, 8);
        sparseIntArray.put(R.id.progress_bar, 9);
        sparseIntArray.put(R.id.status_text, 10);
        sparseIntArray.put(R.id.info_card, 11);
        sparseIntArray.put(R.id.continue_button, 12);
    }

    public ActivityTwoDeviceVideoIntroBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 13, includedLayouts, viewIdMap));
    }

    private ActivityTwoDeviceVideoIntroBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The order of arguments follows ActivityTwoDeviceVideoIntroBinding's signature. Several mapped views are not
        // kept as fields and are only cast to check their types.
        super(component, view, (Button) bindings[12], (ShapeableImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[8], (RecyclerView) bindings[7], (TwoDeviceToolbarV2Binding) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        CardView infoCard = (CardView) bindings[11];
        ProgressBar progressBar = (ProgressBar) bindings[9];
        TextView statusText = (TextView) bindings[10];
        TextView titleText = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1; bit 0 stays reserved for toolbar changes set in
            // onChangeToolbarLayoutListCardBinding.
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
        // A toolbar with pending work keeps this binding pending even when its own flags are zero.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed field; any other id returns false and
                // schedules nothing.
                return onChangeToolbarLayoutListCardBinding((TwoDeviceToolbarV2Binding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarLayoutListCardBinding(TwoDeviceToolbarV2Binding observable, int fieldId) {
        // Only field id 0 marks the binding dirty; this handler never reads the observable
        // argument.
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
    public final boolean setVariable(int binding, Object variable) {
        // Accepts any variable id and keeps nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this same pass, right after this binding's flags
        // are cleared.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
