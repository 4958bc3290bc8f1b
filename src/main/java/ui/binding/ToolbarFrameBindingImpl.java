/*
 * Concrete framed-screen binding that inflates-maps its own views together with an included
 * toolbar layout, then keeps the nested toolbar binding in step. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the toolbar after
 * acting on this binding. A change reported by the toolbar under local field 0 sets a dirty bit
 * here.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import res.IdRes;
import res.LayoutRes;

public final class ToolbarFrameBindingImpl extends ToolbarFrameBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots, matching the count passed to mapBindings.
    sIncludes = new IncludedLayouts(10);
    // The included toolbar layout sits inside the view at slot 1 (contentLayout), and its binding
    // is stored at slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"serv_partial_toolbar"},
        new int[] {2},
        new int[] {LayoutRes.servPartialToolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.footerLayout, 3);
    sViewsWithIds.put(IdRes.toolbarFrameImage, 4);
    sViewsWithIds.put(IdRes.toolbarFrameTitle, 5);
    sViewsWithIds.put(IdRes.frameView, 6);
    sViewsWithIds.put(IdRes.frameLayout, 7);
    sViewsWithIds.put(IdRes.shadowView, 8);
    sViewsWithIds.put(IdRes.separatorView, 9);
  }

  /**
   * Bit 0x1 is set when the toolbar reports a change, and 0x2 by invalidateAll. It starts at -1,
   * which counts as pending.
   */
  public long mDirtyFlags = -1L;

  public ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root, contentLayout, the included toolbar, and the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[3]
      , (alrelio.base.sdk.databinding.ServPartialToolbarBinding) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[8]
      );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    this.contentLayout.setTag(null);
    // Registers the toolbar as a child, so its own changes are reported through onFieldChange.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with only the invalidate bit.
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so both rebind together.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in the toolbar alone also counts as pending here.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down, so the nested binding follows the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the toolbar; any other id is ignored.
        return onChangeToolbar((alrelio.base.sdk.databinding.ServPartialToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(alrelio.base.sdk.databinding.ServPartialToolbarBinding toolbar, int fieldId) {
    // Only field id 0 marks this binding dirty; other field ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          // ORs in the bit, so a pending invalidate bit is kept.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Clears this binding's flags first, then runs the toolbar's pending bindings.
    executeBindingsOn(toolbar);
  }
}
