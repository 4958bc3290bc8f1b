/*
 * Binds a row layout from six mapped view ids: one image, one relative container and four text
 * labels. These are cast and passed to the ItemSelectedProblemBindingBase constructor. Unlike the
 * other screens, the root is a LinearLayout that holds a nested RelativeLayout at slot 1. The
 * constructor clears the root tag, attaches the binding and marks it dirty; dirtyFlags then tracks
 * pending rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for a row item with an image and text labels
 */
public class ItemSelectedProblemBinding extends ItemSelectedProblemBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids, and values are slots 1 to 6. Slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds slot 0, which here is a LinearLayout, not a RelativeLayout.
     */
    private final LinearLayout rootLayout;
    /**
     * Starts non-zero so a rebind counts as pending from creation.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131362867, 1);
        viewIdMap.put(2131364140, 2);
        viewIdMap.put(2131364141, 3);
        viewIdMap.put(2131364142, 4);
        viewIdMap.put(2131363885, 5);
        viewIdMap.put(2131362684, 6);
    }

    /**
     * Seven slots: the root plus the six mapped ids.
     */
    public ItemSelectedProblemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ItemSelectedProblemBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // Slot 6 is the ImageView, slot 1 the RelativeLayout, and slots 5, 2, 3 and 4 the
        // TextViews. This follows the base constructor's parameter order.
        super(bindingComponent, root, 0, 
                (ImageView) bindings[6],
                (RelativeLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]
                );
        // Fails with ClassCastException if the row's root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Runs after setRootTag so the first rebind has the binding attached.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so this just clears the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock that the writers use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending; this writes 1, then schedules the rebind.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // No observed fields, so changes never mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id; the value is not kept.
        return true;
    }
}
