/*
 * Binds a layout that declares no variables. The public constructor walks the inflated tree once
 * through mapBindings. The private constructor hands the views it found to the parent type, in a
 * fixed slot order. A single dirty flag holds the pending state: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCollectAdvanceBindingImpl extends ActivityCollectAdvanceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the root
    // and 8 is the highest slot, so the count of 9 given to mapBindings covers every slot.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.scroll_view, 1);
    VIEW_IDS.put(R.id.rel_button_container, 2);
    VIEW_IDS.put(R.id.text_view_version_value, 3);
    VIEW_IDS.put(R.id.paymentMethodField, 4);
    VIEW_IDS.put(R.id.ll_webview_container, 5);
    VIEW_IDS.put(R.id.lin_bao_api_button_container, 6);
    VIEW_IDS.put(R.id.text_view_authentication_key_value, 7);
    VIEW_IDS.put(R.id.submitButton, 8);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * -1 sets every bit, so the binding counts as dirty even before the constructor's invalidateAll
   * narrows the value to 1.
   */
  private long dirtyFlags = -1;

  public ActivityCollectAdvanceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }

  private ActivityCollectAdvanceBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Each index is the slot that VIEW_IDS gives an id; for example, submitButton at slot 8 feeds
    // the first view argument. A cast that doesn't match the inflated view's class throws
    // ClassCastException.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[8],
        (android.widget.EditText) bindings[4],
        (android.widget.LinearLayout) bindings[7],
        (android.widget.RelativeLayout) bindings[2],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.ScrollView) bindings[1],
        (android.widget.EditText) bindings[3],
        (android.widget.TextView) bindings[6]
    );

    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root; setRootTag then records this binding
    // on the root so it can be looked up from the view.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ignores both the id and the value, stores nothing, and returns true on every call.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so running the bindings only clears the pending state.
      this.dirtyFlags = 0;
    }
  }

}
