/*
 * Binds a RelativeLayout-rooted layout with two buttons, an image, a container and five labels to
 * typed superclass fields; it has no variables. mapBindings fills ten slots from the static table.
 * The constructor casts the slots and forwards them in the superclass's parameter order, then
 * schedules a first pass that only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TokenGeneratedBinding extends ActivityTokenGeneratedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Nine ids map to slots 1 to 9, with slot 0 kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362645, 1);
    sViewsWithIds.put(2131364242, 2);
    sViewsWithIds.put(2131364266, 3);
    sViewsWithIds.put(2131364265, 4);
    sViewsWithIds.put(2131364017, 5);
    sViewsWithIds.put(2131362758, 6);
    sViewsWithIds.put(2131361984, 7);
    sViewsWithIds.put(2131362004, 8);
    sViewsWithIds.put(2131363882, 9);
  }
  /**
   * Every bit is set until invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;

  public TokenGeneratedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private TokenGeneratedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // After the first nine arguments, slots 7, 8, 1, 9, 4 and 3 are passed again, so two
    // superclass parameters refer to each of those six views.
    super(bindingComponent, root, 0
        , (Button) bindings[7]
        , (Button) bindings[8]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[3]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then links the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this class sets.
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
    // Ignores the id and value and returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views are written; the pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
