/*
 * Binds fourteen child views of a list item whose root is a CardView to base fields, with no
 * variables. Slot 0, the CardView root, is passed to the base constructor as its first view
 * argument instead of being kept in a field of this class. mapBindings fills a fifteen-slot array,
 * and the only rebind work is clearing the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class ItemGarmevoBindingImpl extends ItemGarmevoBinding {

  private static final IncludedLayouts sIncludes = null;

  /**
   * Several of these ID values also appear in ProfileHeaderBinding's table, but each binding
   * assigns its own slot numbers. For example, 2131363510 is slot 1 in both, while 2131362797 is
   * slot 6 here and slot 5 there.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363510, 1);
    sViewsWithIds.put(2131362900, 2);
    sViewsWithIds.put(2131364591, 3);
    sViewsWithIds.put(2131362159, 4);
    sViewsWithIds.put(2131362798, 5);
    sViewsWithIds.put(2131362797, 6);
    sViewsWithIds.put(2131364364, 7);
    sViewsWithIds.put(2131364381, 8);
    sViewsWithIds.put(2131364638, 9);
    sViewsWithIds.put(2131364644, 10);
    sViewsWithIds.put(2131364642, 11);
    sViewsWithIds.put(2131362160, 12);
    sViewsWithIds.put(2131362795, 13);
    sViewsWithIds.put(2131364641, 14);
  }
  private long dirtyFlags = -1;

  public ItemGarmevoBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Array size 15 is the card root in slot 0 plus fourteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemGarmevoBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Argument order and slot order differ: the second argument takes slot 4 and the third takes
    // slot 12, both as plain Views.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (View) bindings[4]
        , (View) bindings[12]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        );
    // the card root view is held by the base binding
    cardView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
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
