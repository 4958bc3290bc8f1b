/*
 * Binds a card-style list item whose root, a CardView, is passed to the parent type as its
 * cardView field. The public constructor maps fourteen ids to slots through mapBindings. The
 * private one casts each slot and passes it up, clears the root's mapping tag and marks the
 * binding dirty. Rebinding does nothing beyond clearing the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPendingRequestBindingImpl extends ItemPendingRequestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Fourteen ids fill slots 1 to 14 and slot 0 is the root, hence the count of 15.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.custom_staus_bar_card, 1);
    VIEW_IDS.put(R.id.detail_card_layout_hide_address, 2);
    VIEW_IDS.put(R.id.detail_card_tv_text_right, 3);
    VIEW_IDS.put(R.id.detail_card_second_seperator, 4);
    VIEW_IDS.put(R.id.detail_card_ll_buyer_details, 5);
    VIEW_IDS.put(R.id.detail_card_ll_store_details, 6);
    VIEW_IDS.put(R.id.custom_status_bar_rl_details_available, 7);
    VIEW_IDS.put(R.id.detail_card_title, 8);
    VIEW_IDS.put(R.id.custom_status_bar_tv_item_name_text, 9);
    VIEW_IDS.put(R.id.detail_card_tv_text_left, 10);
    VIEW_IDS.put(R.id.detail_card_layout_driver_details, 11);
    VIEW_IDS.put(R.id.detail_card_tv_address, 12);
    VIEW_IDS.put(R.id.detail_card_value_one, 13);
    VIEW_IDS.put(R.id.detail_card_value_two, 14);
  }

  /**
   * -1 keeps the binding dirty until the constructor's invalidateAll sets the value to 1.
   */
  private long dirtyFlags = -1;

  public ItemPendingRequestBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
  }

  private ItemPendingRequestBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 0, the root, arrives as a CardView. Slots 4 (detail_card_second_seperator) and 11
    // (detail_card_layout_driver_details) are cast only to View, which any view satisfies, so
    // those two casts cannot fail on class.
    super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[0],
        (android.view.View) bindings[4],
        (android.view.View) bindings[11],
        (android.widget.LinearLayout) bindings[12],
        (android.widget.LinearLayout) bindings[6],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.LinearLayout) bindings[2],
        (android.widget.RelativeLayout) bindings[1],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[10]
    );

    // cardView is the root from slot 0; clearing its mapping tag comes before setRootTag stores
    // this binding on it.
    this.cardView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 1 is the only bit in use. The rebind runs later, through requestRebind.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until executeBindings has reset the flag to 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id, keeps nothing, and returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The only effect of a rebind is to mark the binding clean.
      this.dirtyFlags = 0;
    }
  }

}
