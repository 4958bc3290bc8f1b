/*
 * Data binding for a diagnosis screen layout with a RelativeLayout root and nineteen mapped views;
 * seven of them are referenced through R.id constants and the rest through numeric ids.
 * Construction maps the view tree, casts each slot into the base constructor's parameters, keeps
 * the root privately and schedules a first bind pass. With no variables, that pass only clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ToggleButton;
import com.alrelio.threesixty.R;

public class InitiateDiagnosisBinding extends ActivityInitiateDiagnosisBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 always holds the root, so these
     * ids fill slots 1 to 19.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * A nonzero value means a bind pass is pending; invalidateAll, hasPendingBindings and
     * executeBindings touch it only under this object's lock.
     */
    private long mDirtyFlags;

    /**
     * The layout root from slot 0, kept here rather than passed to the base constructor.
     */
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(2131363991, 1);
        sViewsWithIds.put(2131362801, 2);
        sViewsWithIds.put(2131364160, 3);
        sViewsWithIds.put(2131364226, 4);
        sViewsWithIds.put(2131363993, 5);
        sViewsWithIds.put(2131362802, 6);
        sViewsWithIds.put(2131364023, 7);
        sViewsWithIds.put(2131363959, 8);
        sViewsWithIds.put(2131363349, 9);
        sViewsWithIds.put(2131363988, 10);
        sViewsWithIds.put(2131363650, 11);
        sViewsWithIds.put(2131361966, 12);
        sViewsWithIds.put(R.id.diagnoseBtn, 13);
        sViewsWithIds.put(R.id.option_1, 14);
        sViewsWithIds.put(R.id.option_2, 15);
        sViewsWithIds.put(R.id.optionGrid, 16);
        sViewsWithIds.put(R.id.optionsLayout, 17);
        sViewsWithIds.put(R.id.tog_1, 18);
        sViewsWithIds.put(R.id.tog_2, 19);
    }

    public InitiateDiagnosisBinding(DataBindingComponent component, View root) {
        // The size 20 is the root plus the nineteen ids above. Adding an id needs a larger size, or
        // its slot falls outside the array.
        this(component, root, mapBindings(component, root, 20, sIncludes, sViewsWithIds));
    }

    private InitiateDiagnosisBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 12 comes first as a
        // Button, then 2, 6, 9 and so on. Slots 14 and 15 are passed as plain Views, and slots 18
        // and 19 must be ToggleButtons or the cast throws.
        super(component, root, 0, (Button) bindings[12], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (RelativeLayout) bindings[9], (RecyclerView) bindings[11], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[13], (View) bindings[14], (View) bindings[15], (RecyclerView) bindings[16], (LinearLayout) bindings[17], (ToggleButton) bindings[18], (ToggleButton) bindings[19]);
        // All bits start set; invalidateAll at the end of this constructor replaces this with 1.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        this.rootLayout.setTag(null);
        // The root's mapping tag is cleared, and then this binding is stored on the root view so
        // the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view is written to.
            this.mDirtyFlags = 0;
        }
    }
}
