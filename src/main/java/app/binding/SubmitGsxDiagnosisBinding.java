/*
 * Binds a diagnosis submission form to the fields of SubmitGsxDiagnosisBaseBinding: two EditTexts,
 * a button, text views, layouts, a ScrollView and an included header. mapBindings collects the
 * views into a 13-slot array by the ids in idToIndex. The private constructor forwards them and
 * wraps the header view in its own HeaderBinding. Since no data variables exist, executeBindings
 * only resets the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SubmitGsxDiagnosisBinding extends SubmitGsxDiagnosisBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    private long dirtyFlags = -1L;
    /**
     * Held only so its tag can be cleared in the constructor.
     */
    private final RelativeLayout rootLayout;
    
    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        SubmitGsxDiagnosisBinding.idToIndex.put(2131363858, 1);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131363806, 2);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131363352, 3);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131362803, 4);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131362816, 5);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131363353, 6);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131363994, 7);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131362208, 8);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131363350, 9);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131363990, 10);
        SubmitGsxDiagnosisBinding.idToIndex.put(2131362207, 11);
        // Twelve ids fill slots 1 to 12. With the root in slot 0, that makes the 13 passed to
        // mapBindings.
        SubmitGsxDiagnosisBinding.idToIndex.put(2131361994, 12);
    }
    
    public SubmitGsxDiagnosisBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, SubmitGsxDiagnosisBinding.includedLayouts, SubmitGsxDiagnosisBinding.idToIndex));
    }
    
    private SubmitGsxDiagnosisBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 1 is not passed as a raw view. If mapBindings found it, HeaderBinding.bind wraps
        // it; otherwise the base class gets null, so code using that field must allow for null.
        super(dataBindingComponent, view, 0, (Button)array[12], (EditText)array[11], (EditText)array[8], (LinearLayout)array[4], (LinearLayout)array[5], (RelativeLayout)array[9], (RelativeLayout)array[3], (RelativeLayout)array[6], (ScrollView)array[2], (array[1] != null) ? HeaderBinding.bind((View)array[1]) : null, (TextView)array[10], (TextView)array[7]);
        (this.rootLayout = (RelativeLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            return dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
