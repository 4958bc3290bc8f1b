/*
 * Binds a LinearLayout-rooted layout holding an input field, a button, a list and labels to typed
 * superclass fields; it has no variables. The static table maps eight ids to slots 1 to 8, and
 * mapBindings fills a 9-slot array. The constructor casts the slots, forwards them and marks the
 * binding dirty, and executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class PromoCodeBinding extends PromoCodeBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362869, 1);
    sViewsWithIds.put(2131364420, 2);
    sViewsWithIds.put(2131363567, 3);
    sViewsWithIds.put(2131362271, 4);
    sViewsWithIds.put(2131362016, 5);
    sViewsWithIds.put(2131364403, 6);
    sViewsWithIds.put(2131364480, 7);
    sViewsWithIds.put(2131363686, 8);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public PromoCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus 8 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PromoCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order; for example bindings[5] goes first as the Button
    // and bindings[8] must be a RecyclerView.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (EditText) bindings[4]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        );
    // The root must be a LinearLayout or this cast throws.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves a pending pass so that hasPendingBindings reports true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns true for any variable while storing nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag; no views are updated.
      mDirtyFlags = 0;
    }
  }
}
