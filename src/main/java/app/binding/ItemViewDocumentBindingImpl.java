/*
 * Binds a list-item layout of twelve identified views under a RelativeLayout root. The public
 * constructor maps ids to slots through mapBindings. The private one casts the slots in a fixed
 * order, keeps the root, clears its tag and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag, and no variables or fields are
 * observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemViewDocumentBindingImpl extends ItemViewDocumentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Twelve ids fill slots 1 to 12 and the root takes slot 0, so mapBindings is told 13.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.icon_image, 1);
    VIEW_IDS.put(R.id.label_text, 2);
    VIEW_IDS.put(R.id.text_value, 3);
    VIEW_IDS.put(R.id.icon_action_image, 4);
    VIEW_IDS.put(R.id.label_text_called, 5);
    VIEW_IDS.put(R.id.text_value_called, 6);
    VIEW_IDS.put(R.id.linear_layout_raise_dispute, 7);
    VIEW_IDS.put(R.id.expand_collapse_view, 8);
    VIEW_IDS.put(R.id.linear_layout_bottom_dialog, 9);
    VIEW_IDS.put(R.id.text_value_returned, 10);
    VIEW_IDS.put(R.id.label_text_returned, 11);
    VIEW_IDS.put(R.id.label_text_customer_id, 12);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long dirtyFlags = -1;

  public ItemViewDocumentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
  }

  private ItemViewDocumentBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow slot numbers, not id order. The first view argument is slot 2 (label_text)
    // and the second is slot 9 (linear_layout_bottom_dialog), so reordering VIEW_IDS changes which
    // field gets which view.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (android.widget.LinearLayout) bindings[9],
        (android.widget.LinearLayout) bindings[7],
        (android.widget.LinearLayout) bindings[11],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.RelativeLayout) bindings[4],
        (android.widget.RelativeLayout) bindings[1],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[6]
    );

    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's mapping tag; setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single dirty bit and schedules a rebind for a later frame.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, the initial -1 included, means a rebind is outstanding.
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The id and the value are ignored, and the call reports success.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no change can reach this method with a field to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so this step only resets the flag.
      this.dirtyFlags = 0;
    }
  }

}
