/*
 * Binds three views of an inflated layout (a Button, a RecyclerView and a TextView) to base
 * fields, with no variables. mapBindings fills a four-slot array from the ID table, and the
 * private constructor casts slots 3, 2 and 1, in that order, into the base constructor. The
 * binding then requests one rebind, which only clears its dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityUploadConsumerIdProofBindingImpl extends ActivityUploadConsumerIdProofBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364420, 1);
    sViewsWithIds.put(2131363646, 2);
    sViewsWithIds.put(2131361953, 3);
  }
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1;

  public ActivityUploadConsumerIdProofBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Size 4 is the root in slot 0 plus the three table slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityUploadConsumerIdProofBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's plain tag before setRootTag records this binding on it.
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
        // True from construction until the first executeBindings, since dirtyFlags starts at -1
        // and invalidateAll sets it to 1.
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
