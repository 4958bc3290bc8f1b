/*
 * Concrete image-and-title binding built on ImageTextBinding. It maps two view ids to slots,
 * passes the image and text views to the superclass, and tracks only whether a rebind is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import res.IdRes;

public final class ServFragmentAttentionInstructionBindingImpl extends ImageTextBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // This view becomes titleText in the superclass.
    sViewsWithIds.put(IdRes.imageTitleText, 1);
    sViewsWithIds.put(IdRes.imageView, 2);
  }

  public long mDirtyFlags = -1L;

  public ServFragmentAttentionInstructionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, then the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ServFragmentAttentionInstructionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero flag, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id without storing it.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so executing only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
