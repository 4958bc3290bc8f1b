/*
 * mapBindings fills a 12-slot array, root in slot 0 and eleven ids in slots 1 to 11. The private
 * constructor casts the slots into the parent's fields, then keeps the root locally and clears its
 * tag. The single dirty bit set by invalidateAll is cleared by executeBindings, which writes to no
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTrackAndTraceBindingImpl extends ItemTrackAndTraceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot the constructor reads back; for example, skip_previous_button in
        // slot 4 and skip_resume_button in slot 2 are taken as plain Views, and
        // previous_video_container in slot 3 as an ImageView.
        sViewsWithIds.put(R.id.skip_video_container, 1);
        sViewsWithIds.put(R.id.skip_resume_button, 2);
        sViewsWithIds.put(R.id.previous_video_container, 3);
        sViewsWithIds.put(R.id.skip_previous_button, 4);
        sViewsWithIds.put(R.id.next_video_container, 5);
        sViewsWithIds.put(R.id.label_next_video, 6);
        sViewsWithIds.put(R.id.text_auto_countdown, 7);
        sViewsWithIds.put(R.id.label_disable_auto_next, 8);
        sViewsWithIds.put(R.id.label_continue_next_video, 9);
        sViewsWithIds.put(R.id.label_auto_hide_controls, 10);
        sViewsWithIds.put(R.id.divCancel, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ItemTrackAndTraceBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 12 is one past the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12
                , sIncludes, sViewsWithIds));
    }
    private ItemTrackAndTraceBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Parent order is 3, 1, 5, 8, 9, 10, 6, 7, 11, 4, 2; five TextViews and three Views run in
        // a row, so misordering within a run compiles yet misplaces views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Storing the binding on root comes before invalidateAll, which runs only once every field
        // is set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any variable id counts as set, though nothing is kept and the dirty flag is left alone.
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
