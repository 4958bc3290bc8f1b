/*
 * Binds the splash layout, which maps no child views. mapBindings therefore fills a single slot
 * with the RelativeLayout root. The constructor keeps the root, tags the binding on it and
 * schedules a first rebind. That rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SplashBinding extends ActivitySplashBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Null means no child ids are looked up, so only the root slot is filled.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;

    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    public SplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 covers the root alone; any mapped view would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdToIndex));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor receives no views.
        super(bindingComponent, root, 0);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id, with nothing stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
