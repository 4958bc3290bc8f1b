/*
 * Concrete binding for a partial toolbar layout whose root view is the toolbar itself. It maps
 * three inner view ids to slots, passes those views and the root to the superclass, and otherwise
 * only tracks whether a rebind is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import alrelio.base.sdk.databinding.ServPartialToolbarBinding;

import res.IdRes;

public final class ServPartialToolbarBindingImpl extends ServPartialToolbarBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.toolbarLayout, 1);
    sViewsWithIds.put(IdRes.subtitleText, 2);
    sViewsWithIds.put(IdRes.toolbarText, 3);
  }

  public long mDirtyFlags = -1L;

  public ServPartialToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0, then the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ServPartialToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 declares no observed local fields; the root toolbar is taken from slot 0.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (androidx.appcompat.widget.Toolbar) bindings[0]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the tag on the tbBaseToolbar view.
    this.tbBaseToolbar.setTag(null);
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
    // Returns true for any id but keeps no variables.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions are bound here; clearing the flag is the whole execution.
      mDirtyFlags = 0;
    }
  }
}
