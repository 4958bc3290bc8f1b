/*
 * Binds a RelativeLayout-rooted layout holding an ImageView and four TextViews into
 * ImageTextDataBinding, with no data variables. mapBindings fills six slots: the root in slot 0
 * and five views located by id. The constructor casts each slot in superclass parameter order,
 * then clears the root tag, attaches to the root and schedules a pass. That pass, executeBindings,
 * only resets mDirtyFlags, so hasPendingBindings becomes false after it.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageTextBinding extends ImageTextDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the five child view ids to slots 1 to 5. Slot 0 is kept for the root.
        sViewsWithIds.put(2131364463, 1);
        sViewsWithIds.put(2131364513, 2);
        sViewsWithIds.put(2131364512, 3);
        sViewsWithIds.put(2131364453, 4);
        sViewsWithIds.put(2131362713, 5);
    }
        @NonNull
        private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ImageTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 is the root plus five id-mapped views, which covers the highest slot in sViewsWithIds,
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Order follows the superclass: slot 5 as the ImageView, then slots 4, 1, 3 and 2 as
        // TextViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and requests a pass that will clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
