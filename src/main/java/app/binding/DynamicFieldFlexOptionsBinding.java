/*
 * Binds a list layout whose root view is also its footer container. The root is passed straight
 * into GridFieldBinding as footerLayout rather than kept in a separate field. The remaining views
 * come from six mapped ids and are cast and passed positionally. A dirty flag tracks whether a
 * rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding class for a list layout with an action button, whose root is the footer layout
 */
public class DynamicFieldFlexOptionsBinding extends GridFieldBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids for slots 1 to 6. Slot 0 is the root, which needs no entry.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Non-zero from construction, so hasPendingBindings is true before the first rebind.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131364107, 1);
        viewIdMap.put(2131363668, 2);
        viewIdMap.put(2131361976, 3);
        viewIdMap.put(2131362786, 4);
        viewIdMap.put(2131364678, 5);
        // Slot 6 uses a generated R constant, while slots 1 to 5 use literal id values.
        viewIdMap.put(com.alrelio.threesixty.R.id.multiSelectHint, 6);
    }

    /**
     * Seven slots: the root plus six mapped ids.
     */
    public DynamicFieldFlexOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private DynamicFieldFlexOptionsBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // bindings[0] is the root, so the footerLayout field refers to the whole layout, which
        // must be a LinearLayout. Slot 5 is cast only to View, so any view type is accepted as the
        // divider.
        super(bindingComponent, root, 0, 
                (Button) bindings[3],  // actionButton
                (LinearLayout) bindings[4],  // headerLayout
                (LinearLayout) bindings[0],  // footerLayout
                (RecyclerView) bindings[2],  // itemList
                (TextView) bindings[1],  // titleText
                (View) bindings[5],  // divider
                (TextView) bindings[6]  // multiSelectHint
                );
        // Because footerLayout is the root here, this clears the root's plain tag before
        // setRootTag attaches the binding.
        this.footerLayout.setTag(null);
        
        setRootTag(root);
        // Must follow the super call, since the rebind reads fields that the base constructor
        // assigns.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No binding expressions exist, so this only resets the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the first executeBindings and again after each invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind ensures the scheduled pass finds pending work.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // No local fields are observed, so changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and discards the value.
        return true;
    }
}
