/*
 * Binds a list screen with no includes and no observed fields. mapBindings fills nine slots from
 * the root and eight mapped ids, and the private constructor casts six of them into
 * RecyclerBindingBase's fields. dirtyFlags uses only bit 0: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, with no view updates in between.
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

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public final class RecyclerListBinding extends RecyclerBindingBase {
    /**
     * Ids take slots 1 to 8, and slot 0 is the RelativeLayout root.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.header_layout, 1);
        sparseIntArray.put(R.id.header_image, 2);
        sparseIntArray.put(R.id.title_text, 3);
        sparseIntArray.put(R.id.empty_text, 4);
        sparseIntArray.put(R.id.results_list, 5);
        sparseIntArray.put(R.id.progress_bar, 6);
        sparseIntArray.put(R.id.status_text, 7);
        sparseIntArray.put(R.id.done_button, 8);
    }

    public RecyclerListBinding(DataBindingComponent component, View view) {
        // No IncludedLayouts is passed because this layout has no includes, and the count 9 is the
        // highest slot, 8, plus one.
        this(component, view, mapBindings(component, view, 9, (IncludedLayouts) null, viewIdMap));
    }

    private RecyclerListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the parent's parameter order, so done_button in slot 8 comes first.
        super(component, view, (Button) bindings[8], (ImageView) bindings[2], (ProgressBar) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[7], (TextView) bindings[3]);
        // headerLayout and emptyText are cast to check their types but are not stored.
        LinearLayout headerLayout = (LinearLayout) bindings[1];
        TextView emptyText = (TextView) bindings[4];
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed here, so every change notice is ignored.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags, because no expressions bind to these views.
            this.dirtyFlags = 0;
        }
    }
}
