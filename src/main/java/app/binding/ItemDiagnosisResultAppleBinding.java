/*
 * Binds a list-item layout that has no data variables. Six tagged children and a RelativeLayout
 * root come out of a seven-slot array built by mapBindings. The children go to StatusBarBinding
 * and the root is kept here. The dirty flag only records whether executeBindings has run since the
 * last invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDiagnosisResultAppleBinding extends StatusBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Six IDs in slots 1 to 6, plus the root in slot 0, give the count of 7.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.event_text, 3);
        sViewsWithIds.put(R.id.expand_toggle, 4);
        sViewsWithIds.put(R.id.resultLayout, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemDiagnosisResultAppleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDiagnosisResultAppleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows StatusBarBinding's parameters: slot 6 comes first, then 3, 4, 1, 2 and
        // 5.
        super(bindingComponent, root,
                0, (View) bindings[6], (LinearLayout) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[1],
                (TextView) bindings[2], (TextView) bindings[5]);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
