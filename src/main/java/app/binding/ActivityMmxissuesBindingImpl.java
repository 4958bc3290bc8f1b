/*
 * Maps fourteen views of an inflated layout into a binding whose only state is a dirty flag.
 * mapBindings fills a 15-slot array using the ID table, and the private constructor casts the
 * slots to the base class's argument types. Construction ends by requesting a rebind, whose
 * executeBindings just zeroes the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.threesixty.R;

/**
 * List item binding with no variables; its fourteen views are handed to the base class in its
 * constructor order, not slot order.
 */
public class ActivityMmxissuesBindingImpl extends ActivityMmxissuesBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 14 follow the root in slot 0; the base constructor arguments must keep reading
    // these same slot numbers.
    sViewsWithIds.put(2131364552, 1);
    sViewsWithIds.put(2131364661, 2);
    sViewsWithIds.put(2131364679, 3);
    sViewsWithIds.put(2131362123, 4);
    sViewsWithIds.put(2131364680, 5);
    sViewsWithIds.put(2131363892, 6);
    sViewsWithIds.put(2131363674, 7);
    sViewsWithIds.put(2131364439, 8);
    sViewsWithIds.put(2131362122, 9);
    sViewsWithIds.put(2131364323, 10);
    sViewsWithIds.put(2131362032, 11);
    sViewsWithIds.put(R.id.secondaryLabel, 12);
    sViewsWithIds.put(R.id.warrantyStatusLabel, 13);
    sViewsWithIds.put(R.id.warrantyStatusText, 14);
  }
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1;

  public ActivityMmxissuesBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Array size 15 is the root plus fourteen mapped views; a smaller size would drop the highest
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityMmxissuesBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots 1 to 11 are passed in permuted order: the first argument is slot 11 as a Button, and
    // the next two are slots 9 and 4 as CheckedTextViews. Slots 12 to 14 follow in order as
    // TextViews. The leading 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (Button) bindings[11]
        , (CheckedTextView) bindings[9]
        , (CheckedTextView) bindings[4]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then stores this binding on the root for later
    // lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts the binding dirty, so the first scheduled pass runs executeBindings once.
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
    // Any nonzero flag counts as pending, including the -1 from the field initializer before
    // invalidateAll narrows it to 1.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and value without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only work in a rebind is clearing the flags, under the same lock that invalidateAll
    // uses.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
