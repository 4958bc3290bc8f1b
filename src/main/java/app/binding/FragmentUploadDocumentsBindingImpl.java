/*
 * Binds two views of an inflated layout, a RecyclerView in slot 1 and a Button in slot 2, to base
 * fields with no variables. mapBindings fills a three-slot array, and the private constructor
 * passes slot 2 and then slot 1 to the base constructor. Construction ends with a requested rebind
 * whose executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentUploadDocumentsBindingImpl extends FragmentUploadDocumentsBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363678, 1);
    sViewsWithIds.put(2131361993, 2);
  }
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1;

  public FragmentUploadDocumentsBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentUploadDocumentsBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The base constructor takes the Button first, so slot 2 precedes slot 1; the 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from the -1 initializer until the first executeBindings sets the flag to 0.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
