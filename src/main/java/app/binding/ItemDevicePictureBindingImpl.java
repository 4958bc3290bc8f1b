/*
 * Binds a list-item layout whose root is handed to the parent type as a field instead of being
 * kept here. mapBindings gathers the views by id into nine slots and the private constructor casts
 * them in a fixed slot order. A one-bit dirty flag tracks the pending state, and executeBindings
 * only clears it because nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.alrelio.threesixty.R;

public class ItemDevicePictureBindingImpl extends ItemDevicePictureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Keys are view ids, so several ids may share one slot. add_file_button shares slot 2 and
    // attachFile shares slot 3 with ids from the progress card, and whichever of them the inflated
    // layout holds fills that slot.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.progress_card_text_view, 1);
    VIEW_IDS.put(R.id.progress_card_delete_button, 2);
    VIEW_IDS.put(R.id.progress_card_tick_image, 3);
    // Slot indices run from 1 to 8 under a count of 9, with slot 0 taken by the root.
    VIEW_IDS.put(R.id.progress_indicator, 4);
    VIEW_IDS.put(R.id.progress_card_action_image, 5);
    VIEW_IDS.put(R.id.progress_card_display_text_view, 6);
    VIEW_IDS.put(R.id.fileName, 7);
    VIEW_IDS.put(R.id.tag, 8);
    // attach_file_item's add slot and thumbnail carry the ids AttachFileAdapter's click switches on.
    VIEW_IDS.put(R.id.add_file_button, 2);
    VIEW_IDS.put(R.id.attachFile, 3);
  }

  /**
   * -1 keeps the binding dirty until the constructor's invalidateAll sets the value to 1.
   */
  private long dirtyFlags = -1;

  public ItemDevicePictureBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }

  private ItemDevicePictureBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 0, the root, goes to the parent as a RelativeLayout field, so no separate root field is
    // kept here. The last two TextViews are fileName and tag, at slots 7 and 8.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[3],
        (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6],
        (android.widget.RelativeLayout) bindings[2],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);

    // Clears the mapping tag on this view before setRootTag records the binding on the root.
    this.verificationCheckRadioButton.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single bit this binding uses, then schedules executeBindings for a later frame.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero means an invalidation has not yet been followed by executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ignores the id and the value and returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so this step only clears the pending state.
      this.dirtyFlags = 0;
    }
  }

}
