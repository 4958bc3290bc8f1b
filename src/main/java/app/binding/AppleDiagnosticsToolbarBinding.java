/*
 * Binds a toolbar layout. mapBindings collects the LinearLayout root at slot 0 and sixteen views
 * by id at slots 1 to 16, and the private constructor passes those views, cast by slot, to the
 * base class. It binds no variables and observes no fields, so mDirtyFlags only tracks whether a
 * pass is pending: -1 at construction, 1 after invalidateAll and 0 after executeBindings.
 * ActivityEditProfileBindingImpl holds a binding of this base type as its included toolbar and
 * forwards setLifecycleOwner, invalidateAll and hasPendingBindings to it.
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
import android.widget.Button;
import com.alrelio.threesixty.R;

public class AppleDiagnosticsToolbarBinding extends AppleDiagnosticsToolbarBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    private final LinearLayout mboundView0;

    private long mDirtyFlags;

    public AppleDiagnosticsToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root at 0 and ids at 1 to 16. The count must stay one above the highest
        // slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored for any variable id; true is returned regardless.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    // Empty implementation, no properties to bind
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private AppleDiagnosticsToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 8 is the first argument and slot 1 the
        // fifth. A new view therefore needs both a map entry and an argument at the matching
        // base-constructor position.
        super(bindingComponent, root, 0, (ImageView) bindings[8],
                (ImageView) bindings[9], (LinearLayout) bindings[4],
                (LinearLayout) bindings[2], (RelativeLayout) bindings[1],
                (TextView) bindings[6], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[10],
                (TextView) bindings[7]
                , (Button) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (Button) bindings[14]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[16]);
        // The value stays dirty until invalidateAll below sets 1 and schedules the first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root view, then setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Ten entries use raw id values and six use R.id constants, and both are view ids keyed to
        // a slot. A mapped id not found in the inflated view leaves its slot null, and the cast
        // passes that null on to the base.
        VIEWS_WITH_IDS.put(2131363601, 1);
        VIEWS_WITH_IDS.put(2131362909, 2);
        VIEWS_WITH_IDS.put(2131364236, 3);
        VIEWS_WITH_IDS.put(2131363058, 4);
        VIEWS_WITH_IDS.put(2131364237, 5);
        VIEWS_WITH_IDS.put(2131364235, 6);
        VIEWS_WITH_IDS.put(2131364256, 7);
        VIEWS_WITH_IDS.put(2131362604, 8);
        VIEWS_WITH_IDS.put(2131362643, 9);
        VIEWS_WITH_IDS.put(2131364592, 10);
        VIEWS_WITH_IDS.put(R.id.backButton, 11);
        VIEWS_WITH_IDS.put(R.id.headerLogo, 12);
        VIEWS_WITH_IDS.put(R.id.actionIcon, 13);
        VIEWS_WITH_IDS.put(R.id.homeButton, 14);
        VIEWS_WITH_IDS.put(R.id.progressText, 15);
        VIEWS_WITH_IDS.put(R.id.toolbarLayout, 16);
    }
}
