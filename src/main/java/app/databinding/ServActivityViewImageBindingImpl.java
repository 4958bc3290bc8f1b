/*
 * Binds the image viewing layout by mapping six slots: the ConstraintLayout root in slot 0 and
 * five ids in slots 1 to 5. The two images and the title go to ServActivityViewImageBinding's
 * fields, while the two item layouts are only cast to check their types. A single dirty bit is set
 * by invalidateAll and cleared by executeBindings, which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.R;

public final class ServActivityViewImageBindingImpl extends ServActivityViewImageBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Each LinearLayout's slot sits just before its image's slot: 1 before 2, and 3 before 4.
        sparseIntArray.put(R.id.first_item_layout, 1);
        sparseIntArray.put(R.id.first_item_image, 2);
        sparseIntArray.put(R.id.second_item_layout, 3);
        sparseIntArray.put(R.id.second_item_image, 4);
        sparseIntArray.put(R.id.title_text, 5);
    }

    public ServActivityViewImageBindingImpl(DataBindingComponent component, View view) {
        // Six slots, the highest index 5 plus one, with no includes.
        this(component, view, mapBindings(component, view, 6, (IncludedLayouts) null, viewIdMap));
    }

    private ServActivityViewImageBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 is the root here, so constraintLayout and the binding's root view are the same
        // view.
        super(component, view, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[5]);
        LinearLayout firstItemLayout = (LinearLayout) bindings[1];
        LinearLayout secondItemLayout = (LinearLayout) bindings[3];
        // Every bit is set until invalidateAll narrows the flags to bit 0.
        this.dirtyFlags = -1;
        // Clears the root's layout tag after mapping, through the parent's field.
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings exist, so only this binding's own flag is checked.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the parent observes zero local fields.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared, because nothing is bound.
            this.dirtyFlags = 0;
        }
    }
}
