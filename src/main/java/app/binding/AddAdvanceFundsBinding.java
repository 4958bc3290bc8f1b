/*
 * Maps a fixed view hierarchy onto typed superclass fields; the layout has no bound variables. The
 * static table sends each child view id to a slot in an array that mapBindings fills from the
 * root. The private constructor casts those slots, hands them to the superclass and marks the
 * binding dirty. The only per-instance state is a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AddAdvanceFundsBinding extends ActivityAddAdvanceFundsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so the slots are decided by sViewsWithIds alone.
    sIncludes = null;
    // Keys are view ids and values are array slots; slot 0 is kept for the root, so these ids fill
    // slots 1 to 21.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363163, 1);
    sViewsWithIds.put(2131364324, 2);
    sViewsWithIds.put(2131362938, 3);
    sViewsWithIds.put(2131364061, 4);
    sViewsWithIds.put(2131364059, 5);
    sViewsWithIds.put(2131364492, 6);
    sViewsWithIds.put(2131363521, 7);
    sViewsWithIds.put(2131364256, 8);
    sViewsWithIds.put(2131362266, 9);
    sViewsWithIds.put(2131364501, 10);
    sViewsWithIds.put(2131363263, 11);
    sViewsWithIds.put(2131363276, 12);
    sViewsWithIds.put(2131363275, 13);
    sViewsWithIds.put(2131364587, 14);
    sViewsWithIds.put(2131363052, 15);
    sViewsWithIds.put(2131363053, 16);
    sViewsWithIds.put(2131364588, 17);
    sViewsWithIds.put(2131363075, 18);
    sViewsWithIds.put(2131364333, 19);
    sViewsWithIds.put(2131362278, 20);
    sViewsWithIds.put(2131362032, 21);
  }
  /**
   * Starts with every bit set, so the binding reads as dirty until the constructor's invalidateAll
   * narrows it to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;

  public AddAdvanceFundsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots: the root at 0 plus the 21 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private AddAdvanceFundsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order; for example bindings[21],
    // filled by the id mapped to slot 21, becomes the Button, and bindings[9] the first EditText.
    super(bindingComponent, root, 0
        , (Button) bindings[21]
        , (EditText) bindings[9]
        , (EditText) bindings[20]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[18]
        , (NestedScrollView) bindings[1]
        , (RadioGroup) bindings[11]
        , (RadioButton) bindings[13]
        , (RadioButton) bindings[12]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[19]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[14]
        , (TextView) bindings[17]
        , (TextView) bindings[8]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag once mapBindings has used it; setRootTag then associates the root view
    // with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass; with no variables that pass does nothing but clear the
    // dirty flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this class ever sets.
        mDirtyFlags = 0b1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and value, stores nothing and reports success.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is observed and no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
