/*
 * Binds a layout with a RelativeLayout root and nine views by id: three buttons, an image, a
 * LinearLayout and four text views. mapBindings fills ten slots, and the private constructor casts
 * them in the base class's parameter order. There are no includes, variables or observed fields,
 * so mDirtyFlags only records whether a pass is pending. It starts at -1, invalidateAll sets it to
 * 1, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GenerateTokenBinding extends ActivityGenerateTokenBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    private final RelativeLayout mboundView0;

    private long mDirtyFlags;

    public GenerateTokenBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the root slot plus the nine mapped ids; a view mapped above slot 9 needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private GenerateTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons come first from slots 9, 7 and 8, then the image from 3, the LinearLayout
        // from 1 and the text views from 6, 2, 5 and 4.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[7], (Button) bindings[8], (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag attaches this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Each entry keys a view id to its slot, and these slots must match the casts in the
        // private constructor.
        VIEWS_WITH_IDS.put(2131362763, 1);
        VIEWS_WITH_IDS.put(2131364037, 2);
        VIEWS_WITH_IDS.put(2131362664, 3);
        VIEWS_WITH_IDS.put(2131364316, 4);
        VIEWS_WITH_IDS.put(2131364205, 5);
        VIEWS_WITH_IDS.put(2131363896, 6);
        VIEWS_WITH_IDS.put(2131361964, 7);
        VIEWS_WITH_IDS.put(2131361984, 8);
        VIEWS_WITH_IDS.put(2131361955, 9);
    }
}
