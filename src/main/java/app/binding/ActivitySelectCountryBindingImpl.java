/*
 * Binds the search screen layout by mapping fixed view ids to slots in an array. It casts each
 * slot to its view type and hands the views to ActivitySelectCountryBinding. Clearing the root
 * tag, attaching the binding and invalidating all happen once at construction. After that,
 * dirtyFlags is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import com.alrelio.threesixty.R;

/**
 * Binding class for a selection screen with a text input and a result list
 */
public class ActivitySelectCountryBindingImpl extends ActivitySelectCountryBinding {
    /**
     * Null means the layout has no include tags to bind, so mapBindings looks only at views listed
     * in viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * View id to slot. Slot 0 is the root, so the values here are 1 to 11. Each id may appear only
     * once.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, a non-zero value, so hasPendingBindings reports true even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 9 use literal id values, and slots 10 and 11 use generated R constants. These
        // feed backButton and countryList.
        viewIdMap.put(2131363365, 1);
        viewIdMap.put(2131362631, 2);
        viewIdMap.put(2131364256, 3);
        viewIdMap.put(2131363958, 4);
        viewIdMap.put(2131363429, 5);
        viewIdMap.put(2131362888, 6);
        viewIdMap.put(2131362236, 7);
        viewIdMap.put(2131364198, 8);
        viewIdMap.put(2131363647, 9);
        viewIdMap.put(R.id.backButton, 10);
        viewIdMap.put(R.id.countryList, 11);
    }

    /**
     * mapBindings returns an array of this size, with the root at index 0 and each mapped view at
     * its slot. A mapped id not found in the layout leaves its slot null.
     */
    public ActivitySelectCountryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus eleven mapped ids.
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    /**
     * For example, the view whose id maps to slot 7 comes back in bindings[7] and is cast to
     * EditText for searchInput. A view of another type at that slot throws ClassCastException
     * here.
     */
    private ActivitySelectCountryBindingImpl(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (EditText) bindings[7],   // searchInput
                (ImageView) bindings[2],  // iconView
                (LinearLayout) bindings[6], // filterLayout
                (RelativeLayout) bindings[1], // headerLayout
                (RelativeLayout) bindings[5], // bodyLayout
                (RecyclerView) bindings[9],   // resultList
                (TextView) bindings[4],   // titleText
                (TextView) bindings[8],   // subtitleText
                (TextView) bindings[3]    // statusText
                , (Button) bindings[10]
                , (RecyclerView) bindings[11]);

        // Slot 0 is always the root view passed to mapBindings, so this cast needs the layout's
        // root to be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view so it can be looked up from the view. This must
        // come before invalidateAll schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to evaluate, so a rebind only clears the flag. Locking
        // on the binding makes a flag written by invalidateAll on another thread visible here.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after every
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock before requestRebind, so the scheduled executeBindings
        // always sees it set.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With zero local fields, nothing is observed. A change therefore never marks the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        return false;
    }

    /**
     * Reports every variable id as accepted but stores nothing, so setting a variable has no
     * effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
