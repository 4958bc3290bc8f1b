package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import com.alrelio.threesixty.R;

/**
 * Binding for a layout with no bound variables; it only maps seven views by ID onto the base class
 * fields.
 */
public class ActivityCustomerTypeBindingImpl extends ActivityCustomerTypeBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view ID to its slot in the bindings array; slot 0 is the root, so slots
    // run 1 to 7.
    sViewsWithIds.put(2131364199, 1);
    sViewsWithIds.put(2131364303, 2);
    sViewsWithIds.put(2131364026, 3);
    sViewsWithIds.put(2131361976, 4);
    sViewsWithIds.put(R.id.continue_button, 5);
    sViewsWithIds.put(R.id.type_b_option, 6);
    sViewsWithIds.put(R.id.type_d_option, 7);
  }
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1;

  public ActivityCustomerTypeBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count of 8 covers the root in slot 0 plus the seven slots in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityCustomerTypeBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
                , (LinearLayout) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts with the dirty flag set, so the first frame schedules one (empty) binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables to track separately.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Accepts every variable ID without storing it, so callers never get false here.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is all a pass does; there are no expressions to evaluate.
        this.dirtyFlags = 0;
    }
  }
}
