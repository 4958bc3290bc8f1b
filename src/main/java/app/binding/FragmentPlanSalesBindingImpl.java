/*
 * Binds a layout that includes one child layout, slot 2, whose binding is treated as observed
 * field 0. Each call on this binding is forwarded to the child binding: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings. The dirty flags use bit 0x2 for a
 * full invalidation and bit 0x1 for a change reported by the child. Such a change enters through
 * onFieldChange and onStatsChanged, and the rebind that follows runs the child's bindings too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPlanSalesBindingImpl extends FragmentPlanSalesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // 27 is the total slot count and matches the count given to mapBindings. The include must be
    // declared before mapping, so that slot 2 receives an inflated binding rather than a plain
    // view.
    INCLUDES = new ViewDataBinding.IncludedLayouts(27);
    // The include sits under the view at slot 1 and fills slot 2 with a MileLioStatsBinding.
    INCLUDES.setIncludes(1, 
        new String[] {"layout_plan_sales_stats_constrain"},
        new int[] {2},
        new int[] {R.layout.layout_plan_sales_stats_constrain});
    // Ids start at slot 3 because slot 0 is the root, slot 1 the include's parent and slot 2 the
    // include itself.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_sales, 3);
    VIEW_IDS.put(R.id.viewTransactionsTextView, 4);
    VIEW_IDS.put(R.id.renewPlanLayout, 5);
    VIEW_IDS.put(R.id.btn_reset, 6);
    VIEW_IDS.put(R.id.viewPaymentLinksTextView, 7);
    VIEW_IDS.put(R.id.btn_next, 8);
    VIEW_IDS.put(R.id.txt_merchant, 9);
    VIEW_IDS.put(R.id.periodTextView, 10);
    VIEW_IDS.put(R.id.layst_merch_mndse_name, 11);
    VIEW_IDS.put(R.id.welraVikDevicesLayout, 12);
    VIEW_IDS.put(R.id.layout_category, 13);
    VIEW_IDS.put(R.id.periodEditText, 14);
    VIEW_IDS.put(R.id.txtHideCategory, 15);
    VIEW_IDS.put(R.id.layout_item_name, 16);
    VIEW_IDS.put(R.id.ll_purchase_date, 17);
    VIEW_IDS.put(R.id.layout_plan, 18);
    VIEW_IDS.put(R.id.ll_device_dropdown, 19);
    VIEW_IDS.put(R.id.layout_take_screenshot, 20);
    VIEW_IDS.put(R.id.layout_purchase_date, 21);
    VIEW_IDS.put(R.id.supportTextView, 22);
    VIEW_IDS.put(R.id.welraVikForSalesLocationLayout, 23);
    VIEW_IDS.put(R.id.serviceLocationEditText, 24);
    VIEW_IDS.put(R.id.tv_iv_take_screenshot, 25);
    VIEW_IDS.put(R.id.ll_customer_info, 26);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * -1 keeps the binding dirty until the constructor's invalidateAll sets the value to 2.
   */
  private long dirtyFlags = -1;

  public FragmentPlanSalesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, VIEW_IDS));
  }

  private FragmentPlanSalesBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // localFieldCount 1 reserves field 0 for the included binding. Slot 2 already holds a binding
    // object, so it is cast to MileLioStatsBinding, while slot 21 is a view that
    // MileLioSummaryBinding.bind turns into a binding.
    super(bindingComponent, root, 1, (android.widget.ImageView) bindings[26],
        (android.widget.ImageView) bindings[4],
        (android.widget.ImageView) bindings[12],
        (android.widget.LinearLayout) bindings[11],
        (android.widget.LinearLayout) bindings[1],
        (MileLioStatsBinding) bindings[2],
        (android.widget.LinearLayout) bindings[7],
        (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[25],
        MileLioSummaryBinding.bind((View) bindings[21]),
        (android.widget.RelativeLayout) bindings[23],
        (android.widget.RelativeLayout) bindings[17],
        (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[22],
        (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[20],
        (android.widget.RelativeLayout) bindings[3],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[24],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[18],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[19],
        (android.widget.TextView) bindings[8],
        (android.view.View) bindings[5]
    );
    // Clears the mapping tag on statsContainer, then registers salesStats as a contained binding
    // so that it refreshes together with this binding.
    this.statsContainer.setTag(null);
    setContainedBinding(this.salesStats);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 is the full-invalidation bit; bit 0x1 is left for changes reported by the included
      // binding.
      dirtyFlags = 2;
    }
    // The child keeps its own dirty state, so it has to be invalidated separately.
    salesStats.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so anyone waiting on this method also
    // waits for the included layout.
    if (salesStats.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is stored, and every call returns true whatever the id.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the included binding, so that both use one lifecycle.
    salesStats.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the included binding, is observed. Any other localFieldId returns false and
    // causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onStatsChanged((MileLioStatsBinding) object, fieldId);
    }
    return false;
  }

  private boolean onStatsChanged(MileLioStatsBinding Stats, int fieldId) {
    // fieldId 0 is BR._all, the id for a change to every property. It sets bit 0x1 and returns
    // true so that a rebind is scheduled. Any other fieldId returns false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // The child's bindings run after this binding's flag is cleared, so the included layout is
    // refreshed in the same pass.
    ViewDataBinding.executeBindingsOn(salesStats);
  }

}
