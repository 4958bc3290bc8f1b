/*
 * Concrete binding for the six-view holder above. The public constructor collects the views by id
 * through mapBindings and the private one passes them up by slot number. A one-bit dirty flag
 * marks a pending rebind, and because no variables or observed fields exist, executeBindings does
 * nothing but clear that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityInstructionsBindingImpl extends ActivityInstructionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Slots run from 1 to 6 and the root takes slot 0, which is why mapBindings is told 7.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.back_button, 1);
    VIEW_IDS.put(R.id.title_text, 2);
    VIEW_IDS.put(R.id.subtitle_text, 3);
    VIEW_IDS.put(R.id.recycler_view, 4);
    VIEW_IDS.put(R.id.container, 5);
    VIEW_IDS.put(R.id.footer_text, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long dirtyFlags = -1;

  public ActivityInstructionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private ActivityInstructionsBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments are read by slot, not by name. The first view parameter receives whatever
    // mapBindings put in slot 6 (footer_text), and the last receives slot 4 (recycler_view).
    super(bindingComponent, root, 0, (android.widget.Button) bindings[6],
        (android.widget.RelativeLayout) bindings[5],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[4]
    );

    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 1 is the only bit this binding uses. requestRebind schedules executeBindings for a later
      // frame rather than running it at once.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, including the initial -1, means executeBindings has not run since the
      // last invalidation.
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no observable is registered and no change can mark the binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

}
