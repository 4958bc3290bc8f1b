/*
 * Builds a ButtonBarBinding for a diagnosis result screen: mapBindings fills eleven slots, with
 * the root at 0 and the id table at 1 to 10. The constructor passes three buttons, an image and
 * two text views to the base. The binding has no variables, so executing it only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.ViewIds;

public final class ServFragmentScreenDiagnosisResultBindingImpl extends ButtonBarBinding {

    /**
     * Maps ten ids to slots 1 to 10; the scroll view, toolbar, toolbar title and guideline get
     * slots but are not passed to the base.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; invalidateAll replaces it with 1 and executeBindings clears it to
     * 0, which is the value hasPendingBindings tests.
     */
    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.toolbar_title, 3);
        sViewsWithIds.put(ViewIds.message_text, 4);
        sViewsWithIds.put(ViewIds.status_image, 5);
        sViewsWithIds.put(ViewIds.heading_text, 6);
        sViewsWithIds.put(ViewIds.first_button, 7);
        sViewsWithIds.put(ViewIds.second_button, 8);
        sViewsWithIds.put(ViewIds.third_button, 9);
        sViewsWithIds.put(ViewIds.guideline, 10);
    }

    public ServFragmentScreenDiagnosisResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ServFragmentScreenDiagnosisResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Passing null for includes makes every slot a plain view; slot 0 is the root.
        // The heading in slot 6 becomes the title and the message in slot 4 the subtitle; the
        // argument order has to match the base constructor.
        super( bindingComponent,  root,  ((Button) obj[7]),  ((Button) obj[8]),  ((Button) obj[9]), ((ImageView) obj[5]),
                ((TextView) obj[6]), (TextView) obj[4]);

        ((ConstraintLayout) obj[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
