/*
 * Concrete binding for the attention-confirm screen that finds its views once by id and passes
 * four of them to the superclass. It holds no variables and observes no fields, so its only state
 * is a dirty flag. That flag is set by invalidateAll and cleared by executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import res.IdRes;

public final class ServFragmentAttentionConfirmBindingImpl extends ServFragmentAttentionConfirmBinding  {

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.scrollView, 1);
    sViewsWithIds.put(IdRes.toolbar, 2);
    sViewsWithIds.put(IdRes.subtitleText, 3);
    sViewsWithIds.put(IdRes.imageView, 4);
    sViewsWithIds.put(IdRes.titleText, 5);
    sViewsWithIds.put(IdRes.button, 6);
  }

  /**
   * Starts at -1, which hasPendingBindings reports as pending. invalidateAll sets it to 1 and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public ServFragmentAttentionConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ServFragmentAttentionConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot index follows sViewsWithIds; for example, the button id maps to slot 6 and the
    // subtitle to slot 3.
    super(bindingComponent, root
      , (android.widget.Button) bindings[6]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Returns true for any variable id and stores nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
